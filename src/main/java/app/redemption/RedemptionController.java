/*
 * Fills the redemption receipt entirely from its arguments. The constructor reads them once into
 * final fields, and bindPresenter hands them to showRedemption along with an IntentLauncher for
 * the store buttons. The amounts are shown with an "AED" prefix, the savings line is styled with
 * spans, and the title can be copied to the clipboard. The note and the two store buttons appear
 * only when online_store is true.
 */
package app.redemption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ProfileSummaryBinding;
import app.ui.BaseController;
import app.util2.FontLoader;
import app.util2.IntentLauncher;
import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.TypefaceSpan;
import app.voucher.detail.RedemptionDetailPresenter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;

import di.AppComponent;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The receipt shown right after an offer is redeemed, from the arguments OfferDetailController
 * passes: "redemption" (the server's answer), "online_store", "voucher_info" and, for online
 * shopping only, "online_store_url" and "play_store_url". It makes no server call.
 */
public class RedemptionController extends BaseController<RedemptionDetailPresenter, ProfileSummaryBinding> {
    /**
     * Unpacked from the Bundle once here, so the receipt shows exactly what was passed in.
     */
    private final RedeemOfferResponseBody redemption;
    private final boolean onlineStore;
    private final String voucherInfo;
    private final String onlineStoreUrl;
    private final String playStoreUrl;

    public RedemptionController(Bundle args) {
        super(args);
        redemption = (RedeemOfferResponseBody) args.getSerializable("redemption");
        onlineStore = args.getBoolean("online_store");
        voucherInfo = args.getString("voucher_info");
        onlineStoreUrl = args.getString("online_store_url");
        playStoreUrl = args.getString("play_store_url");
    }

    /**
     * The title is the identifier (an online offer's code) or else the reference number; the
     * copy button puts that title on the clipboard.
     */
    private void showRedemption(AppCompatActivity activity, IntentLauncher intentLauncher) {
        // The extras are hidden only when the discount is exactly 0.0.
        binding.extrasLayout.setVisibility(redemption.getDiscount() == 0.0d ? View.GONE : View.VISIBLE);
        // The date shown is the device's time when the receipt is displayed, not a time from the
        // server.
        binding.dateText.setText(DateUtils.formatDateWithPattern(new Date().getTime(), "dd MMM yyyy, hh:mm a"));
        binding.statsBinding.firstValueText.setText(MessageFormat.format("AED {0}", redemption.getTotalBill()));
        // MessageFormat formats a number using the default locale, so a discount of 1234.5 shows
        // as "AED 1,234.5" in an English locale.
        binding.statsBinding.secondValueText.setText(MessageFormat.format("AED {0}", redemption.getDiscount()));
        binding.statsBinding.thirdValueText.setText(MessageFormat.format("AED {0}", redemption.getProcessingFees()));
        binding.statsBinding.fourthValueText.setText(MessageFormat.format("AED {0}", redemption.getTotalPaid()));
        binding.subtitleText.setText(MessageFormat.format("AED {0}", redemption.getTotalPaid()));

        FontLoader fontLoader = new FontLoader(activity);
        Typeface fontBoldItalic = fontLoader.getFontBoldItalic();
        Typeface fontRegular = fontLoader.getFontRegular();
        String amount = MessageFormat.format("AED {0}", redemption.getDiscount());
        // Example: with a discount of 12 this gives "You just saved AED 12".
        String saved = String.format(Locale.getDefault(), "%s %s", "You just saved", amount);
        SpannableString spannableString = new SpannableString(saved);
        // The prefix spans cover characters 0 to 14, the length of "You just saved".
        spannableString.setSpan(new TypefaceSpan(fontBoldItalic), 0, "You just saved".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.lime_green)), 0, "You just saved".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In the example the amount starts at 15, after the prefix and the space, so its spans
        // cover 15 to 21 for "AED 12".
        int start = saved.indexOf(amount);
        spannableString.setSpan(new TypefaceSpan(fontRegular), start, start + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.color_dark_charcoal)), start, start + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.statusText.setText(spannableString);
        binding.priceText.setText(activity.getString(R.string.thank_you_for_using_our_service));

        String identifier = redemption.getIdentifier();
        // An identifier that is null or empty falls back to the reference number.
        String title = identifier == null || identifier.isEmpty() ? redemption.getReferenceNumber() : identifier;
        binding.titleText.setText(title);
        binding.actionButton.setOnClickListener(v -> {
            ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Reference Number", title));
            AppUtils.showToast(activity, activity.getString(R.string.number_copied));
        });

        // Online shopping shows how to use the voucher and the ways to the store.
        binding.noteText.setVisibility(onlineStore ? View.VISIBLE : View.GONE);
        // The listeners below are set even for offers that are not online, but their views stay
        // GONE and cannot be tapped.
        binding.noteText.setText(voucherInfo);
        binding.secondaryButton.setVisibility(onlineStore ? View.VISIBLE : View.GONE);
        binding.secondaryButton.setText(R.string.open_online_store);
        // The URLs come from the arguments and are null when OfferDetailController did not pass
        // them.
        binding.secondaryButton.setOnClickListener(v -> intentLauncher.openWebPage(onlineStoreUrl));
        binding.confirmButton.setVisibility(onlineStore ? View.VISIBLE : View.GONE);
        binding.confirmButton.setText(R.string.open_play_store);
        binding.confirmButton.setOnClickListener(v -> intentLauncher.openWebPage(playStoreUrl));
    }

    @Override
    protected ProfileSummaryBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ProfileSummaryBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected RedemptionDetailPresenter createPresenter(AppComponent appComponent) {
        return new RedemptionDetailPresenter(appComponent.apiClient());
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
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, RedemptionDetailPresenter presenter, Bundle savedViewState) {
        // The IntentLauncher is built for this controller and used only by the two store buttons.
        showRedemption(activity, appComponent.intentLauncher(this));
    }
}
