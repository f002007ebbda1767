/*
 * Tests the sign-in screen: the order of its field checks, the server's answers to sign-in and
 * forgotten password, and the bold italic face of the sign-up link. form() launches and returns
 * the LoginController's binding, and signIn fills both fields and taps the button, so each test
 * sets up the server side first and then drives the form.
 */
package com.melsanix.voucherapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.binding.FormBinding2;
import app.main.MainScreen;
import app.util3.TypefaceSpan;
import login.LoginController;

/** Sign in and forgotten password, on the sign-in screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest extends StartScreens {

    private FormBinding2 form() {
        launch();
        waitForScreen(LoginController.class);
        return ((LoginController) top()).binding;
    }

    private void signIn(FormBinding2 form, String email, String password) {
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
        tap(form.loginButton);
    }

    @Test
    public void signInSavesSessionAndOpensMain() {
        subscribed("signin-main@example.com");
        // The account is made subscribed on the server, then the stored user is cleared so the
        // launch stops at sign-in.
        TheVoucherApp.getInstance().getPreferences().clearUser();
        signIn(form(), "signin-main@example.com", "secret1");
        waitForScreen(MainScreen.class);
        assertEquals("signin-main@example.com", TheVoucherApp.getInstance().getPreferences().getUser().getEmail());
        assertTrue(TheVoucherApp.getInstance().getPreferences().hasAuthToken());
    }

    @Test
    public void checksRunInOrderOnTheFields() {
        FormBinding2 form = form();
        // Email is checked first: an empty email is reported, and the password field gets no error
        // yet.
        signIn(form, "", "");
        assertEquals(activity.getString(R.string.error_email), form.emailInput.getError().toString());
        assertNull(form.passwordInput.getError());

        // Cleared between tries so each assertion sees only what the new tap set.
        form.emailInput.setError(null);
        signIn(form, "not-an-email", "");
        assertEquals(activity.getString(R.string.error_invalid_email), form.emailInput.getError().toString());
        assertNull(form.passwordInput.getError());

        form.emailInput.setError(null);
        signIn(form, "someone@example.com", "");
        assertNull(form.emailInput.getError());
        assertEquals(activity.getString(R.string.error_password), form.passwordInput.getError().toString());
        png("signin-errors");
    }

    @Test
    public void wrongPasswordShowsServerError() {
        register("signin-wrong@example.com", "secret1");
        FormBinding2 form = form();
        signIn(form, "signin-wrong@example.com", "not-the-password");
        waitFor("error toast", () -> "The email or password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof LoginController);
        // A refused sign-in leaves the stored token empty.
        assertTrue(TheVoucherApp.getInstance().getPreferences().getAuthToken().isEmpty());
    }

    @Test
    public void forgotPasswordNeedsEmailThenShowsResetMessage() {
        register("signin-forgot@example.com", "secret1");
        FormBinding2 form = form();
        tap(form.forgotPasswordButton);
        // Without an email the reset is not asked for, and the field shows the same error as
        // sign-in.
        assertEquals(activity.getString(R.string.error_email), form.emailInput.getError().toString());

        form.emailInput.setText("signin-forgot@example.com");
        tap(form.forgotPasswordButton);
        waitFor("reset message", () -> activity.getString(R.string.password_reset_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The sign-up link under the form, "Create an account", is drawn in the bold italic face. */
    @Test
    public void createAccountLinkIsBoldItalic() {
        Spanned text = (Spanned) form().signUpText.getText();
        // Only the link's first character is queried; each TypefaceSpan covering it is applied to
        // a fresh paint, whose typeface must then be bold and italic.
        int at = text.toString().indexOf("Create an account");
        TextPaint paint = new TextPaint();
        for (TypefaceSpan span : text.getSpans(at, at + 1, TypefaceSpan.class)) span.updateDrawState(paint);
        assertTrue(paint.getTypeface().isBold());
        assertTrue(paint.getTypeface().isItalic());
    }
}
