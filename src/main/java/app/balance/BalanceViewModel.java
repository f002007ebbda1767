package app.balance;

import A3.k_2;

import B3.b_2;

import R3.a_2;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.responseBody.BalanceResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class BalanceViewModel extends BaseViewModel {

    private final x_2<BalanceResponseBody> balance = new x_2<>();

    public BalanceViewModel(ApiClient apiService) {
        super(apiService);
    }

    /**
     * Each call issues a new request. The result is delivered through balance, not returned.
     */
    void loadBalance() {
        apiService.getApi()
                .getBalance()
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new k_2() {
                    public void handleResponse(ResponseBody responseBody) {
                        balance.l((BalanceResponseBody) responseBody.getData());
                    }

                    @Override
                    public void b(b_2 disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the base class's handleError, and balance keeps its
                        // previous value.
                        BalanceViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast to ResponseBody and its data to BalanceResponseBody.
                        // Any other payload type throws ClassCastException.
                        handleResponse((ResponseBody) o);
                    }
                });
    }

    /**
     * The same holder the load writes into.
     */
    v_2<BalanceResponseBody> getBalance() {
        return balance;
    }
}
