/*
 * Renders filter tabs from FilterType objects and keeps exactly one marked as selected. A tap
 * rewrites every item's selected flag, redraws all rows from those flags, and then reports the
 * tapped tab.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.SectionHeaderBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.FilterType;

import java.util.function.Consumer;

/**
 * The tabs of the search filter sheet. The selected tab is shown in bold and underlined; a tap
 * selects that tab alone and hands it to the listener.
 */
public class FilterTypeAdapter extends ItemListAdapter<FilterType> {
    private final Consumer<FilterType> listener;

    public FilterTypeAdapter(Consumer<FilterType> listener) {
        this.listener = listener;
    }

    @Override
    public FilterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionHeaderBinding binding = SectionHeaderBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_section_header, parent, false));
        return new FilterTypeViewHolder(binding);
    }

    /**
     * Compares by identity, so only the tapped object is marked; an equal but distinct object in
     * the list is cleared.
     */
    private void select(FilterType filterType) {
        for (FilterType item : items) {
            item.setSelected(item == filterType);
        }
        // Every row's bold style and divider depend on the flags, so all rows are rebound rather
        // than just the tapped one.
        notifyDataSetChanged();
        listener.accept(filterType);
    }

    class FilterTypeViewHolder extends ItemListAdapter.ItemViewHolder<FilterType, SectionHeaderBinding> {

        FilterTypeViewHolder(SectionHeaderBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(FilterType filterType) {
            binding.titleText.setText(filterType.getTitle());
            // A null typeface with a style applies that style to the default font.
            binding.titleText.setTypeface(null, filterType.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
            // INVISIBLE keeps the divider's space, so selecting a tab does not change row heights.
            binding.divider.setVisibility(filterType.isSelected() ? View.VISIBLE : View.INVISIBLE);
            binding.getView().setOnClickListener(v -> select(filterType));
        }
    }
}
