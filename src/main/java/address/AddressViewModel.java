/*
 * Holds the state for the address map screen in three LiveData streams that AddressMapFragment
 * observes. searchPlaces and fetchPlaceDetails call the places client on the io scheduler and
 * deliver on the main thread, filling the predictions and place-detail streams. saveAddress
 * validates the form first and only then calls the address API. Validation failures and the
 * outcome of the request all reach the fragment as ValidationError values through
 * validationResult.
 */
package address;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.Prediction;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import app.network.api.ApiClient;
import app.network.api.PlacesClient;

import java.util.List;

public class AddressViewModel extends BaseViewModel {
    /**
     * Carries both form validation failures and the save outcome, and the fragment's showResult
     * reacts to each value.
     */
    protected final MutableLiveData<ValidationError> validationResult = new MutableLiveData<>();
    private final MutableLiveData<List<Prediction.Place>> predictionsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Prediction.PlaceDetail> placeDetailsLiveData = new MutableLiveData<>();
    /**
     * Created here for place search and details, separately from the injected ApiClient.
     */
    private final PlacesClient placesRepository = new PlacesClient();

    public AddressViewModel(ApiClient apiService) {
        super(apiService);
    }

    /**
     * Called from SearchTask on the Timer thread, while the request itself runs on io. On success
     * the place list replaces the predictions shown by the adapter. On error the stack trace is
     * only printed and the previous predictions stay.
     */
    public void searchPlaces(String query) {
        placesRepository.getPlacesApi().getPredictions(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Prediction>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Prediction prediction) {
                        predictionsLiveData.postValue(prediction.getPlaces());
                    }
                });
    }

    public LiveData<ValidationError> getValidationResult() {
        return validationResult;
    }

    LiveData<Prediction.PlaceDetail> getPlaceDetailsLiveData() {
        return placeDetailsLiveData;
    }

    /**
     * Looks up details by place ID. On success it sets the value on the main thread, where
     * moveToPlace reads the coordinates, and errors go to handleError.
     */
    public void fetchPlaceDetails(Prediction.Place item) {
        placesRepository.getPlacesApi().getPlaceDetails(item.getPlaceID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Prediction.PlaceDetail>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onSuccess(Prediction.PlaceDetail placeDetail) {
                        placeDetailsLiveData.setValue(placeDetail);
                    }
                });
    }

    LiveData<List<Prediction.Place>> getPredictionsLiveData() {
        return predictionsLiveData;
    }

    /**
     * Checks run in order and stop at the first failure, posting one error. "other" in any case
     * with an empty customTitle counts as an empty title; for example, title "Other", customTitle
     * "" and street "" post EMPTY_ADDRESS_TITLE, not STREET. The id, coordinates and instructions
     * are never checked.
     */
    public boolean validateAddress(String id, String title, String customTitle, String street, String building, String apartment, double lat, double long_, String instructions) {
        if (title.equalsIgnoreCase("other") && customTitle.isEmpty()) {
            validationResult.postValue(ValidationError.EMPTY_ADDRESS_TITLE);
            return false;
        }
        if (title.isEmpty()) {
            validationResult.postValue(ValidationError.EMPTY_ADDRESS_TITLE);
            return false;
        }
        if (street.isEmpty()) {
            validationResult.postValue(ValidationError.EMPTY_ADDRESS_STREET);
            return false;
        }
        if (building.isEmpty()) {
            validationResult.postValue(ValidationError.EMPTY_ADDRESS_BUILDING);
            return false;
        }
        if (apartment.isEmpty()) {
            validationResult.postValue(ValidationError.EMPTY_ADDRESS_APARTMENT);
            return false;
        }

        return true;
    }

    public void saveAddress(String id, String title, String customTitle, String street, String building, String apartment, double lat, double long_, String instructions) {
        if (validateAddress(id, title, customTitle, street, building, apartment, lat, long_, instructions)) {
            // Loading is set before the request and cleared on either outcome.
            setLoading(true);
            // Passes customTitle, not the title label. The name field holds Home, Work or the
            // custom name.
            ManageAddressRequestBody requestBody = new ManageAddressRequestBody(id, customTitle, street, building, apartment, lat, long_, instructions);
            apiService.addressApi()
                    .manageAddress(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            setLoading(false);
                            handleError(throwable);
                            // A failed request posts MANAGE_FAILED after handleError has processed
                            // the throwable.
                            validationResult.postValue(ValidationError.MANAGE_FAILED);
                        }

                        @Override
                        public void onSuccess(ResponseBody response) {
                            setLoading(false);
                            validationResult.postValue(ValidationError.MANAGE_SUCCESS);
                        }
                    });

        }
    }

    /**
     * Puts form validation failures and save outcomes in one type, so a single LiveData reports
     * both.
     */
    public enum ValidationError {
        EMPTY_ADDRESS_TITLE,
        EMPTY_ADDRESS_STREET,
        EMPTY_ADDRESS_BUILDING,
        EMPTY_ADDRESS_APARTMENT,

        MANAGE_SUCCESS, MANAGE_FAILED
    }
}
