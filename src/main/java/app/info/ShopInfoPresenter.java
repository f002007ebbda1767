/*
 * Makes the shop info tab's two network calls: one loads a shop's offers and one asks the server
 * to renew an offer. Both run on the io scheduler and deliver on the main thread. Offer lists go
 * out through a LiveData that keeps the last value, while renew answers go through a
 * PublishSubject that reaches only current subscribers. Errors from both go to handleError, and
 * only renewing switches the loading flag.
 */
package app.info;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.OffersRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RenewOfferRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

/**
 * Loads a shop's offers and asks for the payment link that buys back an offer's uses.
 */
public class ShopInfoPresenter extends BaseViewModel {
    /**
     * Holds the latest list; a new observer gets it at once.
     */
    private final MutableLiveData<List<Offer>> offers = new MutableLiveData<>();
    private final PublishSubject<CreatePaymentLinkResponseBody> paymentLink = PublishSubject.create();

    public ShopInfoPresenter(ApiClient apiService) {
        super(apiService);
    }

    /**
     * Called each time the controller's view attaches; every call is a new request, and
     * overlapping answers are posted in the order they arrive.
     */
    void loadOffers(Shop shop) {
        apiService.voucherApi()
                .getOffers(new OffersRequestBody(shop.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<Offer>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody<List<Offer>> response) {
                        // postValue sets the value on a later main-thread pass; if several posts
                        // come before that pass, only the last one is delivered.
                        offers.postValue(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });
    }

    void renewOffer(Shop shop, Offer offer) {
        // Set before the call and cleared on both success and error, so this request never leaves
        // the loading state on.
        setLoading(true);
        apiService.voucherApi()
                .renewOffer(new RenewOfferRequestBody(shop.getId(), offer.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<CreatePaymentLinkResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody<CreatePaymentLinkResponseBody> response) {
                        setLoading(false);
                        // Delivered only to subscribers present now; the controller opens the
                        // payment screen with it.
                        paymentLink.onNext(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }
                });
    }

    /**
     * Returned as LiveData, so only this presenter can set values.
     */
    LiveData<List<Offer>> getOffers() {
        return offers;
    }

    /** Each link once, to the view subscribed when it arrives (a rebuilt view gets no old link). */
    Observable<CreatePaymentLinkResponseBody> getPaymentLink() {
        return paymentLink;
    }
}
