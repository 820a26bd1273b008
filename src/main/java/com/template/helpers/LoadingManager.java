package com.template.helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ads.AdsController;

/**
 * Shows the start interstitial once the ad network reports it available. The show waits for the
 * screen to finish its current work and happens only if that screen has not been paused since;
 * a pause or an "unavailable" report drops what is pending.
 */
public class LoadingManager {
    private static LoadingManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity pendingActivity;
    private Runnable pendingShow;

    public static synchronized LoadingManager getInstance() {
        if (instance == null) instance = new LoadingManager();
        return instance;
    }

    public void startInterstitialAvaiableForActionID(Activity activity, final int actionID) {
        drop();
        pendingActivity = activity;
        pendingShow = new Runnable() {
            @Override
            public void run() {
                drop();
                AdsController.getInstance().showInterstitial(actionID);
            }
        };
        handler.post(pendingShow);
    }

    public void startInterstitialUnavaiableForActionID(Activity activity) {
        drop();
    }

    public void onPause(Activity activity) {
        if (activity == pendingActivity) drop();
    }

    private void drop() {
        if (pendingShow != null) handler.removeCallbacks(pendingShow);
        pendingActivity = null;
        pendingShow = null;
    }
}
