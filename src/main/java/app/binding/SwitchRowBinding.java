/*
 * Binds item_list_switch: a TextView under R.id.label and a SwitchCompat under R.id.toggle.
 * inflate creates the row and calls bind, which checks label before toggle and throws naming
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class SwitchRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView label;

    /**
     * Typed as SwitchCompat, so the view found under R.id.toggle is used through that widget's
     * API.
     */
    public final SwitchCompat toggle;

    private SwitchRowBinding(ConstraintLayout root, TextView label, SwitchCompat toggle) {
        this.root = root;
        this.label = label;
        this.toggle = toggle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only provides layout parameters. The row is added only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_list_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SwitchRowBinding.bind(root);
    }

    public static SwitchRowBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // If the label is missing, the block is left at once and toggle is never looked up, so the
        // message names the label resource.
        missingId: {
            TextView label;
            id = R.id.label;
            label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            SwitchCompat toggle;
            id = R.id.toggle;
            toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The root is cast after both lookups; a root of another type fails with
            // ClassCastException.
            return new SwitchRowBinding((ConstraintLayout) rootView, label, toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
