/*
 * Binds the activity_settings layout. inflate() inflates it, and bind() checks for five required
 * views under the root before building an instance: an ad holder frame, a back button image, a
 * banner view, a ConstraintLayout and the settings RecyclerView. The first absent view makes bind
 * throw NullPointerException with that id's resource name. Otherwise the instance holds final
 * references to each view, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class SettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final RecyclerView recyclerSettings;

  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewHolder,
      @NonNull ImageView backButton, @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull ConstraintLayout mainCL, @NonNull RecyclerView recyclerSettings) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.mainCL = mainCL;
    this.recyclerSettings = recyclerSettings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the returned view is the layout root. Attachment, when requested, is
    // done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // Uses the same library-owned back_button id as SearchBinding, so both layouts give their
      // back image that id.
      id = com.applovin.mediation.R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.mainCL;
      ConstraintLayout mainCL = ViewBindings.findChildViewById(rootView, id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.recyclerSettings;
      RecyclerView recyclerSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSettings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SettingsBinding((ConstraintLayout) rootView, adViewHolder, backButton,
          bannerContainer, mainCL, recyclerSettings);
    }
    // For example, if only recyclerSettings is absent, the four earlier lookups pass and the
    // message names recyclerSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
