/*
 * Shows a non-cancelable alert dialog whose only control is a close button from the cp_close
 * layout. A click on that button first passes the AlertDialog to the dismissListener supplied at
 * construction, then calls dismissDialog, which closes the dialog and pops this controller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import com.melsanix.voucherapp.R;

public class CloseDialog extends BaseDialogFragment {
    public DialogInterface.OnDismissListener dismissListener;

    public CloseDialog(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public CloseDialog(Bundle args) {
        super(args);
    }

    private void bindCloseButton(View dialogView, AlertDialog dialog) {
        dialogView.findViewById(R.id.btn_close_promo).setOnClickListener(v -> onCloseClicked(dialog, v));
    }

    private void onCloseClicked(AlertDialog dialog, View view) {
        // The listener is called before dismissDialog, so it runs while the dialog is still
        // showing.
        dismissListener.onDismiss(dialog);

        dismissDialog();
    }

    @Override
    public Dialog createDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View contentView = inflater.inflate(R.layout.cp_close, null, false);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
                .setView(contentView);

        AlertDialog dialog = dialogBuilder.create();

        bindCloseButton(contentView, dialog);

        // this.dialog is still null at this point, so this call only stores false, and setupDialog
        // applies it to the returned dialog.
        setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
