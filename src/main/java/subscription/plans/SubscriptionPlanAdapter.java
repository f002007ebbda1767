/*
 * Lists subscription plans in a RecyclerView with one row per plan, each showing its name, feature
 * strings, tip, a buy button and a styled price block. setPlans replaces the whole list and
 * refreshes the rows; onBindViewHolder goes through bindPlan to PlanViewHolder.bind. bind enables
 * the buy button only for plans that can be bought, and a tap is forwarded to the
 * OnPlanSelectedListener given to the constructor. bind parses the price strings to pick one of
 * three layouts: free, regular when the old price equals the price, or discounted. Each layout is
 * a SpannableString with the prices on the first line and the description in bold orange on the
 * second.
 */
package subscription.plans;

import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSubscriptionPlanBinding;
import app.plan.StringAdapter;
import app.util2.FontLoader;
import app.util3.TypefaceSpan;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps its own list: setPlans clears it and re-adds the caller's items, so later
     * changes to the caller's list show only after setPlans is called again.
     */
    private final List plans = new ArrayList();
    private final OnPlanSelectedListener listener;

    public void bindPlan(PlanViewHolder planViewHolder, int i) {
        // The list is raw, so each element is cast; anything other than a SubscriptionPlan throws
        // ClassCastException here.
        planViewHolder.bind((SubscriptionPlan) this.plans.get(i));
    }

    /**
     * Called with the plan whose buy button was tapped.
     */
    public interface OnPlanSelectedListener {
        void onPlanSelected(SubscriptionPlan plan);
    }
    public SubscriptionPlanAdapter(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new PlanViewHolder(ItemSubscriptionPlanBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setPlans(List list) {
        this.plans.clear();
        this.plans.addAll(list);
        // Every row is rebound, including rows whose plan did not change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates PlanViewHolder.
        bindPlan((PlanViewHolder) viewHolder, i);
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        private final StringAdapter featureAdapter;
        private final ItemSubscriptionPlanBinding binding;
        private final Context context;

        public PlanViewHolder(ItemSubscriptionPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
            // Each row owns one StringAdapter for the whole life of the holder, and every bind
            // replaces its texts.
            this.featureAdapter = new StringAdapter(new StringAdapter.Callback() {});
            binding.featuresList.setAdapter(this.featureAdapter);
        }

        private void onPlanClicked(SubscriptionPlan plan, View view) {
            listener.onPlanSelected(plan);
        }

        void bind(SubscriptionPlan plan) {
            this.binding.featuresList.setVisibility(View.VISIBLE);
            this.binding.planLayout.setVisibility(View.VISIBLE);

            this.binding.planName.setText(plan.getName());
            this.featureAdapter.setTexts(plan.getFeatures());
            this.binding.planTip.setText(plan.getTip());
            this.binding.buyButton.setEnabled(plan.getCanBuy());
            // A plan that can't be bought is both disabled and dimmed to 40% opacity.
            this.binding.buyButton.setAlpha(plan.getCanBuy() ? 1.0f : 0.4f);
            FontLoader fontLoader = new FontLoader(binding.planLayout.getContext());
            fontLoader.getFontItalic();
            fontLoader.getFontBoldItalic();
            try {
                // Values are compared as floats, so "0" and "0.00" both count as free. An old
                // price of "50" and a price of "50.0" both parse to 50.0, so that plan gets the
                // regular layout.
                if (Float.parseFloat(plan.getPrice()) == 0.0f) {
                    bindFreePlan(plan);
                } else if (Float.parseFloat(plan.getOldPrice()) == Float.parseFloat(plan.getPrice())) {
                    bindRegularPlan(plan);
                } else {
                    bindDiscountedPlan(plan);
                }
            } catch (Exception unused) {
                // A plan with no price shows none.
                if (plan.getPrice() == null) this.binding.planPrice.setText(null);
                else bindDiscountedPlan(plan);
            }
            // The listener is set again on each bind, so a recycled row reports the plan it shows
            // now.
            this.binding.buyButton.setOnClickListener(view -> onPlanClicked(plan, view));
        }

        /**
         * Shows the old price struck through and followed by "Free" in place of a current price,
         * with the description on a second line.
         */
        void bindFreePlan(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(binding.planLayout.getContext());
            Typeface font = fontLoader.getFontItalic();
            Typeface boldFont = fontLoader.getFontBoldItalic();
            // With an old price of "50" and a description of "Try it", the text is "50 AED
            // Free\nTry it". The struck, bold range is [0,6), and offerLength is 6 + 4 + 1 = 11,
            // so the black, 1.2x range [6,11) covers exactly " Free".
            String priceFormatted = String.format("%s %s", plan.getOldPrice(), "AED");
            String offerText = "Free";
            String description = plan.getDescription();
            String formattedPrice = String.format("%s %s\n%s", priceFormatted, offerText, description);
            // covers the separating space and the offer text
            int offerLength = priceFormatted.length() + offerText.length() + 1;
            SpannableString spannable = new SpannableString(formattedPrice);
            spannable.setSpan(new TypefaceSpan(boldFont), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StrikethroughSpan(), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.context.getColor(R.color.black_text_price)), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The italic span runs from the end of the old price to the end of the text, so the
            // description is italic as well as bold.
            spannable.setSpan(new TypefaceSpan(font), priceFormatted.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.black)), priceFormatted.length(), offerLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), priceFormatted.length(), offerLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan(boldFont), formattedPrice.indexOf(description), formattedPrice.indexOf(description) + description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.light_orange)), formattedPrice.indexOf(description), formattedPrice.indexOf(description) + description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.0f), formattedPrice.indexOf(description), formattedPrice.indexOf(description) + description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.binding.planPrice.setText(spannable);
        }

        void bindDiscountedPlan(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(binding.planLayout.getContext());
            Typeface font = fontLoader.getFontItalic();
            Typeface boldFont = fontLoader.getFontBoldItalic();
            String priceFormatted = String.format("%s %s", plan.getOldPrice(), "AED");
            // With an old price of "50", a price of "40" and a description of "Save", the text is
            // "50 AED 40 AED\nSave". The first 6 characters are the struck old price, and
            // priceLength is 6 + 2 + 5 = 13, which stops at the newline.
            String description = String.format("%s %s %s\n%s", priceFormatted, plan.getPrice(), "AED", plan.getDescription());
            // covers " <price> AED" after the old price
            int priceLength = priceFormatted.length() + plan.getPrice().length() + 5;
            SpannableString spannable = new SpannableString(description);
            spannable.setSpan(new TypefaceSpan(boldFont), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StrikethroughSpan(), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan(boldFont), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.context.getColor(R.color.black_text_price)), 0, priceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan(font), priceFormatted.length(), priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.black)), priceFormatted.length(), priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), priceFormatted.length(), priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan(boldFont), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.light_orange)), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.0f), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.binding.planPrice.setText(spannable);
        }

        void bindRegularPlan(SubscriptionPlan plan) {
            FontLoader fontLoader = new FontLoader(binding.planLayout.getContext());
            Typeface font = fontLoader.getFontItalic();
            Typeface boldFont = fontLoader.getFontBoldItalic();
            // No old price is shown. With a price of "50" and a description of "Monthly", the text
            // is "50 AED\nMonthly".
            String description = String.format("%s %s\n%s", plan.getPrice(), "AED", plan.getDescription());
            // For a price of "50" this gives 2 + 5 = 7, so the large black first-line spans cover
            // "50 AED" plus the newline after it.
            int descriptionLength = plan.getPrice().length() + 5;
            SpannableString spannable = new SpannableString(description);
            spannable.setSpan(new TypefaceSpan(font), 0, descriptionLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.black)), 0, descriptionLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), 0, descriptionLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan(boldFont), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(this.binding.planLayout.getContext().getColor(R.color.light_orange)), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.0f), description.indexOf(plan.getDescription()), description.indexOf(plan.getDescription()) + plan.getDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.binding.planPrice.setText(spannable);
        }
    }
}
