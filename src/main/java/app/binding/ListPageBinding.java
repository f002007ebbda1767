/*
 * Binds activity_list_page: a RecyclerView, a TextView under R.id.empty_text, and two included
 * layouts wrapped as ProgressBinding and FooterBinding. inflate builds the tree and calls bind,
 * which looks up recycler_view, progress_header, empty_text and toolbar in that order. Each
 * included view is wrapped as soon as it is found, and the instance is created only after all four
 * are present.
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

public final class ListPageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    /**
     * Wraps the view found under R.id.progress_header, passed through ProgressBinding.bind.
     */
    public final ProgressBinding header;

    public final TextView emptyText;

    /**
     * Wraps the view found under R.id.toolbar, passed through FooterBinding.bind.
     */
    public final FooterBinding toolbar;

    private ListPageBinding(ConstraintLayout root, RecyclerView recyclerView, ProgressBinding header,
                            TextView emptyText, FooterBinding toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.header = header;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is used for layout parameters only. Attaching happens separately and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ListPageBinding.bind(root);
    }

    public static ListPageBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // If recycler_view and progress_header exist but empty_text is missing, the error names
        // empty_text and the toolbar is never looked up.
        missingId: {
            RecyclerView recyclerView;
            id = R.id.recycler_view;
            recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            View header;
            id = R.id.progress_header;
            header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Wrapped right after its null check, so anything ProgressBinding.bind throws escapes
            // before empty_text is looked up.
            ProgressBinding binding_header = ProgressBinding.bind(header);

            TextView emptyText;
            id = R.id.empty_text;
            emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            View toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FooterBinding binding_toolbar = FooterBinding.bind(toolbar);

            // The root is cast last; a root that is not a ConstraintLayout fails with
            // ClassCastException.
            return new ListPageBinding((ConstraintLayout) rootView, recyclerView, binding_header,
                    emptyText, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
