/*
 * Shows the user's subscription plans. bindPresenter observes the view model's plan data and
 * starts a load, and each delivered response is stored in plansResponse and rendered by bindPlans.
 * bindPlans fills the header texts with two-line purchase and expiry labels styled through spans.
 * It then splits the plans by their purchased flag and feeds purchased and other plans into two
 * adapters joined in one ConcatAdapter on the recycler view. Header views are shown only when at
 * least one plan is purchased.
 */
package app.plans;

import app.binding.DashboardBinding;
import di.AppComponent;
import app.plan.PlanAdapter;
import app.plan.PlanListAdapter;
import app.ui.BaseController;
import app.ui.ItemListAdapter;
import app.util2.FontLoader;
import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.TypefaceSpan;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ConcatAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;
import com.melsanix.voucherapp.network.model.responseBody.PlansResponseBody;

import java.util.List;
import java.util.stream.Collectors;

public class PlansFragment extends BaseController<PlansViewModel, DashboardBinding> {
    /**
     * Latest response from the view model; bindPlans returns early while it is still null, and
     * showSubscriptionWarning reads its warning text.
     */
    private PlansResponseBody plansResponse;

    @Override
    protected DashboardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DashboardBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.plans);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, PlansViewModel viewModel, Bundle savedInstanceState) {
        observePlans(activity, appComponent, viewModel, savedInstanceState);
    }

    protected void observePlans(AppCompatActivity activity, AppComponent appComponent, PlansViewModel viewModel, Bundle savedInstanceState) {
        // The activity is the lifecycle owner, so values are delivered only while the activity is
        // active, and observation ends when it is destroyed.
        viewModel.getPlansData().observe(activity, value -> {
            onPlansLoaded(activity, value);
        });
        // The observer is registered before the load starts, so the value posted by loadPlans
        // reaches onPlansLoaded.
        viewModel.loadPlans();
    }

    @Override
    protected PlansViewModel createPresenter(AppComponent appComponent) {
        return new PlansViewModel(appComponent.apiClient());
    }

    private void onPlansLoaded(AppCompatActivity activity, PlansResponseBody plansResponse) {
        this.plansResponse = plansResponse;
        bindPlans(activity);
    }

    private void showSubscriptionWarning(
            List<SubscriptionPlan> planList,
            SubscriptionPlan plan) {
        // The snackbar appears only when the user already holds at least one purchased plan.
        if (!planList.isEmpty()) {
            AppUtils.showSnackbar(binding.getView(), plansResponse.getSubscriptionWarning());
        }
    }

    private void bindPlans(Activity activity) {
        if (plansResponse == null) return;
        binding.headerSection.planText.setText(plansResponse.getUserPlan());
        binding.titleText.setText(plansResponse.getPlanDescription());
        FontLoader fontLoader = new FontLoader(getActivity());
        Typeface subFont = fontLoader.getFontItalic();
        Typeface headerFont = fontLoader.getFontBoldItalic();
        String title;
        String subTitle;
        String text;
        Spannable spannable;
        int end;

        title = String.format("%s:", activity.getString(R.string.purchase_date2));
        // An empty purchase date gives an empty second line; otherwise the server text, in
        // yyyy-MM-dd HH:mm:ss form, is parsed and reformatted by DateUtils.
        subTitle = plansResponse.getPurchaseDate().isEmpty() ? "" : DateUtils.formatDate(DateUtils.parseDate(plansResponse.getPurchaseDate(), "yyyy-MM-dd HH:mm:ss").getTime());
        text = String.format("%s\n%s", title, subTitle);
        spannable = new SpannableString(text);
        // Title spans cover 0 up to title.length(). For a 5-character title they cover 0 to 5, the
        // newline sits at 5 and the date starts at 6.
        spannable.setSpan(new TypefaceSpan(headerFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The date spans start at indexOf(subTitle). When subTitle is empty, indexOf returns 0 and
        // end is 0, so the date spans are zero-length at the start of the text.
        end = text.indexOf(subTitle) + subTitle.length();
        spannable.setSpan(new TypefaceSpan(subFont), text.indexOf(subTitle), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.3f), text.indexOf(subTitle), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.subtitleText.setText(spannable);

        // Same two-line layout for the expiry date, except that no colon is appended to the title.
        title = activity.getString(R.string.expire_date);
        subTitle = plansResponse.getExpiryDate().isEmpty() ? "" : DateUtils.formatDate(DateUtils.parseDate(plansResponse.getExpiryDate(), "yyyy-MM-dd HH:mm:ss").getTime());
        text = String.format("%s\n%s", title, subTitle);
        spannable = new SpannableString(text);
        spannable.setSpan(new TypefaceSpan(headerFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        end = text.indexOf(subTitle) + subTitle.length();
        spannable.setSpan(new TypefaceSpan(subFont), text.indexOf(subTitle), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.3f), text.indexOf(subTitle), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.emptyText.setText(spannable);

        PlanListAdapter planListAdapter = new PlanListAdapter(new PlanListAdapter.PlanListListener() {
        });
        // Purchased plans go to the header list, the others to the plan list below it
        List<SubscriptionPlan> planList = plansResponse.getPlans().stream()
                .filter(plan -> plan.getIs_purchased() == 1)
                .collect(Collectors.toList());

        // Only the first purchased plan receives the response-level expiry date; any later
        // purchased plans keep their own values.
        if (!planList.isEmpty()) {
            planList.get(0).setExpiryDate(plansResponse.getExpiryDate());
            planListAdapter.setPlans(planList);

            binding.headerSection.getRoot().setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            // With no purchased plan, the header, the title and both date texts are hidden,
            // leaving only the list of other plans.
            binding.headerSection.getRoot().setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }

        // Plans are split on getIs_purchased being exactly 1 or exactly 0, so a plan with any
        // other value appears in neither list.
        List<SubscriptionPlan> otherPlanList = plansResponse.getPlans().stream()
                .filter(plan -> plan.getIs_purchased() == 0)
                .collect(Collectors.toList());

        // The second argument tells PlanAdapter whether there are no purchased plans. Tapping a
        // plan calls showSubscriptionWarning with the purchased list captured here.
        ItemListAdapter<SubscriptionPlan> itemListAdapter = new PlanAdapter(plan -> showSubscriptionWarning(planList, plan), planList.isEmpty());
        ConcatAdapter concatAdapter = new ConcatAdapter();
        // Purchased plans are added first, so they render above the other plans in the same
        // recycler view.
        concatAdapter.addAdapter(planListAdapter);
        concatAdapter.addAdapter(itemListAdapter);
        planListAdapter.setPlans(planList);
        itemListAdapter.replaceItems(otherPlanList);
        // A new ConcatAdapter is built on every bindPlans call, replacing any adapter set by an
        // earlier response.
        binding.recyclerView.setAdapter(concatAdapter);
    }
}
