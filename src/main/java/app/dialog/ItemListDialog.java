/*
 * Shows a plain dialog with a title, a body and a clickable list, all read from the controller's
 * args under "title", "body" and "items". It builds no view inside createDialog. Instead
 * createDialogView inflates cp_itemlist_chooser, and the base setupDialog sets it as content and
 * then calls bindDialogView to fill it. A tap on a row reports its position to the listener and
 * then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.melsanix.voucherapp.R;

public class ItemListDialog extends BaseDialogFragment {
    public interface ItemListDialogListener {
        void onItemSelected(ItemListDialog dialog, int which);
    }

    private ItemListDialogListener listener;

    public ItemListDialog() {

    }

    public ItemListDialog(Bundle args, ItemListDialogListener listener) {
        super(args);

        this.listener = listener;
    }

    private void onItemClicked(AdapterView<?> adapterView, View view, int which, long id) {
        // which is the row position in the adapter. For items {"A","B","C"}, tapping "B" reports
        // 1.
        listener.onItemSelected(this, which);
        // The listener runs first and dismissDialog runs second, so the listener sees the
        // controller before it is popped.
        dismissDialog();
    }


    @Override
    public View createDialogView(LayoutInflater inflater, Bundle savedViewState) {
        return inflater.inflate(R.layout.cp_itemlist_chooser, null);
    }

    @Override
    public void bindDialogView(View view, Bundle savedViewState) {
        super.bindDialogView(view, savedViewState);

        String titleText = getArgs().getString("title");
        String bodyText = getArgs().getString("body");
        String[] items = getArgs().getStringArray("items");

        TextView titleView = view.findViewById(R.id.title_text);
        TextView bodyView = view.findViewById(R.id.body_text);
        ListView itemList = view.findViewById(R.id.item_list);

        titleView.setText(titleText);
        bodyView.setText(bodyText);

        // With no "items" array the list gets no adapter and no click listener, so only the title
        // and body are shown.
        if (items != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, items);
            itemList.setAdapter(adapter);

            itemList.setOnItemClickListener((adapterView, view1, position, id) -> onItemClicked(adapterView, view1, position, id));
        }
    }

    @Override
    public Dialog createDialog() {
        // The base createDialog builds a plain Dialog with the stored theme. The background is
        // made transparent only when a window exists.
        Dialog dialog = super.createDialog();
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
