package address;

import A3.k_2;

import B3.b_2;

import R3.a_2;

import app.ui.BaseViewModel;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import com.melsanix.voucherapp.network.model.Prediction;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import app.network.api.ApiClient;
import app.network.api.PlacesClient;

import java.util.List;

/**
 * Validation failures and save results alike reach the fragment through validationResult.
 */
public class AddressViewModel extends BaseViewModel {
    protected final x_2<ValidationError> validationResult = new x_2<>();
    private final x_2<List<Prediction.Place>> predictionsLiveData = new x_2<>();
    private final x_2<Prediction.PlaceDetail> placeDetailsLiveData = new x_2<>();
    private final PlacesClient placesRepository = new PlacesClient();

    public AddressViewModel(ApiClient apiService) {
        super(apiService);
    }

    public void searchPlaces(String query) {
        placesRepository.getPlacesApi().getPredictions(query)
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new k_2<Prediction>() {
                    @Override
                    public void b(b_2 disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only printed; the previous predictions stay in place.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Prediction prediction) {
                        predictionsLiveData.l(prediction.getPlaces());
                    }
                });
    }

    public v_2<ValidationError> getValidationResult() {
        return validationResult;
    }

    v_2<Prediction.PlaceDetail> getPlaceDetailsLiveData() {
        return placeDetailsLiveData;
    }

    public void fetchPlaceDetails(Prediction.Place item) {
        placesRepository.getPlacesApi().getPlaceDetails(item.getPlaceID())
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new k_2<Prediction.PlaceDetail>() {
                    @Override
                    public void b(b_2 disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(Prediction.PlaceDetail placeDetail) {
                        placeDetailsLiveData.n(placeDetail);
                    }
                });
    }

    v_2<List<Prediction.Place>> getPredictionsLiveData() {
        return predictionsLiveData;
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is posted per attempt.
     * id, coordinates and instructions are not checked.
     */
    public boolean validateAddress(String id, String title, String customTitle, String street, String building, String apartment, double lat, double long_, String instructions) {
        // Ignores case, matching both "Other" from the dialog and "other" set by
        // fillAddressFields; runs before the plain empty-title check.
        if (title.equalsIgnoreCase("other") && customTitle.isEmpty()) {
            validationResult.l(ValidationError.EMPTY_ADDRESS_TITLE);
            return false;
        }
        if (title.isEmpty()) {
            validationResult.l(ValidationError.EMPTY_ADDRESS_TITLE);
            return false;
        }
        if (street.isEmpty()) {
            validationResult.l(ValidationError.EMPTY_ADDRESS_STREET);
            return false;
        }
        if (building.isEmpty()) {
            validationResult.l(ValidationError.EMPTY_ADDRESS_BUILDING);
            return false;
        }
        if (apartment.isEmpty()) {
            validationResult.l(ValidationError.EMPTY_ADDRESS_APARTMENT);
            return false;
        }

        return true;
    }

    public void saveAddress(String id, String title, String customTitle, String street, String building, String apartment, double lat, double long_, String instructions) {
        if (validateAddress(id, title, customTitle, street, building, apartment, lat, long_, instructions)) {
            setLoading(true);
            // title is not sent; customTitle carries the chosen or typed name.
            ManageAddressRequestBody requestBody = new ManageAddressRequestBody(id, customTitle, street, building, apartment, lat, long_, instructions);
            apiService.addressApi()
                    .manageAddress(requestBody)
                    .f(a_2.a())
                    .c(z3.b_2.d())
                    .a(new k_2<ResponseBody>() {
                        @Override
                        public void b(b_2 disposable) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Loading is cleared on both outcomes before the result is posted.
                            setLoading(false);
                            handleError(throwable);
                            validationResult.l(ValidationError.MANAGE_FAILED);
                        }

                        @Override
                        public void onSuccess(ResponseBody response) {
                            setLoading(false);
                            validationResult.l(ValidationError.MANAGE_SUCCESS);
                        }
                    });

        }
    }

    /**
     * Mixes field errors with request outcomes so one stream carries both.
     */
    public enum ValidationError {
        EMPTY_ADDRESS_TITLE,
        EMPTY_ADDRESS_STREET,
        EMPTY_ADDRESS_BUILDING,
        EMPTY_ADDRESS_APARTMENT,

        MANAGE_SUCCESS, MANAGE_FAILED
    }
}
