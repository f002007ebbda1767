/*
 * Static form checks that ignore surrounding whitespace: blank text counts as empty, and an e-mail
 * is trimmed before it is matched against the platform pattern.
 */
package app.util3;

import android.util.Patterns;

public abstract class TextValidator {
    /**
     * Null, empty and blank input all count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Checked against the platform e-mail pattern, after trimming.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
