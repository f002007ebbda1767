/*
 * Binds eight TextViews under a LinearLayout root; ProfileScreenBinding and ProfileSummaryBinding
 * use it to wrap their statsBinding include. It requires the same six row IDs that
 * ProfileFooterBinding checks, plus firstValueText and secondValueText, so a view holding only the
 * six row IDs fails at firstValueText. bind stops at the first missing ID and throws a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class ProfileStatsBinding implements ViewProvider {
  /**
   * Set by casting rootView in bind, so the included view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with ID firstValueText. thirdValueText through sixthValueText instead
   * come from rowValueText, rowLabelText, rowDateText and rowStatusText.
   */
  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextView fifthValueText;

  @NonNull
  public final TextView sixthValueText;

  private ProfileStatsBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView firstValueText,
      @NonNull TextView secondValueText, @NonNull TextView thirdValueText,
      @NonNull TextView fourthValueText, @NonNull TextView fifthValueText,
      @NonNull TextView sixthValueText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.fifthValueText = fifthValueText;
    this.sixthValueText = sixthValueText;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  /**
   * Called both directly and from the two screen bindings' bind methods, so a failure here
   * surfaces through theirs.
   */
  @NonNull
  public static ProfileStatsBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name the missing one after a break.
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

      id = R.id.firstValueText;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.secondValueText;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.rowValueText;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.rowLabelText;
      TextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      id = R.id.rowDateText;
      TextView fifthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fifthValueText == null) {
        break missingId;
      }

      id = R.id.rowStatusText;
      TextView sixthValueText = ViewBindings.findChildViewById(rootView, id);
      if (sixthValueText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new ProfileStatsBinding((LinearLayout) rootView, titleText, subtitleText,
          firstValueText, secondValueText, thirdValueText, fourthValueText, fifthValueText,
          sixthValueText);
    }
    // The message names the inner ID, e.g. id/rowStatusText, not the ID of the include that
    // contained it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
