/*
 * Fetches cards and changes the default card through the API client, publishing the outcomes as
 * LiveData that the fragment observes. Each request runs on the IO scheduler and delivers its
 * result on the Android main thread. The two default-card requests toggle the inherited loading
 * flag around the call and post true on success. Errors go to the inherited handleError.
 */
package app.cards;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.UserCard;
import com.melsanix.voucherapp.network.model.requestBody.MarkCardAsDefaultRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CardListViewModel extends BaseViewModel {
    /**
     * Latest card list; each loadCards success replaces it.
     */
    private final MutableLiveData<List<UserCard>> cards = new MutableLiveData<>();
    /**
     * Signals that markCardAsDefault succeeded. Only true is ever posted, so observers treat any
     * emission as a cue to reload.
     */
    private final MutableLiveData<Boolean> defaultChanged = new MutableLiveData<>();
    /**
     * Same pattern as defaultChanged, for setCardAsDefault.
     */
    private final MutableLiveData<Boolean> defaultSet = new MutableLiveData<>();

    public CardListViewModel(ApiClient apiService) {
        super(apiService);
    }

    /**
     * Loading is set before the request and cleared on both success and error, so the indicator
     * ends whichever way the call finishes.
     */
    void setCardAsDefault(UserCard card) {
        setLoading(true);
        apiService.getApi()
                .setCardAsDefault(new MarkCardAsDefaultRequestBody(card.id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        setLoading(false);
                        defaultSet.postValue(true);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }

    LiveData<Boolean> getDefaultChangedLiveData() {
        return defaultChanged;
    }

    LiveData<Boolean> getDefaultSetLiveData() {
        return defaultSet;
    }

    LiveData<List<UserCard>> getCardsLiveData() {
        return cards;
    }

    /**
     * Does not touch the loading flag, so a reload after a default change runs without the
     * indicator.
     */
    void loadCards() {
        apiService.getApi()
                .getCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Treats the response data as the card list through an unchecked cast.
                        cards.postValue((List<UserCard>) responseBody.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                });
    }

    /**
     * Same request body and flow as setCardAsDefault, but it calls the API's mark endpoint and
     * signals through defaultChanged.
     */
    void markCardAsDefault(UserCard card) {
        setLoading(true);
        apiService.getApi()
                .markCardAsDefault(new MarkCardAsDefaultRequestBody(card.id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        setLoading(false);
                        defaultChanged.postValue(true);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }
}
