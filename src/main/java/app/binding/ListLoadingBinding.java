/*
 * Binds a list layout with a content area, a loading progress bar, a RecyclerView and an
 * empty-state view. Only bind is offered, so the caller supplies an already inflated root. bind
 * checks the four children in order and throws a NullPointerException naming the first missing
 * one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ListLoadingBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final LinearLayout contentLayout;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView list;

  public final View emptyView;

  private ListLoadingBinding(ConstraintLayout rootView, ConstraintLayout container,
      LinearLayout contentLayout, ContentLoadingProgressBar progressBar, RecyclerView list,
      View emptyView) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.list = list;
    this.emptyView = emptyView;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static ListLoadingBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. It is therefore the same object
      // getView returns, and a root of another type fails with ClassCastException before any
      // missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // emptyView is typed as a plain View, so any view type with id empty_view satisfies the
      // check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ListLoadingBinding((ConstraintLayout) rootView, container, contentLayout,
          progressBar, list, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
