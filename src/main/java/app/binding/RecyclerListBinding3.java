/*
 * Pairs a RecyclerView with an item-row view from the include_recycler_view_and_item_view layout,
 * both under a ConstraintLayout root. inflate creates the tree and passes the root to bind, which
 * finds the list first and then the row, wrapping the row in an ItemRowBinding. If either is
 * missing, a NullPointerException names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class RecyclerListBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding, not a View; callers reach the row's children through emptyState's own
     * fields.
     */
    @NonNull
    public final ItemRowBinding emptyState;

    private RecyclerListBinding3(@NonNull ConstraintLayout rootView,
                                 @NonNull RecyclerView recyclerView, @NonNull ItemRowBinding emptyState) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return this layout's root rather than parent; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.include_recycler_view_and_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyState;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // The include root found above is passed to ItemRowBinding.bind, so the row binding is
            // built from that subtree alone.
            ItemRowBinding binding_emptyState = ItemRowBinding.bind(emptyState);

            return new RecyclerListBinding3((ConstraintLayout) rootView, recyclerView,
                    binding_emptyState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
