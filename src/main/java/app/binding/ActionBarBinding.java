/*
 * Wraps an already-inflated action bar view tree so callers get typed references to its button and
 * image without repeated lookups. Only bind is offered, so the caller supplies a root that must be
 * a ConstraintLayout holding both children. bind resolves each child by id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class ActionBarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    private ActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
                             @NonNull ImageView imageView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The container field is the root view itself, cast again, so container and getRoot()
            // refer to the same ConstraintLayout object and it needs no lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new ActionBarBinding((ConstraintLayout) rootView, button, imageView,
                    container);
        }
        // Reached only via break; id still holds the id that failed, e.g. R.id.imageView when the
        // button was found but the image was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
