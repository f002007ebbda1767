/*
 * Binds view_search_bar: an EditText, a RecyclerView and two TextViews, found by id in bind in
 * that order. inflate builds the tree and calls bind. The binding exists only if all four views
 * are present; otherwise a NullPointerException names the first missing one. No included layouts
 * are wrapped here, so every field is a direct view reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class SearchBarBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final EditText searchInput;

    public final RecyclerView resultList;

    public final TextView hintText;

    public final TextView countText;

    private SearchBarBinding(ConstraintLayout root, EditText searchInput, RecyclerView resultList,
                             TextView hintText, TextView countText) {
        this.root = root;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.hintText = hintText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The parent supplies layout parameters only. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.view_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SearchBarBinding.bind(root);
    }

    public static SearchBarBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // If search_input and result_list exist but hint_text and count_text are both missing, id
        // stops at hint_text. Only hint_text is named, and count_text is never checked.
        missingId: {
            EditText searchInput;
            id = R.id.search_input;
            searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            RecyclerView resultList;
            id = R.id.result_list;
            resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            TextView hintText;
            id = R.id.hint_text;
            hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            TextView countText;
            id = R.id.count_text;
            countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root that is not a
            // ConstraintLayout fails with ClassCastException.
            return new SearchBarBinding((ConstraintLayout) rootView, searchInput, resultList,
                    hintText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
