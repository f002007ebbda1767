package ui.view;

import android.view.View;

/**
 * Exposes a View to callers that only need the view itself.
 */
public interface ViewProvider {
    View getView();
}
