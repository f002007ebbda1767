/*
 * Loads the user profile, registers this device with the backend, and checks an email and mobile
 * number with the server. Each request is an RxJava Single subscribed on the io scheduler and
 * observed on the main thread. Results reach the UI through LiveData: userData for the profile and
 * verificationState for contact checks. Profile and verification errors go to the inherited
 * handleError, while device registration ignores both outcomes.
 */
package profile;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import app.ui.BaseViewModel;
import app.register2.RegisterPresenter;
import app.util2.AppPreferences;
import app.util3.AppUtils;
import app.network.api.ApiClient;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.DeviceRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class ProfileViewModel extends BaseViewModel {

    /**
     * Set only from the fetchProfile success callback through postValue().
     */
    private final MutableLiveData<User> userData = new MutableLiveData<>();
    /**
     * Used by fetchProfile to save the session; registerDevice builds its own AppPreferences from
     * the given context instead.
     */
    protected final AppPreferences preferences;
    /**
     * Written only when verifyContact succeeds.
     */
    protected final MutableLiveData<RegisterPresenter.ValidationResult> verificationState = new MutableLiveData<>();

    public LiveData<RegisterPresenter.ValidationResult> getVerificationState() {
        return verificationState;
    }

    public ProfileViewModel(ApiClient apiClient, AppPreferences preferences) {
        super(apiClient);
        this.preferences = preferences;
    }

    public void fetchProfile() {
        apiService.userApi().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    // Not an override; onSuccess casts the raw emission to ResponseBody<User> and
                    // calls this. The profile is published first and then saved as the session.
                    public void onResponse(ResponseBody<User> body) {
                        userData.postValue(body.getData());
                        preferences.saveSession(body.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ResponseBody<User>) o);
                    }
                });
    }

    public LiveData<User> getUserData() {
        return userData;
    }

    public void  registerDevice(Context context, Boolean active) {

        String deviceName =  AppUtils.getDeviceName();
        // SDK level 33 with release "13" gives "33 (13)".
        String androidVersion = String.format(Locale.getDefault(),"%d (%s)",Build.VERSION.SDK_INT, Build.VERSION.RELEASE);
        String appVersion = AppUtils.getAppVersion(context);
        AppPreferences preferences = new AppPreferences(context);
        // The token comes from preferences and active is sent unchanged.
        DeviceRequestBody requestBody = new DeviceRequestBody(deviceName, androidVersion, preferences.getDeviceToken(),appVersion, active);

        apiService.userApi().registerDevice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    public void onResponse(ResponseBody body) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // Errors from device registration are dropped: no handleError and no loading
                    // change.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ResponseBody) o);
                    }
                });

    }

    public void verifyContact(final String email, final String mobile) {
        // Double-brace initialisation creates an anonymous HashMap subclass that holds a reference
        // to this view model. The keys are "email" and "mobile_number", and null values are
        // accepted.
        Map<String, Object> params = new HashMap<String, Object>() {{
            put("email", email);
            put("mobile_number",mobile);
        }};
        apiService.userApi().verifyContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    public void onResponse(ResponseBody<Object> body) {

                        // setLoading(false) runs on both success and error, so the loading flag
                        // ends false whichever way the request ends.
                        setLoading(false);
                        // The body is not inspected, so any successful emission counts as
                        // VERIFICATION_SUCCESS.
                        verificationState.postValue(RegisterPresenter.ValidationResult.VERIFICATION_SUCCESS);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        setLoading(false);
                        handleError(throwable);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ResponseBody<Object>) o);
                    }
                });
    }
}
