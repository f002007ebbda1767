/*
 * Turns a list of Branch items into rows of a list. onCreateViewHolder inflates one row binding
 * per holder, and each BranchViewHolder then fills that row's location, opening hours and
 * selection state from its Branch. A click on a row passes that row's Branch to the
 * OnBranchClickListener given to the constructor.
 */
package app.branch;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Branch;

import app.binding.ItemBranchBinding;
import app.ui.ItemListAdapter;

public class BranchAdapter extends ItemListAdapter {
    private final OnBranchClickListener listener;

    public BranchAdapter(OnBranchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemBranchBinding itemBinding = ItemBranchBinding.inflate(inflater, parent, false);
        return new BranchViewHolder(itemBinding);
    }

    class BranchViewHolder extends ItemViewHolder {
        public BranchViewHolder(ItemBranchBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object object) {
            // The generic bind casts its argument to Branch, so every item given to this adapter
            // must be a Branch or a ClassCastException is thrown.
            bind((Branch) object);
        }

        protected void bind(Branch branch) {
            // The listener is set again on every bind, so a click reports the branch most recently
            // bound to this row.
            itemView.setOnClickListener(view -> listener.onBranchSelected(branch));

            ((ItemBranchBinding)binding).selectionView.setSelected(branch.isSelected());

            ((ItemBranchBinding)binding).locationText.setText(branch.getLocation());

            // All-day branches show a fixed label; other branches have getOpening() put into the
            // opening format string.
            if (branch.isOpenAllDay())
                ((ItemBranchBinding)binding).openingText.setText(context.getString(R.string.open_all_day));
            else
                ((ItemBranchBinding)binding).openingText.setText(String.format(context.getString(R.string.opening), branch.getOpening()));
        }
    }

    public interface OnBranchClickListener {
        void onBranchSelected(Branch branch);
    }
}
