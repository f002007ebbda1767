/*
 * Gives typed access to the map_screen layout: a form with an address input, submit button and
 * logo, a nested action row, a content area with a MapView, a nested footer and a status line.
 * inflate builds the tree and passes its root to bind, which resolves every child by id in a fixed
 * order. Two children are include roots, wrapped in EditFormBinding and FooterBinding as soon as
 * they are found, so the result is a tree of bindings. A missing view stops the search with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.melsanix.voucherapp.R;

public final class MapFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final AutoCompleteTextView inputField;

    @NonNull
    public final ImageView logo;

    /**
     * Held as a nested binding rather than a View, so callers reach the row's children through
     * actionRow's own fields.
     */
    @NonNull
    public final EditFormBinding actionRow;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This class only finds the MapView and forwards none of its lifecycle methods.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final FooterBinding footer;

    @NonNull
    public final TextView statusText;

    private MapFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout formLayout,
                           @NonNull Button submitButton, @NonNull AutoCompleteTextView inputField,
                           @NonNull ImageView logo, @NonNull EditFormBinding actionRow,
                           @NonNull LinearLayout contentLayout, @NonNull MapView mapView,
                           @NonNull FooterBinding footer, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.logo = logo;
        this.actionRow = actionRow;
        this.contentLayout = contentLayout;
        this.mapView = mapView;
        this.footer = footer;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static MapFormBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because attachToParent is false here; parent, if given,
        // contributes layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.map_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.formLayout;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // inputField is bound to R.id.addressInput, not to an id matching its field name.
            id = R.id.addressInput;
            AutoCompleteTextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.actionRow;
            // The include root is found as a plain View and handed to EditFormBinding.bind. That
            // nested bind runs before the later lookups, so anything it raises surfaces before
            // those views are checked.
            View actionRow_ = ViewBindings.findChildViewById(rootView, id);
            if (actionRow_ == null) {
                break missingId;
            }
            EditFormBinding actionRow = EditFormBinding.bind(actionRow_);

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            View footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            // footerContainer holds the footer include's root; its binding is kept in
            // binding_footer and stored in the footer field.
            FooterBinding binding_footer = FooterBinding.bind(footerContainer);

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // All nine lookups passed, so every argument is non-null; the root cast throws
            // ClassCastException if map_screen's root is not a ConstraintLayout.
            return new MapFormBinding((ConstraintLayout) rootView, formLayout, submitButton, inputField,
                    logo, actionRow, contentLayout, mapView, binding_footer, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
