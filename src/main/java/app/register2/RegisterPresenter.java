/*
 * Checks registration form input in a fixed order and reports the first failure through the
 * inherited verificationState. When all checks pass it builds a RegisterRequestBody, sets loading,
 * and sends it to checkRegistration on an IO thread with results delivered on the main thread.
 * Success posts CHECKING_SUCCESS, while an error clears loading and goes to handleError. The
 * controller observes verificationState and reacts to each value.
 */
package app.register2;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.country.ui.CountryItem;
import app.network.api.ApiClient;
import profile.ProfileViewModel;
import app.util2.AppPreferences;
import app.util3.TextValidator;

import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class RegisterPresenter extends ProfileViewModel {

    /**
     * Covers local validation failures and the outcomes of the server steps; the controller
     * handles each constant in its switch.
     */
    public enum ValidationResult {
        CHECKING_FAILED, CHECKING_SUCCESS, VERIFICATION_SUCCESS, EMPTY_FULLNAME, EMPTY_EMAIL, INVALID_EMAIL,  EMPTY_PHONE, EMPTY_NATIONALITY, EMPTY_CITY, EMPTY_PASS, EMPTY_CONFIRM_PASS, PASSWORDS_MISMATCH
    }

    public RegisterPresenter(ApiClient service, AppPreferences appPreferences) {
        super(service, appPreferences);
    }

    /**
     * Only the first failing check is posted, so an empty name with a bad email gives
     * EMPTY_FULLNAME alone. The country is not checked here, and the phone is only checked for
     * emptiness.
     */
    private boolean validateInputs(String fullName, String email, String phone, CountryItem nationality, String city, String password, String confirm) {

        if (TextValidator.isEmpty(fullName)) {
            verificationState.postValue(ValidationResult.EMPTY_FULLNAME);
            return false;
        }

        if (TextValidator.isEmpty(email)) {
            verificationState.postValue(ValidationResult.EMPTY_EMAIL);
            return false;
        }
        if (!TextValidator.isValidEmail(email)) {
            verificationState.postValue(ValidationResult.INVALID_EMAIL);
            return false;
        }
        if (TextValidator.isEmpty(phone)) {
            verificationState.postValue(ValidationResult.EMPTY_PHONE);
            return false;
        }

        if (nationality == null) {
            verificationState.postValue(ValidationResult.EMPTY_NATIONALITY);
            return false;
        }

        if (TextValidator.isEmpty(city)) {
            verificationState.postValue(ValidationResult.EMPTY_CITY);
            return false;
        }

        if (TextValidator.isEmpty(password)) {
            verificationState.postValue(ValidationResult.EMPTY_PASS);
            return false;
        }

        if (TextValidator.isEmpty(confirm)) {
            verificationState.postValue(ValidationResult.EMPTY_CONFIRM_PASS);
            return false;
        }

        // Reached only when both are non-empty; the comparison is exact and case-sensitive, so
        // "abc" and "abc " count as a mismatch.
        if (!password.equals(confirm)) {
            verificationState.postValue(ValidationResult.PASSWORDS_MISMATCH);
            return false;
        }

        return true;
    }


    public void submitRegistration(String name,String email, CountryItem countryItem,String mobileNo, CountryItem nationality, String city, String password,String confirm) {
        if (validateInputs(name,email,mobileNo,nationality,city,password,confirm)) {

            setLoading(true);
            // The phone is the calling code with "+" removed followed by the mobile number, the
            // same format the controller builds; countryItem is dereferenced without a null check.
            RegisterRequestBody body = new RegisterRequestBody(name,email,String.format("%s%s",countryItem.getCallingCode().replace("+",""),mobileNo), nationality.getName(), city,password,"");

            // subscribeOn moves the request to the IO scheduler, and observeOn delivers the
            // callbacks on the Android main thread.
            apiService.userApi().checkRegistration(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    // The response body is not inspected; any success moves the flow to the
                    // contact check.
                    verificationState.postValue(ValidationResult.CHECKING_SUCCESS);
                }

                @Override
                public void onError(Throwable e) {
                    setLoading(false);
                    handleError(e);
                }
            });
        }
    }

}
