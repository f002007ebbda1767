/*
 * Shows one server-hosted page (terms, privacy or about) as HTML in a WebView, with a header title
 * and a progress bar. The page kind comes from the constructor's bundle. createPresenter builds a
 * PageViewModel from the component's API client. bindPresenter configures the WebView, observes
 * the view model's page and then requests the matching page id. When a page arrives, showPage
 * fills the WebView and title and hides the progress bar. setupWebView and showPage use the
 * binding that createBinding stores, so they depend on it having run first.
 */
package app.page;

import app.ui.BaseController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.network.model.responseBody.PageResponseBody;

import app.binding.ProgressWebBinding;

import di.AppComponent;

import java.io.Serializable;

public class PageFragment extends BaseController<PageViewModel, ProgressWebBinding> {
  private final WebPageType webPageType;

  public PageFragment(Bundle bundle){
    super(bundle);
    // With no value under this key the field is null, and the switch in setupWebView then throws
    // NullPointerException.
    webPageType = (WebPageType) bundle.getSerializable("bundle_webpage_type");
  }

  @Override
  protected ProgressWebBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
    binding = ProgressWebBinding.inflate(inflater,parent,false);
    return binding;
  }

  @Override
  protected void bindPresenter(AppCompatActivity context,AppComponent appComponent, PageViewModel viewModel, Bundle savedInstanceState) {
    setupWebView(context,appComponent,viewModel,savedInstanceState);
  }

  @Override
  protected PageViewModel createPresenter(AppComponent appComponent) {
    return new PageViewModel(appComponent.apiClient());
  }

  @Override
  public void bindViews(View view) {
  }

  @Override
  protected void unbindViews() {
  }

  protected void setupWebView(AppCompatActivity context, AppComponent appComponent, PageViewModel viewModel, Bundle savedInstanceState) {
    binding.webView.getSettings().setLoadsImagesAutomatically(true);
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    // Observed with the activity as lifecycle owner, so pages arrive only while that activity is
    // at least started.
    viewModel.getPage().observe(context, data -> {
      showPage(data);
    });

    // Server page ids: 1 terms, 2 privacy, 3 about.
    switch (webPageType) {
      case TERMS:
        viewModel.loadPage(1L);
        break;
      case PRIVACY:
        viewModel.loadPage(2L);
        break;
      case ABOUT:
        viewModel.loadPage(3L);
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {}

  private void showPage(PageResponseBody page) {
    // With a null base URL, relative links in the content resolve against about:blank.
    binding.webView.loadDataWithBaseURL(null, page.getContent(), "text/html", "UTF-8", null);
    binding.header.title.setText(page.getName());
    binding.progressBar.setVisibility(View.GONE);
  }

  /**
   * Serializable, so a value can travel in the Bundle that the constructor reads back with
   * getSerializable.
   */
  public enum WebPageType implements Serializable {
    ABOUT, TERMS, PRIVACY
  }
}
