/*
 * Wraps an inflated tree holding two image buttons and a label, with the root also serving as the
 * container field. Only bind exists, so the caller inflates the layout elsewhere and passes its
 * root, which must be a ConstraintLayout. Children are looked up by id in a fixed order, and the
 * binding is returned only when all three are found. Otherwise a NullPointerException names the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class ImageButtonsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    private ImageButtonsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageButton favoriteButton,
                                @NonNull ImageButton secondButton,
                                @NonNull ConstraintLayout container,
                                @NonNull TextView label) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.secondButton = secondButton;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ImageButtonsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // favoriteButton is bound to R.id.imageButton2 and secondButton to R.id.imageButton. Keep
            // this pairing when renaming ids.
            id = R.id.imageButton2;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.imageButton;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // container is the root itself, so it needs no lookup and can never be the reported
            // missing view; container and getRoot() return the same object.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // label comes from the generic R.id.textView. Because it is checked after both
            // buttons, its id is reported only when both buttons were found.
            id = R.id.textView;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ImageButtonsBinding((ConstraintLayout) rootView, favoriteButton, secondButton,
                    container, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
