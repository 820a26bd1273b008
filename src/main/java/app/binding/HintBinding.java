/*
 * Wraps an already inflated hint row. bind() finds a dot image and number and text views under a
 * RelativeLayout root, and throws NullPointerException with the resource name of the first one
 * absent. There is no inflate method, so callers pass in a view found elsewhere, as
 * HelpPopupBinding does for each hint.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.findmybluetooth.headset.headphones.devices.R;

public final class HintBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView text;

  private HintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot,
      @NonNull TextView number, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.number = number;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // This id is read from a library's R class rather than the app's; the lookup matches
      // whichever child carries that integer id.
      id = com.applovin.sdk.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HintBinding((RelativeLayout) rootView, dot, number, text);
    }
    // For example, if dot and number are present but the text id matches nothing, the message
    // names that text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
