package plandetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bluelinelabs.conductor.Controller;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;

import app.binding.ButtonListBinding;
import app.plan.StringAdapter;
import app.ui.BaseController;

import di.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * One membership plan: its name, features and price, and its purchase. Paying opens the plan's
 * payment page, as an offer's payment does; the membership starts once that payment is paid.
 */
public class PlanDetailsController extends BaseController<PlanDetailsViewModel, ButtonListBinding> {
    private final SubscriptionPlan plan;

    public PlanDetailsController(Bundle args) {
        super(args);
        plan = (SubscriptionPlan) args.getSerializable("subscription_plan");
    }

    @Override
    protected ButtonListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ButtonListBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected PlanDetailsViewModel createPresenter(AppComponent component) {
        return new PlanDetailsViewModel(component.getApiClient());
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
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, PlanDetailsViewModel presenter, Bundle savedViewState) {
        binding.statusBar.title.setText(plan.getName());
        binding.footer.getRoot().setVisibility(View.GONE);

        // The features, then the price lines.
        List<String> lines = new ArrayList<>(plan.getFeatures());
        lines.add(activity.getString(R.string.plan_details_price, plan.getPrice()));
        lines.add(activity.getString(R.string.plan_details_discount, plan.getTotal_discount()));
        lines.add(activity.getString(R.string.plan_details_vat, plan.getVat()));
        lines.add(activity.getString(R.string.plan_details_total, plan.getTotal()));
        StringAdapter adapter = new StringAdapter(new StringAdapter.Callback() {});
        adapter.setPlans(lines);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // The shared plans layout may start its list transparent for the gate's fade-in.
        binding.recyclerView.setAlpha(1f);

        binding.button.setText(activity.getString(R.string.plan_details_pay, plan.getTotal()));
        binding.button.setEnabled(plan.getCanBuy());
        binding.button.setOnClickListener(v -> presenter.purchase(plan));
        presenter.getPaymentLink().observe(activity, this::openPaymentPage);
    }

    /**
     * The pay page receives the link under "bundle_pay_url".
     */
    private void openPaymentPage(CreatePaymentLinkResponseBody link) {
        Bundle args = new Bundle();
        args.putString("bundle_pay_url", link.url());
        // Keeps this view while the pay page is shown, so returning does not bind it again.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        pushController(new RedeemPayFragment(args));
    }
}
