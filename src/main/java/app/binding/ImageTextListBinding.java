package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a layout with an icon, a title, a divider,
 * a list and an inner container.
 */
public final class ImageTextListBinding implements ViewBinding {

    /** Root: ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Inner container. */
    public final ConstraintLayout container;

    /** Icon image. */
    public final ImageView icon;

    /** Title text. */
    public final TextView title;

    /** Divider view. */
    public final View divider;

    /** RecyclerView of items. */
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field order: container is last here but first among the fields.
     * bind() passes arguments by position.
     */
    private ImageTextListBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView title,
            RecyclerView recyclerView,
            View divider,
            ConstraintLayout container) {

        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind a pre-inflated view hierarchy.
     *
     * @param view inflated root view
     * @return bound wrapper
     * @throws NullPointerException if a required child view is missing
     */
    public static ImageTextListBinding bind(View view) {
        // Lookups run in this order and stop at the first null, with id naming that view in the
        // exception.
        int id = 2131427433;
        ImageView icon = ViewBindings.findChildViewById(view, 2131427433);
        if (icon != null) {
            id = 2131427500;
            TextView title = ViewBindings.findChildViewById(view, 2131427500);
            if (title != null) {
                id = 2131427757;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131427757);
                if (recyclerView != null) {
                    id = 2131428172;
                    // divider is typed only as View, so any view type with this ID satisfies the
                    // lookup.
                    View divider = ViewBindings.findChildViewById(view, 2131428172);
                    if (divider != null) {
                        id = 2131428304;
                        ConstraintLayout container = ViewBindings.findChildViewById(view, 2131428304);
                        if (container != null) {
                            // view must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ImageTextListBinding(
                                    (ConstraintLayout) view,
                                    icon,
                                    title,
                                    recyclerView,
                                    divider,
                                    container
                            );
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate with parent + optional attach.
     *
     * @param inflater inflater
     * @param parent   parent ViewGroup
     * @param attach   add root to parent immediately?
     * @return new binding
     */
    public static ImageTextListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {

        // attach false returns the inflated root; attaching is then done by hand, which requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_category, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
