/*
 * Binds a layout holding a dots indicator, a button and a ViewPager2 under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up the three children
 * in turn and throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melsanix.voucherapp.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ui.view.ViewProvider;

public final class IndicatorPagerBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final DotsIndicator indicator;

  public final Button button;

  public final ViewPager2 pager;

  private IndicatorPagerBinding(ConstraintLayout rootView, DotsIndicator indicator, Button button,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.button = button;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static IndicatorPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. Attaching is
    // then optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndicatorPagerBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The indicator and pager are stored side by side; nothing here connects one to the other.
      // The cast assumes a ConstraintLayout root.
      return new IndicatorPagerBinding((ConstraintLayout) rootView, indicator, button, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
