/*
 * Builds a full-screen, non-cancelable progress dialog around the dialog_progress layout and
 * returns it unshown; the caller shows and dismisses it.
 */
package app.util3;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import com.melsanix.voucherapp.R;

public abstract class DialogUtils {
    @UiThread
    public static androidx.appcompat.app.AlertDialog createProgressDialog(@NonNull Activity activity) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setCancelable(false)
                .create();

        Window window = dialog.getWindow();
        // The transparent background and match-parent size leave only the inflated progress layout
        // visible, centred over the screen.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // A window feature has to be requested before the dialog's content is installed, which for
        // an AlertDialog happens when it is first shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_progress, null));
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
