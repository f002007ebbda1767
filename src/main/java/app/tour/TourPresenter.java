/*
 * Holds no state of its own; the tour controller creates it to meet BaseController's presenter
 * type.
 */
package app.tour;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

/**
 * The tour has no server calls; this only passes the API client to the base view model.
 */
public class TourPresenter extends BaseViewModel {
    public TourPresenter(ApiClient apiClient) {
        super(apiClient);
    }
}
