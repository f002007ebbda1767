/*
 * Shows tour pages in a pager by reusing the header card layout. The base ItemListAdapter holds
 * the TourItem list and calls bind, which sets each page's drawable resource and text.
 */
package app.tour;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.HeaderCardBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.network.model.TourItem;

/**
 * The tour pages: each shows its picture and its text.
 */
public class TourAdapter extends ItemListAdapter<TourItem> {

    @Override
    public TourPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderCardBinding binding = HeaderCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // ViewPager2 requires every page to fill it.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TourPageHolder(binding);
    }

    class TourPageHolder extends ItemListAdapter.ItemViewHolder<TourItem, HeaderCardBinding> {
        TourPageHolder(HeaderCardBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(TourItem item) {
            // The picture is a local drawable resource, set directly rather than through the image
            // loader.
            binding.iconImage.setImageResource(item.getResourceID());
            binding.nameText.setText(item.getContent());
        }
    }
}
