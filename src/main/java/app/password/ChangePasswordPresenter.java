/*
 * Checks the change-password form and then sends the request, reporting every result through one
 * PasswordState LiveData. The checks run on the caller's thread with setValue, while the server's
 * success arrives through postValue. A failed request produces no state at all and goes to
 * handleError.
 */
package app.password;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;
import app.util3.TextValidator;

import com.melsanix.voucherapp.network.model.requestBody.ChangePasswordRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

/**
 * Checks the three password fields in order, stopping at the first failure, then sends the
 * current and the new password.
 */
public class ChangePasswordPresenter extends BaseViewModel {
    /**
     * Holds no initial value, so an observer receives nothing until the first changePassword call.
     */
    private final MutableLiveData<PasswordState> passwordState = new MutableLiveData<>();

    public ChangePasswordPresenter(ApiClient apiClient) {
        super(apiClient);
    }

    /**
     * The field checks and the success of the request share one stream.
     */
    enum PasswordState {
        EMPTY_OLD_PASSWORD, EMPTY_NEW_PASSWORD, EMPTY_CONFIRM_PASSWORD, PASSWORDS_MISMATCH, PASSWORD_CHANGED
    }

    LiveData<PasswordState> getPasswordState() {
        return passwordState;
    }

    /**
     * Example: with the old password "a" and an empty new password and confirmation, only
     * EMPTY_NEW_PASSWORD is reported. The confirmation is checked only for emptiness and equality,
     * and it is never sent.
     */
    void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (TextValidator.isEmpty(oldPassword)) {
            passwordState.setValue(PasswordState.EMPTY_OLD_PASSWORD);
            return;
        }
        if (TextValidator.isEmpty(newPassword)) {
            passwordState.setValue(PasswordState.EMPTY_NEW_PASSWORD);
            return;
        }
        if (TextValidator.isEmpty(confirmPassword)) {
            passwordState.setValue(PasswordState.EMPTY_CONFIRM_PASSWORD);
            return;
        }
        // equals is case-sensitive, so "Secret" and "secret" count as a mismatch.
        if (!newPassword.equals(confirmPassword)) {
            passwordState.setValue(PasswordState.PASSWORDS_MISMATCH);
            return;
        }
        // Loading is set only after all checks have passed, so a failed check never shows the
        // spinner.
        setLoading(true);
        apiService.userApi()
                .changePassword(new ChangePasswordRequestBody(oldPassword, newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        setLoading(false);
                        passwordState.postValue(PasswordState.PASSWORD_CHANGED);
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        // No PasswordState is posted on failure, so the form stays open with its
                        // inputs as they were.
                        handleError(error);
                    }
                });
    }
}
