/*
 * Sends a plan purchase and publishes the server's payment link as LiveData; the loading state,
 * error handling and profile reload come from ProfileViewModel. The controller observes the link
 * and later calls fetchProfile once the payment is paid.
 */
package plandetails;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.util2.AppPreferences;
import profile.ProfileViewModel;

import com.melsanix.voucherapp.network.model.SubscriptionPlan;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys a plan: the server opens an unpaid payment of the plan's total and answers with the link of
 * its payment page. Once it is paid, the profile is fetched anew to read the membership.
 */
public class PlanDetailsViewModel extends ProfileViewModel {
    /**
     * Holds the last link, and a new observer receives it at once.
     */
    private final MutableLiveData<CreatePaymentLinkResponseBody> paymentLink = new MutableLiveData<>();

    public PlanDetailsViewModel(ApiClient apiClient, AppPreferences preferences) {
        super(apiClient, preferences);
    }

    LiveData<CreatePaymentLinkResponseBody> getPaymentLink() {
        return paymentLink;
    }

    void purchase(SubscriptionPlan plan) {
        Map<String, Object> params = new HashMap<>();
        // Only the plan id is sent; the price and total are left to the server.
        params.put("plan_id", plan.getId());
        setLoading(true);
        // Runs the call on the io scheduler and delivers on the main thread, where setValue is
        // allowed.
        apiService.getService().purchasePlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<CreatePaymentLinkResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody<CreatePaymentLinkResponseBody> response) {
                        // Loading is turned off before the link is published, on success and on
                        // error alike.
                        setLoading(false);
                        paymentLink.setValue(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // Errors go to the inherited handler, and no link is posted.
                        handleError(e);
                    }
                });
    }
}
