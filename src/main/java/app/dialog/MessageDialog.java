package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The args must carry "title", "body", both button label keys and an int "id". Bundle.getInt
 * returns 0 when "id" is absent.
 */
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

    /**
     * No dismissDialog call is needed because AlertDialog buttons dismiss the dialog themselves,
     * which reaches onDismiss and dismissDialog.
     */
    private void onPositiveClicked(DialogInterface dialog, int which) {
        listener.onPositive(this, y().getInt("id"));
    }

    /**
     * Passes the same "id" from the args, letting one listener tell several dialogs apart.
     */
    private void onNegativeClicked(DialogInterface dialog, int which) {
        listener.onNegative(this, y().getInt("id"));
    }

    @Override
    public Dialog createDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(x(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                .setTitle(y().getString("title"))
                .setMessage(y().getString("body"))
                .setPositiveButton(y().getString("neg_button"), (DialogInterface.OnClickListener) (dialog, which) -> onPositiveClicked(dialog, which))
                .setNegativeButton(y().getString("pos_button"), (DialogInterface.OnClickListener) (dialog, which) -> onNegativeClicked(dialog, which));

        builder.setCancelable(false);

        return builder.create();
    }
}
