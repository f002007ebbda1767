/*
 * View model for the menu screen, built on the API client.
 */
package app.menu;

import app.ui.BaseViewModel;

import app.network.api.ApiClient;

public class MenuState extends BaseViewModel {

    public MenuState(ApiClient apiClient) {
        super(apiClient);
    }
}
