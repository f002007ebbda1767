/*
 * Gives typed access to the views of the profile_summary layout, with two included sub-layouts
 * returned as their own bindings. inflate builds the layout and passes its root to bind. bind
 * resolves each child by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find. Its IDs overlap heavily with ProfileScreenBinding's, but it does not look up
 * scrollView or headerBinding, and the view with ID infoText is stored as priceText. The two
 * includes are checked as plain Views first and then wrapped by ProfileStatsBinding.bind and
 * FooterBinding.bind within the same pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class ProfileSummaryBinding implements ViewProvider {
  /**
   * Comes from casting rootView in bind, so profile_summary's root must be a ConstraintLayout;
   * getView returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View headerView;

  /**
   * Built by ProfileStatsBinding.bind on the include with ID statsBinding, which adds that class's
   * eight IDs to what this layout must contain.
   */
  @NonNull
  public final ProfileStatsBinding statsBinding;

  /**
   * Built by FooterBinding.bind on the include with ID actionsBinding; the raw include view is not
   * kept.
   */
  @NonNull
  public final FooterBinding actionsBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Filled from the view whose ID is infoText.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final TextView countText;

  /**
   * Private so only bind creates instances, with views it has already checked. Parameters are
   * ordered differently from the fields, so match them by name.
   */
  private ProfileSummaryBinding(@NonNull ConstraintLayout root, @NonNull View headerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button actionButton,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull ImageView iconImage, @NonNull TextView valueText, @NonNull Button secondaryButton,
      @NonNull ProfileStatsBinding statsBinding, @NonNull LinearLayout chipsLayout,
      @NonNull TextView noteText, @NonNull Button confirmButton, @NonNull TextView statusText,
      @NonNull LinearLayout extrasLayout, @NonNull TextView countText,
      @NonNull FooterBinding actionsBinding) {
    this.root = root;
    this.headerView = headerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.secondaryButton = secondaryButton;
    this.statsBinding = statsBinding;
    this.chipsLayout = chipsLayout;
    this.noteText = noteText;
    this.confirmButton = confirmButton;
    this.statusText = statusText;
    this.extrasLayout = extrasLayout;
    this.countText = countText;
    this.actionsBinding = actionsBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Inflates without attaching so the layout's own root comes back, then adds it to parent only
   * when attachToParent is true; bind builds the result.
   */
  @NonNull
  public static ProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing ID, including IDs required by the nested
   * ProfileStatsBinding.bind, and ClassCastException on a type mismatch.
   */
  @NonNull
  public static ProfileSummaryBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still names the view that was not found.
    int id;
    // A break skips the return at the end of this block and falls through to the error path below
    // it.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.statsBinding;
      View statsBinding = ViewBindings.findChildViewById(rootView, id);
      if (statsBinding == null) {
        break missingId;
      }
      // Runs only once the include itself was found; a missing inner ID throws from here with that
      // inner ID in the message.
      ProfileStatsBinding statsBinding_binding = ProfileStatsBinding.bind(statsBinding);

      id = R.id.chipsLayout;
      LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.extrasLayout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.actionsBinding;
      View actionsBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionsBinding == null) {
        break missingId;
      }
      // Any exception from FooterBinding.bind propagates out of this method.
      FooterBinding actionsBinding_binding = FooterBinding.bind(actionsBinding);

      // Arguments follow the constructor's parameter order; the cast needs a ConstraintLayout
      // root.
      return new ProfileSummaryBinding((ConstraintLayout) rootView, headerView, titleText,
          subtitleText, actionButton, dateText, timeText, priceText, iconImage, valueText,
          secondaryButton, statsBinding_binding, chipsLayout, noteText, confirmButton, statusText,
          extrasLayout, countText, actionsBinding_binding);
    }
    // Reached only through a break; e.g. a missing note view produces a message ending in
    // id/noteText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
