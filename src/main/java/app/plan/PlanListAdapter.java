/*
 * Shows plans in a RecyclerView, each row with the plan name and a subscribed-until date. setPlans
 * copies the given list into the adapter's own list and redraws every row. onBindViewHolder goes
 * through bindItem to the holder's bind, which receives the stored element cast to
 * SubscriptionPlan. bind hides the row's item list and bottom panel and shows its description and
 * date views.
 */
package app.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;

import app.binding.ListItemBinding2;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter {

    public interface PlanListListener {
    }

    private final PlanListAdapter.PlanListListener listener;
    /**
     * Raw list whose elements are cast to SubscriptionPlan in bindItem. Only setPlans fills it.
     */
    private final List plans = new ArrayList<>();

    public PlanListAdapter(PlanListAdapter.PlanListListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlanListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemBinding2 binding =
                ListItemBinding2.inflate(inflater, parent, false);

        return new PlanListViewHolder(binding);
    }

    static class PlanListViewHolder extends RecyclerView.ViewHolder {

        private final ListItemBinding2 binding;
        private final Context context;

        public PlanListViewHolder(ListItemBinding2 binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        void bind(SubscriptionPlan plan) {
            // All four visibilities are set on every bind, so a recycled holder always shows the
            // same parts.
            binding.itemList.setVisibility(View.GONE);
            binding.bottomPanel.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);

            // The expiry date arrives as text in yyyy-MM-dd form and is shown again as dd MMMM,
            // yyyy inside the subscribed_until_text string.
            Date expiryDate = DateUtils.parseDate(plan.getExpiryDate(), "yyyy-MM-dd");

            binding.priceText.setText(plan.getName());
            // Both text views get the plan name.
            binding.ratingText.setText(plan.getName());

            String formattedDate = String.format(context.getString(R.string.subscribed_until_text), DateUtils.formatDateWithPattern(expiryDate.getTime(), "dd MMMM, yyyy"));

            binding.dateText.setText(formattedDate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PlanListViewHolder) holder, position);
    }

    public void bindItem(final PlanListViewHolder holder, int position) {
        holder.bind((SubscriptionPlan) plans.get(position));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Clearing and then adding all copies the caller's element references, so later changes to the
     * caller's list do not show until setPlans runs again. A null list throws from addAll.
     */
    public void setPlans(List list) {
        this.plans.clear();
        this.plans.addAll(list);
        //noinspection NotifyDataSetChanged
        notifyDataSetChanged();
    }
}
