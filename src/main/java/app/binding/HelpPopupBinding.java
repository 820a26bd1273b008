/*
 * Wraps the popup_need_help layout. inflate() inflates it and passes the root to bind(), which
 * looks up the close button, the title and label text views, four hint views and three meter
 * views, and fails on the first one that is absent. Each hint and meter child is found as a plain
 * View and then handed to HintBinding.bind or MeterHintBinding.bind. Those nested lookups run in
 * the middle of this one and can throw on their own. The resulting object only holds the found
 * views in final fields, and getRoot returns the root that bind cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;

public final class HelpPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final HintBinding hint1;

  @NonNull
  public final HintBinding hint2;

  @NonNull
  public final HintBinding hint3;

  @NonNull
  public final HintBinding hint4;

  @NonNull
  public final TextView labelHelp;

  @NonNull
  public final MeterHintBinding meterHelp2;

  @NonNull
  public final MeterHintBinding meterHelp3;

  @NonNull
  public final MeterHintBinding meterHelp4;

  @NonNull
  public final TextView txtTitle;

  private HelpPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull HintBinding hint1, @NonNull HintBinding hint2, @NonNull HintBinding hint3,
      @NonNull HintBinding hint4, @NonNull TextView labelHelp, @NonNull MeterHintBinding meterHelp2,
      @NonNull MeterHintBinding meterHelp3, @NonNull MeterHintBinding meterHelp4,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.labelHelp = labelHelp;
    this.meterHelp2 = meterHelp2;
    this.meterHelp3 = meterHelp3;
    this.meterHelp4 = meterHelp4;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which is the view bind needs, while the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.hint1;
      View hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }
      // The nested hint is bound right after it is found. A child missing inside it throws from
      // HintBinding.bind with that child's name, and the ids after this one are never checked.
      HintBinding binding_hint1 = HintBinding.bind(hint1);

      id = R.id.hint2;
      View hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }
      HintBinding binding_hint2 = HintBinding.bind(hint2);

      id = R.id.hint3;
      View hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }
      HintBinding binding_hint3 = HintBinding.bind(hint3);

      id = R.id.hint4;
      View hint4 = ViewBindings.findChildViewById(rootView, id);
      if (hint4 == null) {
        break missingId;
      }
      HintBinding binding_hint4 = HintBinding.bind(hint4);

      id = R.id.labelHelp;
      TextView labelHelp = ViewBindings.findChildViewById(rootView, id);
      if (labelHelp == null) {
        break missingId;
      }

      id = R.id.meterHelp2;
      View meterHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (meterHelp2 == null) {
        break missingId;
      }
      // Meter children follow the same pattern: the included view is found first, then its own
      // children are checked by MeterHintBinding.bind.
      MeterHintBinding binding_meterHelp2 = MeterHintBinding.bind(meterHelp2);

      id = R.id.meterHelp3;
      View meterHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (meterHelp3 == null) {
        break missingId;
      }
      MeterHintBinding binding_meterHelp3 = MeterHintBinding.bind(meterHelp3);

      id = R.id.meterHelp4;
      View meterHelp4 = ViewBindings.findChildViewById(rootView, id);
      if (meterHelp4 == null) {
        break missingId;
      }
      MeterHintBinding binding_meterHelp4 = MeterHintBinding.bind(meterHelp4);

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new HelpPopupBinding((ConstraintLayout) rootView, btnClose, binding_hint1, binding_hint2,
          binding_hint3, binding_hint4, labelHelp, binding_meterHelp2, binding_meterHelp3,
          binding_meterHelp4, txtTitle);
    }
    // Reached only through a break, so id holds the last id assigned. For example, if hint3 is
    // absent, btnClose, hint1 and hint2 were found and bound, and the message names hint3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
