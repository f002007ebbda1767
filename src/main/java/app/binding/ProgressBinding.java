/*
 * Wraps a LinearLayout root holding one circular progress indicator, found by R.id.progressbar.
 * With only one child to resolve, bind checks it directly instead of using a labelled block, and
 * throws a NullPointerException naming that id when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melsanix.voucherapp.R;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private ProgressBinding(@NonNull LinearLayout rootView,
                            @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        int id = R.id.progressbar;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
        // after the indicator was already found.
        return new ProgressBinding((LinearLayout) rootView, progressIndicator);
    }
}
