/*
 * Shows the cart for the address passed in the arguments and lets the user pick an offer, edit or
 * delete items and continue to checkout. When the presenter is bound, it hides the content behind
 * a shimmer, observes the view model's cart, event and menu-item streams, creates the offer and
 * item adapters, and requests the cart. Each loaded cart is kept in the cart field and passed to
 * showCartTotals, which fills the address line, both lists, the payment list and the totals.
 * Picking an offer, or a successful delete, reloads the cart with the current offer id. The
 * checkout card hands the last cart, that offer id and the first payment entry to
 * CheckoutController.
 */
package cart;

import adapters.CartItemsAdapter;
import adapters.OffersAdapter;
import adapters.PaymentAdapter;

import checkout.CheckoutController;

import di.AppComponent;

import app.ui.BaseController;
import app.ui.BaseViewModel;

import app.util3.ViewAnimations;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.PaymentMethod;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;
import com.melsanix.voucherapp.network.model.requestBody.cart.DeleteFromCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import app.binding.IngredientCardBinding;

import shop.menu.ShopMenuPresenter;

import app.transition.ChangeHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseController<CartViewModel, IngredientCardBinding> {
    /**
     * Read from the arguments under "bundle_address_model" and must be present there, because its
     * id is sent with every cart request.
     */
    private final Address address;
    /**
     * Groups thousands and keeps at most two fraction digits, dropping trailing zeros: 1234.5
     * becomes "1,234.5", 20.0 becomes "20" and 1234.567 rounds to "1,234.57".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");
    /**
     * Null until the first cart arrives, and navigateToCheckout does nothing while it is null.
     */
    private CartResponseBody cart;
    private OffersAdapter offersAdapter;
    private CartItemsAdapter cartItemsAdapter;
    private PaymentAdapter paymentAdapter;
    /**
     * Starts at 0 and is sent with every reload and to checkout, so a chosen offer stays applied
     * when the cart is reloaded after a delete.
     */
    private long selectedOfferId = 0;

    public CartFragment(Bundle args) {
        super(args);
        address = (Address) args.getSerializable("bundle_address_model");
    }

    /**
     * The view model reports a successful delete on its error stream, so this listener reloads the
     * cart only for DELETE_FROM_CART_SUCCESS and ignores every other event, such as
     * DOES_NOT_DELIVER.
     */
    private void reloadCartAfterDelete(CartViewModel viewModel, ShopMenuPresenter.CartEvent event){
        if(event == ShopMenuPresenter.CartEvent.DELETE_FROM_CART_SUCCESS){
            viewModel.loadCart(address.getId(), selectedOfferId);
        }
    }

    protected void observeViewModel(AppCompatActivity activity, AppComponent appComponent, CartViewModel viewModel, Bundle args) {
        // The content stays hidden behind the running shimmer until onCartLoaded swaps the two
        // views.
        binding.scrollView.setVisibility(View.GONE);
        binding.includedSix.shimmerLayout.startShimmer();
        // The activity is the lifecycle owner, so these observers outlive this controller's view
        // until onDestroyView removes them.
        viewModel.getCart().observe(activity, result -> onCartLoaded(activity, result));
        viewModel.getError().observe(activity, result -> reloadCartAfterDelete(viewModel, result));
        viewModel.getMenuItem().observe(activity, result -> showMenuItemIngredients(result));
        // Both adapters are created before the request below, because onCartLoaded calls setItems
        // on them.
        offersAdapter = new OffersAdapter(offer -> onOfferSelected(viewModel, offer));
        binding.includedFour.recyclerView.setAdapter(offersAdapter);
        cartItemsAdapter = new CartItemsAdapter(true, new CartItemsAdapter.Listener() {
            @Override
            public void onDelete(CartResponseBody.CartItem item) {
                viewModel.deleteFromCart(new DeleteFromCartRequestBody(item.getId()));
            }

            @Override
            public void onEdit(CartResponseBody.CartItem item) {
                binding.ingredientView.setSelectedCartItem(item);
                // The sheet opens at once, and its ingredient rows are filled later by
                // showMenuItemIngredients when loadMenuItem publishes the item.
                BottomSheetBehavior.from(binding.ingredientView).setState(BottomSheetBehavior.STATE_EXPANDED);
                viewModel.loadMenuItem(item.getProductItemId());
            }
        });
        binding.includedThree.recyclerView.setAdapter(cartItemsAdapter);
        binding.cardView.setOnClickListener(this::navigateToCheckout);
        viewModel.loadCart(address.getId(), selectedOfferId);

    }

    private void showMenuItemIngredients(RestaurantMenuItemCategory.RestaurantMenuItem menuItem) {
        List<ItemIngredient> items = menuItem.getIngredients();
        // Append a free-text notes entry unless the last ingredient already is one
        if(items.isEmpty() || !items.get(items.size() -1).isTextBox()){
            ItemIngredient notesItemIngredient = new ItemIngredient("Notes", "", 0, new ArrayList<>());
            notesItemIngredient.setTextBox(true);
            // The entry goes into the menu item's own list, so if the same object is shown again
            // its last entry is already a text box and no second notes entry is added.
            menuItem.getIngredients().add(notesItemIngredient);
        }
        binding.ingredientView.setItems(menuItem.getIngredients());
    }


    private void onOfferSelected(CartViewModel viewModel, Offer offer) {
        selectedOfferId = offer.getId();
        // The loading flag is turned on here, and loadCart turns it off on both success and error.
        viewModel.setLoading(true);
        viewModel.loadCart(address.getId(), offer.getId());
    }

    private void navigateToCheckout(View v){
        if (cart == null) return;
        Bundle args = new Bundle();
        args.putSerializable("cart", cart);
        args.putLong("offer_id", selectedOfferId);
        // The first payment entry is passed whatever its selected flag is. paymentAdapter is set
        // only after a cart has loaded, which the null check above guarantees.
        args.putSerializable("payment_method", (PaymentMethod) paymentAdapter.getItems().get(0));
        // The same ChangeHandler type animates both the push to checkout and the pop back to this
        // screen.
        getRouter().pushController(RouterTransaction.with(
                new CheckoutController(args)
        ).pushChangeHandler(new ChangeHandler()).popChangeHandler(new ChangeHandler()));
    }

    private void onCartLoaded(AppCompatActivity activity, CartResponseBody cart) {
        this.cart = cart;
        binding.includedSix.shimmerLayout.stopShimmer();
        // Fades the shimmer out with duration 300 and the content in with duration 100.
        ViewAnimations.fadeTo(binding.includedSix.getView(), 0, 300);
        ViewAnimations.fadeTo(binding.scrollView, 1, 100);
        showCartTotals(activity);
    }

    @Override
    protected CartViewModel createPresenter(AppComponent appComponent) {
        return new CartViewModel(appComponent.apiClient());
    }

    @Override
    protected IngredientCardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stores the binding in the field before returning it, so observeViewModel and the display
        // methods can use it.
        binding = IngredientCardBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View v) {
        setTitle(v, R.string.menu_cart);
    }

    @Override
    public void onViewCreated(View v, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The observers were registered with the view's activity as owner, so they are removed
        // through that same activity. Without this, each new view of this controller would add
        // another set on the same activity.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        presenter.getCart().removeObservers(activity);
        presenter.getError().removeObservers(activity);
        presenter.getMenuItem().removeObservers(activity);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, CartViewModel viewModel, Bundle savedViewState) {
        observeViewModel(activity, appComponent, viewModel, savedViewState);
    }

    void showCartTotals(Activity activity){
        // Joins title, street address, city and country with " - ". Like the rest of this method,
        // it needs cart to be non-null, which holds because it is called only from onCartLoaded.
        binding.includedTwo.addressText.setText(String.format("%s - %s - %s - %s", cart.getAddress().getTitle(), cart.getAddress().getAddress(), cart.getAddress().getCity(), cart.getAddress().getCountryName()));
        offersAdapter.setItems(cart.getOffers());
        cartItemsAdapter.setItems(cart.getCartItems());
        // The payment list is rebuilt on every cart load, so any earlier selection is dropped.
        setupPaymentMethods(activity);
        // Each amount is formatted with priceFormat and followed by " AED", for example a subtotal
        // of 1234.5 shows as "1,234.5 AED". The bottom bar repeats the summary total.
        binding.includedOne.subtotalText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getSubtotal()), "AED"));
        binding.includedOne.savingsText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getSavings()), "AED"));
        binding.includedOne.chargeText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getCharge()), "AED"));
        binding.includedOne.totalText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getTotal()), "AED"));
        binding.totalText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getTotal()), "AED"));

    }

    void setupPaymentMethods(Activity activity){
        // A one-entry list is built through an anonymous subclass's initializer, and the adapter
        // listener captures this list so selection works on these same objects.
        final List<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>() {
            {
                add(new PaymentMethod("Saved Card XXXX 0999", 1, 1));
            }
        };
        paymentAdapter = new PaymentAdapter(paymentMethod -> selectPaymentMethod(paymentMethods, paymentMethod));
        binding.includedFive.recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setItems(paymentMethods);
    }

    /**
     * Clears the selected flag on every entry and refreshes those rows, then selects the tapped
     * entry and refreshes its row.
     */
    private void selectPaymentMethod(List<PaymentMethod> paymentMethods, PaymentMethod method){
        // Walks by index so each cleared entry's row position can be passed to notifyItemChanged.
        for(int i = 0; i < paymentMethods.size(); i++){
            if(paymentMethods.get(i).isSelected()){
                paymentMethods.get(i).setSelected(0);
                paymentAdapter.notifyItemChanged(i);
            }
        }
        method.setSelected(1);
        // The row is found by indexOf on the captured list, which matches by equals.
        paymentAdapter.notifyItemChanged(paymentMethods.indexOf(method));
    }
}
