/*
 * Shows a shop's restaurant menu as a grid with two entries, Dine In and Delivery, and opens the
 * matching image list when one is tapped. The constructor reads the Shop from the "shop" argument.
 * bindPresenter fills the grid through setupRecycler. A tap goes to onMenuTypeSelected, which maps
 * the entry's id back to the dine-in or delivery list and pushes a MenuImagesController on the
 * parent's router. The ids 1 and 2 set in setupRecycler must match the switch cases there.
 */
package app.menu;

import app.ui.BaseController;
import app.ui.ItemListAdapter;
import app.binding.RecyclerListBinding;
import app.adapter.RestaurantMenuAdapter;
import app.menuimages.MenuImagesController;
import app.transition.ScreenChangeHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.network.model.RestaurantMenuType;
import com.melsanix.voucherapp.network.model.Shop;

import di.AppComponent;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantMenuController extends BaseController<MenuState, RecyclerListBinding> {

    private final Shop.RestaurantMenu menu;

    public RestaurantMenuController(Bundle args) {
        super(args);
        // The args must hold a Shop under "shop"; if that entry is missing, this line throws
        // NullPointerException.
        menu = ((Shop) args.getSerializable("shop")).getMenuImages();
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, MenuState presenter, Bundle savedViewState) {
        setupRecycler(activity, appComponent, presenter, savedViewState);
    }

    protected void setupRecycler(final AppCompatActivity activity, AppComponent appComponent,
                                 MenuState presenter, Bundle savedViewState) {
        // The grid has 3 columns and scrolls vertically, so the two entries share the first row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        ItemListAdapter adapter = new RestaurantMenuAdapter(this::onMenuTypeSelected);
        binding.recyclerView.setAdapter(adapter);
        // Each menu type shows the first image of its list as its cover, or none if the list is empty
        adapter.replaceItems(new ArrayList<RestaurantMenuType>() {{
            String dineImage = menu.getDinein().size() > 0 ? menu.getDinein().get(0).getImage() : "";
            String deliveryImage = menu.getDelivery().size() > 0 ? menu.getDelivery().get(0).getImage() : "";
            add(new RestaurantMenuType(1, dineImage, "Dine In"));
            add(new RestaurantMenuType(2, deliveryImage, "Delivery"));
        }});
    }

    private void onMenuTypeSelected(RestaurantMenuType menuType) {
        Bundle args = new Bundle();
        // An id other than 1 or 2 leaves args empty, so the next screen gets no menu list.
        switch (menuType.id()) {
            case 1:
                // The cast requires the list returned here to be Serializable at runtime.
                args.putSerializable("restaurant_menu", (Serializable) menu.getDinein());
                break;
            case 2:
                args.putSerializable("restaurant_menu", (Serializable) menu.getDelivery());
                break;
            default:
                break;
        }

        // RETAIN_DETACH keeps the parent's view when it detaches, so going back does not rebuild
        // it.
        getParentController().setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getParentController().getRouter().pushController(RouterTransaction.with(new MenuImagesController(args)).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    @Override
    protected MenuState createPresenter(AppComponent appComponent) {
        return new MenuState(appComponent.apiClient());
    }

    @Override
    protected RecyclerListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is also stored in the field that setupRecycler reads.
        binding = RecyclerListBinding.inflate(inflater, container, false);
        return binding;
    }

}
