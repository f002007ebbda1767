/*
 * Binds the six row TextViews under a LinearLayout root. There is no inflate here, so callers pass
 * an already inflated view to bind. bind checks the IDs from rowTitleText to rowStatusText and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class ProfileFooterBinding implements ViewProvider {
  /**
   * Set from rootView by a cast in bind, so the bound view itself must be a LinearLayout; exposed
   * only through getView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  private ProfileFooterBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView dateText, @NonNull TextView statusText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static ProfileFooterBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so when a lookup fails and breaks out of the block the error
    // path can name it.
    int id;
    missingId: {
      id = R.id.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rowValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.rowLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.rowDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.rowStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root of another type throws
      // ClassCastException here even though every ID was found.
      return new ProfileFooterBinding((LinearLayout) rootView, titleText, subtitleText, valueText,
          labelText, dateText, statusText);
    }
    // Builds the message from the last ID tried, e.g. a row missing its date view reports a name
    // ending in id/rowDateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
