/*
 * Builds the account menu with one RecyclerView row per section; each row is a linear layout whose
 * item rows are inflated by hand on every bind. Item rows are added beneath the header views
 * counted at inflation and are cleared on rebind, so a recycled holder never keeps another
 * section's items. Taps and switch changes go to the MenuContract.Listener passed in.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.LinearRowBinding;
import app.binding.SwitchRowBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.network.model.MenuSection;

/**
 * The account menu: each section shows its title over one row per item. The notifications item is
 * a switch row whose changes go to onToggled; every other item is a plain row whose tap goes to
 * onItemClicked.
 */
public class MenuAdapter extends ItemListAdapter<MenuSection> {
    private final MenuContract.Listener listener;

    public MenuAdapter(MenuContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All sections share one view type, and the row layout doubles as the section container.
        return new SectionViewHolder(LinearRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SectionViewHolder extends ItemListAdapter.ItemViewHolder<MenuSection, LinearRowBinding> {
        /**
         * The section's own icon and title; the item rows are added after them.
         */
        private final int headerCount;

        SectionViewHolder(LinearRowBinding binding) {
            super(binding);
            // A hidden icon is still a child view, so it still counts in headerCount.
            binding.icon.setVisibility(View.GONE);
            // Counted before any item rows exist; for example, a layout with 2 children means bind
            // keeps those 2 and drops everything after them.
            headerCount = binding.getRoot().getChildCount();
        }

        @Override
        protected void bind(MenuSection section) {
            LinearLayout root = binding.getRoot();
            // Rows of a section bound earlier to this holder are dropped first.
            root.removeViews(headerCount, root.getChildCount() - headerCount);
            binding.label.setText(section.title());

            LayoutInflater inflater = LayoutInflater.from(context);
            for (MenuSection.MenuItem item : section.items()) {
                if (item.type() == MenuSection.MenuItem.MenuItemType.notifications) {
                    // Inflating with attachToRoot true appends each row to the end of root, so
                    // rows follow the order of the items.
                    SwitchRowBinding row = SwitchRowBinding.inflate(inflater, root, true);
                    row.label.setText(item.title());
                    // Only the new state is passed, not the item, so two notification items in a
                    // section would reach the same callback with nothing to tell them apart.
                    row.toggle.setOnCheckedChangeListener((button, isChecked) -> listener.onToggled(isChecked));
                } else {
                    LinearRowBinding row = LinearRowBinding.inflate(inflater, root, true);
                    row.icon.setVisibility(View.GONE);
                    row.label.setText(item.title());
                    // The lambda captures this item, so each row reports its own item.
                    row.getRoot().setOnClickListener(v -> listener.onItemClicked(item));
                }
            }
        }
    }
}
