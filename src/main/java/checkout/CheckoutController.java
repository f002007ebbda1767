/*
 * Shows an order summary built from the arguments and places the order through a CartViewModel.
 * bindPresenter fills in the item lines, the payment method name and the total from the serialized
 * cart and payment method. It then wires the buttons: the primary one sends the address, offer,
 * payment method and note to placeOrder, and the secondary one only closes the screen. When the
 * view model publishes an order answer, the answer is shown as a toast and the controller pops
 * itself.
 */
package checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.PaymentMethod;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import app.binding.CheckoutBinding;
import app.ui.BaseController;
import app.util3.AppUtils;

import cart.CartViewModel;

import di.AppComponent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.stream.Collectors;

/**
 * The checkout screen opened from the cart, with the cart as priced there ("cart"), its offer
 * ("offer_id") and payment method ("payment_method"). It shows the order and places it; the
 * server's answer is shown and the screen goes back to the cart, which the order has emptied.
 */
public class CheckoutController extends BaseController<CartViewModel, CheckoutBinding> {
    /**
     * Groups thousands and shows at most two decimals, dropping trailing zeros. For example,
     * 1234.5 is shown as 1,234.5 and 12.0 as 12; 0.5 is shown as .5, since no integer digit is
     * required.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");

    public CheckoutController(Bundle args) {
        super(args);
    }

    @Override
    protected CheckoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The field is assigned here as well as returned, because bindPresenter reads binding
        // directly.
        binding = CheckoutBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.checkout);
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected CartViewModel createPresenter(AppComponent appComponent) {
        return new CartViewModel(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, CartViewModel presenter, Bundle savedViewState) {
        // The arguments must carry both serializables; the casts and the calls below depend on
        // them.
        CartResponseBody cart = (CartResponseBody) getArgs().getSerializable("cart");
        PaymentMethod paymentMethod = (PaymentMethod) getArgs().getSerializable("payment_method");
        // Builds one line per cart item. For example, quantity 2 of an item priced 1500 gives "2X
        // Name  1,500 AED".
        binding.titleText.setText(cart.getCartItems().stream()
                .map(item -> String.format("%sX %s  %s AED", item.getQuantity(), item.getItem(), priceFormat.format(item.getPrice())))
                .collect(Collectors.joining("\n")));
        binding.subtitleText.setText(paymentMethod.getMethodName());
        binding.totalText.setText(String.format("%s %s", priceFormat.format(cart.getTotal().getTotal()), "AED"));
        binding.primaryButton.setOnClickListener(v -> {
            // The body is built at click time, so the note is the text entered at that moment.
            // getLong gives 0 for offer_id when the key is absent.
            HashMap<String, Object> body = new HashMap<>();
            body.put("address_id", cart.getAddress().getId());
            body.put("offer_id", getArgs().getLong("offer_id"));
            body.put("payment_method", paymentMethod.getMethodName());
            body.put("note", binding.noteInput.getText().toString());
            presenter.placeOrder(body);
        });
        // Every answer closes the screen after its toast, whatever the answer says.
        presenter.getOrderAnswer().observe(activity, answer -> {
            AppUtils.showToast(activity, answer);
            popController();
        });
        binding.secondaryButton.setOnClickListener(v -> popController());
    }
}
