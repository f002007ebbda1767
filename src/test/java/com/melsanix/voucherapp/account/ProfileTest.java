/*
 * Exercises three screens reached from the Menu tab. An edited profile is read back from the
 * server through serverProfile and from the user the app keeps in its preferences. A changed
 * password is checked by signing in with the new and the old one through signsIn. The quick tour
 * is paged through until Done returns to MainScreen. The two checks tests tap the submit button
 * with fields still missing, one at a time, so each error appears only after the fields above it
 * are filled.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.User;

import app.main.MainScreen;
import app.tour.TourController;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Edit profile, change password, quick tour (all from the Menu tab). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AccountScreens {

    @Test
    public void editProfileIsKeptByTheServer() {
        openMenu("profile@example.com");
        openRow("Edit profile");
        png("profile-edit");
        type(field("Full name"), "Mona Edited");
        tapHint("Country of residence");
        // Typing into the country dialog's search box narrows the list so that the Jordan entry
        // can be tapped.
        dialog().<EditText>findViewById(R.id.country_search).setText("Jordan");
        settle(300);
        tapInDialog("Jordan");
        type(field("Date of birth (YYYY-MM-DD)"), "1990-04-01");
        Spinner gender = findSpinnerWith("Female");
        // The getGender assertion below ties position 2 of this spinner to Female.
        gender.setSelection(2);
        tap("Save");
        waitFor("the update", () -> "Your profile has been updated".equals(toast()));
        User kept = serverProfile();
        assertEquals("Mona Edited", kept.getFullname());
        assertEquals("Jordan", kept.getCountry());
        assertEquals("1990-04-01", kept.getDob());
        assertEquals("Female", kept.getGender());
        // The saved name also replaces the user the app keeps in its preferences, not only the
        // server's copy.
        assertEquals("Mona Edited", TheVoucherApp.getInstance().getPreferences().getUser().getFullname());
    }

    @Test
    public void editProfileNeedsAName() {
        openMenu("profile-noname@example.com");
        openRow("Edit profile");
        // A single space must count as no name; the server still holds the original name
        // afterwards.
        type(field("Full name"), " ");
        tap("Save");
        assertEquals("Please enter your full name", String.valueOf(field("Full name").getError()));
        assertEquals("Mona Test", serverProfile().getFullname());
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatSignsIn() {
        openMenu("password@example.com");
        openRow("Change password");
        png("change-password");
        type(field("Current password"), "secret1");
        type(field("New password"), "better22");
        type(field("Confirm new password"), "better22");
        tapButton("Change password");
        waitFor("the change", () -> "Your password has been changed".equals(toast()));
        // The new password signs in and the old one no longer does, so the server really replaced
        // it.
        assertTrue(signsIn("password@example.com", "better22"));
        assertFalse(signsIn("password@example.com", "secret1"));
    }

    @Test
    public void changePasswordChecksEachFieldInTurnThenTheServer() {
        openMenu("password-checks@example.com");
        openRow("Change password");
        tapButton("Change password");
        assertEquals("Please enter your password", String.valueOf(field("Current password").getError()));
        // The local checks only test that the current password is not empty, so a wrong one gets
        // past them and only the server rejects it at the end.
        type(field("Current password"), "wrong-one");
        tapButton("Change password");
        assertEquals("Please enter a password", String.valueOf(field("New password").getError()));
        type(field("New password"), "better22");
        tapButton("Change password");
        assertEquals("Please confirm your password", String.valueOf(field("Confirm new password").getError()));
        // A different confirmation passes the empty check and triggers the mismatch message
        // instead.
        type(field("Confirm new password"), "better23");
        tapButton("Change password");
        assertEquals("The passwords do not match", String.valueOf(field("Confirm new password").getError()));
        type(field("Confirm new password"), "better22");
        tapButton("Change password");
        waitFor("the server's answer", () -> "The current password is incorrect".equals(toast()));
        // A rejected change leaves the original password working.
        assertTrue(signsIn("password-checks@example.com", "secret1"));
    }

    @Test
    public void tourGoesPageByPageAndCloses() {
        openMenu("tour@example.com");
        // The Quick tour row is near the end of the menu, so the menu is scrolled before openRow
        // looks for it.
        scrollMenuToEnd();
        openRow("Quick tour");
        assertTrue(top() instanceof TourController);
        png("tour");
        assertTrue(shows("Find shops and restaurants near you"));
        tapButton("Next");
        // Two Next taps reach the third page, whose text is checked next.
        tapButton("Next");
        assertTrue(shows("Follow your savings and points"));
        tapButton("Done");
        waitForScreen(MainScreen.class);
    }
}
