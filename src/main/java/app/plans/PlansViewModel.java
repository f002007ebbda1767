/*
 * Fetches the subscription plans from the API and exposes them as LiveData for the fragment.
 * loadPlans runs the request on the io scheduler, observes the result on the main thread and
 * registers the subscription in the inherited disposables container. On success it posts the
 * response's data payload; on failure it passes the error to handleError.
 */
package app.plans;

import app.network.api.ApiClient;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.responseBody.PlansResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class PlansViewModel extends BaseViewModel {
    /**
     * Written only through postValue, and handed out as read-only LiveData by getPlansData.
     */
    private final MutableLiveData<PlansResponseBody> plansData = new MutableLiveData<>();

    public PlansViewModel(ApiClient apiManager) {
        super(apiManager);
    }

    public void loadPlans() {
        this.apiService.getService().getPlans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<PlansResponseBody>>() {
                    // Not part of SingleObserver; onSuccess delegates to it. Only the data payload
                    // of the response wrapper is stored, and postValue accepts calls from any
                    // thread.
                    public void onResponse(ResponseBody<PlansResponseBody> response) {
                        PlansViewModel.this.plansData.postValue(response.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The request is tracked in the inherited disposables container, so it can
                        // be cancelled together with that container.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PlansViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<PlansResponseBody> response) {
                        onResponse(response);
                    }
                });

    }

    public LiveData<PlansResponseBody> getPlansData() {
        return plansData;
    }
}
