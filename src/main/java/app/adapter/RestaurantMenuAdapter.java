/*
 * Shows restaurant menu types as cards, each with a name and a cover image, and passes a tapped
 * type to the listener given at construction. onCreateViewHolder inflates one card binding per
 * holder. The base adapter's bind(Object) call then casts the item and sets the text, the image
 * and the click handler.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RestaurantMenuType;

import app.binding.CardImageBinding;

import app.ui.ItemListAdapter;
import app.ui.ItemListAdapter.ItemViewHolder;

import app.util3.ImageLoader;

public class RestaurantMenuAdapter extends ItemListAdapter {

    private final OnMenuTypeClickListener listener;

    public RestaurantMenuAdapter(OnMenuTypeClickListener listener) {
        this.listener = listener;
    }

    class MenuTypeViewHolder extends ItemViewHolder<Object, CardImageBinding> {

        public MenuTypeViewHolder(CardImageBinding binding) {
            super(binding);
        }

        private void onItemClicked(RestaurantMenuType menuType, View v) {
            listener.onMenuTypeClick(menuType);
        }

        @Override
        protected void bind(Object item) {
            // Items must be RestaurantMenuType instances; any other object makes this cast throw
            // ClassCastException.
            bindMenuType((RestaurantMenuType) item);
        }

        protected void bindMenuType(RestaurantMenuType menuType) {
            // The click handler is reset on every bind, so a recycled holder reports the item it
            // shows now rather than an earlier one.
            itemView.setOnClickListener(v -> onItemClicked(menuType, v));
            binding.textView.setText(menuType.name());
            ImageLoader.loadImageWithPlaceholder(menuType.image(), binding.imageView, R.drawable.image_sample);
        }
    }

    @NonNull
    @Override
    public MenuTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches each item view itself.
        CardImageBinding binding = CardImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuTypeViewHolder(binding);
    }

    public interface OnMenuTypeClickListener {
        void onMenuTypeClick(RestaurantMenuType menuType);
    }

}
