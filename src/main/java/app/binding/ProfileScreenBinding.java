/*
 * Gives typed access to the views of the profile_screen layout, including three included
 * sub-layouts that each come back as their own binding. inflate builds the layout and defers to
 * bind. bind looks up each child by ID in a fixed order and, once all are present, passes them to
 * the private constructor. A missing ID stops the pass at once with a NullPointerException naming
 * it. Each include is first checked as a plain View and then handed to the bind method of its
 * binding class, so those nested binds run inside this pass and any exception they throw
 * propagates out of this one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class ProfileScreenBinding implements ViewProvider {
  /**
   * Obtained by casting rootView in bind, so profile_screen's root must be a ConstraintLayout;
   * returned by getView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View headerView;

  /**
   * Nested binding built from the view with ID headerBinding; the include's own View is not kept
   * as a field.
   */
  @NonNull
  public final ProgressBinding headerBinding;

  /**
   * Built by ProfileStatsBinding.bind, so it carries that class's eight TextViews from inside the
   * include.
   */
  @NonNull
  public final ProfileStatsBinding statsBinding;

  @NonNull
  public final FooterBinding actionsBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView infoText;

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
   * Private so only bind creates instances. The parameter order differs from both the field
   * declarations and the lookup order, so match arguments by name when editing.
   */
  private ProfileScreenBinding(@NonNull ConstraintLayout root, @NonNull View headerView,
      @NonNull TextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull Button actionButton, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView infoText, @NonNull ImageView iconImage,
      @NonNull TextView valueText, @NonNull ProgressBinding headerBinding,
      @NonNull Button secondaryButton, @NonNull ProfileStatsBinding statsBinding,
      @NonNull LinearLayout chipsLayout, @NonNull TextView noteText, @NonNull Button confirmButton,
      @NonNull TextView statusText, @NonNull LinearLayout extrasLayout,
      @NonNull TextView countText, @NonNull FooterBinding actionsBinding) {
    this.root = root;
    this.headerView = headerView;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.timeText = timeText;
    this.infoText = infoText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.headerBinding = headerBinding;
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
   * attachToRoot is false so inflate returns the layout's root rather than parent. parent still
   * provides layout parameters, and the root joins parent only when attachToParent is true.
   */
  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first missing ID, and with ClassCastException if
   * rootView or a found view has an unexpected type.
   */
  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path after the block can report which ID was
    // missing.
    int id;
    // Breaking out of this block skips the return inside it, so the statements after the block
    // form the error path.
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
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

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs only after the include's view was found; an exception thrown by ProgressBinding.bind
      // propagates out of this method unchanged.
      ProgressBinding headerBinding_binding = ProgressBinding.bind(headerBinding);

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
      // ProfileStatsBinding.bind then checks its own eight IDs inside the include. If one is
      // missing, its message names that inner ID, such as id/firstValueText, rather than
      // id/statsBinding.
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
      FooterBinding actionsBinding_binding = FooterBinding.bind(actionsBinding);

      // Reached only when every lookup and every nested bind succeeded; the cast requires a
      // ConstraintLayout root.
      return new ProfileScreenBinding((ConstraintLayout) rootView, headerView, titleText,
          scrollView, subtitleText, actionButton, dateText, timeText, infoText, iconImage,
          valueText, headerBinding_binding, secondaryButton, statsBinding_binding, chipsLayout,
          noteText, confirmButton, statusText, extrasLayout, countText, actionsBinding_binding);
    }
    // getResourceName expands the numeric ID kept in id into its resource name, e.g. a missing
    // count view gives a message ending in id/countText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
