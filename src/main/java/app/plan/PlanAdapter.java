/*
 * Shows subscription plans as cards in a list adapter and reports a tap on a card to a listener.
 * The adapter only inflates the item binding. Each holder fills the card's name, features, tip and
 * price line, dims the card when the adapter is disabled, and wires the tap. The price layout is
 * chosen by parsing price and old price as floats: a zero price gives a free layout, equal prices
 * a plain one, and anything else, including a parse failure, a discounted one. Each layout builds
 * one SpannableString and places spans at offsets computed from the lengths of its pieces.
 */
package app.plan;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;

import app.binding.ItemSubscriptionPlanBinding;
import app.ui.ItemListAdapter;
import app.util2.FontLoader;
import app.util3.TypefaceSpan;

public class PlanAdapter extends ItemListAdapter {

    public interface PlanListener {
        void onPlanSelected(SubscriptionPlan plan);
    }

    /**
     * Receives the bound plan on every card tap. The holders read it directly because they are
     * inner classes of this adapter.
     */
    private final PlanListener listener;
    /**
     * In bindPlan this only sets the card's alpha, 1 when true and 0.4 when false. The tap
     * listener is attached in both cases.
     */
    final boolean enabled;

    public PlanAdapter(PlanListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    /**
     * The binding is inflated with attach set to false, so the parent adds the row itself.
     */
    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemSubscriptionPlanBinding binding =
                ItemSubscriptionPlanBinding.inflate(inflater, parent, false);

        return new PlanViewHolder(binding);
    }

    /**
     * The class is non-static so it can reach listener and enabled on the enclosing adapter. A
     * holder is reused for many plans, so bindPlan resets every view it touches on each call.
     */
    class PlanViewHolder extends ItemListAdapter.ItemViewHolder {

        /**
         * Each holder owns one features adapter, attaches it to the list once in the constructor
         * and refills it on each bind. Its callback has no methods.
         */
        private final StringAdapter featuresAdapter = new StringAdapter(new StringAdapter.Callback() {
        });

        public PlanViewHolder(ItemSubscriptionPlanBinding binding) {
            super(binding);

            binding.featuresList.setAdapter(featuresAdapter);
        }

        /**
         * The view argument is not used. The tap just hands the plan to the adapter's listener.
         */
        private void onPlanClicked(SubscriptionPlan plan, View view) {
            listener.onPlanSelected(plan);
        }

        @Override
        protected void bind(Object item) {
            // Items must be SubscriptionPlan, or the cast throws ClassCastException.
            bindPlan((SubscriptionPlan) item);
        }

        protected void bindPlan(SubscriptionPlan plan) {
            ((ItemSubscriptionPlanBinding) binding).featuresList.setVisibility(View.VISIBLE);
            ((ItemSubscriptionPlanBinding) binding).badge.setVisibility(View.VISIBLE);

            ((ItemSubscriptionPlanBinding) binding).planName.setText(plan.getName());
            featuresAdapter.replaceItems(plan.getFeatures());

            ((ItemSubscriptionPlanBinding) binding).priceText.setText(String.format(context.getString(R.string.price_text), plan.getPrice()));
            ((ItemSubscriptionPlanBinding) binding).tipText.setText(plan.getTip());

            ((ItemSubscriptionPlanBinding) binding).planCard.setAlpha(enabled ? 1f : 0.4f);
            ((ItemSubscriptionPlanBinding) binding).planCard.setOnClickListener(view -> onPlanClicked(plan, view));

            // The zero check runs first, so a price of "0" or "0.00" is shown as free whatever the
            // old price is. Prices are compared as floats, so "10" and "10.0" count as equal and
            // get the plain layout. Each layout replaces the priceText set above. The catch also
            // receives exceptions thrown inside the bind methods, not only parse errors.
            try {
                // free
                if (Float.parseFloat(plan.getPrice()) == 0f)
                    bindFreePrice(plan);
                    // prices are same
                else if (Float.parseFloat(plan.getOldPrice()) == Float.parseFloat(plan.getPrice()))
                    bindRegularPrice(plan);
                    // discount
                else bindDiscountedPrice(plan);
            } catch (Exception e) {
                // Any parse failure, including a bad old price on a nonzero plan, ends up in the
                // discounted layout. A plan with no price shows none.
                if (plan.getPrice() == null) ((ItemSubscriptionPlanBinding) binding).priceText.setText(null);
                else bindDiscountedPrice(plan);
            }
        }

        /**
         * Builds "<old price> AED Free\n<description>". With old price "50", price is "50 AED"
         * (length 6). Indices 0 to 6 get bold italic, grey and strikethrough, and everything from
         * 6 on is italic.
         */
        void bindFreePrice(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(((ItemSubscriptionPlanBinding) binding).badge.getContext());
            Typeface fontType = fontLoader.getFontItalic();
            Typeface fontTypeBold = fontLoader.getFontBoldItalic();

            String price = String.format("%s %s", plan.getOldPrice(), "AED");
            String priceString = String.format("%s %s\n%s", price, "Free", plan.getDescription());

            SpannableString ss = new SpannableString(priceString);

            // price
            ss.setSpan(new TypefaceSpan(fontTypeBold), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getColor(R.color.darkgrey)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new TypefaceSpan(fontType), price.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The 5 covers the space plus "Free". In the example that is indices 6 to 11, which
            // are made green and enlarged 1.2 times.
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.green)), price.length(), price.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.20f), price.length(), price.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // description
            int descStartPosition = priceString.indexOf(plan.getDescription());
            // The description's start is found with indexOf, and its span runs from there for its
            // length in bold italic, brown, at normal size.
            ss.setSpan(new TypefaceSpan(fontTypeBold), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.brown)), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.0f), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((ItemSubscriptionPlanBinding) binding).priceText.setText(ss);
        }

        /**
         * Builds "<old> AED <price> AED\n<description>". With old "50" and price "30" this gives
         * "50 AED 30 AED\n...", and indices 0 to 6 hold the struck-out grey old price.
         */
        void bindDiscountedPrice(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(((ItemSubscriptionPlanBinding) binding).badge.getContext());
            Typeface fontType = fontLoader.getFontItalic();
            Typeface fontTypeBold = fontLoader.getFontBoldItalic();

            String oldPrice = String.format("%s %s", plan.getOldPrice(), "AED");

            String priceString = String.format("%s %s %s\n%s", oldPrice, plan.getPrice(), "AED", plan.getDescription());

            SpannableString ss = new SpannableString(priceString);

            // The 5 counts the separating space plus " AED" (1 + 4). In the example this is 6 + 2
            // + 5 = 13, the line break, so 6 to 13 covers " 30 AED". bindPlan's catch sends null
            // prices elsewhere, so the price is non-null here.
            int priceEndPosition = oldPrice.length() + plan.getPrice().length() + 5;
            ss.setSpan(new TypefaceSpan(fontTypeBold), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TypefaceSpan(fontTypeBold), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getColor(R.color.darkgrey)), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new TypefaceSpan(fontType), oldPrice.length(), priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.green)), oldPrice.length(), priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.20f), oldPrice.length(), priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int descStartPosition = priceString.indexOf(plan.getDescription());
            ss.setSpan(new TypefaceSpan(fontTypeBold), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.brown)), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.0f), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((ItemSubscriptionPlanBinding) binding).priceText.setText(ss);
        }

        /**
         * Builds "<price> AED\n<description>" and shows no old price.
         */
        void bindRegularPrice(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(((ItemSubscriptionPlanBinding) binding).badge.getContext());
            Typeface fontType = fontLoader.getFontItalic();
            Typeface fontTypeBold = fontLoader.getFontBoldItalic();

            String priceString = String.format("%s %s\n%s", plan.getPrice(), "AED", plan.getDescription());

            SpannableString ss = new SpannableString(priceString);

            // With price "30" this is 2 + 5 = 7, so the green, enlarged italic span covers indices
            // 0 to 7 of "30 AED\n...": the amount, " AED" and the line break.
            int priceEndPosition = plan.getPrice().length() + 5;
            ss.setSpan(new TypefaceSpan(fontType), 0, priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.green)), 0, priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.20f), 0, priceEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int descStartPosition = priceString.indexOf(plan.getDescription());
            ss.setSpan(new TypefaceSpan(fontTypeBold), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(((ItemSubscriptionPlanBinding) binding).badge.getContext().getColor(R.color.brown)), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.0f), descStartPosition, descStartPosition + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((ItemSubscriptionPlanBinding) binding).priceText.setText(ss);
        }
    }
}
