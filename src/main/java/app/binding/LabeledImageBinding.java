package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a layout with a text label and an image
 * inside a ConstraintLayout.
 */
public final class LabeledImageBinding implements ViewBinding {

    /** Root layout: ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Text label. */
    public final TextView label;

    /** Image icon. */
    public final ImageView icon;

    private LabeledImageBinding(
            ConstraintLayout rootView,
            TextView label,
            ImageView icon) {

        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    /**
     * Returns the root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind an already-inflated view.
     *
     * @param view inflated root view
     * @return binding instance
     * @throws NullPointerException if a required child view is missing
     */
    public static LabeledImageBinding bind(View view) {
        // id tracks the lookup in progress, so the exception below names the first missing view.
        int id = R.id.labeled_label;
        TextView label = ViewBindings.findChildViewById(view, R.id.labeled_label);
        if (label != null) {
            id = R.id.thumb_image;
            ImageView icon = ViewBindings.findChildViewById(view, R.id.thumb_image);
            if (icon != null) {
                // view must be a ConstraintLayout, or this cast throws ClassCastException.
                return new LabeledImageBinding(
                        (ConstraintLayout) view,
                        label,
                        icon
                );
            }
        }
        // Reached only when label or icon was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate the layout and optionally attach to parent.
     */
    public static LabeledImageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // attachToParent false keeps the return value as the inflated root; a null parent is
        // allowed only when not attaching.
        View view = inflater.inflate(R.layout.item_labeled_image, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
