/*
 * Maps each screen state to the layout resource that shows it, read through layoutRes.
 */
package app.screen;

import com.melsanix.voucherapp.R;

public enum ScreenState {

    LOADING(R.layout.placeholder_layout),
    REVIEWS(R.layout.layout_reviews_list),
    NOTIFICATIONS(R.layout.layout_notifications_list);

    public final int layoutRes;

    ScreenState(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
