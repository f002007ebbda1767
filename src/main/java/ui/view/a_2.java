package ui.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root is read through b(); getRoot() returns the same view.
 */
public interface a_2 extends ViewBinding {
    View b();

    @Override
    default View getRoot() {
        return b();
    }
}
