/*
 * Walks the two-step registration: the form reached from the sign-in link, its field checks, the
 * code screen that follows a good submit, and the terms and privacy pages linked from the form.
 * Two controllers share the name RegisterController: app.register2's is the form and
 * app.register's is the code screen, which is why the second is written out in full. openForm,
 * fill and toCodeScreen build on one another so each test starts from the step it needs, and the
 * codes to type are read back from the server with lastCode.
 */
package com.melsanix.voucherapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.binding.FormBinding2;
import app.binding.FormScreenBinding;
import app.binding.ProgressWebBinding;
import app.binding.RegisterBinding;
import app.page.PageFragment;
import app.register2.RegisterController;
import login.LoginController;
import subscription.SubscriptionPlansFragment;

/** The registration form, its code screen, and the terms and privacy pages it links to. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest extends StartScreens {

    /** From the sign-in screen's "create account" link to the form. */
    private FormScreenBinding openForm() {
        launch();
        waitForScreen(LoginController.class);
        FormBinding2 login = ((LoginController) top()).binding;
        tapLink(login.signUpText, activity.getString(R.string.create_account));
        waitForScreen(RegisterController.class);
        return ((RegisterController) top()).binding;
    }

    /** Picks a country in the picker that the field opens (nationality or calling code) by searching its name. */
    private void pickCountry(View field, String country) {
        tap(field);
        // The field opens a country picker, taken here as the most recently shown dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.country_search)).setText(country);
        // The search text filters the list; after a short settle the first row is taken as the
        // match.
        settle(100);
        RecyclerView list = picker.findViewById(R.id.country_list);
        waitFor("country row", () -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.country_row));
    }

    private void fill(FormScreenBinding form, String email, String password, String confirm) {
        form.fullNameInput.setText("Mona Test");
        form.emailInput.setText(email);
        form.mobileInput.setText("501234567");
        pickCountry(form.nationalityInput, "Jordan");
        // A city has to be chosen for the form to pass, as formChecksStopAtTheFirstFailure shows.
        form.citySpinner.setSelection(2);
        settle(100);
        form.passwordInput.setText(password);
        form.confirmPasswordInput.setText(confirm);
    }

    /** Fills and sends the form, and waits for the code screen. */
    private RegisterBinding toCodeScreen(String email) {
        FormScreenBinding form = openForm();
        fill(form, email, "secret1", "secret1");
        tap(form.submitButton);
        // A good submit puts app.register's controller, the code screen, on top.
        waitForScreen(app.register.RegisterController.class);
        return ((app.register.RegisterController) top()).binding;
    }

    private void typeCode(RegisterBinding code, String digits) {
        // Each digit goes into its own box in order, so "0427" fills "0", "4", "2", "7"; digits
        // needs at least four characters or substring throws.
        EditText[] fields = {code.otpDigit1, code.otpDigit2, code.otpDigit3, code.otpDigit4};
        for (int i = 0; i < 4; i++) fields[i].setText(digits.substring(i, i + 1));
        // Gives the entry of the last digit time to send the code to the server.
        settle(300);
    }

    @Test
    public void newAccountVerifiesItsCodeAndMeetsThePlansGate() {
        RegisterBinding code = toCodeScreen("register-new@example.com");
        png("register-code");
        typeCode(code, server.lastCode("register-new@example.com"));
        waitForScreen(SubscriptionPlansFragment.class);
        assertEquals("register-new@example.com", TheVoucherApp.getInstance().getPreferences().getUser().getEmail());
        assertEquals(0, TheVoucherApp.getInstance().getPreferences().getUser().isSubscribed());
    }

    @Test
    public void formChecksStopAtTheFirstFailure() {
        FormScreenBinding form = openForm();
        png("register-form");
        tap(form.submitButton);
        // The full name is checked first and its error is set on the field itself, while the later
        // failures appear as toasts.
        assertEquals(activity.getString(R.string.err_full_name), form.fullNameInput.getError().toString());

        form.fullNameInput.setText("Mona Test");
        form.emailInput.setText("register-checks@example.com");
        form.mobileInput.setText("501234567");
        pickCountry(form.nationalityInput, "Jordan");
        tap(form.submitButton);
        assertEquals(activity.getString(R.string.err_city), ShadowToast.getTextOfLatestToast());

        // With a city chosen, the next failure reached is the password mismatch, secret1 against
        // secret2.
        form.citySpinner.setSelection(1);
        settle(100);
        form.passwordInput.setText("secret1");
        form.confirmPasswordInput.setText("secret2");
        tap(form.submitButton);
        assertEquals(activity.getString(R.string.err_no_match_password), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof RegisterController);
    }

    @Test
    public void takenEmailShowsTheServerError() {
        // The account exists before the form is sent, so the same email gets the server's error
        // and the form stays on top.
        register("register-taken@example.com", "secret1");
        FormScreenBinding form = openForm();
        fill(form, "register-taken@example.com", "secret1", "secret1");
        tap(form.submitButton);
        waitFor("server error", () -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof RegisterController);
    }

    @Test
    public void wrongCodeIsRefusedAndResendWaitsForTheCountdown() {
        String email = "register-resend@example.com";
        RegisterBinding code = toCodeScreen(email);
        String first = server.lastCode(email);
        // Adds one modulo 10000 and pads to four digits, so the code always differs but keeps its
        // length: "0041" becomes "0042" and "9999" becomes "0000".
        typeCode(code, String.format("%04d", (Integer.parseInt(first) + 1) % 10000));
        waitFor("server error", () -> "The verification code is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // The button stays disabled while the countdown runs; idling the main looper for 121
        // seconds runs it out.
        assertFalse(code.resendButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(code.resendButton.isEnabled());
        assertEquals(activity.getString(R.string.resend_code), code.resendButton.getText().toString());
        tap(code.resendButton);
        // A tap asks for a new code and restarts the countdown, which disables the button again.
        waitFor("countdown restarted", () -> !code.resendButton.isEnabled());
        assertNotNull(server.lastCode(email));
    }

    @Test
    public void termsAndPrivacyLinksShowTheServersPagesAndKeepTheForm() {
        FormScreenBinding form = openForm();
        tapLink(form.termsText, activity.getString(R.string.reg_terms));
        waitForScreen(PageFragment.class);
        ProgressWebBinding page = (ProgressWebBinding) ((PageFragment) top()).binding;
        waitFor("terms page", () -> "Terms and conditions".equals(page.header.title.getText().toString()));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertTrue(loaded.data.startsWith("<h2>Terms</h2>"));
        png("page-terms");

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(300);
        tapLink(form.termsText, activity.getString(R.string.reg_privacy_policy));
        waitForScreen(PageFragment.class);
        ProgressWebBinding privacy = (ProgressWebBinding) ((PageFragment) top()).binding;
        waitFor("privacy page", () -> "Privacy policy".equals(privacy.header.title.getText().toString()));
        assertTrue(shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data.startsWith("<h2>Privacy</h2>"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(300);
        // The calling code is picked apart from fill, which sets only the nationality, so the
        // stored mobile number starts with Jordan's 962.
        pickCountry(form.callingCodeInput, "Jordan");
        fill(form, "register-pages@example.com", "secret1", "secret1");
        tap(form.submitButton);
        waitForScreen(app.register.RegisterController.class);
        settle(500);
        // Three entries, sign-in, form and code screen, show that the pages opened from the form
        // were popped on back and not left in the stack.
        assertEquals(3, routerOf(activity).getBackstackSize());
        typeCode(((app.register.RegisterController) top()).binding, server.lastCode("register-pages@example.com"));
        waitForScreen(SubscriptionPlansFragment.class);
        assertTrue(TheVoucherApp.getInstance().getPreferences().getUser().getMobileNumber().startsWith("962"));
    }
}
