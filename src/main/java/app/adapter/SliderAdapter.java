/*
 * Feeds slider pages from a list of slide images. setItems replaces the list through the base
 * adapter, each holder inflates one image page, and bind loads that slide's image with rounded
 * corners and ties a tap on the page to the listener given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ImageItemBinding2;
import app.ui.ItemListAdapter;
import app.util3.AppUtils;
import app.util3.ImageLoader;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SliderImage;

import java.util.List;
import java.util.function.Consumer;

/**
 * Pages of the home slider, one image each. A tap on a page hands its slide to the listener.
 */
public class SliderAdapter extends ItemListAdapter<SliderImage> {
    private final Consumer<SliderImage> listener;

    public SliderAdapter(Consumer<SliderImage> listener) {
        this.listener = listener;
    }

    public void setItems(List<SliderImage> sliderImages) {
        replaceItems(sliderImages);
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SliderViewHolder(ImageItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SliderViewHolder extends ItemListAdapter.ItemViewHolder<SliderImage, ImageItemBinding2> {

        SliderViewHolder(ImageItemBinding2 binding) {
            super(binding);
        }

        @Override
        protected void bind(SliderImage sliderImage) {
            // The 8 dp corner radius goes through AppUtils.dpToPx and is cast to int, so any
            // fraction of a pixel is dropped. The image_sample drawable is passed to the loader
            // together with the slide's image.
            ImageLoader.loadRoundedImage(sliderImage.getImage(), binding.imageView, R.drawable.image_sample, (int) AppUtils.dpToPx(context.getResources(), 8));
            // The click is set on the root so that a tap anywhere on the page counts, and it is
            // set again on every bind so a recycled page reports its current slide.
            binding.getRoot().setOnClickListener(v -> listener.accept(sliderImage));
        }
    }
}
