package app.analytics;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.a_2;
import app.analytics.b_2;

/**
 * Responsible for managing the update of Experimental Payloads within Analytics.
 *
 */
public class ExperimentManager {

    private final String originName;
    private final i4.b_2<l3.a_2> analyticsProvider;
    /**
     * A null value means the limit has not been fetched yet.
     */
    private Integer maxEvents;

    public ExperimentManager(
            Context context, i4.b_2<l3.a_2> analyticsProvider, String originName) {
        this.analyticsProvider = analyticsProvider;
        this.originName = originName;
        maxEvents = null;
    }

    private void sendEvent(l3.a_2.c_2 event) {
        analyticsProvider.get().b(event);
    }

    private void applyExperiments(List<b_2> experiments) {
        Deque<l3.a_2.c_2> activeEvents = new ArrayDeque<>(getActiveEvents());
        int maxEvents = getMaxEvents();
        for (b_2 experiment : experiments) {
            // Room is made before each send, so after the offer the deque holds at most maxEvents
            // entries. Eviction is from the front, so the first event the provider listed is
            // cleared first.
            while (activeEvents.size() >= maxEvents) {
                clearEvent(activeEvents.pollFirst().b);
            }
            l3.a_2.c_2 event = experiment.d(originName);
            sendEvent(event);
            // New events go to the back, so they are evicted only after every event that was
            // already active.
            activeEvents.offer(event);
        }
    }

    private static List<b_2> toExperimentList(List<Map<String, String>> experiments)
            throws a_2 {
        List<b_2> experimentList = new ArrayList<>();
        for (Map<String, String> experiment : experiments) {
            // If any map fails to convert, the call stops here, before any event is cleared or
            // sent.
            experimentList.add(b_2.a(experiment));
        }
        return experimentList;
    }

    private List<l3.a_2.c_2> getActiveEvents() {
        return analyticsProvider.get().f(originName, "");
    }

    private ArrayList<b_2> withoutKeys(
            List<b_2> experiments, Set<String> keys) {
        ArrayList<b_2> withoutKeys = new ArrayList<>();
        for (b_2 experiment : experiments) {
            if (!keys.contains(experiment.b())) {
                withoutKeys.add(experiment);
            }
        }
        return withoutKeys;
    }

    private ArrayList<l3.a_2.c_2> filterEvents(
            List<l3.a_2.c_2> events, Set<String> keys) {
        ArrayList<l3.a_2.c_2> filteredEvents = new ArrayList<>();
        for (l3.a_2.c_2 event : events) {
            if (!keys.contains(event.b)) {
                filteredEvents.add(event);
            }
        }
        return filteredEvents;
    }

    private int getMaxEvents() {
        if (maxEvents == null) {
            // The limit is fetched once and reused for the life of this instance.
            maxEvents = analyticsProvider.get().d(originName);
        }
        return maxEvents;
    }

    private void clearEvent(String key) {
        // Only the key identifies the event to clear; the other two arguments are passed as null.
        analyticsProvider.get().clearConditionalUserProperty(key, null, null);
    }

    private void clearEvents(Collection<l3.a_2.c_2> events) {
        for (l3.a_2.c_2 event : events) {
            clearEvent(event.b);
        }
    }

    private void replaceExperiments(List<b_2> experiments)
            throws a_2 {
        // If there are no experiments to apply, clear and return
        if (experiments.isEmpty()) {
            // An empty replacement list clears every active experiment instead of leaving them in
            // place.
            clearAll();
            return;
        }

        // construct a set of the keys of the replacement experiments
        Set<String> replacementKeys = new HashSet<>();
        for (b_2 experiment : experiments) {
            replacementKeys.add(experiment.b());
        }

        // This list is read before clearing. applyExperiments reads the active events again
        // afterwards, so its count excludes the events just cleared.
        List<l3.a_2.c_2> activeEvents = getActiveEvents();

        // construct a set of the keys of the currently active experiments
        Set<String> activeKeys = new HashSet<>();
        for (l3.a_2.c_2 event : activeEvents) {
            activeKeys.add(event.b);
        }

        // construct a list of all the active experiments that don't match the
        // experiments that are replacing them
        List<l3.a_2.c_2> expiringActiveEvents = filterEvents(activeEvents, replacementKeys);

        // construct a list of replacement experiments that are not already active
        List<b_2> newActiveExperiments = withoutKeys(experiments, activeKeys);

        // expire the active experiments that are not in the replacement list and then
        // apply new experiments
        clearEvents(expiringActiveEvents);
        // Only experiments whose keys are not already active are sent. An active key keeps its
        // existing event even if the replacement with that key differs.
        applyExperiments(newActiveExperiments);
    }

    private void checkAvailable() throws a_2 {
        if (analyticsProvider.get() == null) {
            throw new a_2(
                    "The Analytics SDK is not available. Please check that the Analytics SDK is"
                            + " included in your app dependencies.");
        }
    }

    /**
     * Clears all active experiments. Does nothing if there are no active experiments.
     *
     * @throws a_2 If the Analytics SDK is not available.
     */
    public void clearAll() throws a_2 {
        // This check runs before any call on the provider, whose value may be null.
        checkAvailable();
        clearEvents(getActiveEvents());
    }

    /**
     * Replaces the current active experiments with the list of new experiments. If the Analytics Event
     * Logger does not have sufficient storage capacity to contain both the existing the experiment list,
     * then the oldest active experiments are expired until there is room for the complete list of new
     * experiments.
     *
     * <p>Any existing experiment that shares a key with an experiment in the replacement list will be
     * replaced with that experiment.
     *
     * <p>After this method returns, the active experiments will include exactly the list provided. If
     * the replacement experiments list is {@code null}, active experiments are not expired or
     * replaced.
     *
     * @throws a_2 If the Analytics SDK is not available, or if one of the maps in the list
     *                                       can not be identified as an experiment.
     * @throws IllegalArgumentException      If the argument is null.
     */
    public void setReplacementExperiments(List<Map<String, String>> replacementExperiments)
            throws a_2 {
        checkAvailable();
        // Availability is checked first, so a missing SDK reports a_2 even when the argument is
        // also null.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        List<b_2> replacements = toExperimentList(replacementExperiments);
        replaceExperiments(replacements);
    }
}
