/*
 * Fetches the balance from the API on an I/O thread and delivers the result on the main thread. It
 * exposes the unwrapped response data as LiveData for the controller to observe, and it passes
 * failures to the base class's error handling.
 */
package app.balance;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.responseBody.BalanceResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class BalanceViewModel extends BaseViewModel {

    private final MutableLiveData<BalanceResponseBody> balance = new MutableLiveData<>();

    public BalanceViewModel(ApiClient apiService) {
        super(apiService);
    }

    void loadBalance() {
        apiService.getApi()
                .getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void handleResponse(ResponseBody responseBody) {
                        // The response's data is cast to BalanceResponseBody. postValue queues the
                        // value for the main thread and delivers it to observers from there.
                        balance.postValue((BalanceResponseBody) responseBody.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BalanceViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The raw SingleObserver receives Object, so the success value is cast to
                        // ResponseBody before its data is unwrapped.
                        handleResponse((ResponseBody) o);
                    }
                });
    }

    LiveData<BalanceResponseBody> getBalance() {
        return balance;
    }
}
