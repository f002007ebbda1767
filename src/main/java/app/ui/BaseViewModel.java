/*
 * Base view model that turns failed API calls into streams the controller layer subscribes to:
 * errors, unauthorized signals and connection loss, plus progress and state LiveData. handleError
 * sorts throwables by type. HTTP errors are decoded into ErrorResponseBody with the Retrofit
 * converter and become either an error message or, for code 401, an unauthorized signal. The three
 * Rx streams are observed on the Android main thread, and disposables is cleared in onCleared.
 */
package app.ui;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.Converter;
import retrofit2.HttpException;

import io.reactivex.rxjava3.subjects.PublishSubject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.network.api.ApiClient;

import com.melsanix.voucherapp.network.model.responseBody.ErrorResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;

public abstract class BaseViewModel extends ViewModel {
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A BehaviorSubject replays the latest error to each new subscriber, so every fresh
     * subscription to getErrors (BaseController makes one on each attach) shows the last error
     * again.
     */
    protected final BehaviorSubject errorSubject = BehaviorSubject.create();
    /**
     * PublishSubjects reach only current subscribers; emissions made while nothing is subscribed
     * are lost.
     */
    protected final PublishSubject unauthorizedSubject = PublishSubject.create();
    protected final PublishSubject connectionSubject = PublishSubject.create();
    private final MutableLiveData progressData = new MutableLiveData();
    private final MutableLiveData stateData = new MutableLiveData();
    /**
     * Package-private read-only views of the MutableLiveData fields, read by BaseController in the
     * same package.
     */
    final LiveData progress = progressData;
    final LiveData stateLive = stateData;
    protected final ApiClient apiService;

    public BaseViewModel(ApiClient apiService) {
        this.apiService = apiService;
    }

    private void handleHttpError(Response response) {
        // Reuses the app's Retrofit instance to decode the error body into ErrorResponseBody.
        Converter converter = ApiClient.getRetrofit().responseBodyConverter(ErrorResponseBody.class, new Annotation[0]);
        ErrorResponseBody data;
        try {
            data = (ErrorResponseBody) converter.convert(response.errorBody());
        } catch (IOException e) {
            Error ex = new Error(e.getMessage());
            errorSubject.onNext(ex);
            return;
        }

        if (data.getErrors().size() > 0) {
            // reduce starts from an empty string, so the joined text begins with a newline that
            // trim removes: ["A","B"] gives "\nA\nB", then "A\nB".
            String message = data.getErrors().stream().map(ErrorResponseBody.APIError::getMessage)
                    .reduce("", (first, second) -> String.format("%s\n%s", first, second)).trim();

            // The 401 check reads the code field of the body, not the HTTP status.
            if (data.getCode() != 401) {
                Error e = new Error(message);
                errorSubject.onNext(e);
            } else {
                handleUnauthorized();
            }
        } else {
            // With an empty error list, the body's top-level message is used instead.
            if (data.getCode() != 401) {
                Error e = new Error(data.getMessage());
                errorSubject.onNext(e);
            } else {
                handleUnauthorized();
            }
        }
    }

    public Observable getErrors() {
        // hide keeps callers from casting back to the subject; share lets several subscribers of
        // this one Observable use a single upstream subscription.
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).hide().share();
    }

    public Observable getConnectionState() {
        return connectionSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getUnauthorized() {
        return unauthorizedSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public void handleError(Throwable throwable) {
        // An HTTP error is read from its error body. A network failure raises the no-connection
        // result, and any other failure (such as an unreadable answer) becomes an error.
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            Response response = error.response();
            handleHttpError(response);
        } else if (throwable instanceof IOException) {
            connectionSubject.onNext(Boolean.FALSE);
        } else {
            errorSubject.onNext(new Error(throwable.getMessage()));
        }
    }

    public void setLoading(Boolean isLoading) {
        // postValue can be called from any thread; observers get the value on the main thread, and
        // several quick posts may arrive as only the latest.
        progressData.postValue(isLoading);
    }

    public void handleUnauthorized() {
        // Emits TRUE to whoever is subscribed at that moment.
        unauthorizedSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void onCleared() {
        // Disposes the held subscriptions but leaves the container usable;
        // BaseController.onDestroy also calls this directly.
        disposables.clear();
    }
}
