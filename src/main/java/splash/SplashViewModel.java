/*
 * Runs the splash screen's version check: it sends a fixed request on the RxJava IO scheduler,
 * handles the reply on the Android main thread and posts its data to versionResult for
 * SplashController. On error, only the inherited handleError runs and versionResult gets no value.
 */
package splash;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.AppPreferences;
import app.network.api.ApiClient;

import com.melsanix.voucherapp.network.model.requestBody.CheckVersionRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CheckVersionResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import profile.ProfileViewModel;

public class SplashViewModel extends ProfileViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<CheckVersionResponseBody> versionResult = new MutableLiveData<>();

    public SplashViewModel(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
        // Marks this model's own loading field true at creation; postValue delivers the value
        // later on the main thread.
        this.loading.postValue(true);
    }

    LiveData<CheckVersionResponseBody> getVersionResult() {
        return versionResult;
    }

    public void checkVersion() {

        // Built from fixed values: the platform name, the number 15 as a string and a package
        // name.
        CheckVersionRequestBody requestBody = new CheckVersionRequestBody("android", String.valueOf(15), "com.example.voucherapp");
        apiService.getService().checkVersion(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ResponseBody<CheckVersionResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ResponseBody<CheckVersionResponseBody> value) {
                    // Only the data part of the response is posted; the controller reads its
                    // update flags.
                    versionResult.postValue(value.getData());
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }
            });
    }
}
