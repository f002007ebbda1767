/*
 * Base controller that inflates its view through a subclass-supplied ViewBinding and wires an
 * optional toolbar back button. onCreateView runs createBinding, then onViewCreated, then
 * setupToolbar, which hooks the back button and ends by calling bindViews, so the binding exists
 * in both subclass hooks. The back button hides the soft keyboard and pops this controller if the
 * router's back stack is not empty. The title and back-button helpers look up toolbar views by id
 * in the view they are given.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bluelinelabs.conductor.Controller;
import com.melsanix.voucherapp.R;

public abstract class ToolbarController<B extends ViewBinding> extends Controller {
    /**
     * Replaced on every onCreateView.
     */
    public B binding;

    /**
     * Null when the layout has no toolbar back container.
     */
    View backButtonContainer;

    public ToolbarController() {
        super();
    }

    public ToolbarController(Bundle args) {
        super(args);
    }

    private void setupToolbar(View view) {
        backButtonContainer = view.findViewById(R.id.toolbar_back_container);
        // Both views are optional; a layout without them simply gets no back handler.
        if (backButtonContainer != null) {
            View backButton = backButtonContainer.findViewById(R.id.toolbarBackButton);
            if (backButton != null) {
                backButton.setOnClickListener(this::onBackClicked);
            }
        }

        // bindViews runs whether or not a toolbar was found.
        bindViews(view);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        binding = createBinding(inflater, container);
        View view = binding.getRoot();
        onViewCreated(view, savedViewState);
        setupToolbar(view);
        return view;
    }

    private void onBackClicked(View view) {
        hideKeyboard(getActivity());
        popController();
    }

    protected void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            // With nothing focused, a new View stands in, so the call still has a view to take a
            // window token from.
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(), 0);
    }

    protected void popController() {
        // Does nothing when the back stack is empty.
        if (getRouter().getBackstack().size() > 0) {
            getRouter().popCurrentController();
        }
    }

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected void setTitle(View view, int resId) {
        TextView titleView = view.findViewById(R.id.toolbarTitle);
        // The layout must contain toolbarTitle, or findViewById returns null and this line throws.
        titleView.setText(resId);
    }

    protected void setTitleText(View view, String title) {
        TextView titleView = view.findViewById(R.id.toolbarTitle);
        titleView.setText(title);
    }

    protected void setBackButtonVisible(View view, boolean state) {
        // Also refreshes backButtonContainer from the given view.
        backButtonContainer = view.findViewById(R.id.toolbar_back_container);
        if (backButtonContainer != null) {
            View backButton = backButtonContainer.findViewById(R.id.toolbarBackButton);
            if (backButton != null) {
                // GONE rather than INVISIBLE, so a hidden button takes no space.
                int visibility = state ? View.VISIBLE : View.GONE;
                backButton.setVisibility(visibility);
            }
        }
    }

    protected abstract void onViewCreated(View view, Bundle savedViewState);
}
