/*
 * View model for the main screen: a ProfileViewModel built from an API client and preferences.
 */
package app.main;

import app.network.api.ApiClient;
import app.util2.AppPreferences;
import profile.ProfileViewModel;

class MainViewModel extends ProfileViewModel {

    public MainViewModel(ApiClient apiClient, AppPreferences preferences) {
        super(apiClient, preferences);
    }

}
