/*
 * Shows a shop's info entries as one styled text in a scrolling view. The constructor reads the
 * Shop from the "shop" entry of its argument Bundle. When bindPresenter is called, the call passes
 * through showShopDetails to showShopInfo. That method gives each entry an italic title in the
 * title colour and bold italic details in the details colour, then puts the joined text into the
 * binding's text view. It reads the binding field, which createBinding sets.
 */
package app.shop;

import app.ui.BaseController;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Shop;

import app.binding.ScrollTextBinding;

import app.util2.FontLoader;
import app.util3.TypefaceSpan;

import di.AppComponent;

public class ShopDetailFragment extends BaseController<ShopDetailViewModel, ScrollTextBinding> {
    private final Shop shop;

    public ShopDetailFragment(Bundle args) {
        super(args);

        // getSerializable returns null for a missing key, which leaves shop null until
        // showShopInfo reads it.
        shop = (Shop) args.getSerializable("shop");
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ShopDetailViewModel presenter, Bundle savedViewState) {
        showShopDetails(activity, appComponent, presenter, savedViewState);
    }

    protected void showShopDetails(AppCompatActivity activity, AppComponent appComponent, ShopDetailViewModel presenter, Bundle savedViewState) {
        showShopInfo(activity);
    }

    private void showShopInfo(Activity activity) {
        FontLoader fontLoader = new FontLoader(getActivity());
        Typeface italicFont = fontLoader.getFontItalic();
        Typeface boldItalicFont = fontLoader.getFontBoldItalic();

        SpannableStringBuilder shopInfoText = new SpannableStringBuilder();
        for (Shop.ShopInfo shopInfo : shop.getInfo()) {
            // Each entry becomes title, newline, details and a blank line; for example, title
            // "Hours" and details "9-5" give "Hours\n9-5\n\n".
            final String formattedString = String.format("%s\n%s\n\n", shopInfo.getTitle(), shopInfo.getDetails());

            Spannable spannable = new SpannableString(formattedString);
            // Details start right after the title's newline, even when the title contains them.
            int detailsStart = shopInfo.getTitle().length() + 1;
            // The title spans run from 0 to the title's length, leaving out the newline;
            // EXCLUSIVE_EXCLUSIVE stops them from spreading onto text inserted at either edge.
            spannable.setSpan(new TypefaceSpan(italicFont), 0, shopInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A RelativeSizeSpan of 1f keeps the normal text size.
            spannable.setSpan(new RelativeSizeSpan(1f), 0, shopInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(activity.getColor(R.color.shop_info_title_text)), 0, shopInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The detail spans cover detailsStart to detailsStart plus the length of the details;
            // for "Hours" and "9-5" that is 6 to 9.
            spannable.setSpan(new TypefaceSpan(boldItalicFont), detailsStart, detailsStart + shopInfo.getDetails().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1f), detailsStart, detailsStart + shopInfo.getDetails().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(activity.getColor(R.color.shop_info_details_text)), detailsStart, detailsStart + shopInfo.getDetails().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Appending a Spannable keeps its spans, so each entry's styles stay on its own text
            // inside the joined builder.
            shopInfoText.append(spannable);
        }

        // An empty info list leaves the text view empty.
        binding.textView.setText(shopInfoText);
    }

    @Override
    protected ShopDetailViewModel createPresenter(AppComponent appComponent) {
        // The presenter gets the API client supplied by the app component.
        return new ShopDetailViewModel(appComponent.apiClient());
    }

    @Override
    protected ScrollTextBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // The binding is stored in the inherited field as well as returned, because showShopInfo
        // reads it later.
        binding = ScrollTextBinding.inflate(inflater, parent, false);
        return binding;
    }
}
