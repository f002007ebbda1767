/*
 * Shows one subscription plan and starts its purchase. bindPresenter fills the list with the
 * plan's features and four price lines, wires the pay button to the view model, and observes two
 * results: a payment link, which pushes a pay page, and the user profile, which replaces the whole
 * back stack. onChangeEnded joins them: when the pay page pops with a redeem response, the profile
 * is fetched, and its membership flag picks the next root.
 */
package plandetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;

import app.binding.ButtonListBinding;
import app.main.MainScreen;
import app.plan.StringAdapter;
import app.transition.ChangeHandler;
import app.ui.BaseController;

import di.AppComponent;
import subscription.SubscriptionPlansFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One membership plan: its name, features and price, and its purchase. Paying opens the plan's
 * payment page, as an offer's payment does; the membership starts once that payment is paid.
 */
public class PlanDetailsController extends BaseController<PlanDetailsViewModel, ButtonListBinding> {
    /**
     * Read once from the arguments; a missing "subscription_plan" leaves it null, and
     * bindPresenter then throws.
     */
    private final SubscriptionPlan plan;
    /**
     * The pushed pay page, kept so onChangeEnded can read its result on return; null when none is
     * pending.
     */
    private RedeemPayFragment payPage;

    public PlanDetailsController(Bundle args) {
        super(args);
        plan = (SubscriptionPlan) args.getSerializable("subscription_plan");
    }

    @Override
    protected ButtonListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Also stored in the inherited field, which bindPresenter reads.
        binding = ButtonListBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected PlanDetailsViewModel createPresenter(AppComponent component) {
        return new PlanDetailsViewModel(component.apiClient(), component.getPreferences());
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
        // Three features give seven rows, with price, discount, VAT and total following in that
        // order.
        lines.add(activity.getString(R.string.plan_details_price, plan.getPrice()));
        lines.add(activity.getString(R.string.plan_details_discount, plan.getTotal_discount()));
        lines.add(activity.getString(R.string.plan_details_vat, plan.getVat()));
        lines.add(activity.getString(R.string.plan_details_total, plan.getTotal()));
        // The anonymous Callback overrides nothing, so StringAdapter.Callback has no abstract
        // methods.
        StringAdapter adapter = new StringAdapter(new StringAdapter.Callback() {});
        adapter.setTexts(lines);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // The shared plans layout may start its list transparent for the gate's fade-in.
        binding.recyclerView.setAlpha(1f);

        binding.button.setText(activity.getString(R.string.plan_details_pay, plan.getTotal()));
        // A plan that cannot be bought shows the button disabled, with the total still in its
        // label.
        binding.button.setEnabled(plan.getCanBuy());
        binding.button.setOnClickListener(v -> presenter.purchase(plan));
        // Observed with the activity as owner, so the observer stays registered until the activity
        // is destroyed.
        presenter.getPaymentLink().observe(activity, this::openPaymentPage);
        // As after sign-in: the main screen once the membership is in force, else the plans.
        presenter.getUserData().observe(activity, user -> getRouter().setRoot(RouterTransaction.with(
                user.isSubscribed() == 1 ? new MainScreen(getArgs()) : new SubscriptionPlansFragment()).pushChangeHandler(new ChangeHandler())));
    }

    /**
     * Back from a pay page that reported its payment paid: the profile tells the membership.
     */
    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // POP_ENTER is this screen reappearing after the page above it popped; a null
        // redeemResponse means no payment was reported, so nothing is fetched.
        if (changeType == ControllerChangeType.POP_ENTER && payPage != null && payPage.redeemResponse != null) {
            // Cleared first, so a later return to this screen does not fetch again.
            payPage = null;
            presenter.fetchProfile();
        }
    }

    /**
     * The pay page receives the link under "bundle_pay_url".
     */
    private void openPaymentPage(CreatePaymentLinkResponseBody link) {
        Bundle args = new Bundle();
        // An absent url puts null under the key.
        args.putString("bundle_pay_url", link.url());
        // Keeps this view while the pay page is shown, so returning does not bind it again.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        payPage = new RedeemPayFragment(args);
        pushController(payPage);
    }
}
