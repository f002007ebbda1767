/*
 * Binds include_recycler_header: a RecyclerView under R.id.header_list and an included row under
 * R.id.included_row, wrapped as a HeaderBinding. inflate creates the tree and bind looks up the
 * list first, then the row. bind throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class RecyclerHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under R.id.header_list.
     */
    public final RecyclerView list;

    /**
     * Wraps the view found under R.id.included_row; that row's own children are reached through
     * this nested binding.
     */
    public final HeaderBinding includedRow;

    private RecyclerHeaderBinding(ConstraintLayout root, RecyclerView list,
                                  HeaderBinding includedRow) {
        this.root = root;
        this.list = list;
        this.includedRow = includedRow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only provides layout parameters. The view is added to it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.include_recycler_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerHeaderBinding.bind(root);
    }

    public static RecyclerHeaderBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        missingId: {
            RecyclerView list;
            id = R.id.header_list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            View includedRow;
            id = R.id.included_row;
            includedRow = ViewBindings.findChildViewById(rootView, id);
            if (includedRow == null) {
                break missingId;
            }
            // The included row is wrapped only after the list lookup has succeeded, so a missing
            // header_list is reported before HeaderBinding.bind runs.
            HeaderBinding binding_includedRow = HeaderBinding.bind(includedRow);

            // The cast comes after both lookups; a root of another type fails with
            // ClassCastException.
            return new RecyclerHeaderBinding((ConstraintLayout) rootView, list, binding_includedRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
