/*
 * Gives typed access to the views of the find screen: ad slots, buttons, text, a native ad
 * container and a nested meter hint block. Either inflate overload inflates activity_find without
 * attaching it, optionally adds it to a parent, and calls bind. bind checks thirteen child ids in
 * a fixed order and throws on the first one whose lookup returns null, reporting that id's
 * resource name. The meterCL child is not kept as a raw view; it is handed to
 * MeterHintBinding.bind, and this object stores the resulting nested binding. Once built, the
 * object holds only final references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

import me.grantland.widget.AutofitTextView;

public final class ActivityFindBinding {
    public final FrameLayout adViewHolder;
    public final ImageView backButton;
    public final PhShimmerBannerAdView bannerContainer;
    public final Button btnFoundIt;
    public final ConstraintLayout btnNeedHelp;
    public final Button btnPlay;
    public final AutofitTextView deviceNameText;
    public final LinearLayout emitter;
    public final AutofitTextView hintText;
    public final ConstraintLayout mainLayout;
    /**
     * A nested binding rather than a view, so callers reach the meter's children through it.
     */
    public final MeterHintBinding meterCL;
    public final RelativeLayout nativeContainer;
    public final AutofitTextView needHelpText;
    /**
     * Private and returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, with every lookup already checked non-null. The parameters follow
     * bind's lookup order, so the three AutofitTextViews arrive last even though their fields are
     * declared earlier. Adding a view means changing the signature, this body and the call in bind
     * together.
     */
    private ActivityFindBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, PhShimmerBannerAdView phShimmerBannerAdView, Button button, ConstraintLayout constraintLayout2, Button button2, LinearLayout linearLayout, ConstraintLayout constraintLayout3, MeterHintBinding meterHintBinding, RelativeLayout relativeLayout, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3) {
        this.rootView = constraintLayout;
        this.adViewHolder = frameLayout;
        this.backButton = imageView;
        this.bannerContainer = phShimmerBannerAdView;
        this.btnFoundIt = button;
        this.btnNeedHelp = constraintLayout2;
        this.btnPlay = button2;
        this.emitter = linearLayout;
        this.mainLayout = constraintLayout3;
        this.meterCL = meterHintBinding;
        this.nativeContainer = relativeLayout;
        this.deviceNameText = autofitTextView;
        this.hintText = autofitTextView2;
        this.needHelpText = autofitTextView3;
    }

    public static ActivityFindBinding bind(View view) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.adViewHolder;
        // The existing id variable is updated before each lookup, so the exception at the end
        // always names the view that was being sought when the chain stopped.
        FrameLayout frameLayout = (FrameLayout) u0.a_2.a(view, R.id.adViewHolder);
        if (frameLayout != null) {
            id = com.applovin.mediation.R.id.back_button;
            // This id comes from the mediation library's R class, while all the others come from
            // the app's.
            ImageView imageView = (ImageView) u0.a_2.a(view, com.applovin.mediation.R.id.back_button);
            if (imageView != null) {
                id = R.id.bannerContainer;
                PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) u0.a_2.a(view, R.id.bannerContainer);
                if (phShimmerBannerAdView != null) {
                    id = R.id.btnFoundIt;
                    Button button = (Button) u0.a_2.a(view, R.id.btnFoundIt);
                    if (button != null) {
                        id = R.id.btnNeedHelp;
                        // btnNeedHelp is cast to ConstraintLayout, not Button, so the layout must
                        // declare it as that class or this cast throws ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) u0.a_2.a(view, R.id.btnNeedHelp);
                        if (constraintLayout != null) {
                            id = R.id.btnPlay;
                            Button button2 = (Button) u0.a_2.a(view, R.id.btnPlay);
                            if (button2 != null) {
                                id = R.id.emitter;
                                LinearLayout linearLayout = (LinearLayout) u0.a_2.a(view, R.id.emitter);
                                if (linearLayout != null) {
                                    id = R.id.mainCL;
                                    // The mainCL id is stored in the field mainLayout. Here, as
                                    // elsewhere, field names do not always match the ids.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) u0.a_2.a(view, R.id.mainCL);
                                    if (constraintLayout2 != null) {
                                        id = R.id.meterCL;
                                        // Kept as a plain View because it is only passed to the
                                        // nested bind. A null result here reports meterCL.
                                        View meterView = u0.a_2.a(view, R.id.meterCL);
                                        if (meterView != null) {
                                            // The nested bind runs before nativeContainer and the
                                            // text views are checked, so any exception it raises
                                            // surfaces ahead of a missing view further down.
                                            MeterHintBinding bind = MeterHintBinding.bind(meterView);
                                            id = R.id.nativeContainer;
                                            RelativeLayout relativeLayout = (RelativeLayout) u0.a_2.a(view, R.id.nativeContainer);
                                            if (relativeLayout != null) {
                                                id = R.id.txtDeviceName;
                                                // The ids txtDeviceName, txtHint and txtNeedHelp
                                                // fill deviceNameText, hintText and needHelpText
                                                // respectively.
                                                AutofitTextView autofitTextView = (AutofitTextView) u0.a_2.a(view, R.id.txtDeviceName);
                                                if (autofitTextView != null) {
                                                    id = R.id.txtHint;
                                                    AutofitTextView autofitTextView2 = (AutofitTextView) u0.a_2.a(view, R.id.txtHint);
                                                    if (autofitTextView2 != null) {
                                                        id = R.id.txtNeedHelp;
                                                        AutofitTextView autofitTextView3 = (AutofitTextView) u0.a_2.a(view, R.id.txtNeedHelp);
                                                        if (autofitTextView3 != null) {
                                                            // Reached only when all thirteen checks pass. The
                                                            // root view is cast to ConstraintLayout here, so a
                                                            // root of another type throws ClassCastException.
                                                            return new ActivityFindBinding((ConstraintLayout) view, frameLayout, imageView, phShimmerBannerAdView, button, constraintLayout, button2, linearLayout, constraintLayout2, bind, relativeLayout, autofitTextView, autofitTextView2, autofitTextView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only missing views end up here. For example, if txtHint is absent, id holds
        // R.id.txtHint, txtNeedHelp is never looked up, and the message reports txtHint's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFindBinding inflate(LayoutInflater layoutInflater) {
        // This overload only suits callers that attach the view themselves, because there is no
        // parent to add it to.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is turned off here and handled below, so a non-null parent only supplies
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_find, viewGroup, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here. The view is
            // added before bind, so a later bind failure leaves it in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
