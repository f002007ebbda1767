/*
 * Binds the controller_main layout to typed fields. inflate builds the view tree detached, adds it
 * to the parent when asked, and then hands the root to bind. bind looks up the pager and the
 * bottom navigation by id beneath that root. If either view is missing, binding stops with a
 * NullPointerException naming the absent id, so the layout and this class must keep the same ids.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanix.voucherapp.R;

/**
 * Binding for controller_main: the tab pager above the bottom navigation.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final BottomNavigationView bottomNav;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.pager = pager;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.controller_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. Because id always holds the
    // id looked up last, the message names the view that was missing.
    missingId: {
      id = R.id.main_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new MainBinding((ConstraintLayout) rootView, pager, bottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
