/*
 * Runs the address list screen: it shows a shimmer placeholder, asks the view model for addresses,
 * and on each result fills the adapter and rebuilds swipe-to-reveal delete and edit buttons for
 * the rows. Adding or editing pushes an AddressMapFragment, and a router listener reloads the list
 * when that fragment is left reporting isMapRequired(). Deleting goes through a yes/no dialog to
 * the view model, and the view model's result removes the row here. The adapter, the addresses
 * field and the touch helper are shared between these paths, and the registrations made in
 * bindViewModel are undone in onDestroyView.
 */
package app.address.ui;

import app.ui.BaseController;

import app.binding.RecyclerScreenBinding;

import app.adapter2.AddressAdapter;

import app.util2.FontLoader;
import app.util2.ResourceHelper;

import app.util3.ViewAnimations;

import address.AddressMapFragment;

import app.dialog.MessageDialog;

import di.AppComponent;

import com.melsanix.voucherapp.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.melsanix.voucherapp.network.model.Address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListController extends BaseController<AddressViewModel, RecyclerScreenBinding> {

    /**
     * Kept in step with addresses: both receive each loaded list and each removal.
     */
    private AddressAdapter adapter;
    /**
     * Raw list set by showAddresses and null until the first load arrives, so setupList,
     * removeAddress and onSwipeAction depend on a load having finished. Swipe positions index into
     * this list.
     */
    private List addresses;
    /**
     * Held so the helper from an earlier load can be detached before a new one is attached.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Kept so onDestroyView can remove this same listener instance from the router.
     */
    private ControllerChangeHandler.ControllerChangeListener changeListener;

    private ResourceHelper stringResolver;
    private FontLoader fontProvider;

    @Override
    protected AddressViewModel createPresenter(AppComponent injector) {
        // Gives the view model the injected API client it uses for both the fetch and the delete
        // calls.
        return new AddressViewModel(injector.apiClient());
    }

    @Override
    protected RecyclerScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Also stored in the binding field, which the later bind and setup steps read.
        binding = RecyclerScreenBinding.inflate(inflater,container,false);
        return binding;
    }

    /**
     * Shows the back button and title, and relabels the toolbar's empty_state_button as the
     * add-address action.
     */
    @Override
    public void bindViews(View toolbar) {
        ((ImageButton) toolbar.findViewById(R.id.back_button)).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.title)).setVisibility(View.VISIBLE);
        setTitle(toolbar,R.string.address_title);
        ((TextView) toolbar.findViewById(R.id.empty_state_button)).setText(R.string.address_add);
        toolbar.findViewById(R.id.empty_state_button).setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, AddressViewModel addressViewModel, Bundle savedInstanceState) {
        // Delegates straight to bindViewModel, which does all the setup.
        bindViewModel(activity,appComponent,addressViewModel,savedInstanceState);
    }

    /**
     * Order matters: the adapter must be attached and the string and font helpers ready before the
     * observers are registered and loadAddresses runs, because showAddresses and setupList use
     * them. The list and the empty-state header start hidden behind the running shimmer until the
     * first result arrives.
     */
    protected void bindViewModel(AppCompatActivity activity, AppComponent injector, AddressViewModel presenter, Bundle savedInstanceState) {

        stringResolver = injector.getStrings();
        fontProvider = new FontLoader(activity);

        adapter = new AddressAdapter(address ->{});
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.GONE);
        binding.header.getRoot().setVisibility(View.GONE);

        binding.infoRow.shimmerContent.setVisibility(View.VISIBLE);
        binding.infoRow.shimmerContent.startShimmer();

        addRouterChangeListener(activity);

        // Both observers use the activity as lifecycle owner, so results reach this controller
        // only while that activity is active; onDestroyView removes them.
        presenter.getAddresses().observe(activity,addresses -> showAddresses(activity, addresses));
        presenter.getDeleteResult().observe(activity,address -> removeAddress(address));

        presenter.loadAddresses();
    }

    /**
     * Reloads the list only when the change leaves an AddressMapFragment that reports
     * isMapRequired(); every other transition is ignored. onDestroyView removes it.
     */
    void addRouterChangeListener(Activity activity) {
        changeListener = new ControllerChangeHandler.ControllerChangeListener() {
            @Override
            public void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
                // reload once the address editor is left and reports a change
                if(from instanceof AddressMapFragment){
                    if(((AddressMapFragment)from).isMapRequired()){
                        presenter.loadAddresses();
                    }
                }
            }

            @Override
            public void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
            }
        };
        // Registered on each bind, and onDestroyView removes it so reloads stop once the view is
        // gone.
        getRouter().addChangeListener(changeListener);
    }

    /**
     * Observer callback for each loaded list: it stores the list, replaces the adapter's rows,
     * fades the shimmer row out over 300 ms and the list in over 100 ms, then rebuilds the swipe
     * setup for the new list.
     */
    private void showAddresses(AppCompatActivity activity, List addresses) {
        this.addresses = addresses;
        adapter.replaceItems(this.addresses);

        ViewAnimations.fadeTo(binding.infoRow.getRoot(), 0, 300);
        ViewAnimations.fadeTo(binding.recyclerView, 1, 100);

        setupList(activity);
    }

    void setupList(Activity activity) {
        // The empty-state header with its add button appears only when the loaded list has no
        // entries.
        binding.header.getRoot().setVisibility((addresses.isEmpty()) ? View.VISIBLE : View.GONE);
        binding.header.addButton.setOnClickListener(this::onAddButtonClick);

        // Both buttons share one listener, and the tapped button's action type decides in
        // onSwipeAction what happens.
        SwipeActionCallback.SwipeButton.ButtonListener listener = (pos, btn) -> onSwipeAction(activity,pos,btn);

        // Order sets the layout: SwipeActionCallback draws buttons from the row's right edge
        // leftwards, so delete sits rightmost and edit to its left.
        final List buttons = new ArrayList() {{
            add(new SwipeActionCallback.SwipeButton(AppCompatResources.getDrawable(activity, R.drawable.ic_delete_24), stringResolver.getStringResource(R.string.delete_title),true,fontProvider.getFontRegular(),new int[]{activity.getColor(R.color.colorRed),activity.getColor(R.color.colorRed)}, listener, SwipeActionCallback.SwipeButton.ActionType.delete));
            add(new SwipeActionCallback.SwipeButton(AppCompatResources.getDrawable(activity, R.drawable.ic_edit_24), stringResolver.getStringResource(R.string.additem_edit_title),true,fontProvider.getFontRegular(),new int[]{activity.getColor(R.color.colorRed),activity.getColor(R.color.colorRed)},listener, SwipeActionCallback.SwipeButton.ActionType.edit));
        }};

        final GestureDetector tapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (Object button : buttons) {
                    if (((SwipeActionCallback.SwipeButton) button).handleTap(e.getX(), e.getY())) {
                        break;
                    }
                }
                return true;
            }
        });

        // onSwiped is left empty, so a full swipe does not remove the row, and actions happen only
        // through button taps.
        SwipeActionCallback swipeCallback = new SwipeActionCallback(binding.getRoot().getContext(), buttons)
        {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };

        // Each reload builds new buttons, so the helper of the previous load leaves the list first.
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        // The footer's empty-state button opens the same blank editor as the header add button.
        binding.footer.emptyStateButton.setOnClickListener(v -> onEmptyStateButtonClick(v));
    }

    /**
     * Runs on the delete result. It removes the same Address object from the list and from the
     * adapter, relying on its equality, and shows the header once the last entry is gone.
     */
    private void removeAddress(Address obj) {
        addresses.remove(obj);
        adapter.removeItem(obj);
        binding.header.getRoot().setVisibility((addresses.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    private void onAddButtonClick(View v){
        // Keeps this controller's view while the editor sits on top, so the list is still there on
        // return.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        // An empty bundle opens the editor for a new address.
        pushController(new AddressMapFragment(new Bundle()));
    }

    private void onEmptyStateButtonClick(View v){
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        pushController(new AddressMapFragment(new Bundle()));
    }

    /**
     * Only the positive button acts: it asks the view model to delete, and the row is removed
     * later when the delete result is observed. The negative button closes the dialog without any
     * change.
     */
    void showDeleteConfirmation(Activity activity, Address address) {
        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onNegative(MessageDialog dialog, int actionId) {}

            @Override
            public void onPositive(MessageDialog dialog, int actionId) {
                presenter.deleteAddress(address);
            }
        };

        Bundle b = new Bundle();
        b.putInt("id", 6);
        b.putString("title", activity.getString(R.string.additem_delete_title));
        b.putString("body", activity.getString(R.string.additem_delete_text));
        b.putString("neg_button", activity.getString(R.string.no));
        b.putString("pos_button", activity.getString(R.string.yes));

        new MessageDialog(b, listener).showDialog(getRouter(), "simple Tag");
    }

    /**
     * position is the adapter position recorded when the button was last drawn, and it is used to
     * index addresses. Edit passes the chosen Address as a serializable extra under
     * bundle_address_model; delete only opens the confirmation.
     */
    private void onSwipeAction(Activity activity, int position, SwipeActionCallback.SwipeButton button) {
        switch(button.getAction()){
            case edit:
                setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_address_model",(Serializable)addresses.get(position));
                pushController(new AddressMapFragment(bundle));
                break;
            case delete:
                showDeleteConfirmation(activity, (Address) addresses.get(position));
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Undoes the three registrations from bindViewModel; without this, results from a later
        // load would reach a destroyed view.
        getRouter().removeChangeListener(changeListener);
        presenter.getAddresses().removeObservers((AppCompatActivity) getActivity());
        presenter.getDeleteResult().removeObservers((AppCompatActivity) getActivity());
    }
}
