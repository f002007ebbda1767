/*
 * Creates a new PlacesApi from ApiClient's shared Retrofit on every call.
 */
package app.network.api;

/**
 * Place search, served by the same server as ApiClient (whose Retrofit it reuses), so an
 * ApiClient must have been built first.
 */
public class PlacesClient {

    public PlacesApi getPlacesApi() {
        return ApiClient.getRetrofit().create(PlacesApi.class);
    }
}
