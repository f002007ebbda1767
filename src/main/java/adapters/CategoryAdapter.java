/*
 * Shows menu categories as collapsible sections. Each section is a header with an arrow above a
 * nested list that a MenuItemAdapter fills with the category's items. The expanded flag lives on
 * the category object, so each bind restores height, alpha and arrow rotation from it. A header
 * tap animates the change, flips the flag and tells CategoryActionListener. The same listener is
 * handed to every nested MenuItemAdapter, so category toggles and item events reach one receiver.
 */
package adapters;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;

import app.binding.ImageTextListBinding;
import app.ui.ItemListAdapter;
import app.util2.FontLoader;
import app.util3.TypefaceSpan;
import app.util3.ViewAnimations;

public class CategoryAdapter extends app.ui.ItemListAdapter {

    private final CategoryActionListener listener;

    public CategoryAdapter(CategoryActionListener listener) {
        this.listener = listener;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageTextListBinding binding = ImageTextListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    class CategoryViewHolder extends app.ui.ItemListAdapter.ItemViewHolder<RestaurantMenuItemCategory, ImageTextListBinding> {

        private final FontLoader fontLoader;

        public CategoryViewHolder(ImageTextListBinding binding) {
            super(binding);
            // The cast needs the nested list's item animator to be a SimpleItemAnimator. Turning
            // off change animations stops the default cross-fade when a nested row changes.
            binding.recyclerView.setHasFixedSize(true);
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            fontLoader = new FontLoader(context);
        }

        @Override
        protected void bind(RestaurantMenuItemCategory item) {
            this.bindCategory(item);
        }

        protected void bindCategory(RestaurantMenuItemCategory category) {
            binding.container.setOnClickListener((v) -> onHeaderClicked(category, v));
            // A new nested adapter is made on every bind, so a recycled section never keeps the
            // adapter of an earlier category.
            ItemListAdapter itemListAdapter = new MenuItemAdapter(category, listener);
            binding.recyclerView.setAdapter(itemListAdapter);
            binding.icon.setRotation(category.isExpanded() ? 180 : 0);
            // Collapsed means height 0 and alpha 0; expanded means WRAP_CONTENT and alpha 1. This
            // matches the state the animations leave behind.
            binding.recyclerView.getLayoutParams().height = (category.isExpanded() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
            binding.recyclerView.setAlpha(category.isExpanded() ? 1f : 0f);
            itemListAdapter.replaceItems(category.getItems());
            Typeface boldItalicFont = fontLoader.getFontBoldItalic();
            Typeface italicFont = fontLoader.getFontItalic();
            // The count picks the plural form and is also the format argument, such as "3 items".
            String quantityText = context.getResources().getQuantityString(R.plurals.category_item_text, category.getCount(), category.getCount());
            String categoryTitle = String.format("%s %s",
                    category.getName(),
                    quantityText);
            SpannableString span = new SpannableString(categoryTitle);
            span.setSpan(new TypefaceSpan(italicFont), 0, category.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_item_charcol_grey)), 0, category.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The quantity text follows the name and a space. Its position gives the range for the
            // bold-italic span and the quantity colour, while the name range gets italic grey.
            int index = categoryTitle.indexOf(quantityText);
            span.setSpan(new TypefaceSpan(boldItalicFont), index, index + quantityText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_quantity_text)), index, index + quantityText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.title.setText(span);
        }

        /**
         * The animation takes the new state before the flag is flipped, and the listener is called
         * only after the flag holds the new value.
         */
        private void onHeaderClicked(RestaurantMenuItemCategory category, View v) {

            animateExpansion(binding.recyclerView, !category.isExpanded());
            category.setExpanded(!category.isExpanded());
            listener.onCategoryToggled(category);
        }

        void animateExpansion(View root, boolean expanding) {

            ViewAnimations.rotateArrow(binding.icon, expanding);
            if (expanding)
                ViewAnimations.expandView(root);
            else
                ViewAnimations.collapseView(root);
        }
    }

    public interface CategoryActionListener {
        void onCategoryToggled(RestaurantMenuItemCategory category);
        void onItemSelected(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item);
        void onCartCountClicked(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item);
        void onAddClicked(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item);
    }

}
