/*
 * Hosts an Android Dialog inside a Conductor Controller. The controller's own view is an empty
 * placeholder, and the real UI lives in a dialog window built by setupDialog when the view is
 * created. Subclasses supply that dialog through createDialog, or supply a content view through
 * createDialogView and fill it in bindDialogView. The dialog is shown on attach, hidden on detach
 * and dismissed when the view is destroyed. Style, theme, cancelable and showsDialog survive
 * process death in the instance bundle, and the dialog's own state goes into the view-state
 * bundle. Any dismiss of the dialog ends in dismissDialog, which pops this controller from its
 * router once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import app.transition.DialogChangeHandler;
import app.util2.AppPreferences;

public class BaseDialogFragment extends Controller implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_NO_TITLE = 1;
    private static final int STYLE_NO_FRAME = 2;
    private static final int STYLE_NO_INPUT = 3;

    private static final String KEY_STYLE = "android:style";
    private static final String KEY_THEME = "android:theme";
    private static final String KEY_CANCELABLE = "android:cancelable";
    private static final String KEY_SHOWS_DIALOG = "android:showsDialog";
    private static final String KEY_DIALOG_STATE = "android:savedDialogState";
    private static final String KEY_DIALOG_VIEW_STATE = "android:savedDialogViewState";

    private AppPreferences dialogHelper;
    private View contentView = null;

    Dialog dialog;
    int style = STYLE_NORMAL;
    int theme = 0;
    boolean cancelable = true;
    /**
     * False while a dialog built by setupDialog is live. It becomes true once dismissDialog or
     * onDestroyView has closed that dialog, and dismissDialog then returns early.
     */
    boolean showsDialog;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // The returned view stays empty, and only the dialog window shows content. setupDialog
        // runs here, so a new dialog is created each time the view is recreated.
        View view = new View(inflater.getContext());
        setupDialog(view, savedViewState);
        return view;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        if (dialog != null) {
            // The listeners are removed before dismiss() so this teardown does not call onDismiss,
            // which would reach dismissDialog and pop the controller while the view is being
            // destroyed.
            dialog.setOnShowListener(null);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);

            dialog.dismiss();

            dialog = null;
            // Clearing contentView makes the next setupDialog build a new view instead of reusing
            // one whose window is gone.
            contentView = null;
            // Marks the dialog as closed, so a later dismissDialog call returns at its guard
            // instead of popping.
            showsDialog = true;
        }
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);

        // hide() keeps the dialog object so that onAttach can show it again, for example when the
        // controller comes back on screen.
        if (dialog != null)
            dialog.hide();
    }

    /**
     * The defaults match the values onSaveInstanceState skips writing, so a missing key means the default.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        style = savedInstanceState.getInt(KEY_STYLE, 0);
        theme = savedInstanceState.getInt(KEY_THEME, 0);

        cancelable = savedInstanceState.getBoolean(KEY_CANCELABLE, true);
        // A missing key keeps the current value rather than forcing false, matching
        // onSaveInstanceState, which writes only false.
        showsDialog = savedInstanceState.getBoolean(KEY_SHOWS_DIALOG, showsDialog);
    }

    @Override
    protected void onRestoreViewState(View view, Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);

        // Restores from the bundle onSaveViewState stores under KEY_DIALOG_VIEW_STATE. That bundle may be null
        // when the dialog returned no state.
        Bundle dialogState = savedViewState.getBundle(KEY_DIALOG_VIEW_STATE);
        if (dialogState != null && dialog != null)
            dialog.onRestoreInstanceState(dialogState);
    }

    @Override
    protected void onAttach(View forView) {
        super.onAttach(forView);

        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (dialog != null) {
            Bundle dialogState = dialog.onSaveInstanceState();
            if (dialogState != null)
                outState.putBundle(KEY_DIALOG_STATE, dialogState);
        }

        // Only non-default values are written. onRestoreInstanceState falls back to the same defaults.
        if (style != STYLE_NORMAL)
            outState.putInt(KEY_STYLE, style);

        if (theme != 0)
            outState.putInt(KEY_THEME, theme);

        if (!cancelable)
            outState.putBoolean(KEY_CANCELABLE, cancelable);

        if (!showsDialog)
            outState.putBoolean(KEY_SHOWS_DIALOG, showsDialog);
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);

        // The dialog may return null here, and onRestoreViewState checks for that before
        // restoring.
        if (dialog != null)
            outState.putBundle(KEY_DIALOG_VIEW_STATE, dialog.onSaveInstanceState());
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal path, such as a button or a platform dismiss, ends here. dismissDialog's
        // guard stops a dismissal that dismissDialog itself started from popping twice.
        dismissDialog();
    }


    public BaseDialogFragment() {

    }

    public BaseDialogFragment(Bundle args) {
        super(args);
    }

    private void setupDialog(View view, Bundle savedViewState) {
        this.dialogHelper = new AppPreferences(this.getActivity());
        this.dialog = this.createDialog();

        if (this.dialog != null) {
            this.showsDialog = false;

            // Window features have to be requested before setContentView below, because Android
            // rejects requestWindowFeature once content is set. STYLE_NO_FRAME is handled like
            // STYLE_NO_TITLE, and STYLE_NORMAL changes nothing.
            switch (style) {
                case STYLE_NO_INPUT: {
                    // STYLE_NO_INPUT also makes the window unfocusable and untouchable, so it
                    // cannot take key or touch input.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                }
                case STYLE_NO_FRAME:
                case STYLE_NO_TITLE: {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                }
            }

            // createDialogView returns null unless it is overridden. Subclasses that set their
            // view inside createDialog therefore skip both setContentView and bindDialogView.
            if (contentView == null)
                contentView = createDialogView(LayoutInflater.from(dialog.getContext()), savedViewState);

            if (contentView != null)
                dialog.setContentView(contentView);

            // setupWindow runs even when contentView is null, so the window setup applies to every
            // style of subclass.
            setupWindow(contentView, dialog.getWindow());

            if (contentView != null)
                this.bindDialogView(contentView, savedViewState);

            this.dialog.setOwnerActivity(getActivity());
            this.dialog.setCancelable(this.cancelable);
            this.dialog.setOnShowListener(this);
            this.dialog.setOnCancelListener(this);
            this.dialog.setOnDismissListener(this);
        }
    }

    /**
     * The guard makes repeat calls, such as the onDismiss callback that follows dialog.dismiss(),
     * return early, so getRouter().popController(this) runs once per shown dialog.
     */
    public void dismissDialog() {
        if (showsDialog)
            return;

        if (dialog != null)
            dialog.dismiss();

        showsDialog = true;

        getRouter().popController(this);
    }

    public View createDialogView(LayoutInflater inflater, Bundle savedViewState) {
        return null;
    }

    public void bindDialogView(View view, Bundle savedViewState) {

    }

    public Dialog createDialog() {
        // A theme of 0 lets Dialog fall back to the context's default dialog theme.
        return new Dialog(getActivity(), theme);
    }

    /**
     * The value is kept in the field so setupDialog applies it to dialogs created later. It is
     * only saved by onSaveInstanceState when false.
     */
    public void setCancelable(boolean value) {
        cancelable = value;

        if (dialog != null)
            dialog.setCancelable(value);
    }

    public void setupWindow(View view, Window window) {
        try {
            // Forces left-to-right layout on the whole dialog window. Any exception is printed and
            // swallowed, so window setup never stops dialog creation.
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Router router, String tag) {
        // A transaction is pushed only when no controller has this tag yet, so repeated calls with the
        // same tag do not push again.
        if (router.getControllerWithTag(tag) == null) {
            RouterTransaction transaction = RouterTransaction.with(this).tag(tag);
            // The push handler is constructed with false and the pop handler with the default
            // constructor.
            transaction.pushChangeHandler(new DialogChangeHandler(false));
            transaction.popChangeHandler(new DialogChangeHandler());

            router.pushController(transaction);
        }
    }
}
