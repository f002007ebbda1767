/*
 * Loads a page's content from the info API and publishes it through LiveData for the fragment.
 * loadPage sends the id as the single page_id entry, runs the request on the io scheduler and
 * receives the result on the main thread. On success it posts the response's data; on failure it
 * passes the error to handleError.
 */
package app.page;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.responseBody.PageResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import app.network.api.ApiClient;

public class PageViewModel extends BaseViewModel {
  private final MutableLiveData<PageResponseBody> pageLiveData = new MutableLiveData<>();

  public PageViewModel(ApiClient apiClient) {
    super(apiClient);
  }

  void loadPage(long pageId) {
    // Double-brace initialization makes an anonymous HashMap subclass; loadPage(2L) sends
    // {page_id=2}.
    Map<String, Long> map=new HashMap<String, Long>() {{
      put("page_id", pageId);
    }};
    apiService.infoApi().getPageContent(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver() {
          public void onResult(ResponseBody model) {
            // The data is cast to PageResponseBody; postValue queues delivery to observers on the
            // main thread.
            pageLiveData.postValue((PageResponseBody) model.getData());
          }

          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onError(final Throwable e) {
            handleError(e);
          }

          @Override
          public void onSuccess(Object result) {
            onResult((ResponseBody) result);
          }

        });
  }

  LiveData<PageResponseBody> getPage() {
    return pageLiveData;
  }
}
