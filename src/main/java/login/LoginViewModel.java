/*
 * Holds the login screen's logic: it validates the email and password, sends the login request and
 * posts the outcome as a LoginState for the controller to observe. Requests run on the RxJava IO
 * scheduler and their callbacks run on the Android main thread. Each request turns the loading
 * flag on before the call and off in both the success and error callbacks. A successful login
 * saves the returned user as the session and fetches the profile before posting LOGIN_SUCCESS.
 * Password reset reports its empty-email error on the loginResult stream and its success on a
 * separate Boolean stream.
 */
package login;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.AppPreferences;
import app.network.api.ApiClient;
import app.util3.TextValidator;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.LoginRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import profile.ProfileViewModel;

import java.util.HashMap;

public class LoginViewModel extends ProfileViewModel {
    private final MutableLiveData<Boolean> resetPasswordResult = new MutableLiveData<>();
    private final MutableLiveData<LoginState> loginResult = new MutableLiveData<>();

    public LoginViewModel(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
    }

    LiveData<Boolean> getResetPasswordResult() {
        return resetPasswordResult;
    }

    LiveData<LoginState> getLoginResult() {
        return loginResult;
    }

    /**
     * Checks in a fixed order and posts only the first failure: an empty email, then a malformed
     * one, then an empty password. An empty email with an empty password, for example, posts only
     * EMPTY_EMAIL.
     */
    private boolean validateCredentials(String email, String password) {
        if (TextValidator.isEmpty(email)) {
            loginResult.postValue(LoginState.EMPTY_EMAIL);
            return false;
        }
        if (!TextValidator.isValidEmail(email)) {
            loginResult.postValue(LoginState.INVALID_EMAIL);
            return false;
        }
        if (TextValidator.isEmpty(password)) {
            loginResult.postValue(LoginState.EMPTY_PASS);
            return false;
        }
        return true;
    }

    public void login(String email, String password) {
        if (validateCredentials(email, password)) {
            setLoading(true);
            apiService.getService().login(new LoginRequestBody(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody<User> value) {
                        setLoading(false);
                        // The session is saved first because restoreSession only fetches the
                        // profile when an auth token is stored.
                        preferences.saveSession(value.getData());
                        restoreSession();
                        // postValue hands the value to the main thread; if several values are
                        // posted before it runs, observers see only the last one.
                        loginResult.postValue(LoginState.LOGIN_SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }
                });
        }
    }

    protected void restoreSession() {
        if (preferences.hasAuthToken())
            fetchProfile();
    }

    public void requestPasswordReset(String email) {
        if (TextValidator.isEmpty(email)) {
            loginResult.postValue(LoginState.EMPTY_EMAIL);
            return;
        }
        // The email is sent under the key username; the double-brace form creates an anonymous
        // HashMap subclass.
        final HashMap<String, String> params = new HashMap<String, String>() {{
            put("username", email);
        }};
        setLoading(true);
        apiService.getService().forgotPassword(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ResponseBody<Boolean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ResponseBody<Boolean> value) {
                    setLoading(false);
                    // Posts true whatever the response body holds; the controller ignores the
                    // value.
                    resetPasswordResult.postValue(true);
                }

                @Override
                public void onError(Throwable e) {
                    setLoading(false);
                    handleError(e);
                }
            });
    }

    enum LoginState {
        LOGIN_FAILED, LOGIN_SUCCESS, EMPTY_EMAIL, INVALID_EMAIL, EMPTY_PASS;
    }
}
