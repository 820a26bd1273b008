/*
 * Wraps an already inflated meter hint view. bind() finds two images and four text views under a
 * ConstraintLayout root and stores them, throwing NullPointerException with the resource name of
 * the first one absent. There is no inflate method; HelpPopupBinding obtains instances by passing
 * in the included view for each of its three meters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;
import com.template.components.VerticalTextView;

public final class MeterHintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgTilda;

  @NonNull
  public final VerticalTextView txtCold;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final VerticalTextView txtHot;

  @NonNull
  public final TextView txtWarm;

  private MeterHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgTilda, @NonNull VerticalTextView txtCold,
      @NonNull TextView txtDistance, @NonNull VerticalTextView txtHot, @NonNull TextView txtWarm) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgTilda = imgTilda;
    this.txtCold = txtCold;
    this.txtDistance = txtDistance;
    this.txtHot = txtHot;
    this.txtWarm = txtWarm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterHintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgTilda;
      ImageView imgTilda = ViewBindings.findChildViewById(rootView, id);
      if (imgTilda == null) {
        break missingId;
      }

      id = R.id.txtCold;
      // The generic lookup is checked against VerticalTextView at assignment. A plain TextView
      // under this id throws ClassCastException instead of the missing-id error.
      VerticalTextView txtCold = ViewBindings.findChildViewById(rootView, id);
      if (txtCold == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtHot;
      VerticalTextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txtWarm;
      TextView txtWarm = ViewBindings.findChildViewById(rootView, id);
      if (txtWarm == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, unlike HintBinding, whose root must be a
      // RelativeLayout.
      return new MeterHintBinding((ConstraintLayout) rootView, imgArrow, imgTilda, txtCold,
          txtDistance, txtHot, txtWarm);
    }
    // id is whichever of the six ids was assigned last. For example, it is txtHot's id when
    // imgArrow through txtDistance were found but txtHot was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
