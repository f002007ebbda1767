/*
 * Binds item_list_linear, a LinearLayout row with an icon and a text label found under
 * R.id.row_icon and R.id.row_label. inflate builds the tree and bind returns the binding, or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class LinearRowBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings here, so bind
     * casts the root to LinearLayout.
     */
    private final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    private LinearRowBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only provides layout parameters. The row is added to it only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_list_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LinearRowBinding.bind(root);
    }

    public static LinearRowBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // row_icon is checked before row_label. If both are missing, only row_icon is named,
        // because the block is left at the first null.
        missingId: {
            ImageView icon;
            id = R.id.row_icon;
            icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            TextView label;
            id = R.id.row_label;
            label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after both
            // lookups have succeeded.
            return new LinearRowBinding((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
