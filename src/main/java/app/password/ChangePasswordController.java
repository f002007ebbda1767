/*
 * Builds the change-password form by turning the generic form binding's three inputs into masked
 * password fields with their own hints and button text. The submit click hides the keyboard and
 * passes the raw field texts to ChangePasswordPresenter. The controller then shows each state the
 * presenter reports: an error on the field at fault, or a toast and closing the screen on success.
 */
package app.password;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.FormBinding;
import app.ui.BaseController;
import app.util3.AppUtils;

import com.melsanix.voucherapp.R;

import di.AppComponent;

/**
 * Change password (account menu): the current password, the new one and its confirmation. On
 * success a toast is shown and the screen closes.
 */
public class ChangePasswordController extends BaseController<ChangePasswordPresenter, FormBinding> {

    public ChangePasswordController() {
        super();
    }

    /**
     * The texts are passed untrimmed; all checking happens in the presenter.
     */
    private void onSubmitClicked(AppCompatActivity activity, ChangePasswordPresenter presenter, View v) {
        AppUtils.hideKeyboard(activity, v);
        presenter.changePassword(binding.currentPasswordInput.getText().toString(),
                binding.newPasswordInput.getText().toString(),
                binding.confirmPasswordInput.getText().toString());
    }

    /**
     * The presenter stops at its first failed check, so each attempt marks only one field. An
     * error set on an earlier attempt is not cleared here.
     */
    private void showPasswordState(AppCompatActivity activity, ChangePasswordPresenter.PasswordState state) {
        switch (state) {
            case EMPTY_OLD_PASSWORD:
                binding.currentPasswordInput.setError(activity.getString(R.string.error_password));
                break;
            case EMPTY_NEW_PASSWORD:
                binding.newPasswordInput.setError(activity.getString(R.string.err_password));
                break;
            case EMPTY_CONFIRM_PASSWORD:
                binding.confirmPasswordInput.setError(activity.getString(R.string.err_confirm_password));
                break;
            // A mismatch is shown on the confirmation field, because the new password is treated
            // as the reference.
            case PASSWORDS_MISMATCH:
                binding.confirmPasswordInput.setError(activity.getString(R.string.err_no_match_password));
                break;
            case PASSWORD_CHANGED:
                // The toast comes first, because popController removes this screen right after it.
                AppUtils.showToast(activity, R.string.change_password_success);
                popController();
                break;
        }
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ChangePasswordPresenter presenter, Bundle savedViewState) {
        // The class and the variation flags are combined, so the typed text is masked in all three
        // fields.
        int passwordType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        binding.currentPasswordInput.setInputType(passwordType);
        binding.newPasswordInput.setInputType(passwordType);
        binding.confirmPasswordInput.setInputType(passwordType);
        binding.currentPasswordInput.setHint(R.string.change_password_old_hint);
        binding.newPasswordInput.setHint(R.string.change_password_new_hint);
        binding.confirmPasswordInput.setHint(R.string.change_password_confirm_hint);
        binding.submitButton.setText(R.string.change_password_submit);
        binding.submitButton.setOnClickListener(v -> onSubmitClicked(activity, presenter, v));

        // Observing with the activity as lifecycle owner stops updates once the activity is
        // destroyed.
        presenter.getPasswordState().observe(activity, state -> showPasswordState(activity, state));
    }

    @Override
    protected ChangePasswordPresenter createPresenter(AppComponent appComponent) {
        return new ChangePasswordPresenter(appComponent.apiClient());
    }

    @Override
    protected FormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stored in the binding field as well as returned, because the click handler and
        // showPasswordState read the inputs through that field.
        binding = FormBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.account_change_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }
}
