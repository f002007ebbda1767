/*
 * Deletes the user's account on the server and clears the stored user, reporting the result to the
 * screen through a LiveData event. deleteAccount sends the password on an IO thread and handles
 * the reply on the main thread. On success it runs logout, which clears preferences, ends the
 * loading state and posts LOGOUT_SUCCEED; on failure the inherited handleError is used instead.
 * The other public methods forward to inherited SplashViewModel calls.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import io.reactivex.rxjava3.core.SingleObserver;
import app.util2.AppPreferences;

import com.melsanix.voucherapp.network.model.requestBody.DeleteAccountRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import splash.SplashViewModel;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AccountPresenter extends SplashViewModel {
    enum LogoutResult {
        LOGOUT_SUCCEED,
        LOGOUT_FAILED
    }

    /**
     * Only this class writes the event, and it only ever posts LOGOUT_SUCCEED. postValue lets
     * logout run from any thread; if several posts happen before the main thread handles them,
     * only the latest is delivered.
     */
    private final MutableLiveData<LogoutResult> logoutEvent = new MutableLiveData<>();

    public AccountPresenter(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
    }

    public void deleteAccount(String password) {
        // Loading is switched on before the request, and both the success path (through onDeleted)
        // and onError switch it off again.
        setLoading(true);
        final DeleteAccountRequestBody body = new DeleteAccountRequestBody(password);
        apiService.userApi().deleteAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    // This is not a SingleObserver callback; it is reached only through onSuccess
                    // below.
                    public void onDeleted(ResponseBody responseBody) {
                        setLoading(false);
                        logout();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(Object responseBody) {
                        // The observer is raw, so the value arrives as Object and is cast; a value
                        // of any other type would throw ClassCastException here.
                        onDeleted((ResponseBody) responseBody);
                    }
                });
    }

    /**
     * Package-private, and typed as read-only LiveData so observers cannot post values.
     */
    LiveData<LogoutResult> getLogoutEvent() {
        return logoutEvent;
    }

    /**
     * Refreshes the account from the server; the result arrives through getUserData.
     */
    public void loadAccount() {
        fetchProfile();
    }

    /**
     * Tells the server this device no longer receives notifications (active = false on sign-out).
     */
    public void signOut(Context context, boolean active) {
        registerDevice(context, active);
    }

    public void logout() {
        preferences.clearUser();
        setLoading(false);
        logoutEvent.postValue(LogoutResult.LOGOUT_SUCCEED);
    }
}
