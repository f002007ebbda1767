/*
 * Fetches and deletes addresses through the API client on the io scheduler and publishes the
 * results on the main thread through two LiveData streams that the list controller observes.
 * Errors from either call go to handleError instead of to the streams.
 */
package app.address.ui;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;
import java.util.List;

import app.network.api.ApiClient;

public class AddressViewModel extends BaseViewModel {

    /**
     * Holds the latest full list, and each loadAddresses success replaces it.
     */
    final MutableLiveData<List<Address>> addresses;
    /**
     * Carries the Address whose delete succeeded, so the observer can remove that same object.
     */
    final MutableLiveData<Address> deleteResult;

    public AddressViewModel(ApiClient apiService) {
        super(apiService);
        this.addresses = new MutableLiveData<>();
        this.deleteResult = new MutableLiveData<>();
    }

    LiveData<List<Address>> getAddresses() {
        return this.addresses;
    }

    LiveData<Address> getDeleteResult() {
        return this.deleteResult;
    }

    /**
     * Sets loading before the request and clears it on both success and error. The address id is
     * the only parameter sent.
     */
    public void deleteAddress(Address address) {
        setLoading(true);
        HashMap<String,Object> params = new HashMap<String,Object>() {{
            put("address_id", address.getId());
        }};

        apiService.addressApi().deleteAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        AddressViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        setLoading(false);
                        // Posts the caller's own Address rather than anything taken from the
                        // response.
                        deleteResult.postValue(address);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Unlike deleteAddress, this does not touch the loading flag; the controller's shimmer covers
     * the first load.
     */
    public void loadAddresses() {
        apiService.addressApi().fetchAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        AddressViewModel.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The response data is cast unchecked to a list of Address.
                        addresses.postValue((List<Address>) responseBody.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

}
