/*
 * Adds a state LiveData to the profile view model; LocationController observes it and repeats its
 * location permission check on each change.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.util2.AppPreferences;

import profile.ProfileViewModel;

public abstract class StatefulPresenter extends ProfileViewModel {
    protected final MutableLiveData state = new MutableLiveData();

    public StatefulPresenter(ApiClient apiService, AppPreferences preferences) {
        super(apiService, preferences);
    }

    LiveData getState() {
        return state;
    }
}
