/*
 * Lets any view-supplying type act as a ViewBinding, with its view as root.
 */
package ui.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface ViewProvider extends ViewBinding {
    View getView();

    @Override
    default View getRoot() {
        return getView();
    }
}
