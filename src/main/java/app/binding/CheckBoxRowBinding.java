/*
 * Binds the item_list_checkbox row. inflate builds the view tree and bind looks up the check box
 * and its label by id. It returns a binding only when both exist, and otherwise throws with the
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class CheckBoxRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final CheckBox checkbox;

    /**
     * Found under R.id.checkbox_label.
     */
    public final TextView label;

    private CheckBoxRowBinding(ConstraintLayout root, CheckBox checkbox, TextView label) {
        this.root = root;
        this.checkbox = checkbox;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout parameters here. The row is added to it afterwards only
        // when attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_list_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CheckBoxRowBinding.bind(root);
    }

    public static CheckBoxRowBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // The check box is looked up first, then the label. If only the label is missing, id
        // already holds R.id.checkbox_label when the block is left.
        missingId: {
            CheckBox checkbox;
            id = R.id.checkbox;
            checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            TextView label;
            id = R.id.checkbox_label;
            label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast runs after both lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than the missing-view error.
            return new CheckBoxRowBinding((ConstraintLayout) rootView, checkbox, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
