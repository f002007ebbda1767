/*
 * Loads the contact page content and validates and submits the contact form, reporting through two
 * LiveData streams that the controller observes. Both network calls run on the io scheduler and
 * deliver on the Android main thread, which setValue requires. Form outcomes, whether a validation
 * error or success, share the formState stream, while office details go to officeData.
 */
package contactus;

import app.network.api.ApiClient;

import app.ui.BaseViewModel;

import app.util3.TextValidator;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.requestBody.ContactUsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ContactResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;

/*
 * View model for Contact Us
 * */
public class ContactViewModel extends BaseViewModel {

    /**
     * Latest contact page data; it may hold null if the response carries no data, which the
     * controller treats as no office text.
     */
    private final MutableLiveData<ContactResponseBody> officeData = new MutableLiveData<>();
    /**
     * Set by validateForm on a failure and by a successful submit; a failed request leaves it
     * unchanged.
     */
    private final MutableLiveData<ContactFormError> formState = new MutableLiveData<>();

    public ContactViewModel(ApiClient apiClient) {
        super(apiClient);
    }

    /**
     * Mixes error kinds with the success outcome so the controller handles a single stream.
     */
    enum ContactFormError {
        EMPTY_NAME, EMPTY_EMAIL, INVALID_EMAIL, EMPTY_MOBILE, EMPTY_MESSAGE, CONTACTUS_SUCCESS
    }

    /**
     * Checks run in a fixed order and stop at the first failure; e.g. an empty name with a bad
     * email reports only EMPTY_NAME. Emptiness is checked before format, so a blank email gives
     * EMPTY_EMAIL, not INVALID_EMAIL.
     */
    private boolean validateForm(String name, String email, String mobile, String message){
        if (TextValidator.isEmpty(name)){
            formState.setValue(ContactFormError.EMPTY_NAME);
            return false;
        }
        if (TextValidator.isEmpty(email)){
            formState.setValue(ContactFormError.EMPTY_EMAIL);
            return false;
        }
        if (!TextValidator.isValidEmail(email)){
            formState.setValue(ContactFormError.INVALID_EMAIL);
            return false;
        }
        if (TextValidator.isEmpty(mobile)){
            formState.setValue(ContactFormError.EMPTY_MOBILE);
            return false;
        }
        if (TextValidator.isEmpty(message)){
            formState.setValue(ContactFormError.EMPTY_MESSAGE);
            return false;
        }
        return true;
    }

    void loadContactInfo(){
        // Anonymous HashMap subclass whose initializer puts the single page_id request value.
        HashMap<String, Integer> param = new HashMap<String, Integer>() {
            {
                put("page_id",4);
            }
        };
        apiService.getService().getPageContent(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<ContactResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //empty
                    }

                    @Override
                    public void onSuccess(ResponseBody<ContactResponseBody> contactResponse) {
                        // Posts the response's data as is, including null.
                        officeData.setValue(contactResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to the base view model; officeData keeps its
                        // previous value.
                        handleError(e);
                    }
                });
    }

    LiveData<ContactResponseBody> getOfficeData() {
        return officeData;
    }

    LiveData<ContactFormError> getFormState() {
        return formState;
    }

    void submitContactForm(String name, String email, String mobile, String queryText){
        // Invalid input only updates formState: no request is made and the loading flag is not
        // touched.
        if (validateForm(name, email, mobile, queryText)){
            setLoading(true);
            // The request body takes mobile before email, unlike this method's own parameter
            // order.
            ContactUsRequestBody body = new ContactUsRequestBody(name, mobile, email, queryText);
            apiService.getService().submitContactUs(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            //empty
                        }

                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // Both callbacks clear the loading flag set above; the response
                            // content is not inspected.
                            setLoading(false);
                            formState.setValue(ContactFormError.CONTACTUS_SUCCESS);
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
