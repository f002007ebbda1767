/*
 * Wraps the layout inflated from R.layout.layout_subscription_plans so callers reach its children
 * through typed final fields instead of repeated lookups. inflate builds the view tree, optionally
 * adds it to the parent, and passes it to bind. bind looks up each required child by numeric id
 * and binds the two included sub-layouts through their own bind methods before calling the private
 * constructor. A missing child stops the chain with a NullPointerException naming that id, so
 * every view looked up here is non-null in a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a layout with a button, a list in a scroll
 * container and two included layouts.
 */
public final class ButtonListBinding implements ViewBinding {

    /** Root ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Inner ConstraintLayout. */
    public final ConstraintLayout layout;

    /** Action button. */
    public final Button button;

    /** Content list. */
    public final RecyclerView recyclerView;

    /** Scrollable container. */
    public final NestedScrollView scrollView;

    /** First included layout. */
    public final ShimmerRootBinding footer;

    /** Second included layout. */
    public final FooterBinding statusBar;

    /**
     * Private, so bind is the only way to create an instance; the parameter order follows the
     * lookup order in bind, not the field declaration order.
     */
    private ButtonListBinding(
            ConstraintLayout rootView,
            ConstraintLayout layout,
            Button button,
            NestedScrollView scrollView,
            RecyclerView recyclerView,
            ShimmerRootBinding footer,
            FooterBinding statusBar) {

        this.rootView = rootView;
        this.layout = layout;
        this.button = button;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.statusBar = statusBar;
    }

    /**
     * Returns the root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind an existing inflated view.
     *
     * @param view inflated root view
     * @return bound instance
     * @throws NullPointerException if a required child view is missing
     */
    public static ButtonListBinding bind(View view) {
        // id always holds the id being looked up, so when a check fails the code after the nest
        // reports exactly that view. Lookups run in ascending id order. For example, if the inner
        // ConstraintLayout exists but the Button does not, id is 2131427477 when control falls
        // through to the throw.
        int id = 2131427403;
        ConstraintLayout layout = ViewBindings.findChildViewById(view, 2131427403);
        if (layout != null) {
            id = 2131427477;
            Button button = ViewBindings.findChildViewById(view, 2131427477);
            if (button != null) {
                id = 2131427799;
                NestedScrollView scrollView = ViewBindings.findChildViewById(view, 2131427799);
                if (scrollView != null) {
                    id = 2131428047;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131428047);
                    if (recyclerView != null) {
                        id = 2131428182;
                        // The included layout's root is fetched as a plain View and wrapped by
                        // ShimmerRootBinding.bind before the next lookup, so anything that nested
                        // bind throws propagates unchanged and the status-bar lookup never runs.
                        View footerRoot = ViewBindings.findChildViewById(view, 2131428182);
                        if (footerRoot != null) {
                            ShimmerRootBinding footer = ShimmerRootBinding.bind(footerRoot);
                            id = 2131428298;
                            View statusRoot = ViewBindings.findChildViewById(view, 2131428298);
                            if (statusRoot != null) {
                                FooterBinding statusBar = FooterBinding.bind(statusRoot);
                                // The root cast throws ClassCastException if the inflated root is
                                // not a ConstraintLayout.
                                return new ButtonListBinding(
                                        (ConstraintLayout) view,
                                        layout,
                                        button,
                                        scrollView,
                                        recyclerView,
                                        footer,
                                        statusBar
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate and optionally attach to parent.
     */
    public static ButtonListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflating with attachToRoot false still lets a non-null parent supply layout params,
        // while attaching is left to the explicit addView; parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View v = inflater.inflate(R.layout.layout_subscription_plans, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
