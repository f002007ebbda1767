/*
 * Presenter with no logic of its own; it passes the API client to its base.
 */
package app.balance2;

import app.ui.BaseViewModel;

import app.network.api.ApiClient;

public class BalancePresenter extends BaseViewModel {
    public BalancePresenter(ApiClient apiClient) {
        super(apiClient);
    }
}
