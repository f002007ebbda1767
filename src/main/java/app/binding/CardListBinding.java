/*
 * Gives typed access to the views of the activity_card_list layout. inflate builds the view tree
 * and hands it to bind. bind finds each child by id in a fixed order, wraps the two included
 * sub-layouts in their own binding objects, and builds the instance only when every view is
 * present. Every field is set once in the private constructor, so a binding stays tied to the one
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class CardListBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ConstraintLayout, so callers get the layout's
     * top container rather than a generic View.
     */
    private final ConstraintLayout root;

    public final ImageView icon;

    public final TextView title;

    public final ConstraintLayout content;

    /**
     * Wraps the view found under R.id.included_item; that layout's own children are reached
     * through this nested binding.
     */
    public final ShimmerListBinding includedItem;

    /**
     * Found under R.id.card_list.
     */
    public final RecyclerView list;

    /**
     * Wraps the view found under R.id.toolbar, passed through FooterBinding.bind.
     */
    public final FooterBinding toolbar;

    private CardListBinding(ConstraintLayout root, ImageView icon, TextView title,
                            ConstraintLayout content, ShimmerListBinding includedItem,
                            RecyclerView list, FooterBinding toolbar) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.includedItem = includedItem;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use it for layout parameters
        // while leaving attachment to the caller. A null parent with attachToParent true would
        // throw at addView.
        View root = inflater.inflate(R.layout.activity_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardListBinding.bind(root);
    }

    public static CardListBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // Each lookup leaves this block at its first null result, so id still holds the missing
        // view's id. For example, if icon and title are found but content is not, the message
        // names the content resource.
        missingId: {
            ImageView icon;
            id = R.id.icon;
            icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            TextView title;
            id = R.id.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            ConstraintLayout content;
            id = R.id.content;
            content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            View includedItem;
            id = R.id.included_item;
            includedItem = ViewBindings.findChildViewById(rootView, id);
            if (includedItem == null) {
                break missingId;
            }
            // Wrapped right after its null check, so anything ShimmerListBinding.bind throws
            // escapes before card_list is looked up.
            ShimmerListBinding binding_includedItem = ShimmerListBinding.bind(includedItem);

            RecyclerView list;
            id = R.id.card_list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            View toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FooterBinding binding_toolbar = FooterBinding.bind(toolbar);

            // The root is cast only after all lookups succeed; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new CardListBinding((ConstraintLayout) rootView, icon, title, content,
                    binding_includedItem, list, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
