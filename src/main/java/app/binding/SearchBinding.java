/*
 * Binds the activity_search layout. inflate() inflates it, and bind() resolves seventeen required
 * views under the root in a fixed order, from the filter controls and sort spinner to the device
 * list and the ad containers. A missing view stops the search and raises NullPointerException
 * naming its resource, while a view of the wrong class raises ClassCastException at its lookup.
 * The class only stores references: it sets no adapter, listener or text on any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

import me.grantland.widget.AutofitTextView;

public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ImageView btnToggleFilters;

  @NonNull
  public final CheckBox checkboxShowNoSignal;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editFilter;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextView labelNoDevicesFound;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final RelativeLayout nativeContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Spinner spinnerSortBy;

  @NonNull
  public final ConstraintLayout titleCL;

  @NonNull
  public final AutofitTextView txtTitle;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewHolder,
      @NonNull ImageView backButton, @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull ImageView btnToggleFilters, @NonNull CheckBox checkboxShowNoSignal,
      @NonNull View divider, @NonNull EditText editFilter, @NonNull ConstraintLayout filterContainer,
      @NonNull ConstraintLayout filtersCL, @NonNull ImageView imgSearch,
      @NonNull TextView labelNoDevicesFound, @NonNull ConstraintLayout mainCL,
      @NonNull RelativeLayout nativeContainer, @NonNull RecyclerView recycler,
      @NonNull Spinner spinnerSortBy, @NonNull ConstraintLayout titleCL,
      @NonNull AutofitTextView txtTitle) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.btnToggleFilters = btnToggleFilters;
    this.checkboxShowNoSignal = checkboxShowNoSignal;
    this.divider = divider;
    this.editFilter = editFilter;
    this.filterContainer = filterContainer;
    this.filtersCL = filtersCL;
    this.imgSearch = imgSearch;
    this.labelNoDevicesFound = labelNoDevicesFound;
    this.mainCL = mainCL;
    this.nativeContainer = nativeContainer;
    this.recycler = recycler;
    this.spinnerSortBy = spinnerSortBy;
    this.titleCL = titleCL;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind. Attaching afterwards through
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // The back_button id is read from a library's R class rather than the app's, so the layout's
      // back button must carry that same integer id.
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

      id = R.id.btnToggleFilters;
      ImageView btnToggleFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFilters == null) {
        break missingId;
      }

      id = R.id.checkboxShowNoSignal;
      CheckBox checkboxShowNoSignal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShowNoSignal == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the type is View, this lookup can only fail by absence, never by a class mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editFilter;
      EditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filtersCL;
      ConstraintLayout filtersCL = ViewBindings.findChildViewById(rootView, id);
      if (filtersCL == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.labelNoDevicesFound;
      TextView labelNoDevicesFound = ViewBindings.findChildViewById(rootView, id);
      if (labelNoDevicesFound == null) {
        break missingId;
      }

      id = R.id.mainCL;
      ConstraintLayout mainCL = ViewBindings.findChildViewById(rootView, id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.nativeContainer;
      // Found like the other children; being a RelativeLayout, it fails with ClassCastException if
      // the layout declares another container type here.
      RelativeLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnerSortBy;
      Spinner spinnerSortBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortBy == null) {
        break missingId;
      }

      id = R.id.titleCL;
      ConstraintLayout titleCL = ViewBindings.findChildViewById(rootView, id);
      if (titleCL == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AutofitTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The order must match the constructor; several arguments share types (ImageView,
      // ConstraintLayout), so a swap would still compile.
      return new SearchBinding((ConstraintLayout) rootView, adViewHolder, backButton, bannerContainer,
          btnToggleFilters, checkboxShowNoSignal, divider, editFilter, filterContainer, filtersCL,
          imgSearch, labelNoDevicesFound, mainCL, nativeContainer, recycler, spinnerSortBy, titleCL,
          txtTitle);
    }
    // For example, if recycler is absent, every id from adViewHolder through nativeContainer was
    // found and the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
