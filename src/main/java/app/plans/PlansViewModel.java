package app.plans;

import app.network.api.ApiClient;
import app.network.observer.ApiObserver;
import app.rx.AndroidSchedulers;
import app.rx.Schedulers;
import app.disposables.Disposable;
import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.responseBody.PlansResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class PlansViewModel extends BaseViewModel {
    /**
     * Only this class writes the value. Observers get the read-only view from getPlansData.
     */
    private final MutableLiveData<PlansResponseBody> plansData = new MutableLiveData<>();

    public PlansViewModel(ApiClient apiManager) {
        super(apiManager);
    }

    public void loadPlans() {
        this.apiService.getService().getPlans()
                .f(Schedulers.io())
                .c(AndroidSchedulers.mainThread())
                .a(new ApiObserver<ResponseBody<PlansResponseBody>>() {
                    public void onResponse(ResponseBody<PlansResponseBody> response) {
                        PlansViewModel.this.plansData.l(response.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure plansData is not written, so the screen keeps whatever it
                        // showed before.
                        PlansViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<PlansResponseBody> response) {
                        // Both success callbacks publish through onResponse.
                        onResponse(response);
                    }
                });

    }

    public LiveData<PlansResponseBody> getPlansData() {
        return plansData;
    }
}
