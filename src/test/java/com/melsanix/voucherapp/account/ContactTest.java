/*
 * Checks the Contact us screen. openContact reaches it from the menu and waits until the office
 * details have loaded, and lastMessage reads the newest entry the test server recorded under
 * contactMessages. One test fills every field, changes the country code through the searchable
 * country dialog, and follows the message to the server. The other taps Send with the fields still
 * missing one by one, checks each error, and confirms the server's list did not grow.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melsanix.voucherapp.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Contact us: the office details, the country code, the checks and the message the server records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactTest extends AccountScreens {

    private void openContact(String email) {
        openMenu(email);
        openRow("Contact us");
        // Tests act only after the office details appear, so the screen's data has arrived first.
        waitFor("the office details", () -> shows("Office 1204, Business Bay, Dubai"));
    }

    private static JsonObject lastMessage() {
        List<JsonObject> messages = serverList("contactMessages");
        // Returns null when nothing was recorded; otherwise the last element, taken as the newest
        // message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Test
    public void messageWithTheChosenCountryCodeReachesTheServer() {
        openContact("contact@example.com");
        png("contact");
        assertTrue(shows("Contact number\n+97140001234"));
        // The country code starts at +971 before the user picks one.
        assertEquals("+971", field("Country code").getText().toString());
        tapHint("Country code");
        // Typing into the dialog's search box narrows the country list so that the Jordan entry
        // can be tapped.
        dialog().<EditText>findViewById(R.id.country_search).setText("Jordan");
        settle(300);
        tapInDialog("Jordan");
        assertEquals("+962", field("Country code").getText().toString());
        type(field("Full name"), "Mona Test");
        type(field("Email"), "mona@example.com");
        type(field("Mobile number"), "791234567");
        type(field("Your message"), "Where is my voucher?");
        tapButton("Send");
        waitFor("the answer", () -> "Thank you, your message has been sent".equals(toast()));
        JsonObject sent = lastMessage();
        // The phone sent to the server is the chosen code without its plus sign followed by the
        // number: +962 and 791234567 give 962791234567.
        assertEquals("962791234567", sent.get("phone").getAsString());
        assertEquals("Where is my voucher?", sent.get("content").getAsString());
        // After a send the form clears its text fields but keeps the chosen country code.
        assertEquals("", field("Full name").getText().toString());
        assertEquals("+962", field("Country code").getText().toString());
    }

    @Test
    public void formChecksEachFieldInTurn() {
        openContact("contact-checks@example.com");
        // The count is taken first, so the last line can prove that none of the failed sends
        // reached the server.
        int before = serverList("contactMessages").size();
        tapButton("Send");
        // String.valueOf turns a missing error into the text null, so the check fails with a plain
        // mismatch instead of a NullPointerException.
        assertEquals("Please enter your full name", String.valueOf(field("Full name").getError()));
        type(field("Full name"), "Mona Test");
        tapButton("Send");
        assertEquals("Please enter your email", String.valueOf(field("Email").getError()));
        // A value without an @ gets past the empty check and triggers the second email message.
        type(field("Email"), "mona-at-example");
        tapButton("Send");
        assertEquals("Please enter a valid email", String.valueOf(field("Email").getError()));
        type(field("Email"), "mona@example.com");
        tapButton("Send");
        assertEquals("Please enter your phone number", String.valueOf(field("Mobile number").getError()));
        type(field("Mobile number"), "501234567");
        tapButton("Send");
        // The message field is checked last, only after every field above it is valid.
        assertEquals("This field is required", String.valueOf(field("Your message").getError()));
        assertEquals(before, serverList("contactMessages").size());
    }
}
