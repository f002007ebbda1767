/*
 * Binds a web page screen made of a linear progress indicator, a WebView and a nested footer
 * section, which is stored in the field named header. inflate creates the layout and calls bind.
 * bind checks the children in order and builds a FooterBinding from the footer_section child
 * before it looks for the WebView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ProgressWebBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final LinearProgressIndicator progressBar;

  public final FooterBinding header;

  public final WebView webView;

  private ProgressWebBinding(ConstraintLayout rootView, LinearProgressIndicator progressBar,
      FooterBinding header, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.header = header;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static ProgressWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the layout's own root. If attachToParent is true, the root is
    // added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.fragment_progress_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressWebBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.progress_indicator;
      LinearProgressIndicator progressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footer_section;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before web_view is looked up. A failure inside
      // FooterBinding.bind therefore surfaces ahead of a missing WebView.
      FooterBinding binding_header = FooterBinding.bind(header);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ProgressWebBinding((ConstraintLayout) rootView, progressBar, binding_header,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
