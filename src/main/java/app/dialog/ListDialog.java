/*
 * Shows a Material alert dialog with a title and a list of strings, both read from the args under
 * "title" and "items". A tap on an item passes its index to the ListDialogListener. A simple item
 * list in an AlertDialog dismisses the dialog after the click, and the base onDismiss then pops
 * this controller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melsanix.voucherapp.R;

public class ListDialog extends BaseDialogFragment {
    public interface ListDialogListener {
        void onItemSelected(ListDialog dialog, int which);
    }

    private ListDialogListener listener;

    public ListDialog() {

    }

    public ListDialog(Bundle args, ListDialogListener listener) {
        super(args);

        this.listener = listener;
    }

    private void onItemClicked(DialogInterface dialog, int which) {
        // For items {"A","B"}, tapping "B" reports which = 1. This handler does not dismiss,
        // because the AlertDialog closes itself after the click.
        listener.onItemSelected(this, which);
    }

    @Override
    public Dialog createDialog() {
        String[] values = getArgs().getStringArray("items");

        return new MaterialAlertDialogBuilder(getActivity(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                .setTitle(getArgs().getString("title"))
                .setItems(values, (dialog, which) -> onItemClicked(dialog, which))
                .create();
    }
}
