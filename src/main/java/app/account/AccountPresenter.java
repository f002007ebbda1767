package app.account;

import androidx.annotation.NonNull;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.network.api.ApiClient;
import app.rx.ApiObserver;
import app.util2.AppPreferences;

import com.melsanix.voucherapp.network.model.requestBody.DeleteAccountRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import splash.SplashViewModel;

/**
 * Adds account deletion and logout on top of the API client and preferences held by
 * SplashViewModel.
 */
public class AccountPresenter extends SplashViewModel {
    enum LogoutResult {
        LOGOUT_SUCCEED,
        LOGOUT_FAILED
    }

    private final x_2<LogoutResult> logoutEvent = new x_2<>();

    public AccountPresenter(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
    }

    /**
     * Loading stays on until the call succeeds or fails; success runs the same logout as sign-out.
     */
    public void deleteAccount(String password) {
        setLoading(true);
        final DeleteAccountRequestBody body = new DeleteAccountRequestBody(password);
        apiService.userApi().deleteAccount(body)
                .f(R3.a_2.a())
                .c(z3.b_2.d())
                .a(new ApiObserver() {
                    public void onDeleted(ResponseBody responseBody) {
                        setLoading(false);
                        logout();
                    }

                    @Override
                    public void onSubscribe(B3.b_2 d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(Object responseBody) {
                        // The result is cast to ResponseBody; any other type would throw
                        // ClassCastException.
                        onDeleted((ResponseBody) responseBody);
                    }
                });
    }

    v_2<LogoutResult> getLogoutEvent() {
        return logoutEvent;
    }

    /**
     * Clears the stored user before posting, so observers see LOGOUT_SUCCEED only after the user
     * is gone. This class never posts LOGOUT_FAILED.
     */
    public void logout() {
        preferences.clearUser();
        setLoading(false);
        logoutEvent.l(LogoutResult.LOGOUT_SUCCEED);
    }
}
