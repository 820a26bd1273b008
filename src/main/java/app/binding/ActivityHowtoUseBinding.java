/*
 * Gives typed access to the views of the how-to-use screen: ad slots, a header, guidelines, a
 * scroll view, images, several text views and seven nested blocks, six hints and one meter. Either
 * inflate overload inflates activity_howto_use without attaching it, optionally adds it to a
 * parent, and calls bind. bind walks twenty-five child ids in a fixed order and throws at the
 * first null lookup, naming that id. The seven block roots are passed to HintBinding.bind or
 * MeterHintBinding.bind, and the nested bindings are stored instead of the raw views. Once every
 * lookup has passed, the private constructor stores the root and all results in final fields, and
 * the object keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

import me.grantland.widget.AutofitTextView;

public final class ActivityHowtoUseBinding {
    public final FrameLayout adViewHolder;
    public final ImageView backButton;
    public final ImageView btButtonImage;
    public final ImageView btImage;
    public final PhShimmerBannerAdView bannerContainer;
    public final TextView basicText;
    public final AutofitTextView bluetoothText;
    public final ConstraintLayout headerLayout;
    public final TextView helloText;
    /**
     * hint1 to hint6 are each a separate nested binding over their own block, filled from ids
     * hint1 to hint6 in that order.
     */
    public final HintBinding hint1;
    public final HintBinding hint2;
    public final HintBinding hint3;
    public final HintBinding hint4;
    public final HintBinding hint5;
    public final HintBinding hint6;
    public final TextView introText;
    public final Guideline leftGuideline;
    public final ImageView locationImage;
    public final AutofitTextView locationText;
    /**
     * Filled from the mainCL id but typed as ScrollView, so the layout must declare that id with a
     * ScrollView or the cast in bind throws ClassCastException.
     */
    public final ScrollView mainScrollView;
    /**
     * The only meter block on this screen, bound from the meter7 id after the hints and the scroll
     * view.
     */
    public final MeterHintBinding meter7;
    public final TextView outroText;
    public final Guideline rightGuideline;
    public final AutofitTextView searchDevicesText;
    /**
     * Private and returned by getRoot. It is the view handed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * Only bind calls this, after every lookup was checked non-null. Parameters follow the lookup
     * order, alphabetical by id, not the field order. For example, the imgBt, imgBtnBt and imgLoc
     * images come after the six hints, and the text views come last. Adding a view means editing
     * the signature, the assignments and the call in bind in step.
     */
    private ActivityHowtoUseBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, PhShimmerBannerAdView phShimmerBannerAdView, ConstraintLayout constraintLayout2, HintBinding hintBinding, HintBinding hintBinding2, HintBinding hintBinding3, HintBinding hintBinding4, HintBinding hintBinding5, HintBinding hintBinding6, ImageView imageView2, ImageView imageView3, ImageView imageView4, Guideline guideline, ScrollView scrollView, MeterHintBinding meterHintBinding, Guideline guideline2, TextView textView, AutofitTextView autofitTextView, TextView textView2, TextView textView3, AutofitTextView autofitTextView2, TextView textView4, AutofitTextView autofitTextView3, TextView textView5) {
        // Each assignment maps one parameter to a field whose name may differ from its id. For
        // example, imgBt fills btImage, imgBtnBt fills btButtonImage, and txtSearchDevices fills
        // searchDevicesText.
        this.rootView = constraintLayout;
        this.adViewHolder = frameLayout;
        this.backButton = imageView;
        this.bannerContainer = phShimmerBannerAdView;
        this.headerLayout = constraintLayout2;
        this.hint1 = hintBinding;
        this.hint2 = hintBinding2;
        this.hint3 = hintBinding3;
        this.hint4 = hintBinding4;
        this.hint5 = hintBinding5;
        this.hint6 = hintBinding6;
        this.btImage = imageView2;
        this.btButtonImage = imageView3;
        this.locationImage = imageView4;
        this.leftGuideline = guideline;
        this.mainScrollView = scrollView;
        this.meter7 = meterHintBinding;
        this.rightGuideline = guideline2;
        this.basicText = textView;
        this.bluetoothText = autofitTextView;
        this.helloText = textView2;
        this.introText = textView3;
        this.locationText = autofitTextView2;
        this.outroText = textView4;
        this.searchDevicesText = autofitTextView3;
        this.titleText = textView5;
    }

    public static ActivityHowtoUseBinding bind(View view) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.adViewHolder;
        // The existing id variable is reassigned before every lookup that follows. Skipping a
        // reassignment would make the final message name the previous view instead of the missing
        // one.
        FrameLayout frameLayout = (FrameLayout) u0.a_2.a(view, R.id.adViewHolder);
        if (frameLayout != null) {
            id = com.applovin.mediation.R.id.back_button;
            // Only this id comes from the mediation library's R class; every other id here comes
            // from the app's.
            ImageView imageView = (ImageView) u0.a_2.a(view, com.applovin.mediation.R.id.back_button);
            if (imageView != null) {
                id = R.id.bannerContainer;
                PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) u0.a_2.a(view, R.id.bannerContainer);
                if (phShimmerBannerAdView != null) {
                    id = R.id.headerCL;
                    // The headerCL id fills the field headerLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) u0.a_2.a(view, R.id.headerCL);
                    if (constraintLayout != null) {
                        id = R.id.hint1;
                        // Each hint block is looked up as a plain View, because it is only passed
                        // to the nested bind. A null result stops the chain with id set to that
                        // hint.
                        View hint1View = u0.a_2.a(view, R.id.hint1);
                        if (hint1View != null) {
                            // The nested bind for hint1 runs before hint2 is even looked up. Each
                            // hint block is therefore checked by its own binding before the next
                            // one is found, and an exception from inside it surfaces before any
                            // later missing id.
                            HintBinding bind = HintBinding.bind(hint1View);
                            id = R.id.hint2;
                            View hint2View = u0.a_2.a(view, R.id.hint2);
                            if (hint2View != null) {
                                // The same look-up-then-bind pattern repeats for hint2 through
                                // hint6, each with its own id, so the six nested bindings are
                                // built one at a time in id order.
                                HintBinding bind2 = HintBinding.bind(hint2View);
                                id = R.id.hint3;
                                View hint3View = u0.a_2.a(view, R.id.hint3);
                                if (hint3View != null) {
                                    HintBinding bind3 = HintBinding.bind(hint3View);
                                    id = R.id.hint4;
                                    View hint4View = u0.a_2.a(view, R.id.hint4);
                                    if (hint4View != null) {
                                        HintBinding bind4 = HintBinding.bind(hint4View);
                                        id = R.id.hint5;
                                        View hint5View = u0.a_2.a(view, R.id.hint5);
                                        if (hint5View != null) {
                                            HintBinding bind5 = HintBinding.bind(hint5View);
                                            id = R.id.hint6;
                                            View hint6View = u0.a_2.a(view, R.id.hint6);
                                            if (hint6View != null) {
                                                // This is the last hint block. After it, the chain
                                                // moves on to the three images.
                                                HintBinding bind6 = HintBinding.bind(hint6View);
                                                id = R.id.imgBt;
                                                // The three images are cast to ImageView. A view of
                                                // another class under one of these ids throws
                                                // ClassCastException rather than reaching the final
                                                // exception.
                                                ImageView imageView2 = (ImageView) u0.a_2.a(view, R.id.imgBt);
                                                if (imageView2 != null) {
                                                    id = R.id.imgBtnBt;
                                                    ImageView imageView3 = (ImageView) u0.a_2.a(view, R.id.imgBtnBt);
                                                    if (imageView3 != null) {
                                                        id = R.id.imgLoc;
                                                        ImageView imageView4 = (ImageView) u0.a_2.a(view, R.id.imgLoc);
                                                        if (imageView4 != null) {
                                                            id = R.id.left_guideline;
                                                            // The left and right guidelines are checked at
                                                            // different points because the order is by id, not
                                                            // by position on screen.
                                                            Guideline guideline = (Guideline) u0.a_2.a(view, R.id.left_guideline);
                                                            if (guideline != null) {
                                                                id = R.id.mainCL;
                                                                // Unlike the other lookups, mainCL is cast to
                                                                // ScrollView here, matching the field type.
                                                                ScrollView scrollView = (ScrollView) u0.a_2.a(view, R.id.mainCL);
                                                                if (scrollView != null) {
                                                                    id = R.id.meter7;
                                                                    // The meter block is bound through MeterHintBinding,
                                                                    // not HintBinding, so its nested binding exposes a
                                                                    // different set of views from the hints.
                                                                    View meterView = u0.a_2.a(view, R.id.meter7);
                                                                    if (meterView != null) {
                                                                        // Runs before right_guideline and the text views are
                                                                        // checked, so an exception from the meter binding
                                                                        // appears ahead of any of those being missing.
                                                                        MeterHintBinding bind7 = MeterHintBinding.bind(meterView);
                                                                        id = R.id.right_guideline;
                                                                        Guideline guideline2 = (Guideline) u0.a_2.a(view, R.id.right_guideline);
                                                                        if (guideline2 != null) {
                                                                            id = R.id.txtBasic;
                                                                            // Plain TextView and AutofitTextView lookups
                                                                            // alternate from here on; each cast must match the
                                                                            // class the layout declares for that id.
                                                                            TextView textView = (TextView) u0.a_2.a(view, R.id.txtBasic);
                                                                            if (textView != null) {
                                                                                id = R.id.txtBluetooth;
                                                                                // txtBluetooth, txtLocation and txtSearchDevices are
                                                                                // cast to AutofitTextView, while txtBasic, txtHello,
                                                                                // txtIntro, txtOutro and txtTitle are plain
                                                                                // TextView.
                                                                                AutofitTextView autofitTextView = (AutofitTextView) u0.a_2.a(view, R.id.txtBluetooth);
                                                                                if (autofitTextView != null) {
                                                                                    id = R.id.txtHello;
                                                                                    TextView textView2 = (TextView) u0.a_2.a(view, R.id.txtHello);
                                                                                    if (textView2 != null) {
                                                                                        id = R.id.txtIntro;
                                                                                        TextView textView3 = (TextView) u0.a_2.a(view, R.id.txtIntro);
                                                                                        if (textView3 != null) {
                                                                                            id = R.id.txtLocation;
                                                                                            AutofitTextView autofitTextView2 = (AutofitTextView) u0.a_2.a(view, R.id.txtLocation);
                                                                                            if (autofitTextView2 != null) {
                                                                                                id = R.id.txtOutro;
                                                                                                TextView textView4 = (TextView) u0.a_2.a(view, R.id.txtOutro);
                                                                                                if (textView4 != null) {
                                                                                                    id = R.id.txtSearchDevices;
                                                                                                    AutofitTextView autofitTextView3 = (AutofitTextView) u0.a_2.a(view, R.id.txtSearchDevices);
                                                                                                    if (autofitTextView3 != null) {
                                                                                                        id = R.id.txtTitle;
                                                                                                        // txtTitle is the final check. Only after it passes
                                                                                                        // is the object built.
                                                                                                        TextView textView5 = (TextView) u0.a_2.a(view, R.id.txtTitle);
                                                                                                        if (textView5 != null) {
                                                                                                            // Reached only when all twenty-five checks pass. The
                                                                                                            // root view is cast to ConstraintLayout here, so
                                                                                                            // bind throws ClassCastException for a root of
                                                                                                            // another type.
                                                                                                            return new ActivityHowtoUseBinding((ConstraintLayout) view, frameLayout, imageView, phShimmerBannerAdView, constraintLayout, bind, bind2, bind3, bind4, bind5, bind6, imageView2, imageView3, imageView4, guideline, scrollView, bind7, guideline2, textView, autofitTextView, textView2, textView3, autofitTextView2, textView4, autofitTextView3, textView5);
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
        // Every null result falls through to here with id holding the failed id. For example, if
        // hint4 is absent, id is R.id.hint4, hint5 onward is never examined, and the message
        // reports hint4's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityHowtoUseBinding inflate(LayoutInflater layoutInflater) {
        // Only usable when the caller attaches the view itself, because there is no parent to add
        // it to.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHowtoUseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is turned off here and done below. A non-null parent still gives the root its
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_howto_use, viewGroup, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here. The view is
            // added before bind runs, so it stays in the parent even if bind then throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
