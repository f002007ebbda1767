/*
 * Drives the login screen: it inflates the form, styles and links the sign-up prompt, forwards
 * button taps to LoginViewModel and reacts to the states the view model posts. Taps on the login
 * and forgot-password buttons hide the keyboard and pass the raw field text to the view model,
 * which validates it and calls the server. Results come back through two LiveData streams observed
 * with the activity as lifecycle owner. Login states either set a field error, show a toast or
 * replace the router root, and a reset result shows a toast. createBinding must set the binding
 * field before bindViewModel runs, because both the sign-up text and the listeners read it.
 */
package login;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;

import app.transition.ChangeHandler;
import app.binding.FormBinding2;
import app.util2.AppPreferences;
import app.util2.FontLoader;
import di.AppComponent;
import app.main.MainScreen;
import app.ui.BaseController;
import app.util3.AppUtils;
import app.util3.TypefaceSpan;
import app.register2.RegisterController;
import subscription.SubscriptionPlansFragment;

public class LoginController extends BaseController<LoginViewModel, FormBinding2> {

    /**
     * Builds the text "title desc" with one space between them. The title is bold in one color,
     * and the description is bold-italic in another color and clickable. For a seven-character
     * title, the title spans cover 0 to 7, the space sits at 7 and the description spans start at
     * 8.
     */
    private void setupTermsText(@androidx.annotation.NonNull Activity activity) {
        FontLoader fontLoader = new FontLoader(getActivity());
        Typeface boldItalic = fontLoader.getFontBoldItalic();
        Typeface bold = fontLoader.getFontBold();
        String title = activity.getString(R.string.welcome_title);
        String desc = activity.getString(R.string.create_account);
        String content = String.format("%s %s", title, desc);

        Spannable spannable = new SpannableString(content);
        spannable.setSpan(new TypefaceSpan(bold), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(activity.getColor(R.color.effel_blue)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan(boldItalic), content.indexOf(desc), content.indexOf(desc) + desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(activity.getColor(R.color.emperor)), content.indexOf(desc), content.indexOf(desc) + desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the description pushes the registration screen, with the same kind of change
        // handler for push and pop.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getRouter().pushController(
                    RouterTransaction.with(new RegisterController())
                        .pushChangeHandler(new ChangeHandler())
                        .popChangeHandler(new ChangeHandler())
                );
            }

            // Left empty so the default link styling (link color and underline) is not applied and
            // the colors and typefaces set above stay visible.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        spannable.setSpan(clickableSpan, content.indexOf(desc), content.indexOf(desc) + desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.signUpText.setText(spannable);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.signUpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Maps each LoginState to one reaction; the validation states put an error on the matching
     * input field rather than showing a toast.
     */
    private void handleLoginState(AppPreferences userSession, AppCompatActivity activity, LoginViewModel.LoginState state) {
        switch (state) {
            case LOGIN_FAILED -> {
                AppUtils.showToast(activity, R.string.login_failed);
                return;
            }
            case LOGIN_SUCCESS -> {
                // setRoot replaces the whole back stack, so back does not return to login. A
                // subscription flag of 1 opens the main screen, and any other value opens the
                // subscription plans.
                getRouter().setRoot(RouterTransaction.with(
                    userSession.getUser().isSubscribed() == 1 ? new MainScreen(getArgs()) : new SubscriptionPlansFragment()
                ).pushChangeHandler(new ChangeHandler()));
                return;
            }
            case INVALID_EMAIL -> {
                binding.emailInput.setError(activity.getString(R.string.error_invalid_email));
                return;
            }
            case EMPTY_EMAIL -> {
                binding.emailInput.setError(activity.getString(R.string.error_email));
                return;
            }
            case EMPTY_PASS -> {
                binding.passwordInput.setError(activity.getString(R.string.error_password));
            }
        }
    }

    /**
     * Only the keyboard is handled here; empty and malformed values are passed on as typed and
     * checked by the view model.
     */
    private void onLoginClick(AppCompatActivity activity, LoginViewModel presenter, View view) {
        AppUtils.hideKeyboard(activity, view);
        presenter.login(
            binding.emailInput.getText().toString(),
            binding.passwordInput.getText().toString()
        );
    }

    private void onForgotPasswordClick(AppCompatActivity activity, LoginViewModel presenter, View view) {
        AppUtils.hideKeyboard(activity, view);
        // Sends the email field as typed; the view model only checks it for emptiness.
        presenter.requestPasswordReset(binding.emailInput.getText().toString());
    }

    @Override
    protected FormBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        // Also stored in the binding field, which setupTermsText, handleLoginState and the click
        // handlers read.
        binding = FormBinding2.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(@NonNull View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, LoginViewModel presenter, Bundle savedState) {
        bindViewModel(activity, component, presenter, savedState);
    }

    protected void bindViewModel(AppCompatActivity activity, AppComponent component, LoginViewModel presenter, Bundle savedState) {
        // Captured once so the login observer can read the saved user when a success arrives.
        AppPreferences userSession = component.getPreferences();
        setupTermsText(activity);

        // The activity is the lifecycle owner, so states are delivered only while it is started
        // and the observer is removed when it is destroyed.
        presenter.getLoginResult().observe(activity, state -> handleLoginState(userSession, activity, state));
        // The Boolean value is ignored: any posted reset result shows the same long toast.
        presenter.getResetPasswordResult().observe(activity, aBoolean -> AppUtils.showToast(activity, R.string.password_reset_message, Toast.LENGTH_LONG));

        binding.loginButton.setOnClickListener(v -> onLoginClick(activity, presenter, v));
        binding.forgotPasswordButton.setOnClickListener(v -> onForgotPasswordClick(activity, presenter, v));
    }

    @Override
    protected LoginViewModel createPresenter(AppComponent component) {
        // The view model gets the API client and the same preferences this controller reads the
        // user from.
        return new LoginViewModel(component.apiClient(), component.getPreferences());
    }
}
