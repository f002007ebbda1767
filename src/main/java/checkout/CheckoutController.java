package checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanix.voucherapp.R;

import app.binding.CheckoutBinding;
import app.ui.BaseController;

import cart.CartViewModel;

import di.AppComponent;

/**
 * The checkout screen opened from the cart. It is pushed without arguments and no order or
 * payment call exists, so it shows the checkout form only; its second button goes back to the
 * cart.
 */
public class CheckoutController extends BaseController<CartViewModel, CheckoutBinding> {

    public CheckoutController() {
        super();
    }

    @Override
    protected CheckoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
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
        binding.secondaryButton.setOnClickListener(v -> popController());
    }
}
