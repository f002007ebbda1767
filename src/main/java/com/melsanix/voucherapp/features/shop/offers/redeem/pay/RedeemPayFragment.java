/*
 * Screen that loads a payment page in a WebView, reads the gateway's success page body as JSON
 * into a redeem result, then pops itself. The pay URL comes from the constructor bundle.
 * bindPresenter configures the WebView and loads that URL. After each finished page,
 * onPageFinished hides the progress bar and runs the success check. Only a success page on the
 * same host as the pay URL triggers the JavaScript read. The result is stored in the public
 * redeemResponse field just before the pop, so whoever holds the controller can read it after the
 * screen leaves.
 */
package com.melsanix.voucherapp.features.shop.offers.redeem.pay;

import app.ui.BaseController;
import app.ui.BaseViewModel;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import app.binding.ProgressWebBinding;

import java.lang.reflect.Type;

import app.page.PageViewModel;
import di.AppComponent;

public class RedeemPayFragment extends BaseController {
    /**
     * Read once from the bundle key bundle_pay_url. Both the first load and the host comparison in
     * isGatewaySuccess use it.
     */
    private final String payUrl;
    public RedeemOfferResponseBody redeemResponse;

    public RedeemPayFragment(Bundle args) {
        super(args);
        payUrl = args.getString("bundle_pay_url");
    }

    @Override
    protected ProgressWebBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ProgressWebBinding.inflate(inflater, container, false);
        return (ProgressWebBinding) binding;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {

    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, BaseViewModel presenter, Bundle savedViewState) {
        // The presenter is cast to PageViewModel, the type createPresenter returns.
        setupWebView(activity, component, (PageViewModel) presenter, savedViewState);
    }

    protected void setupWebView(AppCompatActivity activity, AppComponent component, PageViewModel pageViewModel, Bundle savedViewState) {
        ((ProgressWebBinding) binding).webView.getSettings().setLoadsImagesAutomatically(true);
        ((ProgressWebBinding) binding).webView.getSettings().setJavaScriptEnabled(true);
        ((ProgressWebBinding) binding).webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ((ProgressWebBinding) binding).webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ((ProgressWebBinding) binding).header.getView().setVisibility(View.GONE);
        ((ProgressWebBinding) binding).webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, redirects included. The progress bar is hidden
                // after the first one, and nothing here shows it again.
                super.onPageFinished(view, url);
                ((ProgressWebBinding) binding).progressBar.setVisibility(View.GONE);
                RedeemPayFragment.this.checkGatewaySuccess(view, url);
            }
        });
        ((ProgressWebBinding) binding).webView.loadUrl(payUrl);
    }

    // The gateway's success page carries the redeem result as JSON in its body text.
    private void checkGatewaySuccess(WebView view, String url) {
        // Other pages of the gateway flow are ignored; the check repeats on each page finish.
        if (!isGatewaySuccess(url)) {
            return;
        }
        // evaluateJavascript hands the value of the last expression, serialised as JSON, to
        // handleResultJson on the main thread. Body text is a string, so it arrives quoted and
        // escaped.
        view.evaluateJavascript(
                "document.body.textContent;",
                this::handleResultJson
        );
    }

    private boolean isGatewaySuccess(String url) {
        Uri page = Uri.parse(url);
        Uri start = Uri.parse(payUrl);
        String path = page.getPath();
        String host = page.getHost();
        // A page matches when its path contains gateway/success and its host equals the pay URL's
        // host, ignoring letter case. The same path on another host does not match, and a page
        // with no path or no host never matches.
        return path != null && path.contains("gateway/success")
                && host != null && host.equalsIgnoreCase(start.getHost());
    }

    private void handleResultJson(String json) {
        // Both a Java null and the literal text null end the read without setting redeemResponse
        // or closing the screen.
        if (json == null || json.equals("null")) {
            return;
        }
        // unquote runs first. A body text of {"a":1} arrives as "{\"a\":1}", and stripping the
        // outer quotes and reading the escapes gives {"a":1}.
        json = unescape(unquote(json));

        Log.d("WEBVIEW_JSON", "Retrieved JSON: " + json);

        // The token subclass keeps the generic argument, so Gson builds a RedeemOfferResponseBody
        // for the data field.
        Type type = new RedeemOfferTypeToken().getType();
        ResponseBody<RedeemOfferResponseBody> response;
        try {
            // A malformed body is caught and leaves response null, so the screen still closes,
            // with redeemResponse null.
            response = new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            response = null;
        }
        // redeemResponse is set before close so the caller can read it. It is null when the
        // body holds no response or the response has no data.
        redeemResponse = response != null ? response.getData() : null;
        close();
    }


    private String unquote(String json) {
        if (json.startsWith("\"") && json.endsWith("\"")) {
            json = json.substring(1, json.length() - 1);
        }
        return json;
    }

    private String unescape(String json) {
        // Reads the JSON string escapes as a JSON string does, so \\ and \" stay apart.
        return new Gson().fromJson("\"" + json + "\"", String.class);
    }

    /**
     * Leaves the pay page; the router's change listener of the offer screen then reads
     * redeemResponse.
     */
    private void close() {
        getRouter().popController(this);
    }


    @Override
    protected PageViewModel createPresenter(AppComponent component) {
        // Supplies the PageViewModel that bindPresenter casts back and passes to setupWebView.
        return new PageViewModel(component.apiClient());
    }


}
