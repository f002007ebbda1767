/*
 * Shows a Material alert dialog whose title, message and two button labels come from the args
 * under "title", "body", "pos_button" and "neg_button". Each button reports the int stored under
 * "id" to the MessageDialogListener, which lets one listener tell several dialogs apart.
 * AlertDialog buttons close the dialog after the click, and the base onDismiss then pops this
 * controller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melsanix.voucherapp.R;

public class MessageDialog extends BaseDialogFragment {
    public interface MessageDialogListener {
        void onNegative(MessageDialog dialog, int accessId);
        void onPositive(MessageDialog dialog, int accessId);
    }

    private MessageDialogListener listener;

    public MessageDialog() {

    }

    public MessageDialog(Bundle args, MessageDialogListener listener) {
        super(args);

        this.listener = listener;
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // Bundle.getInt returns 0 when "id" is absent, so a dialog without an "id" reports 0.
        listener.onPositive(this, getArgs().getInt("id"));
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        listener.onNegative(this, getArgs().getInt("id"));
    }

    @Override
    public Dialog createDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                .setTitle(getArgs().getString("title"))
                .setMessage(getArgs().getString("body"))
                .setPositiveButton(getArgs().getString("pos_button"), (dialog, which) -> onPositiveClicked(dialog, which))
                .setNegativeButton(getArgs().getString("neg_button"), (dialog, which) -> onNegativeClicked(dialog, which));

        builder.setCancelable(false);

        return builder.create();
    }
}
