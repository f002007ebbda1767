/*
 * Lists a menu item's ingredients. isTextBox decides whether each one shows a nested checklist of
 * add-ons or a free-text notes field. A checklist ingredient gets a styled header of title and
 * description, plus an AddOnAdapter that shares this adapter's AddOnSelectListener, so add-on taps
 * are reported along with their ingredient. A text-box ingredient gets a TextWatcher owned by the
 * holder, which writes the trimmed input into the ingredient's notes on every change. The required
 * hint is set for both kinds.
 */
package adapters;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.ItemIngredient;

import app.binding.SearchBarBinding;
import app.ui.ItemListAdapter;
import app.util2.FontLoader;
import app.util3.TypefaceSpan;

public class IngredientAdapter extends app.ui.ItemListAdapter {

    /**
     * Passed on unchanged to each AddOnAdapter this adapter creates.
     */
    final AddOnSelectListener listener;

    public IngredientAdapter(AddOnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SearchBarBinding binding = SearchBarBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new IngredientViewHolder(binding);
    }

    class IngredientViewHolder extends app.ui.ItemListAdapter.ItemViewHolder<ItemIngredient, SearchBarBinding> {
        private final Typeface medium;
        private final Typeface italic;
        /**
         * Kept between binds so the next bind can detach it before attaching a watcher for the new
         * ingredient.
         */
        private TextWatcher notesWatcher;

        public IngredientViewHolder(SearchBarBinding binding) {
            super(binding);
            ((SimpleItemAnimator) binding.resultList.getItemAnimator()).setSupportsChangeAnimations(false);
            FontLoader fontLoader = new FontLoader(context);
            medium = fontLoader.getFontMedium();
            italic = fontLoader.getFontItalic();
        }

        @Override
        protected void bind(ItemIngredient item) {
            this.bindIngredient(item);
        }

        protected void bindIngredient(ItemIngredient ingredient) {


            // Only a required value of 1 shows the hint. Any other value uses INVISIBLE, which
            // keeps the hint's space in the layout.
            binding.hintText.setVisibility((ingredient.getRequired() == 1 ? View.VISIBLE : View.INVISIBLE));
            if (!ingredient.isTextBox()) {
                binding.resultList.setVisibility(View.VISIBLE);
                binding.searchInput.setVisibility(View.GONE);
                // A title "Size" with description "Pick one" gives "Size   (Pick one)".
                String countText = String.format("%s%s%s","(", ingredient.getDescription(), ")" );
                String countFragment = String.format("%s   %s", ingredient.getTitle(), countText);

                SpannableString span = new SpannableString(countFragment);
                span.setSpan(new TypefaceSpan(italic), 0, ingredient.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_item_charcol_grey)),
                        0, ingredient.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // The range starts one past the title, so it covers the last two of the three
                // spaces and the bracketed description. These three spans make that part medium,
                // black and 80% of the text size.
                span.setSpan(new TypefaceSpan(medium), ingredient.getTitle().length() + 1,
                                countFragment.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_row_black_text)),
                                ingredient.getTitle().length() + 1,
                                countFragment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new RelativeSizeSpan(0.8f),
                                ingredient.getTitle().length() + 1,
                                countFragment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                binding.countText.setText(span);
                // A new add-on adapter on each bind keeps a recycled holder from showing an
                // earlier ingredient's add-ons.
                ItemListAdapter itemListAdapter = new AddOnAdapter(ingredient, listener);
                binding.resultList.setAdapter(itemListAdapter);
                itemListAdapter.replaceItems(ingredient.getAddOns());
            } else {
                // The text-box header is the title alone, styled like the checklist title.
                String countFragment = String.format("%s", ingredient.getTitle());

                SpannableString span = new SpannableString(countFragment);
                span.setSpan(new TypefaceSpan(italic), 0, ingredient.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_item_charcol_grey)),
                        0, ingredient.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.countText.setText(span);

                binding.resultList.setVisibility(View.GONE);
                binding.searchInput.setVisibility(View.VISIBLE);
                // The watcher of an earlier bind is removed, so typing reaches only this ingredient.
                binding.searchInput.removeTextChangedListener(notesWatcher);
                notesWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stores the trimmed text on each edit, so "  no onions " is saved as "no
                        // onions".
                        ingredient.setNotes(binding.searchInput.getText().toString().trim());
                    }
                };
                binding.searchInput.addTextChangedListener(notesWatcher);
                // The watcher is already attached, so this setText runs afterTextChanged. A rebind
                // shows the notes typed so far; a first bind copies the description into notes.
                binding.searchInput.setText(ingredient.getNotes() != null ? ingredient.getNotes() : ingredient.getDescription());
            }
        }
    }

    public interface AddOnSelectListener {
        void onAddOnSelected(ItemIngredient ingredient,
                             ItemIngredient.ItemAddOn addOn);
    }
}
