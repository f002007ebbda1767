/*
 * Creates a holder per item from ImageItemBinding2 and, on bind, loads that item's URL into its
 * image view through ImageLoader.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ImageItemBinding2;
import app.ui.ItemListAdapter;
import app.util3.ImageLoader;

/**
 * Shows one image URL per page; it backs the shop gallery pager and the photo and menu image
 * pages.
 */
public class ImageGalleryAdapter extends ItemListAdapter {

    /**
     * Stored but never called here, since ImageListener declares nothing.
     */
    private final ImageListener listener;

    public ImageGalleryAdapter(ImageListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds holder views itself.
        ImageItemBinding2 binding = ImageItemBinding2.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ImageViewHolder(binding);
    }

    static class ImageViewHolder extends ItemListAdapter.ItemViewHolder {
        public ImageViewHolder(ImageItemBinding2 binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            // Items are cast to String, so any other item type throws ClassCastException here.
            bind((String) item);
        }

        protected void bind(String url) {
            ImageLoader.loadImage(url, ((ImageItemBinding2) binding).imageView);
        }
    }

    /**
     * Declares no methods; the gallery pages are not tappable.
     */
    public interface ImageListener {
    }
}
