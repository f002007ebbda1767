/*
 * Shows the images of the shop passed under "shop" as a full-page vertical pager. The list is
 * filled once, in bindPresenter, from the shop's images in their given order.
 */
package app.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.melsanix.voucherapp.network.model.Shop;

import app.binding.RecyclerListBinding;
import app.gallery.ImageGalleryAdapter;
import app.shop.ShopDetailViewModel;
import app.ui.BaseController;

import di.AppComponent;

import java.util.stream.Collectors;

/**
 * The shop's photos tab: the images of the shop under "shop", one page each, swiped up and down
 * (sideways swipes change the tab).
 */
public class ShopPhotosController extends BaseController<ShopDetailViewModel, RecyclerListBinding> {

    /**
     * Read once in the constructor, so the arguments must hold a Shop under "shop" before
     * bindPresenter runs.
     */
    private final Shop shop;

    public ShopPhotosController(Bundle args) {
        super(args);
        shop = (Shop) args.getSerializable("shop");
    }

    @Override
    protected RecyclerListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = RecyclerListBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected ShopDetailViewModel createPresenter(AppComponent appComponent) {
        return new ShopDetailViewModel(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ShopDetailViewModel presenter, Bundle savedViewState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The snap helper settles on one item per swipe, which makes the vertical list act as a
        // pager.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(new ImageGalleryAdapter.ImageListener() {
        });
        binding.recyclerView.setAdapter(adapter);
        // Each ShopImage is reduced to its image value, and the order of getImages is kept.
        adapter.replaceItems(shop.getImages().stream().map(Shop.ShopImage::getImage).collect(Collectors.toList()));
    }
}
