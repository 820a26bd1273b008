/*
 * Binds the activity_main layout. inflate() inflates it, and bind() looks up twenty-five required
 * views under the root in a fixed order, then stores them in public final fields of a new
 * instance. The first absent view stops the search, and bind throws NullPointerException carrying
 * that view's resource name, so a partly filled binding is never returned. Unlike HelpPopupBinding
 * there are no nested bindings: each child, including the container layouts and the banner view,
 * is held directly. getRoot returns the same view bind received, cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

import me.grantland.widget.AutofitTextView;

public final class MainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final ConstraintLayout areaCL;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ConstraintLayout botCL;

  @NonNull
  public final ConstraintLayout btnFaQ;

  @NonNull
  public final ConstraintLayout btnHowToUse;

  @NonNull
  public final ImageView btnLanguage;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ConstraintLayout btnSearch;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ConstraintLayout headerCL;

  @NonNull
  public final ImageView imgBtnBt;

  @NonNull
  public final ImageView imgDevice1;

  @NonNull
  public final ImageView imgDevice2;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final ImageView imgHowToUse;

  @NonNull
  public final ImageView imgScanArea;

  @NonNull
  public final TextView labelTitle2;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final AutofitTextView txtFaQ;

  @NonNull
  public final AutofitTextView txtHowToUse;

  @NonNull
  public final AutofitTextView txtSearchDevices;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView web;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewHolder,
      @NonNull ConstraintLayout areaCL, @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull ConstraintLayout botCL, @NonNull ConstraintLayout btnFaQ,
      @NonNull ConstraintLayout btnHowToUse, @NonNull ImageView btnLanguage,
      @NonNull ImageView btnPremium, @NonNull ConstraintLayout btnSearch,
      @NonNull ImageView btnSettings, @NonNull ConstraintLayout headerCL,
      @NonNull ImageView imgBtnBt, @NonNull ImageView imgDevice1, @NonNull ImageView imgDevice2,
      @NonNull ImageView imgFaq, @NonNull ImageView imgHowToUse, @NonNull ImageView imgScanArea,
      @NonNull TextView labelTitle2, @NonNull ConstraintLayout mainCL,
      @NonNull ConstraintLayout topCL, @NonNull AutofitTextView txtFaQ,
      @NonNull AutofitTextView txtHowToUse, @NonNull AutofitTextView txtSearchDevices,
      @NonNull TextView txtTitle, @NonNull ImageView web) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.areaCL = areaCL;
    this.bannerContainer = bannerContainer;
    this.botCL = botCL;
    this.btnFaQ = btnFaQ;
    this.btnHowToUse = btnHowToUse;
    this.btnLanguage = btnLanguage;
    this.btnPremium = btnPremium;
    this.btnSearch = btnSearch;
    this.btnSettings = btnSettings;
    this.headerCL = headerCL;
    this.imgBtnBt = imgBtnBt;
    this.imgDevice1 = imgDevice1;
    this.imgDevice2 = imgDevice2;
    this.imgFaq = imgFaq;
    this.imgHowToUse = imgHowToUse;
    this.imgScanArea = imgScanArea;
    this.labelTitle2 = labelTitle2;
    this.mainCL = mainCL;
    this.topCL = topCL;
    this.txtFaQ = txtFaQ;
    this.txtHowToUse = txtHowToUse;
    this.txtSearchDevices = txtSearchDevices;
    this.txtTitle = txtTitle;
    this.web = web;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. Attachment,
    // when requested, is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout that lacks a required id fails right here rather
    // than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adViewHolder;
      // The declared local type sets the generic result of findChildViewById. If the view with
      // this id is another class, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.areaCL;
      ConstraintLayout areaCL = ViewBindings.findChildViewById(rootView, id);
      if (areaCL == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      // The banner view comes from an external library and is found and type-checked like any
      // other child.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.botCL;
      ConstraintLayout botCL = ViewBindings.findChildViewById(rootView, id);
      if (botCL == null) {
        break missingId;
      }

      id = R.id.btnFaQ;
      ConstraintLayout btnFaQ = ViewBindings.findChildViewById(rootView, id);
      if (btnFaQ == null) {
        break missingId;
      }

      id = R.id.btnHowToUse;
      ConstraintLayout btnHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToUse == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.headerCL;
      ConstraintLayout headerCL = ViewBindings.findChildViewById(rootView, id);
      if (headerCL == null) {
        break missingId;
      }

      id = R.id.imgBtnBt;
      ImageView imgBtnBt = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBt == null) {
        break missingId;
      }

      id = R.id.imgDevice1;
      // The two device images are looked up separately; both must exist for bind to succeed.
      ImageView imgDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice1 == null) {
        break missingId;
      }

      id = R.id.imgDevice2;
      ImageView imgDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice2 == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.imgHowToUse;
      ImageView imgHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (imgHowToUse == null) {
        break missingId;
      }

      id = R.id.imgScanArea;
      ImageView imgScanArea = ViewBindings.findChildViewById(rootView, id);
      if (imgScanArea == null) {
        break missingId;
      }

      id = R.id.labelTitle2;
      TextView labelTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle2 == null) {
        break missingId;
      }

      id = R.id.mainCL;
      ConstraintLayout mainCL = ViewBindings.findChildViewById(rootView, id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.topCL;
      ConstraintLayout topCL = ViewBindings.findChildViewById(rootView, id);
      if (topCL == null) {
        break missingId;
      }

      id = R.id.txtFaQ;
      // Same type rule as the other AutofitTextView fields: a plain TextView under this id throws
      // ClassCastException at this assignment.
      AutofitTextView txtFaQ = ViewBindings.findChildViewById(rootView, id);
      if (txtFaQ == null) {
        break missingId;
      }

      id = R.id.txtHowToUse;
      AutofitTextView txtHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToUse == null) {
        break missingId;
      }

      id = R.id.txtSearchDevices;
      AutofitTextView txtSearchDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchDevices == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.web;
      // The last lookup. Reaching the return below means all twenty-five ids were found with
      // matching types.
      ImageView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The arguments must follow constructor order. Neighbours of the same type, such as
      // imgDevice1 and imgDevice2, would be swapped silently if reordered, since the compiler
      // cannot tell them apart.
      return new MainBinding((ConstraintLayout) rootView, adViewHolder, areaCL, bannerContainer,
          botCL, btnFaQ, btnHowToUse, btnLanguage, btnPremium, btnSearch, btnSettings, headerCL,
          imgBtnBt, imgDevice1, imgDevice2, imgFaq, imgHowToUse, imgScanArea, labelTitle2, mainCL,
          topCL, txtFaQ, txtHowToUse, txtSearchDevices, txtTitle, web);
    }
    // Reached only through a break, so id holds the id that was not found. For example, if
    // headerCL is absent, the lookups from adViewHolder through btnSettings succeed and the
    // message names headerCL.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
