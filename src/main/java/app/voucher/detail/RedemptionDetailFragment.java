/*
 * Shows one redemption record. The bundle supplies a redemption_id, and bindPresenter hands off to
 * loadRedemption. That method hides the scroll view, observes the presenter's history LiveData and
 * asks the presenter to fetch the record. Each value the presenter posts flows through showDetails
 * to populateHistory, which fills in the amounts, date, title and a styled savings line, then
 * shows the scroll view again. Back press pops this controller, and onDestroyView removes the
 * history observers tied to the activity.
 */
package app.voucher.detail;

import app.binding.ProfileScreenBinding;
import di.AppComponent;
import app.util2.FontLoader;
import app.ui.BaseController;
import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.TypefaceSpan;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RedemptionHistory;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

public class RedemptionDetailFragment extends BaseController<RedemptionDetailPresenter, ProfileScreenBinding> {
    /**
     * Read once in the constructor; it is null when the bundle has no redemption_id and is passed
     * as-is to fetchHistory.
     */
    private final String redemptionId;

    public RedemptionDetailFragment(Bundle bundle) {
        super(bundle);
        this.redemptionId = bundle.getString("redemption_id");
    }

    private void showDetails(AppCompatActivity activity, RedemptionHistory redemptionHistory) {
        populateHistory(activity, redemptionHistory);
    }

    /**
     * redemptionHistory must be non-null, as its getters are called directly.
     */
    private void populateHistory(final Activity activity, final RedemptionHistory redemptionHistory) {
        // Cleared on every redraw; nothing later in this method sets valueText again.
        this.binding.valueText.setText("");
        this.binding.scrollView.setVisibility(View.VISIBLE);
        this.binding.headerBinding.getRoot().setVisibility(View.GONE);
        // The savings block is hidden only when the discounted value is exactly 0.0, so any
        // nonzero discount, however small, shows it.
        this.binding.extrasLayout.setVisibility(redemptionHistory.getDiscountedValue() == 0.0d ? View.GONE : View.VISIBLE);
        // The date shown is the device's current time at the moment of drawing, not a value taken
        // from the record.
        this.binding.dateText.setText(DateUtils.formatDateWithPattern(new Date().getTime(), "dd MMM yyyy, hh:mm a"));
        // MessageFormat formats the Double with the default locale's number format, so 1234.5
        // shows as "AED 1,234.5" in an English locale.
        this.binding.statsBinding.firstValueText.setText(MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getTotalBill())));
        this.binding.statsBinding.secondValueText.setText(MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getDiscountedValue())));
        this.binding.statsBinding.thirdValueText.setText(MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getProcessingFees())));
        this.binding.statsBinding.fourthValueText.setText(MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getTotalPaid())));
        // The subtitle repeats the total-paid figure from the fourth stats row.
        this.binding.subtitleText.setText(MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getTotalPaid())));
        // A new FontLoader is built on each redraw to supply the bold italic and regular faces for
        // the savings spans below.
        FontLoader fontLoader = new FontLoader(activity);
        Typeface fontBoldItalic = fontLoader.getFontBoldItalic();
        Typeface fontRegular = fontLoader.getFontRegular();
        String amount = MessageFormat.format("AED {0}", Double.valueOf(redemptionHistory.getDiscountedValue()));
        // An amount of "AED 25.5" gives "You just saved AED 25.5".
        String saved = String.format(Locale.getDefault(), "%s %s", "You just saved", amount);
        SpannableString spannableString = new SpannableString(saved);
        // The prefix span covers characters 0 to 14, since "You just saved" has 14 characters.
        spannableString.setSpan(new TypefaceSpan(fontBoldItalic), 0, "You just saved".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.lime_green)), 0, "You just saved".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount starts right after the prefix and its space, at index 15. For "AED 25.5" (8
        // characters) the amount spans run from 15 to 23.
        int amountEnd = amount.length() + saved.indexOf(amount);
        spannableString.setSpan(new TypefaceSpan(fontRegular), saved.indexOf(amount), amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.color_dark_charcoal)), saved.indexOf(amount), amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.binding.statusText.setText(spannableString);
        this.binding.infoText.setText(activity.getString(R.string.thank_you_for_using_our_service));
        String identifier = redemptionHistory.getIdentifier();
        String reference = redemptionHistory.getReference();
        // A null or empty identifier falls back to the reference, which is shown even if it is
        // itself null.
        if (identifier == null || identifier.isEmpty()) {
            this.binding.titleText.setText(reference);
        } else {
            this.binding.titleText.setText(identifier);
        }
        // On click, the listener copies the identifier rather than the reference, under the clip
        // label "Reference Number", then shows a toast.
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Reference Number", redemptionHistory.getIdentifier()));
                AppUtils.showToast(activity, activity.getString(R.string.number_copied));
            }
        });
        // The screen is read-only: the secondary, confirm and action buttons are all hidden at the
        // end of each redraw.
        this.binding.secondaryButton.setVisibility(View.GONE);
        this.binding.confirmButton.setVisibility(View.GONE);
        this.binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void bindViews(View view) {
        // Clears the title text each time the views are bound.
        setTitleText(view, "");
    }

    @Override
    protected ProfileScreenBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ProfileScreenBinding inflate = ProfileScreenBinding.inflate(layoutInflater, viewGroup, false);
        // The binding is stored before it is returned so populateHistory and loadRedemption can
        // read this.binding.
        this.binding = inflate;
        return inflate;
    }

    @Override
    protected RedemptionDetailPresenter createPresenter(AppComponent appComponent) {
        // Each presenter built here gets its API client from the app component.
        return new RedemptionDetailPresenter(appComponent.apiClient());
    }

    @Override
    protected void onContextAvailable(Context context) {
        super.onContextAvailable(context);
        // The callback is enabled from the start and tied to this controller's lifecycleOwner, so
        // while that owner is started a back press pops the controller.
        getOnBackPressedDispatcher().addCallback(this.lifecycleOwner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                RedemptionDetailFragment.this.popController();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    protected void unbindViews() {
    }

    /**
     * The observer that loadRedemption added for this view goes with it.
     */
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The cast expects the host to be an AppCompatActivity, the same owner that loadRedemption
        // passes to observe. removeObservers drops every observer tied to that owner.
        presenter.getHistory().removeObservers((AppCompatActivity) getActivity());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, RedemptionDetailPresenter redemptionDetailPresenter, Bundle bundle) {
        // All presenter binding goes through loadRedemption, which is protected and so can be
        // overridden.
        loadRedemption(activity, appComponent, redemptionDetailPresenter, bundle);
    }

    protected void loadRedemption(final AppCompatActivity activity, AppComponent appComponent, RedemptionDetailPresenter redemptionDetailPresenter, Bundle bundle) {
        // Stays hidden until a record arrives; populateHistory makes it visible again.
        this.binding.scrollView.setVisibility(View.GONE);
        // The activity is the lifecycle owner, and onDestroyView removes the observer with the
        // view. Each posted value redraws the whole screen.
        redemptionDetailPresenter.getHistory().observe(activity, redemptionHistory -> showDetails(activity, redemptionHistory));
        // Starts after observe, so the result arrives through the observer above. A null id goes
        // straight into the request body.
        redemptionDetailPresenter.fetchHistory(this.redemptionId);
    }
}
