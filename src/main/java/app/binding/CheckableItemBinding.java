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

/**
 * View binding for an item row with a checkbox and a text label.
 */
public final class CheckableItemBinding implements ViewBinding {
    /** Root view (ConstraintLayout). */
    private final ConstraintLayout root;

    /** The checkbox widget. */
    public final CheckBox checkBox;
    /** The text label. */
    public final TextView textView;

    /**
     * Only bind() calls this constructor, after every required child has been found, so none of
     * the fields is ever null.
     */
    private CheckableItemBinding(ConstraintLayout root, CheckBox checkBox, TextView textView) {
        this.root = root;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The field is already a ConstraintLayout, so this cast cannot fail.
        return (ConstraintLayout) root;
    }

    /**
     * Bind an existing view hierarchy (caller has already inflated it).
     *
     * @param root the inflated root view
     * @return a new binding wrapper
     * @throws NullPointerException if a required child view is missing
     */
    public static CheckableItemBinding bind(View root) {
        // id is set before each lookup, so when a lookup returns null the exception below names
        // that view.
        int id = R.id.checkable_check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(root, R.id.checkable_check_box);
        if (checkBox != null) {
            id = R.id.checkable_text_view;
            TextView textView = ViewBindings.findChildViewById(root, R.id.checkable_text_view);
            if (textView != null) {
                // The root must itself be a ConstraintLayout; any other root type makes this cast
                // throw ClassCastException.
                return new CheckableItemBinding((ConstraintLayout) root, checkBox, textView);
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate the layout and optionally attach it to a parent.
     *
     * @param inflater      layout inflater
     * @param parent        parent view group
     * @param attachToRoot  whether to add the inflated root to the parent
     * @return the binding for the inflated view
     */
    public static CheckableItemBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToRoot) {
        // Passing attachToRoot false keeps inflate() returning the inflated root, not the parent,
        // while the parent still supplies layout params.
        View view = inflater.inflate(R.layout.item_checkable, parent, false);
        // parent must be non-null when attaching, or addView throws.
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

}
