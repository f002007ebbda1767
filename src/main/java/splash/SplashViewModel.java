package splash;

import A3.k_2;
import B3.b_2;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.util2.AppPreferences;
import app.network.api.ApiClient;

import com.melsanix.voucherapp.network.model.requestBody.CheckVersionRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CheckVersionResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import profile.ProfileViewModel;

/**
 * Runs the version check whose result drives the splash navigation.
 */
public class SplashViewModel extends ProfileViewModel {

    private final x_2<Boolean> loading = new x_2<>();
    private final x_2<CheckVersionResponseBody> versionResult = new x_2<>();

    public SplashViewModel(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
        this.loading.l(true);
    }

    v_2<CheckVersionResponseBody> getVersionResult() {
        return versionResult;
    }

    public void checkVersion() {

        // The request body is built from fixed values rather than read from the installed package.
        CheckVersionRequestBody requestBody = new CheckVersionRequestBody("android", String.valueOf(15), "com.example.voucherapp");
        apiService.getService().checkVersion(requestBody)
            .f(R3.a_2.a())
            .c(z3.b_2.d())
            .a(new k_2<ResponseBody<CheckVersionResponseBody>>() {
                @Override
                public void b(b_2 d) {
                }

                @Override
                public void onSuccess(ResponseBody<CheckVersionResponseBody> value) {
                    // Only success posts a result. On error handleError runs and nothing is
                    // posted, so the version observer does not trigger navigation.
                    versionResult.l(value.getData());
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }
            });
    }
}
