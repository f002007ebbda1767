/*
 * Shows a non-cancelable confirm dialog inflated from cp_confirm, with a transparent window
 * background. Its two buttons report to a ButtonListener. Reject notifies the listener and then
 * closes the dialog through dismissDialog. Accept only notifies the listener and leaves the dialog
 * open, so closing it after accept is up to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import com.melsanix.voucherapp.R;

public class ConfirmDialog extends BaseDialogFragment {
    public interface ButtonListener {
        void onAccept();
        void onReject();
    }

    public ButtonListener listener;

    public ConfirmDialog(ButtonListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog(Bundle args) {
        super(args);
    }

    private void bindButtons(View view) {
        view.findViewById(R.id.positive_button).setOnClickListener(v -> onAcceptClicked(v));
        view.findViewById(R.id.negative_button).setOnClickListener(v -> onRejectClicked(v));
    }

    private void onAcceptClicked(View view) {
        listener.onAccept();
    }

    private void onRejectClicked(View view) {
        listener.onReject();
        dismissDialog();
    }

    @Override
    public Dialog createDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View contentView = inflater.inflate(R.layout.cp_confirm, null, false);
        // The buttons are wired before the dialog exists, because their handlers reach the
        // listener and this controller rather than the dialog.
        bindButtons(contentView);

        AlertDialog dialog = new AlertDialog
                .Builder(getActivity())
                .setView(contentView)
                .create();

        // This stores the field only, since this.dialog is assigned after createDialog returns.
        // setupDialog then applies it.
        setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the shape drawn by cp_confirm show without the default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
