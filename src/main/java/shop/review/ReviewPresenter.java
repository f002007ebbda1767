package shop.review;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.SingleObserver;
import app.network.api.ApiClient;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui.BaseViewModel;

import app.util3.TextValidator;

import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddReviewRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

/**
 * View model that validates and submits a shop review
 */
public class ReviewPresenter extends BaseViewModel {

    /**
     * Outcomes the fragment reacts to; request failures are not reported through this enum.
     */
    enum ReviewResult {EMPTY_REMARKS_LOW_RATING, RATE_SUCCESS}

    private final MutableLiveData<ReviewResult> reviewState = new MutableLiveData<>();

    /**
     * Constructor
     *
     * @param apiClient the API client
     */
    public ReviewPresenter(final ApiClient apiClient) {
        super(apiClient);
    }

    /**
     * Validate rating
     *
     * @param rating  the rating
     * @param remarks the remarks
     * @return all parameters entered are valid
     */
    private boolean validateReview(final float rating, final String remarks) {
        // Ratings below 3, including fractions such as 2.5, need remarks; at 3 and above remarks
        // may be empty.
        if (rating < 3f && TextValidator.isEmpty(remarks)) {
            reviewState.postValue(ReviewResult.EMPTY_REMARKS_LOW_RATING);
            return false;
        }
        return true;
    }

    /**
     * Submit review
     *
     * @param shop    the shop
     * @param rating  the rating
     * @param remarks the remarks
     */
    void submitReview(final Shop shop, final float rating, final String remarks) {
        // When validation fails, nothing is sent and loading never starts.
        if (validateReview(rating, remarks)) {
            setLoading(true);
            // The rating is truncated to an int, so 4.9 is sent as 4. The request runs on the io
            // scheduler and the result is delivered on the main thread, where the LiveData and
            // views are updated.
            apiService.getApi()
                    .addReview(new AddReviewRequestBody(shop.getId(), remarks, (int) (rating)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // Loading is cleared on both success and error.
                            setLoading(false);
                            reviewState.postValue(ReviewResult.RATE_SUCCESS);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            setLoading(false);
                            handleError(throwable);
                        }
                    });
        }
    }

    /**
     * Getter of review state
     *
     * @return the state of review
     */
    LiveData<ReviewResult> getStatus() {
        // Exposed as read-only LiveData so only this class posts results.
        return reviewState;
    }
}
