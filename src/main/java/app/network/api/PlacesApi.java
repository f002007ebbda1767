/*
 * Declares two GET calls that pass their input as the URL query parameters input and place_id and
 * are parsed straight into Prediction types.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Prediction;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Place search by text, and the position of one place; answers are not wrapped in ResponseBody.
 */
public interface PlacesApi {
    @GET("places/autocomplete")
    Single<Prediction> getPredictions(@Query("input") String query);

    @GET("places/details")
    Single<Prediction.PlaceDetail> getPlaceDetails(@Query("place_id") String placeId);
}
