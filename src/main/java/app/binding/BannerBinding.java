/*
 * Holds typed references to the six views of the offer banner layout under a ConstraintLayout
 * root. inflate builds the layout detached and passes its root to bind, which looks up each view
 * by id in a fixed order and throws NullPointerException naming the first id it cannot find.
 * Fields are set once by the private constructor, which only bind calls, so a returned binding
 * holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class BannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final Barrier barrier;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final Button actionButton;

  public final TextView footerText;

  private BannerBinding(ConstraintLayout rootView, TextView titleText, Barrier barrier,
      TextView subtitleText, ImageView iconImage, Button actionButton, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.barrier = barrier;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.item_offer_banner, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.banner_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.banner_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.offer_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.banner_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new BannerBinding((ConstraintLayout) rootView, titleText, barrier, subtitleText,
          iconImage, actionButton, footerText);
    }
    // e.g. if the subtitle is absent, id holds R.id.banner_subtitle_text and the icon, button and
    // footer lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
