/*
 * Fetches the history once per loadHistory call. The request runs on the IO scheduler, its result
 * comes back on the main thread, and the list inside the response body is published through a
 * LiveData that the controller observes. The subscription goes into the base class's disposables.
 * Failures go to the shared handleError and leave the LiveData untouched, so the screen keeps its
 * loading placeholder.
 */
package app.redemption;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.RedemptionHistory;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

/**
 * Loads the signed-in user's redemptions, newest first as the server lists them.
 */
public class RedemptionHistoryPresenter extends BaseViewModel {
    /**
     * Holds only the latest list; a new load replaces it, and a new observer receives the current
     * value.
     */
    private final MutableLiveData<List<RedemptionHistory>> history = new MutableLiveData<>();

    public RedemptionHistoryPresenter(ApiClient apiClient) {
        super(apiClient);
    }

    LiveData<List<RedemptionHistory>> getHistory() {
        return history;
    }

    void loadHistory() {
        apiService.voucherApi()
                .getRedemptionHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<RedemptionHistory>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Added to the base disposables so this request can be disposed together
                        // with the others.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody<List<RedemptionHistory>> responseBody) {
                        // postValue hands the list to the main thread on a later pass, even though
                        // this already runs there.
                        history.postValue(responseBody.getData());
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                });
    }
}
