/*
 * Binds the layout inflated from R.layout.layout_notifications, exposing an icon, title, inner
 * container, list and two included sub-layouts as typed final fields. inflate creates the tree and
 * defers to bind. bind resolves the children by numeric id in ascending order and wraps the two
 * included roots with ShimmerGridBinding.bind and FooterBinding.bind. The first missing child
 * raises a NullPointerException naming its id.
 */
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
 * {@link ViewBinding} for a layout with an icon, a title, an inner
 * container, a list and two included layouts.
 */
public final class ListItemBinding implements ViewBinding {

    /** Root ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Icon image. */
    public final ImageView icon;

    /** Title text. */
    public final TextView title;

    /** Inner container layout. */
    public final ConstraintLayout layout;

    /** List of items. */
    public final RecyclerView recyclerView;

    /** First included layout. */
    public final ShimmerGridBinding actionRow;

    /** Included footer layout. */
    public final FooterBinding statusBar;

    /**
     * Private constructor reachable only from bind, after every lookup has returned a non-null
     * view.
     */
    private ListItemBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView title,
            ConstraintLayout layout,
            RecyclerView recyclerView,
            ShimmerGridBinding actionRow,
            FooterBinding statusBar) {

        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.actionRow = actionRow;
        this.statusBar = statusBar;
    }

    /**
     * Return root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view object bind was given, cast to ConstraintLayout.
        return rootView;
    }

    /**
     * Bind an inflated view.
     *
     * @param view inflated root
     * @return completed binding
     * @throws NullPointerException if a required child view is missing
     */
    public static ListItemBinding bind(View view) {
        // id is set before each lookup so the throw reports the view that was missing. The first
        // three ids are consecutive; if the title is absent, id is 2131427630 when control reaches
        // the throw.
        int id = 2131427629;
        ImageView icon = ViewBindings.findChildViewById(view, 2131427629);
        if (icon != null) {
            id = 2131427630;
            TextView title = ViewBindings.findChildViewById(view, 2131427630);
            if (title != null) {
                id = 2131427631;
                ConstraintLayout layout = ViewBindings.findChildViewById(view, 2131427631);
                if (layout != null) {
                    id = 2131427941;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131427941);
                    if (recyclerView != null) {
                        id = 2131428181;
                        // The included root is fetched as a plain View and converted by
                        // ShimmerGridBinding.bind right away, so its own missing-child failures
                        // surface before the footer lookup.
                        View loadingRoot = ViewBindings.findChildViewById(view, 2131428181);
                        if (loadingRoot != null) {
                            ShimmerGridBinding actionRow = ShimmerGridBinding.bind(loadingRoot);
                            id = 2131428298;
                            // This id is also bound to FooterBinding in ButtonListBinding; here
                            // too it must resolve to a root that FooterBinding.bind accepts.
                            View footerRoot = ViewBindings.findChildViewById(view, 2131428298);
                            if (footerRoot != null) {
                                FooterBinding statusBar = FooterBinding.bind(footerRoot);
                                return new ListItemBinding(
                                        (ConstraintLayout) view,
                                        icon,
                                        title,
                                        layout,
                                        recyclerView,
                                        actionRow,
                                        statusBar
                                );
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message uses the resource name of the
        // recorded id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate with parent + optional attach.
     */
    public static ListItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflated unattached so layout params come from parent; when attachToParent is true,
        // parent must be non-null for addView.
        View view = inflater.inflate(R.layout.layout_notifications, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
