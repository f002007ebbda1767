/*
 * Holds one OfferTotals object that the bill, discount, fee and add-on setters change in place and
 * then re-publish, so the controller can watch one stream of totals. loadCards, createPaymentLink
 * and redeemOffer each set the loading flag, run their request on the io scheduler and deliver the
 * result on the main thread. The results are posted to their own LiveData, while errors go to
 * handleError. The two request methods read the totals at the moment they are called, so every
 * update must land before the payment link or the redemption is requested.
 */
package app.offer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.Addon;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.UserCard;
import com.melsanix.voucherapp.network.model.requestBody.CreatePaymentLinkRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RedeemOfferRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running totals of one offer's bill for OfferDetailController and makes its server
 * calls: the saved cards, a payment link, and the redemption. Both requests send the totals as
 * they stand: the bill as total_bill, the discount as discount_amount, the chosen add-ons, and the
 * extra amount (fee) as additional_addon.
 */
public class OfferDetailPresenter extends BaseViewModel {
    /**
     * Starts at zeros with an empty add-on list, so the setters, updateTotals and addonItems can
     * call getValue and use the result without a null check. Because the same object is changed
     * and set again, observers are notified each time with that one instance.
     */
    private final MutableLiveData<OfferTotals> totals = new MutableLiveData<>(new OfferTotals(0.0, 0.0, new ArrayList<Addon>(), 0.0));
    private final MutableLiveData<List<UserCard>> cards = new MutableLiveData<>();
    private final MutableLiveData<CreatePaymentLinkResponseBody> paymentLink = new MutableLiveData<>();
    private final MutableLiveData<RedeemOfferResponseBody> redemption = new MutableLiveData<>();

    public OfferDetailPresenter(ApiClient apiClient) {
        super(apiClient);
    }

    LiveData<OfferTotals> getTotals() {
        return totals;
    }

    LiveData<List<UserCard>> getCards() {
        return cards;
    }

    LiveData<CreatePaymentLinkResponseBody> getPaymentLink() {
        return paymentLink;
    }

    LiveData<RedeemOfferResponseBody> getRedemption() {
        return redemption;
    }

    /**
     * Replaces only the bill and keeps the other fields. setValue is the main-thread LiveData
     * call, so these setters must be called from the UI thread.
     */
    void setSubtotal(double subtotal) {
        OfferTotals current = totals.getValue();
        current.setSubtotal(subtotal);
        totals.setValue(current);
    }

    void setDiscount(double discount) {
        OfferTotals current = totals.getValue();
        current.setDiscount(discount);
        totals.setValue(current);
    }

    void setFee(double fee) {
        OfferTotals current = totals.getValue();
        current.setFee(fee);
        totals.setValue(current);
    }

    /**
     * The bill and the discount change by the given amounts (the add-on rows pass 0.0 for both);
     * the add-ons and the fee are replaced.
     */
    void updateTotals(double subtotal, double discount, List<Addon> addons, double fee) {
        // Example: with a bill of 100 and a discount of 10, updateTotals(20, 5, addons, 3) leaves
        // a bill of 120, a discount of 15, the given add-on list and a fee of 3.
        OfferTotals current = totals.getValue();
        current.setSubtotal(current.getSubtotal() + subtotal);
        current.setDiscount(current.getDiscount() + discount);
        current.setAddons(addons);
        current.setFee(fee);
        totals.setValue(current);
    }

    /**
     * The loading flag is cleared in both callbacks, so it never stays on after either outcome.
     * The cards come from getApi, while the other two requests use voucherApi.
     */
    void loadCards() {
        setLoading(true);
        apiService.getApi()
                .getCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<UserCard>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in the shared disposables from BaseViewModel, like every
                        // subscription in this class.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody<List<UserCard>> responseBody) {
                        setLoading(false);
                        // Posts the data part of the response, which may be whatever the server
                        // put there, including null.
                        cards.postValue(responseBody.getData());
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }

    void createPaymentLink(Shop shop, Offer offer) {
        // Read synchronously while the body is built, so later changes to the totals do not reach
        // this request. String.valueOf turns a bill of 120 into "120.0".
        OfferTotals current = totals.getValue();
        setLoading(true);
        apiService.voucherApi()
                .createPaymentLink(new CreatePaymentLinkRequestBody(shop.getId(), offer.getId(), shop.getBranchID(),
                        String.valueOf(current.getSubtotal()), String.valueOf(current.getDiscount()),
                        addonItems(current), String.valueOf(current.getFee())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<CreatePaymentLinkResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody<CreatePaymentLinkResponseBody> responseBody) {
                        setLoading(false);
                        // The controller observes this value to continue the payment once the link
                        // has arrived.
                        paymentLink.postValue(responseBody.getData());
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }

    /**
     * cardId is null when no card is used; the last three go into the body's transaction.
     */
    void redeemOffer(Shop shop, Offer offer, String cardId, String chargeUid, String transactionId, String paymentLinkId) {
        // These are the same totals the payment link was built from, as long as nothing changed
        // them in between.
        OfferTotals current = totals.getValue();
        setLoading(true);
        apiService.voucherApi()
                .redeemOffer(new RedeemOfferRequestBody(shop.getId(), offer.getId(), shop.getBranchID(),
                        String.valueOf(current.getSubtotal()), String.valueOf(current.getDiscount()),
                        addonItems(current), String.valueOf(current.getFee()), cardId,
                        new RedeemOfferRequestBody.TransactionRequestBody(chargeUid, transactionId, paymentLinkId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<RedeemOfferResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody<RedeemOfferResponseBody> responseBody) {
                        setLoading(false);
                        // Observers receive the server's answer. OfferDetailController then passes
                        // it on as the "redemption" argument of the receipt screen.
                        redemption.postValue(responseBody.getData());
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }

    /**
     * Keeps only each add-on's id and quantity, in list order; no add-ons gives an empty list.
     * Both request bodies take this same CreatePaymentLinkRequestBody item type.
     */
    private List<CreatePaymentLinkRequestBody.AddonItemRequestBody> addonItems(OfferTotals current) {
        List<CreatePaymentLinkRequestBody.AddonItemRequestBody> items = new ArrayList<>();
        for (Addon addon : current.getAddons()) {
            items.add(new CreatePaymentLinkRequestBody.AddonItemRequestBody(addon.id(), addon.quantity()));
        }
        return items;
    }
}
