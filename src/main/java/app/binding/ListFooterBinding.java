/*
 * Binds include_list_footer: a RecyclerView, a footer TextView and a plain View, found in bind in
 * that order and kept in final fields. inflate creates the tree and hands it to bind. bind throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class ListFooterBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under R.id.list.
     */
    public final RecyclerView list;

    public final TextView footer;

    /**
     * Found under R.id.divider and kept as a plain View, so callers get no widget-specific methods
     * on it.
     */
    public final View spacer;

    private ListFooterBinding(ConstraintLayout root, RecyclerView list, TextView footer,
                              View spacer) {
        this.root = root;
        this.list = list;
        this.footer = footer;
        this.spacer = spacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout parameters. It must be non-null if attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.include_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ListFooterBinding.bind(root);
    }

    public static ListFooterBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // If list and footer exist but divider does not, id holds R.id.divider when the block is
        // left, so the message names the divider resource.
        missingId: {
            RecyclerView list;
            id = R.id.list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            TextView footer;
            id = R.id.footer;
            footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            View spacer;
            id = R.id.divider;
            spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The root is cast only once all three views are found; any other root type fails with
            // ClassCastException.
            return new ListFooterBinding((ConstraintLayout) rootView, list, footer, spacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
