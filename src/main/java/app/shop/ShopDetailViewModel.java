/*
 * Adds nothing to BaseViewModel beyond passing it the given ApiClient.
 */
package app.shop;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

public class ShopDetailViewModel extends BaseViewModel {
    public ShopDetailViewModel(ApiClient apiClient) {
        super(apiClient);
    }
}
