/*
 * Shows the subscription plans not yet purchased and offers sign-out. Binding sets the title,
 * hides the back button, starts a shimmer and asks the view model to load plans. When the live
 * data delivers a response, the shimmer stops, the footer fades out, the list fades in, and an
 * adapter is built from plans whose purchased flag is 0. Tapping a plan pushes a details
 * controller. The button clears the stored user and replaces the whole back stack with the login
 * screen.
 */
package subscription;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ButtonListBinding;
import app.plans.PlansViewModel;
import app.ui.BaseController;
import app.ui.BaseViewModel;
import app.util2.AppPreferences;
import app.util3.ViewAnimations;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;
import com.melsanix.voucherapp.network.model.responseBody.PlansResponseBody;

import plandetails.PlanDetailsController;

import login.LoginController;

import di.AppComponent;

import subscription.plans.SubscriptionPlanAdapter;

import app.transition.ChangeHandler;

import java.util.List;
import java.util.stream.Collectors;

public class SubscriptionPlansFragment
        extends BaseController<PlansViewModel, ButtonListBinding> {
    private AppPreferences preferences;
    /**
     * Holds the latest response, which setupPlanList reads, so it must be set before the list is
     * built.
     */
    private PlansResponseBody plansResponse;

    @Override
    protected ButtonListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        ButtonListBinding binding = ButtonListBinding.inflate(inflater, container, false);
        // Stored in the inherited field that bindPlans and showPlans read.
        this.binding = binding;
        return binding;
    }

    @Override
    protected PlansViewModel createPresenter(AppComponent component) {
        return new PlansViewModel(component.apiClient());
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, PlansViewModel vm, Bundle bundle) {
        bindPlans(activity, component, vm, bundle);
    }

    protected void bindPlans(AppCompatActivity activity, AppComponent component, PlansViewModel vm, Bundle bundle) {
        this.preferences = component.getPreferences();
        binding.statusBar.title.setText(R.string.subscription_plans);
        binding.statusBar.backButton.setVisibility(View.GONE);
        binding.footer.shimmerView.startShimmer();

        // The observer is registered before loading so the response reaches showPlans. Each new
        // response rebuilds the list.
        vm.getPlansData().observe(activity, response -> showPlans(activity, response));
        vm.loadPlans();
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    private void showPlans(AppCompatActivity activity, PlansResponseBody response) {
        this.plansResponse = response;
        binding.footer.shimmerView.stopShimmer();
        // The footer fades to transparent and the list to opaque, with the list given the shorter
        // duration.
        ViewAnimations.fadeTo(this.binding.footer.getRoot(), 0.0F, 300);
        ViewAnimations.fadeTo(this.binding.recyclerView, 1.0F, 100);
        setupPlanList(activity);
    }

    private void openPlanDetails(SubscriptionPlan plan) {
        // Keeps the view while detached so the list is still there when returning from details.
        setRetainViewMode(com.bluelinelabs.conductor.Controller.RetainViewMode.RETAIN_DETACH);
        Bundle bundle = new Bundle();
        // The plan travels as a serializable bundle entry under the key subscription_plan.
        bundle.putSerializable("subscription_plan", plan);
        pushController(new PlanDetailsController(bundle));
    }

    private void onSignOutClicked(View view) {
        preferences.clearUser();
        // setRoot discards the back stack, so back cannot return to the plans after sign-out.
        getRouter().setRoot(RouterTransaction.with(new LoginController()).pushChangeHandler(new ChangeHandler()));
    }

    void setupPlanList(Activity activity) {
        // Keeps only plans whose purchased flag is exactly 0. Any other value, for example 1,
        // hides the plan.
        List unpurchased = this.plansResponse.getPlans().stream()
                .filter(plan -> plan.getIs_purchased() == 0).collect(Collectors.toList());

        SubscriptionPlanAdapter adapter = new SubscriptionPlanAdapter(this::openPlanDetails);
        adapter.setPlans(unpurchased);
        this.binding.recyclerView.setAdapter(adapter);
        // Reattached on every response, and the button signs the user out.
        this.binding.button.setOnClickListener(this::onSignOutClicked);
    }
}
