/*
 * Gives typed access to the views of the FAQ screen layout, so callers can reach its header, ad
 * slots, guidelines and list without looking them up again. Either inflate overload inflates
 * activity_faq without attaching it, adds it to a parent if asked, and passes the root to bind.
 * bind looks up eight child ids in a fixed order and stops at the first null result, throwing an
 * exception that names that id. If every lookup succeeds, bind passes the root and all children to
 * the private constructor, and the object then holds only final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityFaqBinding {
    public final FrameLayout adViewHolder;
    public final ImageView backButton;
    public final PhShimmerBannerAdView bannerContainer;
    public final ConstraintLayout headerLayout;
    public final Guideline leftGuideline;
    public final ConstraintLayout mainLayout;
    public final RecyclerView recyclerFaq;
    public final Guideline rightGuideline;
    /**
     * Private and returned by getRoot. It is the same view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, after all eight lookups returned non-null, so none of the child fields
     * is null. The argument order follows bind's lookup order, not the field declaration order.
     */
    private ActivityFaqBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, PhShimmerBannerAdView phShimmerBannerAdView, ConstraintLayout constraintLayout2, Guideline guideline, ConstraintLayout constraintLayout3, RecyclerView recyclerView, Guideline guideline2) {
        this.rootView = constraintLayout;
        this.adViewHolder = frameLayout;
        this.backButton = imageView;
        this.bannerContainer = phShimmerBannerAdView;
        this.headerLayout = constraintLayout2;
        this.leftGuideline = guideline;
        this.mainLayout = constraintLayout3;
        this.recyclerFaq = recyclerView;
        this.rightGuideline = guideline2;
    }

    public static ActivityFaqBinding bind(View view) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.adViewHolder;
        // Each result is cast to its declared type, so a view with the right id but another class
        // fails with ClassCastException rather than the missing-view exception.
        FrameLayout frameLayout = (FrameLayout) u0.a_2.a(view, R.id.adViewHolder);
        if (frameLayout != null) {
            // Unlike every other id here, the back button id comes from the mediation library's R
            // class, not the app's.
            id = com.applovin.mediation.R.id.back_button;
            ImageView imageView = (ImageView) u0.a_2.a(view, com.applovin.mediation.R.id.back_button);
            if (imageView != null) {
                id = R.id.bannerContainer;
                PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) u0.a_2.a(view, R.id.bannerContainer);
                if (phShimmerBannerAdView != null) {
                    id = R.id.headerCL;
                    ConstraintLayout constraintLayout = (ConstraintLayout) u0.a_2.a(view, R.id.headerCL);
                    if (constraintLayout != null) {
                        id = R.id.left_guideline;
                        Guideline guideline = (Guideline) u0.a_2.a(view, R.id.left_guideline);
                        if (guideline != null) {
                            id = R.id.mainCL;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) u0.a_2.a(view, R.id.mainCL);
                            if (constraintLayout2 != null) {
                                id = R.id.recyclerFAQ;
                                RecyclerView recyclerView = (RecyclerView) u0.a_2.a(view, R.id.recyclerFAQ);
                                if (recyclerView != null) {
                                    id = R.id.right_guideline;
                                    Guideline guideline2 = (Guideline) u0.a_2.a(view, R.id.right_guideline);
                                    if (guideline2 != null) {
                                        // The root itself is cast too, so passing bind a view that
                                        // is not a ConstraintLayout throws ClassCastException.
                                        return new ActivityFaqBinding((ConstraintLayout) view, frameLayout, imageView, phShimmerBannerAdView, constraintLayout, guideline, constraintLayout2, recyclerView, guideline2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null result falls through to here with id still holding the failing id. For example,
        // if recyclerFAQ is absent, id was last set to R.id.recyclerFAQ, right_guideline is never
        // checked, and the message ends with recyclerFAQ's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFaqBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, attachToParent must stay false, because there is nothing to add the view
        // to.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFaqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so this method decides that itself. A non-null
        // parent is still used to build the root's layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_faq, viewGroup, false);
        if (attachToParent) {
            // addView runs before bind, so if bind throws, the view stays attached. With a null
            // parent this line throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
