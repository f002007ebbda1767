/*
 * Reads the signed-in user from AppPreferences and sends profile edits to the user API. After a
 * successful update, the returned user is saved as the session before PROFILE_UPDATED is posted,
 * so anything that reads the stored user afterwards sees the new profile. Errors go to handleError
 * and produce no ProfileState.
 */
package app.profile;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;
import app.util2.AppPreferences;
import app.util3.TextValidator;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.UpdateProfileRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

/**
 * Sends the edited profile; the updated user the server returns replaces the stored one.
 */
public class EditProfilePresenter extends BaseViewModel {
    /**
     * Shared with the rest of the app through AppComponent. The updated user written here is what
     * later screens read.
     */
    private final AppPreferences preferences;
    private final MutableLiveData<ProfileState> profileState = new MutableLiveData<>();

    public EditProfilePresenter(ApiClient apiClient, AppPreferences preferences) {
        super(apiClient);
        this.preferences = preferences;
    }

    /**
     * The empty-name check and the success of the update share one stream.
     */
    enum ProfileState {
        EMPTY_FULLNAME, PROFILE_UPDATED
    }

    LiveData<ProfileState> getProfileState() {
        return profileState;
    }

    User getUser() {
        // Each call reads the preferences again, so it returns whatever user was saved most
        // recently.
        return preferences.getUser();
    }

    void updateProfile(String fullname, String country, String nationality, String city, String dob, String gender) {
        // Only the name is checked. Country, nationality, city, date of birth and gender are sent
        // as given, including "".
        if (TextValidator.isEmpty(fullname)) {
            profileState.setValue(ProfileState.EMPTY_FULLNAME);
            return;
        }
        setLoading(true);
        apiService.userApi()
                .updateProfile(new UpdateProfileRequestBody(fullname, country, nationality, city, dob, gender))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<User>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseBody<User> responseBody) {
                        setLoading(false);
                        // The user is saved before the state is posted, so the screen closes only
                        // after the stored user has been replaced.
                        preferences.saveSession(responseBody.getData());
                        profileState.postValue(ProfileState.PROFILE_UPDATED);
                    }

                    @Override
                    public void onError(Throwable error) {
                        setLoading(false);
                        handleError(error);
                    }
                });
    }
}
