/*
 * Holds the registration state behind the code screen: submitOtp checks the code, attaches it to
 * the request body and sends it for verification, then saves the returned user, refreshes the
 * session and posts REGISTER_SUCCESS to LiveData the controller observes. An empty code posts
 * EMPTY_OTP without a request; network errors go to the inherited handleError.
 */
package app.register;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import profile.ProfileViewModel;

import app.util2.AppPreferences;

import app.network.api.ApiClient;

import app.util3.TextValidator;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends ProfileViewModel {

    enum RegisterResult {
        REGISTER_FAILED,
        REGISTER_SUCCESS,
        EMPTY_OTP
    }
    /**
     * Written with postValue, so observers receive values on the main thread.
     */
    private final MutableLiveData<RegisterResult> resultLiveData = new MutableLiveData<>();

    public RegisterPresenter(ApiClient apiClient, AppPreferences userSessionRepository) {
        super(apiClient, userSessionRepository);
    }

    LiveData<RegisterResult> getResult() {
        return resultLiveData;
    }

    public void submitOtp(RegisterRequestBody registerBody, String otp) {

        // Only a valid code starts loading; setLoading(false) follows on both outcomes.
        if (validateOtp(otp)) {
            setLoading(true);
            // The body passed in is modified, so the caller's object keeps the code for later
            // submissions.
            registerBody.setOtp(otp);
            // The request runs on the io scheduler and its callbacks on the main thread.
            apiService.userApi().verifyOtp(registerBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onSuccess(ResponseBody register) {
                            setLoading(false);
                            // The response data is cast to User; the session is saved before
                            // success is posted so the observer reads the new user.
                            preferences.saveSession((User) register.getData());
                            refreshSession();
                            resultLiveData.postValue(RegisterResult.REGISTER_SUCCESS);

                        }

                        @Override
                        public void onError(Throwable e) {
                            setLoading(false);
                            handleError(e);
                        }
                    });
        }
    }

    private boolean validateOtp(String otp) {
        if (TextValidator.isEmpty(otp)) {
            resultLiveData.postValue(RegisterResult.EMPTY_OTP);
            return false;
        }
        return true;
    }

    /**
     * Does nothing without an auth token; otherwise it calls the onSessionRefreshed hook, empty
     * here for subclasses to override.
     */
    protected void refreshSession() {
        if (!preferences.hasAuthToken()) return;
        onSessionRefreshed();
    }

    protected void onSessionRefreshed() {
    }
}
