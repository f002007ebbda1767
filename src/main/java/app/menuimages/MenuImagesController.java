/*
 * Shows a pager of menu images with previous, next and skip buttons. The image list is read from
 * the arguments once in the constructor. bindPresenter maps each entry to its image value and
 * loads the result into an ImageGalleryAdapter. Skip pops this screen.
 */
package app.menuimages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.network.model.Shop;

import app.binding.ViewPagerBinding;
import app.gallery.ImageGalleryAdapter;
import app.menu.MenuState;
import app.ui.BaseController;

import di.AppComponent;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Pages through the menu images of one service (dine-in or delivery), passed under
 * "restaurant_menu".
 */
public class MenuImagesController extends BaseController<MenuState, ViewPagerBinding> {

    private final List<Shop.RestaurantMenu.RestaurantMenuImage> images;

    public MenuImagesController(Bundle args) {
        super(args);
        // Unchecked cast: a value under the key that is not a List throws ClassCastException here,
        // and a missing key gives null.
        images = (List<Shop.RestaurantMenu.RestaurantMenuImage>) args.getSerializable("restaurant_menu");
    }

    @Override
    protected ViewPagerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ViewPagerBinding.inflate(inflater, container, false);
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
    protected MenuState createPresenter(AppComponent appComponent) {
        return new MenuState(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, MenuState presenter, Bundle savedViewState) {
        // The anonymous listener overrides nothing, so it uses only the interface's default
        // methods.
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(new ImageGalleryAdapter.ImageListener() {
        });
        binding.pager.setAdapter(adapter);
        // No list under the key shows no page.
        if (images != null) {
            // Only each entry's image value is passed on, in list order.
            adapter.replaceItems(images.stream().map(Shop.RestaurantMenu.RestaurantMenuImage::getImage).collect(Collectors.toList()));
        }
        // setCurrentItem clamps indexes out of range, so Previous on the first page (index -1) and
        // Next on the last page leave the page where it is.
        binding.prevButton.setOnClickListener(v -> binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1));
        binding.nextButton.setOnClickListener(v -> binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1));
        binding.skipButton.setOnClickListener(v -> popController());
    }
}
