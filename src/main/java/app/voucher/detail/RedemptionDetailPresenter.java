/*
 * Fetches one redemption record and exposes it as LiveData. fetchHistory wraps the id in a request
 * body, runs the call on the io scheduler and delivers the result on the Android main thread. On
 * success it posts the response's data into history. Errors go to the inherited handleError. Each
 * subscription is added to the inherited disposables.
 */
package app.voucher.detail;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network.api.ApiClient;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.RedemptionHistory;
import com.melsanix.voucherapp.network.model.requestBody.RedemptionHistoryDetailRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class RedemptionDetailPresenter extends BaseViewModel {
    /**
     * Starts empty, so observers get nothing until a fetch succeeds; a null data field is posted
     * as null.
     */
    private final MutableLiveData<RedemptionHistory> history;

    public RedemptionDetailPresenter(ApiClient apiClient) {
        super(apiClient);
        this.history = new MutableLiveData<>();
    }

    void fetchHistory(String redemptionId) {
        this.apiService.voucherApi().redemptionHistoryDetail(new RedemptionHistoryDetailRequestBody(redemptionId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody<RedemptionHistory>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            public void handleResponse(ResponseBody<RedemptionHistory> responseBody) {
                // postValue is used even though this runs on the main thread, so observers receive
                // the value on a later main-thread pass.
                history.postValue(responseBody.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                RedemptionDetailPresenter.this.handleError(throwable);
            }

            @Override
            public void onSuccess(ResponseBody<RedemptionHistory> responseBody) {
                handleResponse(responseBody);
            }
        });
    }

    /**
     * Exposed through the LiveData type, so callers see no setter.
     */
    LiveData<RedemptionHistory> getHistory() {
        return this.history;
    }
}
