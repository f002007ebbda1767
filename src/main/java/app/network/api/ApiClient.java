/*
 * Builds one OkHttp client and one Retrofit instance and creates every API interface from them in
 * the constructor, so all calls share the same base URL, converters and token interceptor. The
 * interceptor reads the token from AppPreferences on each request, so a sign-in or sign-out takes
 * effect without rebuilding the client. The Retrofit is also kept in a static field that each new
 * ApiClient overwrites, and PlacesClient creates its interface from it.
 */
package app.network.api;

import android.content.Context;

import app.util2.AppPreferences;

import com.melsanix.voucherapp.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server connection: Retrofit over OkHttp with Gson and RxJava 3. The base URL is the
 * base_url setting, or the system property voucherapp.base_url when set. Every request carries
 * the stored auth token as "Authorization: Bearer <token>" once the user is signed in.
 */
public class ApiClient {
    /**
     * Static and assigned in the constructor: null until the first ApiClient is built, then the
     * one from the latest build.
     */
    private static Retrofit retrofit;

    private final ApiService service;
    private final UserApi userApi;
    private final ShopApi shopApi;
    private final OutletApi outletApi;
    private final InfoApi infoApi;
    private final GeneralApi generalApi;
    private final AddressApi addressApi;
    private final CartApi cartApi;
    private final VoucherApi voucherApi;

    public ApiClient(Context context, AppPreferences preferences) {
        // A set system property wins over the string resource; Retrofit rejects a base URL that
        // does not end in "/".
        String baseUrl = System.getProperty("voucherapp.base_url", context.getString(R.string.base_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Read on every request, so the current token is used; an empty token sends no
                    // header.
                    String token = preferences.getAuthToken();
                    if (!token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    // The request always goes on, with or without the header.
                    return chain.proceed(request.build());
                })
                .build();
        // Gson maps JSON bodies to and from the model classes, and the RxJava 3 adapter lets the
        // interfaces return Single.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // Retrofit's create builds one proxy per interface, and all of them use the client above.
        service = retrofit.create(ApiService.class);
        userApi = retrofit.create(UserApi.class);
        shopApi = retrofit.create(ShopApi.class);
        outletApi = retrofit.create(OutletApi.class);
        infoApi = retrofit.create(InfoApi.class);
        generalApi = retrofit.create(GeneralApi.class);
        addressApi = retrofit.create(AddressApi.class);
        cartApi = retrofit.create(CartApi.class);
        voucherApi = retrofit.create(VoucherApi.class);
    }

    /**
     * The Retrofit of the last ApiClient built; its converters read error bodies.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public ApiService getService() {
        return service;
    }

    public UserApi userApi() {
        return userApi;
    }

    public ShopApi shopApi() {
        return shopApi;
    }

    public OutletApi outletApi() {
        return outletApi;
    }

    public InfoApi infoApi() {
        return infoApi;
    }

    public GeneralApi getApi() {
        return generalApi;
    }

    public AddressApi addressApi() {
        return addressApi;
    }

    public CartApi cartApi() {
        return cartApi;
    }

    public VoucherApi voucherApi() {
        return voucherApi;
    }
}
