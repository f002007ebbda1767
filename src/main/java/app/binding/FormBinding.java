/*
 * Binds the activity_form layout: three EditText fields, a Flow helper, a submit Button and an
 * included footer, each found by id in bind and kept in a final field. inflate creates the tree
 * and defers to bind, which stops at the first missing id and reports it by resource name. Callers
 * read the inputs through the public fields. The nested FooterBinding gives access to the included
 * toolbar's own children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class FormBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under R.id.name_input.
     */
    public final EditText currentPasswordInput;

    public final Flow flow;

    /**
     * Found under R.id.email_input.
     */
    public final EditText newPasswordInput;

    /**
     * Found under R.id.phone_input.
     */
    public final EditText confirmPasswordInput;

    public final Button submitButton;

    /**
     * Wraps the view found under R.id.toolbar, passed through FooterBinding.bind.
     */
    public final FooterBinding toolbar;

    private FormBinding(ConstraintLayout root, EditText currentPasswordInput, Flow flow,
                        EditText newPasswordInput, EditText confirmPasswordInput,
                        Button submitButton, FooterBinding toolbar) {
        this.root = root;
        this.currentPasswordInput = currentPasswordInput;
        this.flow = flow;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // The parent only provides layout parameters. The form is attached only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FormBinding.bind(root);
    }

    public static FormBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // Lookups run name_input, flow, email_input, phone_input, submit_button, toolbar. If flow
        // is absent, the message names the flow resource and none of the later ids are checked.
        missingId: {
            EditText currentPasswordInput;
            id = R.id.name_input;
            currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordInput == null) {
                break missingId;
            }

            Flow flow;
            id = R.id.flow;
            flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            EditText newPasswordInput;
            id = R.id.email_input;
            newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            EditText confirmPasswordInput;
            id = R.id.phone_input;
            confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            Button submitButton;
            id = R.id.submit_button;
            submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            View toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is wrapped before construction, so anything FooterBinding.bind
            // throws leaves bind without returning a FormBinding.
            FooterBinding binding_toolbar = FooterBinding.bind(toolbar);

            // The root is cast only after all six lookups succeed; a non-ConstraintLayout root
            // fails here with ClassCastException.
            return new FormBinding((ConstraintLayout) rootView, currentPasswordInput, flow,
                    newPasswordInput, confirmPasswordInput, submitButton, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
