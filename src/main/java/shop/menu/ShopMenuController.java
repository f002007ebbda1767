/*
 * Shows a shop's menu for one delivery address and lets the user add, repeat, edit and remove cart
 * lines from it. Loading runs as a chain: observeViewModel registers observers and requests the
 * menu, the menu result stores shopMenu and requests the cart, and the cart result stores
 * cartBody, recounts each item's quantity in cart and reveals the hidden content. A successful add
 * or edit requests the cart again, so counts and the summary are rebuilt from the server's cart,
 * while a confirmed deletion edits cartBody in place. shopMenu and cartBody are shared by all the
 * handlers, and most of them read both directly, so they expect the menu and the cart to be loaded
 * first.
 */
package shop.menu;

import cart.CartFragment;

import app.ui.BaseController;
import app.ui.BaseViewModel;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.DeleteFromCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ShopMenuResponseBody;

import app.binding.IngredientListBinding;

import adapters.CartAdapter;
import adapters.CategoryAdapter;

import app.dialog.ListDialog;
import app.dialog.MessageDialog;

import app.util3.AppUtils;
import app.util3.ViewAnimations;

import app.transition.ChangeHandler;

import di.AppComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ShopMenuController extends BaseController<ShopMenuPresenter, IngredientListBinding> {
    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 formats as
     * 1,234.5 and 12.0 as 12.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");
    /**
     * Read once from the constructor arguments. Every cart load uses the address id, and the cart
     * screen receives the same address.
     */
    private final Shop shop;
    private final Address address;
    private CategoryAdapter menuAdapter;
    private CartAdapter cartAdapter;
    /**
     * Latest cart from the server. It is replaced on each cart load and edited in place when a
     * line is deleted. It stays null until the first cart arrives, which is the case
     * refreshItemQuantities checks for.
     */
    private CartResponseBody cartBody;
    /**
     * Set when the menu arrives. Its item objects are changed in place (quantity in cart, product
     * id, ingredients) and handed back to menuAdapter.
     */
    private ShopMenuResponseBody shopMenu;

    /**
     * Both values are cast from the bundle. A missing key yields null, and shop or address would
     * then throw a NullPointerException at its first use.
     */
    public ShopMenuController(Bundle args) {
        super(args);
        this.shop = (Shop) args.getSerializable("shop");
        this.address = (Address) args.getSerializable("bundle_address_model");
    }

    /**
     * The cart is requested only after the menu is stored, so onCartUpdated can count items
     * against a menu that is already set.
     */
    private void onMenuLoaded(ShopMenuPresenter presenter, ShopMenuResponseBody body) {
        shopMenu = body;
        presenter.loadCart(address.getId(), 0L);
    }

    /**
     * Order matters: quantities are recounted from the new cart before the menu list is rebound,
     * so the rows show current counts. Then the shimmer placeholder fades to transparent over 300
     * ms and the views hidden in observeViewModel are shown.
     */
    private void onCartUpdated(CartResponseBody body) {
        cartBody = body;
        refreshItemQuantities();
        menuAdapter.replaceItems(shopMenu.getMenu());
        binding.progress.loadingLayout
            .stopShimmer();
        ViewAnimations.fadeTo(binding.progress.getRoot(), 0f, 300);
        binding.coordinator.setVisibility(View.VISIBLE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the item the ingredient view is configuring. An empty cart, or a cart from this
     * same outlet, takes the item directly. A cart from another outlet first asks whether to
     * replace it. The quantity is parsed from the ingredient view's text, so a non-numeric value
     * throws NumberFormatException.
     */
    private void addItemToCart(final AppCompatActivity activity, ShopMenuPresenter presenter, RestaurantMenuItemCategory.RestaurantMenuItem item) {
        if (!shopMenu.canDeliver()) {
            Toast.makeText(activity, activity.getString(R.string.does_not_deliver_text), Toast.LENGTH_LONG).show();
            return;
        }
        if (cartBody.getCartItems()
            .isEmpty()) {
            AddToCartRequestBody body = buildCartRequest(item, item.getIngredients(), Integer.parseInt(binding.ingredientView.getQuantity()));
            if (body != null)
                presenter.addToCart(body, true);
        } else if (shop.getId() != cartBody.getOutletId()) {
            showReplaceCartDialog(activity, item);
        } else {
            AddToCartRequestBody body = buildCartRequest(item, item.getIngredients(), Integer.parseInt(binding.ingredientView.getQuantity()));
            if (body != null)
                presenter.addToCart(body, true);
        }
    }

    /**
     * Forwards the event to the touched view itself and returns true, so the event is consumed
     * here and goes no further.
     */
    private boolean onMenuTouch(View view, MotionEvent event) {
        //Disallow the touch request for parent scroll on touch of child view
        binding.header.sheetContent
            .requestDisallowInterceptTouchEvent(true);
        view.onTouchEvent(event);
        return true;
    }

    /**
     * RETAIN_DETACH keeps this controller's view while the cart screen sits on top, so popping
     * back shows the loaded menu without rebuilding it. The address is stored under the same key
     * this controller reads in its constructor.
     */
    private void openCart(View view) {
        Bundle args = new Bundle();
        args.putSerializable("bundle_address_model", address);
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getRouter().pushController(RouterTransaction.with(new CartFragment(args))
            .pushChangeHandler(new ChangeHandler())
            .popChangeHandler(new ChangeHandler()));
    }

    /**
     * Only two events have a visible effect: a snackbar on a successful add and the delivery
     * dialog. The failure events and a successful delete are received and ignored here.
     */
    private void handleCartEvent(AppCompatActivity activity, @NonNull ShopMenuPresenter.CartEvent event) {
        switch (event) {
            case ADD_TO_CART_SUCCESS:
                AppUtils.showSnackbar(binding.getRoot(), activity.getString(R.string.item_added_message));
                break;
            case DOES_NOT_DELIVER:
                showDoesNotDeliverDialog(activity);
                break;
            case ADD_TO_CART_FAILED:
                break;
            case EDIT_QUANTITY_FAILED:
                break;
            case DELETE_FROM_CART_FAILED:
                break;
            case DELETE_FROM_CART_SUCCESS:
                break;
        }
    }

    /**
     * After a successful add, the ingredient view is reset and the cart reloaded. The reload
     * reaches onCartUpdated, which recounts quantities and updates the summary.
     */
    private void onItemAdded(ShopMenuPresenter presenter, AddToCartRequestBody body) {
        binding.ingredientView.reset();
        binding.ingredientView.setSelectedMenuItem(null);
        presenter.loadCart(address.getId(), 0L);
    }

    /**
     * Does what onItemAdded does but leaves the ingredient view's fields untouched, only dropping
     * the selected item.
     */
    private void onItemEdited(ShopMenuPresenter presenter, AddToCartRequestBody body) {
        binding.ingredientView.setSelectedMenuItem(null);
        presenter.loadCart(address.getId(), 0L);
    }

    /**
     * The sheet collapses only when the list passed in is empty. That list is the sheet's own, so
     * it is empty once its last line is removed.
     */
    private void removeCartItem(List sheetItems, CartResponseBody.CartItem value) {
        // The adapter and cartBody lose the same line, then counts and the summary are recomputed
        // from the reduced cart without asking the server again.
        cartAdapter.removeItem(value);
        cartBody.getCartItems()
            .remove(value);
        refreshItemQuantities();
        if (sheetItems.isEmpty()) {
            BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.header.getRoot());
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Handles a deletion the presenter has confirmed. The first cart line whose id matches is
     * removed, and an id with no match changes nothing.
     */
    private void removeItemById(Long deletedId) {
        List<CartResponseBody.CartItem> result = cartAdapter.getItems();

        cartBody.getCartItems()
            .stream()
            .filter(it -> it.getId() == deletedId)
            .findFirst()
            .ifPresent(cartItem -> removeCartItem(result, cartItem));
    }

    /**
     * Appends a free-text Notes ingredient with no add-ons unless the list already ends in a text
     * box, so a list that has one gets no second. The item's own list is changed in place before
     * it is given to the ingredient view.
     */
    private void addNotesIngredient(RestaurantMenuItemCategory.RestaurantMenuItem item) {
        List<ItemIngredient> ingredients = item.getIngredients();
        if (ingredients.isEmpty() || !ingredients.get(ingredients.size() - 1)
            .isTextBox()) {
            ItemIngredient ingredient = new ItemIngredient("Notes", "", 0, new ArrayList<>());
            ingredient.setTextBox(true);
            item.getIngredients()
                .add(ingredient);
        }
        binding.ingredientView.setItems(item.getIngredients());
    }

    /**
     * Handles a choice from the options dialog. The callback acts only if the dialog is the one
     * currently registered under the options tag. Position 0 is the first entry added in
     * showItemOptionsDialog, and position 1 is the edit entry.
     */
    private void onItemOptionSelected(RestaurantMenuItemCategory.RestaurantMenuItem item, ListDialog dialog, int position) {
        Controller optionsDialog = getRouter().getControllerWithTag("restaurantMenuItemsRepeatingControllerTag");
        if (optionsDialog != null && optionsDialog.equals(dialog)) {
            switch (position) {
                case 0:
                    // Lines keep the cart's order, so with lines A then B for this item, B is the
                    // one reused.
                    List<CartResponseBody.CartItem> lines = cartBody.getCartItems()
                        .stream()
                        .filter(line -> line.getProductItemId() == item.getId())
                        .collect(Collectors.toList());
                    if (!lines.isEmpty()) {
                        // Option 0 repeats this item's last cart line, with its ingredients and
                        // previous quantity. It does nothing when the item has no line.
                        CartResponseBody.CartItem cartItem = lines.get(lines.size() - 1);

                        AddToCartRequestBody body = buildCartRequest(item, cartItem.getIngredients(), cartItem.getOldQuantity());
                        if (body != null)
                            presenter.editCartQuantity(body);
                    }
                    break;
                case 1:
                    // Edit opens the ingredient view and fetches the item. The result comes back
                    // through getMenuItem, and addNotesIngredient fills the view with it.
                    binding.ingredientView.open();
                    presenter.loadMenuItem(item.getId());
                    break;
            }
        }
    }

    /**
     * Builds the menu adapter whose callbacks carry every action on menu rows. The callbacks read
     * shopMenu and cartBody at click time, so they expect both to be loaded.
     */
    private void setupMenuList(final Activity activity) {
        menuAdapter = new CategoryAdapter(new CategoryAdapter.CategoryActionListener() {
            @Override
            public void onCategoryToggled(RestaurantMenuItemCategory category) {
                // Puts the category object the adapter passed in back at the position equals()
                // finds for it in shopMenu's list.
                int index = shopMenu.getMenu()
                    .indexOf(category);
                shopMenu.getMenu()
                    .set(index, category);
            }

            @Override
            public void onItemSelected(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item) {
                // Selecting an item follows the same path as onAddClicked below.
                onAddClicked(category, item);
            }

            @Override
            public void onCartCountClicked(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item) {
                // Tapping the count does nothing for an item that has no cart line. Otherwise the
                // cart sheet opens, showing only that item's lines.
                if (!shopMenu.isOpen()) {
                    showClosedDialog(activity);
                } else if (item.getQuantityInCart() == 0) {

                } else {
                    openCartEditor(item);
                }
            }

            @Override
            public void onAddClicked(RestaurantMenuItemCategory category, RestaurantMenuItemCategory.RestaurantMenuItem item) {
                if (!shopMenu.isOpen()) {
                    showClosedDialog(activity);
                    return;
                }
                // The category id is stored as the item's product id, and buildCartRequest later
                // sends it as the request's product id.
                item.setProductId(category.getId());
                binding.ingredientView.setSelectedMenuItem(item);
                // An item with no cart line goes straight to the ingredient view. An item already
                // in the cart first gets the choice between repeating and editing.
                List<CartResponseBody.CartItem> result;
                result =
                    cartBody.getCartItems()
                        .stream()
                        .filter(it -> it.getProductItemId() == item.getId())
                        .collect(Collectors.toList());
                if (result.isEmpty()) {
                    binding.ingredientView.open();
                    presenter.loadMenuItem(item.getId());
                } else {
                    showItemOptionsDialog(activity, item);
                }
            }
        });
        // Change animations are turned off so that rebinding rows after quantity updates does not
        // crossfade them.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(menuAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void bindViews(@NonNull View view) {
        setTitleText(view, shop.getTitle());
    }

    @Override
    protected void onViewCreated(@NonNull View view, @Nullable Bundle savedViewState) {

    }

    /**
     * @param item      to add
     * @param ingList   list of ingredients to add
     * @param quantity  how much the user ordered
     * @return cart body to use in the request
     */
    @Nullable
    AddToCartRequestBody buildCartRequest(RestaurantMenuItemCategory.RestaurantMenuItem item, List<ItemIngredient> ingList, int quantity) {
        // A null item stops here with a toast, and every caller sends a request only when the
        // result is non-null.
        if (item == null) {
            AppUtils.showToast(getActivity(), "No item selected");
            return null;
        }
        // The first pass only validates. An ingredient with required equal to 1 and no checked
        // add-on stops the whole request with a snackbar, before anything is built.
        for (ItemIngredient ingredient : ingList) {
            List<ItemIngredient.ItemAddOn> checkedAddOns = ingredient
                .getAddOns()
                .stream()
                .filter(ItemIngredient.ItemAddOn ::isChecked)
                .collect(Collectors.toList());
            if (checkedAddOns.isEmpty() && ingredient.getRequired() == 1) {
                AppUtils.showSnackbar(binding.getRoot(), getActivity().getString(R.string.ingredient_required_message));
                return null;
            }
        }
        List<AddToCartRequestBody.Ingredient> ingredients = new ArrayList<>();
        String notes = "";
        // In the second pass, each ingredient with checked add-ons contributes its id and those
        // add-on ids as strings. For example, ingredient 3 with add-on 10 checked and 11 unchecked
        // becomes Ingredient(3, ["10"]), and ingredients with nothing checked are left out.
        for (ItemIngredient ingredient : ingList) {
            List<String> result = new ArrayList<>();
            List<ItemIngredient.ItemAddOn> checkedAddOns = ingredient.getAddOns()
                .stream()
                .filter(ItemIngredient.ItemAddOn ::isChecked)
                .collect(Collectors.toList());
            for (ItemIngredient.ItemAddOn addOn : checkedAddOns) {
                result.add(String.valueOf(addOn.getId()));
            }
            if (!result.isEmpty()) {
                AddToCartRequestBody.Ingredient addToCartIngredient = new AddToCartRequestBody.Ingredient(ingredient.getId(), result);
                ingredients.add(addToCartIngredient);
            }
            // Each later ingredient with non-null notes overwrites the earlier value, so the last
            // one wins.
            if (ingredient.getNotes() != null) {
                notes = ingredient.getNotes();
            }
        }
        // The product id here is the category id that onAddClicked stored on the item.
        return new AddToCartRequestBody(item.getProductId(), item.getId(), quantity, ingredients, notes);
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // The observers were registered with the activity as lifecycle owner, which outlives this
        // view. Without removing them here, they would stay active as long as the activity and
        // keep calling into this controller.
        super.onDestroyView(view);
        // Assumes the view's context is an AppCompatActivity; any other context makes the cast
        // throw.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        presenter.shopMenuLiveData().removeObservers(activity);
        presenter.getCart().removeObservers(activity);
        presenter.getError().removeObservers(activity);
        presenter.getAddToCartResult().removeObservers(activity);
        presenter.cartLiveData().removeObservers(activity);
        presenter.getDeletedItemId().removeObservers(activity);
        presenter.getMenuItem().removeObservers(activity);
    }

    /**
     * Content views are hidden and the shimmer started before anything is requested, and
     * onCartUpdated reverses this once both menu and cart are in. Observers are attached before
     * loadShopMenu is called at the end, so the first result already has a receiver.
     */
    protected void observeViewModel(@NonNull AppCompatActivity activity, @NonNull AppComponent appComponent, @NonNull ShopMenuPresenter presenter, Bundle savedViewState) {
        binding.coordinator.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        binding.progress.getRoot()
            .startShimmer();
        presenter.shopMenuLiveData()
            .observe(activity, value -> onMenuLoaded(presenter, value));
        presenter.getCart()
            .observe(activity, value -> onCartUpdated(value));
        presenter.getError()
            .observe(activity, value -> handleCartEvent(activity, value));
        presenter.getAddToCartResult()
            .observe(activity, value -> onItemAdded(presenter, value));
        presenter.cartLiveData()
            .observe(activity, value -> onItemEdited(presenter, value));
        presenter.getDeletedItemId()
            .observe(activity, value -> removeItemById(value));
        presenter.getMenuItem()
            .observe(activity, value -> addNotesIngredient(value));

        // The ingredient view reports the item to add. The cart adapter's callback asks the
        // presenter to delete a line, and the confirmed id comes back through getDeletedItemId.
        binding.ingredientView.setListener(value -> addItemToCart(activity, presenter, value));
        setupMenuList(activity);
        cartAdapter = new CartAdapter(item -> presenter.deleteFromCart(new DeleteFromCartRequestBody(item.getId())));
        binding.header.cartList.setAdapter(cartAdapter);
        binding.header.cartList.setOnTouchListener(this ::onMenuTouch);
        binding.button.setOnClickListener(this ::openCart);
        //init
        presenter.loadShopMenu(shop, address);
    }

    @NonNull
    @Override
    protected ShopMenuPresenter createPresenter(@NonNull AppComponent appComponent) {
        // The presenter gets the API client from the app component and uses it for every request.
        return new ShopMenuPresenter(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(@NonNull AppCompatActivity activity, @NonNull AppComponent appComponent, @NonNull ShopMenuPresenter viewModel, Bundle savedViewState) {
        // All observation and view setup starts here, with the presenter the base class created.
        observeViewModel(activity, appComponent, viewModel, savedViewState);
    }

    /**
     * A notice built from the bundle keys that MessageDialog reads. It cannot be dismissed by
     * cancelling, and its only button text is passed as neg_button.
     */
    void showClosedDialog(Activity activity) {
        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onNegative(MessageDialog it, int which) {

            }

            @Override
            public void onPositive(MessageDialog it, int which) {
                it.dismissDialog();
            }
        };
        Bundle bundle = new Bundle();
        bundle.putInt("id", 6);
        bundle.putString("body", "This restaurant is currently closed");
        bundle.putString("neg_button", activity.getString(R.string.ok_));
        MessageDialog dialog = new MessageDialog(bundle, listener);
        dialog.setCancelable(false);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    void openCartEditor(RestaurantMenuItemCategory.RestaurantMenuItem item) {
        List<CartResponseBody.CartItem> list =
            cartBody.getCartItems()
                .stream()
                .filter(it -> it.getProductItemId() == item.getId())
                .collect(Collectors.toList());
        cartAdapter.replaceItems(list);
        binding.header.emptyView.setVisibility(View.GONE);
        binding.header.cartList.setVisibility(View.VISIBLE);
        BottomSheetBehavior.from(binding.header.getRoot())
            .setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Shown when the cart belongs to another outlet. Confirming builds the request at that moment
     * from the ingredient view's current quantity and the item's ingredients. clearCart, called
     * with addOnCart true, then empties the cart and adds this item once the clearing succeeds. If
     * validation fails, nothing is sent and the cart stays as it was.
     */
    void showReplaceCartDialog(Activity activity, RestaurantMenuItemCategory.RestaurantMenuItem item) {
        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onNegative(MessageDialog it, int which) {

            }

            @Override
            public void onPositive(MessageDialog it, int which) {
                String quantity = binding.ingredientView.getQuantity();
                AddToCartRequestBody body = buildCartRequest(item, item.getIngredients(), Integer.parseInt(quantity));
                if (body != null) {
                    presenter.clearCart(body, true);
                }
            }
        };

        Bundle bundle = new Bundle();
        bundle.putInt("id", 6);
        bundle.putString("title", activity.getString(R.string.change_restaurant_title_dialog));
        bundle.putString("body", activity.getString(R.string.change_restaurant_message_dialog));
        bundle.putString("neg_button", activity.getString(R.string.change_restaurant_title_dialog));
        bundle.putString("pos_button", activity.getString(R.string.change_));
        MessageDialog dialog = new MessageDialog(bundle, listener);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    /**
     * The negative button leaves this screen through popController. The positive button clears the
     * cart without adding anything, because clearCart receives addOnCart false.
     */
    void showDoesNotDeliverDialog(Activity activity) {
        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onNegative(MessageDialog it, int which) {
                it.dismissDialog();
                popController();
            }

            @Override
            public void onPositive(MessageDialog it, int which) {
                it.dismissDialog();
                presenter.clearCart(null, false);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putInt("id", 6);
        bundle.putString("body", activity.getString(R.string.does_not_deliver_dialog_text));
        bundle.putString("neg_button", activity.getString(R.string.leave_));
        bundle.putString("pos_button", activity.getString(R.string.continue_));
        MessageDialog dialog = new MessageDialog(bundle, listener);
        dialog.setCancelable(false);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    /**
     * The entry order must match onItemOptionSelected: index 0 repeats the last cart line and
     * index 1 edits the item. The tag given to showDialog is the one onItemOptionSelected looks
     * up.
     */
    void showItemOptionsDialog(Activity activity, RestaurantMenuItemCategory.RestaurantMenuItem item) {
        ListDialog.ListDialogListener listener = (dialog, position) -> onItemOptionSelected(item, dialog, position);
        List<String> list = new ArrayList<>();
        list.add(activity.getString(R.string.add_to_cart_text));
        list.add(activity.getString(R.string.edit_item_));
        Bundle args = new Bundle();
        args.putString("title", activity.getString(R.string.options_text));
        args.putString("body", "");
        args.putStringArray("items", list.toArray(new String[0]));
        ListDialog dialog = new ListDialog(args, listener);
        dialog.showDialog(getRouter(), "restaurantMenuItemsRepeatingControllerTag");
    }

    /**
     * The count is the number of cart lines, not the sum of their quantities: two lines of 3 units
     * each give a count of 2 for the plural string. The subtotal goes through priceFormat and
     * appears on a second line with the AED suffix, such as 1,234.5 AED.
     */
    void updateCartSummary() {
        int count = cartBody.getCartItems()
            .size();
        float total = cartBody.getTotal()
            .getSubtotal();
        Resources resources = binding.title.getContext()
            .getResources();
        String quantity = resources.getQuantityString(R.plurals.quantity_plural, count, count);
        binding.title.setText(String.format("%s\n%s", quantity, String.format("%s %s", priceFormat.format(total), "AED")));
    }

    /**
     * Sets each menu item's quantity in cart to the number of cart lines with its id, so an item
     * with two separate lines shows 2 whatever their quantities. Returns early while no cart has
     * arrived.
     */
    void refreshItemQuantities() {
        if (cartBody == null) {
            return;
        }
        List<RestaurantMenuItemCategory.RestaurantMenuItem> result =
            shopMenu.getMenu()
                .stream()
                .flatMap(it -> it.getItems()
                    .stream())
                .collect(Collectors.toList());

        for (RestaurantMenuItemCategory.RestaurantMenuItem itemCategory : result) {
            itemCategory.setQuantityInCart(cartBody.getCartItems()
                .stream()
                .filter(it -> it.getProductItemId() == itemCategory.getId())
                .collect(Collectors.toList())
                .size());
            menuAdapter.replaceItems(shopMenu.getMenu());
        }
        updateCartSummary();
    }

    @NonNull
    @Override
    protected IngredientListBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Stores the binding in the inherited field as well as returning it, so the rest of the
        // controller reads it through that field.
        binding = IngredientListBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }
}
