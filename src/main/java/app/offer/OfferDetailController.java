/*
 * Shows one offer of a shop and takes the user through redeeming it. bindPresenter calls
 * observeState, which first fills the views through bindOffer. It then subscribes to the
 * presenter's redemption, totals, cards and payment-link streams, and wires three input fields and
 * the add-on list to presenter setters, so typed amounts come back through showTotals. The redeem
 * button either redeems at once (online shopping) or loads cards, leading to a card chooser or a
 * payment-link page. A change listener on the parent router opens the redemption screen when that
 * page is left with a response, and onDestroyView removes the listener and observers again.
 */
package app.offer;

import app.voucher.adapters.AddonAdapter;
import app.voucher.adapters.StringAdapter;

import app.redemption.RedemptionController;

import app.ui.BaseController;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ListDialog;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;
import com.melsanix.voucherapp.network.model.Addon;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.UserCard;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;

import app.binding.DetailScreenBinding;

import app.main.MainScreen;
import app.transition.ScreenChangeHandler;
import app.util2.FontLoader;
import app.util2.IntentLauncher;
import app.util3.DateUtils;
import app.util3.TypefaceSpan;

import di.AppComponent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfferDetailController extends BaseController<OfferDetailPresenter, DetailScreenBinding> {

    /**
     * Read from the serialized "shop" entry of the constructor args; used for redeem calls and for
     * the store links passed on to the redemption screen.
     */
    private final Shop shop;
    /**
     * Read from the serialized "offer" entry; bindOffer and the click handlers call it without
     * null checks, so args is expected to hold it.
     */
    private final Offer offer;

    /**
     * Created in observeState, filled with offer.getHowItWorks() and set on the how-it-works list.
     */
    private StringAdapter howItWorksAdapter;
    /**
     * Created in observeState; onAddonChanged reads its items to rebuild the add-on list sent to
     * the presenter.
     */
    private AddonAdapter addonAdapter;
    /**
     * Kept so onDestroyView can remove the same instance from the parent router that observeState
     * added it to.
     */
    private ControllerChangeHandler.ControllerChangeListener payPageListener;


    public OfferDetailController(Bundle args) {
        super(args);
        shop = (Shop) args.getSerializable("shop");
        offer = (Offer) args.getSerializable("offer");
    }

    /**
     * Adds the link spans to content in place and returns that same object, so bindOffer can call
     * it once per URL range and collect every link in one Spannable.
     */
    private Spannable underlineLink(Context context, Spannable content, int start, int end) {
        // The clickable span lets LinkMovementMethod treat the range as a link, but its click does
        // nothing.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(context.getColor(R.color.link)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    private List findUrls(String content) {
        // A match may begin with one non-word character, so start is taken from group 1 to leave
        // that character out.
        Pattern pattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        List urls = new ArrayList<>();
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start(1);
            int end = matcher.end();
            urls.add(new Pair<>(start, end));
            content.substring(start, end);
        }
        return urls;
    }

    /**
     * Runs each time the presenter's redemption stream emits; refreshes all tabs when the parent
     * is the MainScreen, hides the keyboard, then pushes a RedemptionController onto this
     * controller's router.
     */
    private void openRedemptionScreen(AppCompatActivity context, RedeemOfferResponseBody redeem) {
        Controller parent = this.getParentController();
        if (parent instanceof MainScreen) {
            MainScreen mainScreen = (MainScreen) parent;
            mainScreen.refreshAllTabs();
        }

        hideKeyboard(context);
        // RETAIN_DETACH keeps this controller's view while the redemption screen covers it, so the
        // entered amounts are still there on return.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        Bundle args = new Bundle();
        args.putSerializable("redemption", redeem);
        args.putBoolean("online_store", offer.getType() == Offer.OfferType.ONLINE_SHOPPING);
        args.putString("voucher_info", offer.getOnlineInfo());

        // Store URLs are added only for online shopping offers; for other types the redemption
        // screen receives no store links.
        if (offer.getType() == Offer.OfferType.ONLINE_SHOPPING) {
            args.putString("online_store_url", shop.getStoreUrl());
            args.putString("play_store_url", shop.getPlayStoreUrl());
        }
        this.getRouter().pushController(RouterTransaction.with(new RedemptionController(args)).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    /**
     * Title shows the gross amount (subtotal + old add-on prices + fee), subtitle the deductions
     * (discount + add-on savings), and value the total, so value = title − subtitle. Example:
     * subtotal 100, fee 5, discount 10 and one add-on ×2 at old 10 and new 8 give 125, 14 and 111
     * AED.
     */
    private void showTotals(OfferTotals totals) {

        // MessageFormat formats the double with the locale's number format before " AED" is
        // appended.
        binding.navInclude.titleText.setText(MessageFormat.format("{0} AED", totals.getSubtotal() + totals.getOldAddonsTotal() + totals.getFee()));
        binding.navInclude.subtitleText.setText(MessageFormat.format("{0} AED", totals.getDiscount() + totals.getSavings()));
        binding.navInclude.valueText.setText(MessageFormat.format("{0} AED", totals.getTotal()));

    }

    /**
     * With no saved cards the chooser is skipped and a payment link is requested at once; the link
     * arrives through the payment-link observer.
     */
    private void onCardsLoaded(OfferDetailPresenter presenter, List cards) {
        if (cards.isEmpty()) {
            presenter.createPaymentLink(shop, offer);
        } else {
            showCardChooser(cards);
        }
    }

    /**
     * Pushes the pay page on the parent's router, the same router payPageListener watches, so
     * leaving the page can trigger showRedemption.
     */
    private void openPaymentLink(CreatePaymentLinkResponseBody redeem) {
        Bundle args = new Bundle();
        args.putString("bundle_pay_url", redeem.url());
        RedeemPayFragment payFragment = new RedeemPayFragment(args);
        // Both this controller and its parent keep their views while the pay page is on top.
        getParentController().setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getParentController().getRouter().pushController(RouterTransaction.with(payFragment).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    /**
     * Runs when the add-on list reports a new quantity; updates the offer's add-on, then sends the
     * presenter a new add-on list.
     */
    private void onAddonChanged(OfferDetailPresenter presenter, Addon addon, int quantity) {
        offer.updateAddon(addon, quantity);

        // Passes 0.0 for subtotal and discount, only the adapter items with a positive quantity,
        // and the fee from the current totals; getTotals().getValue() must not be null at this
        // point.
        presenter.updateTotals(0.0, 0.0, addonAdapter.getItems().stream().filter(chosen -> chosen.quantity() > 0).collect(ArrayList::new, ArrayList::add, ArrayList::addAll), presenter.getTotals().getValue().getFee());

    }

    /**
     * Online shopping offers are redeemed directly with no card id and empty strings; other types
     * load cards, and the result comes back through the cards observer to onCardsLoaded.
     */
    private void onRedeemClick(View view) {
        if (offer.getType() == Offer.OfferType.ONLINE_SHOPPING) {
            presenter.redeemOffer(shop, offer, null, "", "", "");
        } else {
            presenter.loadCards();
        }
    }

    private void onDetailsClick(View view) {
        toggleBottomSheet();
    }

    /**
     * Dials the offer's button target through the intent launcher; the button is shown only when
     * the offer has button text.
     */
    private void onButtonClick(IntentLauncher intentLauncher, View view) {
        intentLauncher.dialNumber(offer.getButtonTarget());
    }

    /**
     * row is the chosen row. Rows 0 to cardsSize - 1 are the saved cards, followed by the two fixed
     * rows added in showCardChooser.
     */
    private void onCardSelected(int cardsSize, List cards, ListDialog dialog, int row) {
        // The entry right after the saved cards starts a payment link; later entries do nothing here.
        if (row > cardsSize) {
            return;
        }
        if (row == cardsSize) {
            presenter.createPaymentLink(this.shop, this.offer);
            return;
        }
        // Example: with 2 saved cards the dialog has 4 rows; rows 0 and 1 redeem with that card's
        // id, row 2 requests a payment link, and row 3 returns without a call.
        presenter.redeemOffer(this.shop, offer, ((UserCard) cards.get(row)).id(), "", "", "");
    }

    /**
     * Fills the screen from the offer: wires the buttons, resets the three totals to zero and sets
     * panel visibility by offer type. It then builds three styled texts: the status text (title,
     * details, service mode), the caption (validity date) and the terms, whose URLs become link
     * spans. It reads binding, so the view must already be inflated.
     */
    private void bindOffer(Context context, IntentLauncher intentLauncher) {
        binding.cancelButton.setOnClickListener(btn -> this.onRedeemClick(btn));
        binding.menuButton.setOnClickListener(btn -> this.onDetailsClick(btn));

        // The filter row appears only when the offer has non-empty button text.
        binding.filterRow.setVisibility(offer.getButtonText() == null || offer.getButtonText().isEmpty() ? View.GONE : View.VISIBLE);

        binding.applyButton.setText(offer.getButtonText());
        binding.applyButton.setOnClickListener(btn -> this.onButtonClick(intentLauncher, btn));
        // All three amounts read "0 AED" until the first totals emission reaches showTotals.
        binding.navInclude.titleText.setText(MessageFormat.format("{0} AED", 0));
        binding.navInclude.subtitleText.setText(MessageFormat.format("{0} AED", 0));
        binding.navInclude.valueText.setText(MessageFormat.format("{0} AED", 0));
        binding.hintText.setText(this.offer.getType().label());
        // Hidden by default; only the two promocode types make the toolbar row visible again.
        binding.toolbarRow.setVisibility(View.GONE);
        // Types not listed fall to default and keep the visibility set above, with the summary
        // panel left as the layout defines it.
        switch (offer.getType()) {
            case DISCOUNT:
            case DISCOUNT_AMOUNT:
            case NO_DISCOUNT:
                binding.summaryPanel.setVisibility(View.GONE);
                break;
            case BUY_ONE_GET_ONE:
                binding.summaryPanel.setVisibility(View.VISIBLE);
                break;
            // The redeem button stays visible but is relabelled with the return text;
            // onRedeemClick still redeems directly for this type.
            case ONLINE_SHOPPING:
                binding.summaryPanel.setVisibility(View.GONE);
                binding.toolbarRow.setVisibility(View.GONE);
                binding.leftColumn.setVisibility(View.GONE);
                binding.footerRow.setVisibility(View.GONE);
                binding.cancelButton.setText(R.string.return_text);
                break;
            case WITH_PROMOCODE:
            case WITHOUT_PROMOCODE:
                binding.summaryPanel.setVisibility(View.GONE);
                binding.toolbarRow.setVisibility(View.VISIBLE);
                binding.leftColumn.setVisibility(View.GONE);
                break;
            // INVISIBLE keeps the button's space in the layout while hiding it.
            case INFORMATIVE:
                binding.summaryPanel.setVisibility(View.GONE);
                binding.toolbarRow.setVisibility(View.GONE);
                binding.leftColumn.setVisibility(View.GONE);
                binding.footerRow.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // Sets LinkMovementMethod on the terms text just before its first draw, which lets the
        // ClickableSpans added below react to touches.
        binding.headerInclude.termsText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs only once.
                        binding.headerInclude.termsText.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true afterwards lets that draw go ahead.
                        binding.headerInclude.termsText.setMovementMethod(LinkMovementMethod.getInstance());
                        return true;
                    }
                }
        );

        FontLoader fontLoader = new FontLoader(context);
        Typeface fontSemiBold = fontLoader.getFontSemiBold();
        Typeface fontBoldItalic = fontLoader.getFontBoldItalic();
        Typeface fontItalic = fontLoader.getFontItalic();
        Typeface fontLight = fontLoader.getFontLight();

        String headerText = offer.getTitle();
        String description = offer.getDetails();
        // Without a service mode, the third line is "-  -" instead of "- label -".
        String period = offer.getServiceMode() != null
                ? String.format("- %s -", offer.getServiceMode().label())
                : "-  -";
        // Example: title "Pizza", details "2 for 1" and mode label "Dine in" give "Pizza\n2 for
        // 1\n- Dine in -".
        String title = String.format("%s\n%s\n%s", headerText, description, period);

        Spannable spannableString = new SpannableString(title);
        // The header span covers 0 to the header's length, the first line.
        spannableString.setSpan(new TypefaceSpan(fontSemiBold), 0, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.darkViolet)), 0, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Description and period ranges are located with indexOf on the composed title, taking the
        // first occurrence of each.
        int index = title.indexOf(description);
        spannableString.setSpan(new TypefaceSpan(fontBoldItalic), index, index + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.gray2)), title.indexOf(description), title.indexOf(description) + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int periodStart = title.indexOf(period);
        spannableString.setSpan(new TypefaceSpan(fontItalic), periodStart, periodStart + period.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.gray2)), title.indexOf(period), title.indexOf(period) + period.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1F), title.indexOf(period), title.indexOf(period) + period.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.statusText.setText(spannableString);

        // Caption is the localized "valid until" label, a newline, then the formatted date.
        String captionTitle = context.getString(R.string.valid_until);
        // The validity string is parsed as yyyy-MM-dd and reformatted by DateUtils for display.
        String captionText = DateUtils.formatDate(DateUtils.parseDate(offer.getValidity(), "yyyy-MM-dd").getTime());
        String caption = String.format("%s\n%s", captionTitle, captionText);
        spannableString = new SpannableString(caption);
        spannableString.setSpan(new TypefaceSpan(fontBoldItalic), 0, captionTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.darkViolet)), 0, captionTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1F), 0, captionTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int captionStart = caption.indexOf(captionText);

        // The date span starts after the label and newline, found through indexOf.
        spannableString.setSpan(new TypefaceSpan(fontSemiBold), captionStart, captionStart + captionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.gray2)), captionStart, captionStart + captionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.captionText.setText(spannableString);
        String terms = offer.getTerms();
        String mutable = String.format("%s%s", "", terms);
        Spannable mutableContent = new SpannableString(mutable);
        // With the empty prefix, mutable equals terms, so start is 0, end is terms.length(), and
        // offsets found in terms apply unchanged to mutableContent.
        int start = mutable.indexOf(terms);
        mutableContent.setSpan(new TypefaceSpan(fontLight), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mutableContent.setSpan(new ForegroundColorSpan(context.getColor(R.color.link)), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mutableContent.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = mutable.indexOf(terms) + terms.length();
        mutableContent.setSpan(new TypefaceSpan(fontLight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mutableContent.setSpan(new ForegroundColorSpan(context.getColor(R.color.link)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole terms text is aligned normally.
        mutableContent.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), mutable.indexOf(terms), mutable.indexOf(terms) + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Stays null when findUrls finds nothing; otherwise it ends up as mutableContent itself,
        // since underlineLink returns its argument.
        Spannable content = null;
        List indexes = this.findUrls(terms);
        Iterator iterator = indexes.iterator();

        Pair range;
        while(iterator.hasNext()) {
            range = (Pair)iterator.next();
            // Each range is marked on the same mutableContent, so all links accumulate in it.
            content = underlineLink(context, mutableContent, ((Number)range.first).intValue(), ((Number)range.second).intValue());
        }

        // Shows content when links were added, else mutableContent; both cases show the same
        // styled terms object.
        binding.headerInclude.termsText.setText((CharSequence) ObjectDefaults.orDefault(content, mutableContent));
    }

    /**
     * Builds a list dialog with one "Card ending in N" row per card, in list order, followed by
     * two fixed rows from string resources. The chosen row index goes to onCardSelected, which
     * maps it back to a card or a fixed action.
     */
    private void showCardChooser(List cards) {
        Bundle args = new Bundle();
        args.putString("title", getActivity().getString(R.string.select_a_card_of_payment_));
        List items = new ArrayList();
        // Captured for the callback so it can tell saved-card rows from the fixed rows after them.
        int cardsSize = cards.size();
        Iterator cardsIterator = cards.iterator();

        while(cardsIterator.hasNext()) {
            items.add(MessageFormat.format("Card ending in {0}", ((UserCard)cardsIterator.next()).cardNumber()));
        }

        // These two rows are appended last, at indexes cardsSize and cardsSize + 1.
        items.add(getActivity().getString(R.string.apple_pay));
        items.add(getActivity().getString(R.string.add_new_card));
        args.putStringArray("items", (String[])items.toArray(new String[0]));

        // The dialog reports the clicked row as which.
        ListDialog dialog = new ListDialog(args, (shownDialog, which) -> {
            onCardSelected(cardsSize, cards, shownDialog, which);
        });

        // The dialog is shown on this controller's router under this tag.
        dialog.showDialog(getRouter(), "SimpleDialogController");

    }

    /**
     * Toggles the bottom sheet behind the details button between expanded and collapsed.
     */
    private void toggleBottomSheet() {
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.headerInclude.bottomSheet);

        // Any other state, such as hidden or dragging, collapses the sheet.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Wires the screen to the presenter. bindOffer runs first so the views hold offer data before
     * any emission arrives. The observers use the activity as lifecycle owner, so onDestroyView
     * removes them by that owner.
     */
    protected void observeState(AppCompatActivity context, AppComponent appComponent, OfferDetailPresenter presenter, Bundle savedInstanceState) {
        bindOffer(context, appComponent.intentLauncher(this));
        // Each redemption emission opens the redemption screen.
        presenter.getRedemption().observe(context, res -> {
            openRedemptionScreen(context, res);
        });
        presenter.getTotals().observe(context, res -> {
            showTotals(res);
        });
        presenter.getCards().observe(context, cards -> {
            onCardsLoaded(presenter, cards);
        });
        // Watches transitions on the parent router, where openPaymentLink pushes the pay page.
        payPageListener = new ControllerChangeHandler.ControllerChangeListener() {
            @Override
            public void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler) {
                // Acts only when the controller left is a RedeemPayFragment that already holds a
                // redeemResponse; then the redemption screen opens.
                if (from instanceof RedeemPayFragment) {
                    RedeemPayFragment payPage = (RedeemPayFragment) from;
                    if (payPage.redeemResponse != null) {
                        Log.e("COMPLETE", to.toString());
                        showRedemption(payPage.redeemResponse);
                    }
                }
            }

            @Override
            public void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler) {
            }
        };
        // Must be removed in onDestroyView; each view creation adds a new listener here.
        getParentController().getRouter().addChangeListener(payPageListener);
        presenter.getPaymentLink().observe(context, linkResponse -> {
            openPaymentLink(linkResponse);
        });
        // The bill field sets the subtotal and, for discount offers, the discount. For DISCOUNT
        // the discount is bill × percentage / 100, e.g. 200 at 15 gives 30; DISCOUNT_AMOUNT uses
        // the offer's fixed amount.
        binding.noteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Empty or non-numeric text throws at the first parse, so the subtotal becomes 0
                // and the discount keeps its last value.
                try {
                    presenter.setSubtotal(Double.parseDouble(text.toString()));
                    if (offer != null) {
                        if(offer.getType() == Offer.OfferType.DISCOUNT){
                            // Parsed a second time; the text is the same one that passed the parse
                            // above.
                            double bill = Double.parseDouble(text.toString());
                            double discount = bill * offer.getDiscount() / 100;
                            presenter.setDiscount(discount);

                        }else if(offer.getType() == Offer.OfferType.DISCOUNT_AMOUNT){
                            presenter.setDiscount(offer.getAmount());
                        }
                    }
                } catch (NumberFormatException e) {
                    // Only the subtotal is reset here, not the discount.
                    presenter.setSubtotal(0.0D);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The code field feeds a typed number straight into the discount, with 0 for empty or
        // non-numeric text; it uses the same setDiscount as the bill field above.
        binding.codeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                try {
                    presenter.setDiscount(Double.parseDouble(text.toString()));
                } catch (NumberFormatException e) {
                    presenter.setDiscount(0.0D);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // This input sets the fee, with 0 for empty or non-numeric text.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                try {
                    presenter.setFee(Double.parseDouble(text.toString()));
                } catch (NumberFormatException e) {
                    presenter.setFee(0.0D);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Quantity changes from the add-on rows go to onAddonChanged, which recomputes the totals.
        this.addonAdapter = new AddonAdapter((addon, quantity) -> {
            onAddonChanged(presenter, addon, quantity);
        });
        // The listener overrides nothing.
        this.howItWorksAdapter = new StringAdapter(new StringAdapter.StringListListener() {

        });
        // Both adapters are filled from the offer before being set on their lists.
        this.howItWorksAdapter.replaceItems(this.offer.getHowItWorks());
        binding.headerInclude.howItWorksList.setAdapter(this.howItWorksAdapter);
        this.addonAdapter.replaceItems(this.offer.getAddons());
        binding.recyclerList.setAdapter(this.addonAdapter);
    }

    @Override
    protected OfferDetailPresenter createPresenter(AppComponent appComponent) {
        return new OfferDetailPresenter(appComponent.apiClient());
    }

    @Override
    public void bindViews(View view) {
        // Sets the screen title to the shop string resource.
        setTitle(view, R.string.shop);
    }

    /**
     * Opens the redemption screen for a response carried back by the pay page; called from
     * payPageListener. It builds the same arguments as openRedemptionScreen but neither refreshes
     * tabs nor hides the keyboard.
     */
    public void showRedemption(RedeemOfferResponseBody redeem) {
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redemption", redeem);
        bundle.putBoolean("online_store", offer.getType() == Offer.OfferType.ONLINE_SHOPPING);
        bundle.putString("voucher_info", offer.getOnlineInfo());

        // Here the store URLs are stored with putSerializable instead of putString.
        if (offer.getType() == Offer.OfferType.ONLINE_SHOPPING) {
            bundle.putSerializable("online_store_url", shop.getStoreUrl());
            bundle.putSerializable("play_store_url", shop.getPlayStoreUrl());
        }
        this.getRouter().pushController(RouterTransaction.with(new RedemptionController(bundle)).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {

    }

    @Override
    protected DetailScreenBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup; the returned view is attached by the framework.
        DetailScreenBinding inflated = DetailScreenBinding.inflate(inflater, viewGroup, false);
        // Stored in binding, which the other methods of this class read.
        binding = inflated;
        return inflated;
    }

    @Override
    protected void unbindViews() {

    }

    /**
     * The listener and observers that observeState added for this view go with it, as the next
     * view adds its own.
     */
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Removes the exact listener instance stored in payPageListener; without this, pay-page
        // changes would still reach this destroyed view.
        getParentController().getRouter().removeChangeListener(payPageListener);
        // Observers were registered with the activity as owner, so the same activity is used to
        // remove them.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        presenter.getRedemption().removeObservers(activity);
        presenter.getTotals().removeObservers(activity);
        presenter.getCards().removeObservers(activity);
        presenter.getPaymentLink().removeObservers(activity);
    }

    @Override
    protected void bindPresenter(AppCompatActivity context, AppComponent appComponent, OfferDetailPresenter presenter, Bundle savedInstanceState) {
        observeState(context, appComponent, presenter, savedInstanceState);
    }
}
