/*
 * Binds the login-form layout (R.layout.layout_login_form), pulling eight required children plus
 * one included layout into typed final fields. inflate creates the tree and optionally attaches
 * it; bind then resolves each child by R.id name in a fixed nested order. The included block is
 * converted through IconLabelBinding.bind partway through that order. A missing view ends the
 * chain with a NullPointerException naming the first absent id, so every directly looked-up field
 * is non-null in a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a form layout with two text inputs,
 * three buttons, a text view, an overlay view and an included layout.
 */
public final class FormBinding2 implements ViewBinding {

    /** Root ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Overlay view. */
    public final View overlay;

    /**
     * Holds the EditText found under R.id.form_input_two.
     */
    public final EditText emailInput;
    /**
     * Holds the Button found under R.id.login_cancel_button.
     */
    public final Button loginButton;

    /** Included icon + label layout. */
    public final IconLabelBinding row;

    /**
     * Holds the Button found under R.id.login_submit_button.
     */
    public final Button forgotPasswordButton;
    /**
     * Holds the EditText found under R.id.login_password_input.
     */
    public final EditText passwordInput;

    /**
     * Holds the TextView found under R.id.login_error_text.
     */
    public final TextView signUpText;
    /**
     * Holds the Button found under R.id.login_help_button.
     */
    public final Button helpButton;

    /**
     * Private; the parameters follow the lookup order in bind, so each argument must match the
     * field it is assigned to.
     */
    private FormBinding2(
            ConstraintLayout rootView,
            View overlay,
            EditText emailInput,
            Button forgotPasswordButton,
            IconLabelBinding row,
            Button loginButton,
            EditText passwordInput,
            TextView signUpText,
            Button helpButton) {

        this.rootView = rootView;
        this.overlay = overlay;
        this.emailInput = emailInput;
        this.forgotPasswordButton = forgotPasswordButton;
        this.row = row;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.signUpText = signUpText;
        this.helpButton = helpButton;
    }

    /**
     * Returns the root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind the inflated view.
     *
     * @param view the inflated root view
     * @return a new FormBinding2 instance
     * @throws NullPointerException if a required child view is missing
     */
    public static FormBinding2 bind(View view) {
        // id tracks the lookup in progress, so the failure message names the first missing view.
        // For example, with the divider and first input present but R.id.login_submit_button
        // absent, the message carries that resource's name and nothing after it is checked.
        int id = R.id.divider_line;
        // Typed as plain View, so any widget type under R.id.divider_line is accepted here.
        View overlay = ViewBindings.findChildViewById(view, R.id.divider_line);
        if (overlay != null) {
            id = R.id.form_input_two;
            EditText emailInput = ViewBindings.findChildViewById(view, R.id.form_input_two);
            if (emailInput != null) {
                id = R.id.login_submit_button;
                Button forgotPasswordButton =
                        ViewBindings.findChildViewById(view, R.id.login_submit_button);
                if (forgotPasswordButton != null) {
                    id = R.id.included_block;
                    // The included block's root is found first and then wrapped by
                    // IconLabelBinding.bind; a failure inside that nested bind propagates before
                    // the remaining buttons and texts are looked up.
                    View rowRoot = ViewBindings.findChildViewById(view, R.id.included_block);
                    if (rowRoot != null) {
                        IconLabelBinding row = IconLabelBinding.bind(rowRoot);
                        id = R.id.login_cancel_button;
                        Button loginButton =
                                ViewBindings.findChildViewById(view, R.id.login_cancel_button);
                        if (loginButton != null) {
                            id = R.id.login_password_input;
                            EditText passwordInput =
                                    ViewBindings.findChildViewById(view, R.id.login_password_input);
                            if (passwordInput != null) {
                                id = R.id.login_error_text;
                                TextView signUpText =
                                        ViewBindings.findChildViewById(view, R.id.login_error_text);
                                if (signUpText != null) {
                                    id = R.id.login_help_button;
                                    Button helpButton =
                                            ViewBindings.findChildViewById(view, R.id.login_help_button);
                                    if (helpButton != null) {
                                        // The root cast throws ClassCastException if the bound
                                        // hierarchy's root is not a ConstraintLayout.
                                        return new FormBinding2(
                                                (ConstraintLayout) view,
                                                overlay,
                                                emailInput,
                                                forgotPasswordButton,
                                                row,
                                                loginButton,
                                                passwordInput,
                                                signUpText,
                                                helpButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName renders the recorded id as its
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate the layout, optionally attaching it to a parent.
     *
     * @param inflater     LayoutInflater
     * @param parent       parent container
     * @param attachToRoot whether to attach root view to parent
     * @return a new FormBinding2 instance
     */
    public static FormBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot) {

        // Inflated unattached so the parent only contributes layout params; addView attaches it
        // afterwards when requested, which requires a non-null parent.
        View view = inflater.inflate(R.layout.layout_login_form, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }
}
