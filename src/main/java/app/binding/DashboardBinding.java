/*
 * Binds the dashboard layout. bind looks up eight required children of the given root in a fixed
 * order, wraps the header and footer children in their own bindings, and keeps everything in final
 * fields behind a private constructor. inflate creates the layout and then delegates to bind, so
 * both entry points share the same checks. The first child not found stops the lookups and becomes
 * a NullPointerException naming its resource. A missing footer is therefore reported only when
 * every earlier view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class DashboardBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final HeaderBinding headerSection;

  public final FooterBinding footerSection;

  public final TextView emptyText;

  private DashboardBinding(ConstraintLayout rootView, ConstraintLayout container,
      NestedScrollView scrollView, TextView titleText, RecyclerView recyclerView,
      TextView subtitleText, HeaderBinding headerSection, FooterBinding footerSection,
      TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind expects
    // that root. Attaching happens separately, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dashboard_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dashboard_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The header child is only located here; HeaderBinding.bind then checks its own inner views.
      // Any exception it throws leaves this method before the later lookups run.
      HeaderBinding binding_headerSection = HeaderBinding.bind(headerSection);

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      FooterBinding binding_footerSection = FooterBinding.bind(footerSection);

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after every
      // lookup succeeded, so a missing child is reported before a wrong root type.
      return new DashboardBinding((ConstraintLayout) rootView, container, scrollView, titleText,
          recyclerView, subtitleText, binding_headerSection, binding_footerSection, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
