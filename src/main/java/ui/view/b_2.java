package ui.view;

import android.view.View;

/**
 * Child-view lookup used by the a_2 bindings.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
