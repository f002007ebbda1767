/*
 * Shows the add-on choices of one ingredient as checkbox rows and keeps the number of checked
 * add-ons within the ingredient's maximum. Each bind sets the name, the price or free label and
 * the checked state, then enables the row only if it may still be tapped. A tap changes the
 * checked flags on the shared items list. After a short delay the add-on is reported to the
 * listener and every row is rebound, so enablement follows the new count. When the maximum is one,
 * rows act like radio buttons: checking one unchecks the add-on that was checked before.
 */
package adapters;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.ItemIngredient;

import app.binding.CheckBoxRowBinding;
import app.util2.FontLoader;

import java.text.DecimalFormat;
import java.util.List;
import java.util.stream.Collectors;

public class AddOnAdapter extends app.ui.ItemListAdapter<ItemIngredient.ItemAddOn> {

    /**
     * Supplies the maximum used by every row and is passed back to the listener with each selected
     * add-on.
     */
    private final ItemIngredient ingredient;
    final IngredientAdapter.AddOnSelectListener listener;
    /**
     * The # digits drop trailing zeros: 1234.5 gives "1,234.5" and 3.0 gives "3".
     */
    final DecimalFormat priceFormat = new DecimalFormat("#,###.##");

    public AddOnAdapter(ItemIngredient ingredient, IngredientAdapter.AddOnSelectListener listener) {
        this.ingredient = ingredient;
        this.listener = listener;
    }

    @Override
    public AddOnViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CheckBoxRowBinding binding = CheckBoxRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new AddOnViewHolder(binding);
    }

    class AddOnViewHolder extends app.ui.ItemListAdapter.ItemViewHolder<ItemIngredient.ItemAddOn, CheckBoxRowBinding> {

        private final FontLoader fontLoader;

        public AddOnViewHolder(CheckBoxRowBinding binding) {
            super(binding);
            fontLoader = new FontLoader(context);
        }

        @Override
        protected void bind(ItemIngredient.ItemAddOn addOn) {
            this.bindAddOn(addOn);
        }

        @SuppressLint("NotifyDataSetChanged")
        protected void bindAddOn(ItemIngredient.ItemAddOn addOn) {

            int max = ingredient.getMax();
            binding.checkbox.setText(addOn.getName());
            // A price of 12.5 gives "+ 12.5"; zero or a negative price shows the free add-on
            // string.
            binding.label.setText(addOn.getPrice() > 0 ?
                    String.format("%s %s", "+", priceFormat.format(addOn.getPrice()))
                    : context.getString(R.string.checkbox_item_free_add_on_text));
            binding.checkbox.setChecked(addOn.isChecked());
            List<ItemIngredient.ItemAddOn> checkedItems = items
                    .stream()
                    .filter(ItemIngredient.ItemAddOn::isChecked)
                    .collect(Collectors.toList());
            // With max 2 and two add-ons checked, an unchecked row is disabled but the checked
            // rows stay enabled so they can be unchecked. With max 1 every row stays enabled so a
            // tap can swap the single choice.
            boolean canTap = max == 1 || checkedItems.size() < max || addOn.isChecked();
            binding.checkbox.setEnabled(canTap);
            binding.checkbox.setOnClickListener(v -> {

                boolean checked = ((CheckBox) v).isChecked();
                // Only bold add-ons restyle on tap: checked turns grey italic, unchecked turns
                // black bold italic.
                if (addOn.isBold()) {

                    if (checked) {
                        binding.checkbox.setTextColor(context.getColor(R.color.item_list_item_charcol_grey));
                        binding.checkbox.setTypeface(fontLoader.getFontItalic());
                    } else {
                        binding.checkbox.setTextColor(context.getColor(R.color.item_list_row_black_text));
                        binding.checkbox.setTypeface(fontLoader.getFontBoldItalic());
                    }
                }
                // The CheckBox has already toggled its own view, but addOn is not yet updated, so
                // this counts checked add-ons from before this tap.
                List<ItemIngredient.ItemAddOn> checkedList = items
                        .stream()
                        .filter(ItemIngredient.ItemAddOn::isChecked)
                        .collect(Collectors.toList());
                if (checked) {
                    // Radio case: the add-on checked earlier is cleared and its row refreshed
                    // before this one is marked checked.
                    if (checkedList.size() == max && max == 1) {

                        items
                                .stream()
                                .filter(ItemIngredient.ItemAddOn::isChecked)
                                .findFirst()
                                .ifPresent(this::uncheckAddOn);

                        addOn.setChecked(true);
                    } else {
                        // A check is kept only below the limit. With max 3 and three already
                        // checked, the model stays unchecked; the delayed full rebind then resets
                        // the view from the model.
                        addOn.setChecked(checkedList.size() < max);
                    }
                } else {
                    addOn.setChecked(false);
                }
                // Runs 350 ms later on the Handler of the current (click) thread. Until then the
                // row shows the CheckBox's own toggled state.
                new Handler().postDelayed(() -> notifyListener(addOn), 350);
            });
        }

        /**
         * Clears the flag in the model and refreshes only that row's position.
         */
        private void uncheckAddOn(ItemIngredient.ItemAddOn addOn) {

            int index = items.indexOf(addOn);
            addOn.setChecked(false);
            notifyItemChanged(index);
        }

        @SuppressLint("NotifyDataSetChanged")
        private void notifyListener(ItemIngredient.ItemAddOn addOn) {

            // Call the listener
            listener.onAddOnSelected(AddOnAdapter.this.ingredient, addOn);
            notifyDataSetChanged();
        }
    }
}
