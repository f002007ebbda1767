/*
 * Runs three shop API calls on the io scheduler, observes them on the main thread, and posts each
 * payload to its own LiveData, which ShopsMapFragment observes. loadFavorites feeds the map
 * markers, loadCategories feeds the category filter and searchShops feeds the result list.
 * loadFavorites and searchShops read coordinates from the application's stored location. If that
 * location is missing, they post false to the inherited state and send no request. Any failure
 * goes to handleError.
 */
package ui.shops;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.StatefulPresenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FilterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;
import java.util.stream.Collectors;

import app.util2.AppPreferences;

import app.network.api.ApiClient;

public class ShopsViewModel extends StatefulPresenter {

    /**
     * Holds the latest favorites list, observed by the fragment's showShops.
     */
    private final MutableLiveData<List<Shop>> shopsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData<>();
    /**
     * Holds the whole paginated body, so the fragment can check the offset as well as the data.
     */
    private final MutableLiveData<PaginationResponseBody> searchResultsLiveData = new MutableLiveData<>();

    public ShopsViewModel(final ApiClient apiService, final AppPreferences appPreferences) {
        super(apiService, appPreferences);
    }

    /**
     * The location argument is an area name; the coordinates always come from the stored location,
     * read again here.
     */
    public void loadFavorites(String location) {
        if (TheVoucherApp.getInstance().getLocation() == null) {
            state.postValue(false);
            return;
        }
        double lat = TheVoucherApp.getInstance().getLocation().latitude;
        double lng = TheVoucherApp.getInstance().getLocation().longitude;
        apiService.shopApi().getFavoriteShops(new FavoritesRequestBody(lat, lng, location))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<Shop>>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<Shop>> data) {
                        // Only the inner data list is published; the response wrapper is dropped.
                        shopsLiveData.postValue(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    public void loadCategories() {
        apiService.shopApi().getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<Category>>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<Category>> data) {
                        // The fragment keeps this list and changes selection flags on its
                        // elements.
                        categoriesLiveData.postValue(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Offer types are sent as their serialized values, and categories as ids narrowed to int. For
     * example, selected categories [A, B, A2] become three ids in the same order. The request also
     * always carries the fixed values 0 and 10000 after the offer types.
     */
    public void searchShops(final List<Category> categories, final float rating, final String searchText, final List<Offer.OfferTypeFilter> offerTypeFilters, final String location) {
        if (TheVoucherApp.getInstance().getLocation() == null) {
            state.postValue(false);
            return;
        }
        double lat = TheVoucherApp.getInstance().getLocation().latitude;
        double lng = TheVoucherApp.getInstance().getLocation().longitude;

        List<String> offerTypes = offerTypeFilters.stream()
                .map(filter -> filter.getOfferType().serializedValue())
                .collect(Collectors.toList());
        List<Integer> categoryIds = categories.stream()
                .map(category -> (int) category.getId())
                .collect(Collectors.toList());

        FilterRequestBody requestBody = new FilterRequestBody(lat, lng, location, categoryIds, rating, searchText, offerTypes, 0, 10000);
        apiService.shopApi().filterShops(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<PaginationResponseBody<Shop>>>() {
                    @Override
                    public void onSuccess(ResponseBody<PaginationResponseBody<Shop>> data) {
                        // Posts the paginated body unchanged, including its pagination data.
                        searchResultsLiveData.postValue(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * The getters return these as read-only LiveData, so only this class posts values.
     */
    LiveData<List<Shop>> getShops() {
        return shopsLiveData;
    }

    LiveData<List<Category>> getCategories() {
        return categoriesLiveData;
    }

    LiveData<PaginationResponseBody> getSearchResults() {
        return searchResultsLiveData;
    }
}
