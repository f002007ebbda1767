package app.ui;

import A3.f_2;

import K4.F_2;
import K4.h_2;
import K4.r_2;

import S3.b_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiClient;

import com.melsanix.voucherapp.network.model.responseBody.ErrorResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;

public abstract class BaseViewModel extends ViewModel {
    protected final B3.a_2 disposables = new B3.a_2();
    protected final S3.a_2 errorSubject = S3.a_2.C();
    protected final b_2 unauthorizedSubject = b_2.C();
    protected final b_2 resultSubject = b_2.C();
    private final MutableLiveData progressData = new MutableLiveData();
    private final MutableLiveData stateData = new MutableLiveData();
    /**
     * Read-only views of the mutable data, package-private for the app.ui controllers.
     */
    final LiveData progress = progressData;
    final LiveData stateLive = stateData;
    protected final ApiClient apiService;

    public BaseViewModel(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * A body code of 401 raises the unauthorized signal instead of an error. A body that cannot be
     * parsed becomes an error carrying the IOException message.
     */
    private void handleHttpError(F_2 response) {
        h_2 converter = ApiClient.getRetrofit().h(ErrorResponseBody.class, new Annotation[0]);
        ErrorResponseBody data;
        try {
            data = (ErrorResponseBody) converter.a(response.d());
        } catch (IOException e) {
            Error ex = new Error(e.getMessage());
            errorSubject.f(ex);
            return;
        }

        if (data.getErrors().size() > 0) {
            String message = data.getErrors().stream().map(ErrorResponseBody.APIError::getMessage)
                    .reduce("", (first, second) -> String.format("%s\n%s", first, second)).trim();

            if (data.getCode() != 401) {
                Error e = new Error(message);
                errorSubject.f(e);
            } else {
                handleUnauthorized();
            }
        } else {
            if (data.getCode() != 401) {
                // With an empty error list, the top-level message is used instead.
                Error e = new Error(data.getMessage());
                errorSubject.f(e);
            } else {
                handleUnauthorized();
            }
        }
    }

    public f_2 getErrors() {
        return errorSubject.p(z3.b_2.d()).j().s();
    }

    public f_2 getResults() {
        return resultSubject.p(z3.b_2.d());
    }

    public f_2 getUnauthorized() {
        return unauthorizedSubject.p(z3.b_2.d());
    }

    public void handleError(Throwable throwable) {
        // Only r_2 throwables are handled, and any other throwable is ignored.
        if (throwable instanceof r_2) {
            r_2 error = (r_2) throwable;
            F_2 response = error.b();
            handleHttpError(response);
        }
    }

    public void setLoading(Boolean isLoading) {
        progressData.l(isLoading);
    }

    public void handleUnauthorized() {
        unauthorizedSubject.f(Boolean.TRUE);
    }

    @Override
    public void onCleared() {
        disposables.e();
    }
}
