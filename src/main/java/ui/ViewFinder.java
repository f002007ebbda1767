package ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookup used by the ViewProvider bindings.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
