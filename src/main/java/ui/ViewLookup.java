package ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookup used by the ViewProvider bindings.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
