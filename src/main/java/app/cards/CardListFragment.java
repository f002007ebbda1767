/*
 * Lists the user's cards in a RecyclerView and lets them choose a default card through dialogs.
 * bindPresenter hands off to setupContent, which wires the adapter, observes the view model's
 * three LiveData streams and starts the first load. Tapping a card opens a ListDialog of options.
 * The choice either marks the card at once or, after a short delay, opens a MessageDialog whose
 * positive button sets it. When either request succeeds, the list is reloaded.
 */
package app.cards;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.binding.ListPageBinding;
import app.dialog.ListDialog;
import app.dialog.MessageDialog;
import app.ui.BaseController;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.UserCard;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import di.AppComponent;
import app.adapters.CardAdapter;

public class CardListFragment extends BaseController<CardListViewModel, ListPageBinding> {
    /**
     * Created in setupContent, and showCards uses it, so no card list can be shown before
     * setupContent has run.
     */
    private CardAdapter cardAdapter;

    /**
     * Runs on each cards emission. It hides the header every time and shows the empty-state text
     * only when the list has no cards, while still replacing the adapter's items.
     */
    private void showCards(List<UserCard> cards) {
        cardAdapter.setItems(cards);
        binding.header.getRoot().setVisibility(View.GONE);
        if (cards.isEmpty())
            binding.emptyText.setVisibility(View.VISIBLE);
        else
            binding.emptyText.setVisibility(View.GONE);
    }

    private void setCardDefault(Activity activity, UserCard card) {
        showSetDefaultConfirmation(activity, card);
    }

    private void confirmCardDefault(Activity activity, UserCard card) {
        showSetDefaultConfirmation(activity, card);
    }

    /**
     * Maps the tapped row index back to an action, so it depends on the list built in
     * showCardOptions. For a non-default card the rows are use-as-default, options, cancel: 0
     * marks it at once, 1 opens the confirmation and 2 does nothing. For the default card the
     * first row is dropped, so 0 opens the confirmation and 1, cancel, is a no-op through the
     * isDefault check.
     */
    private void onDialogItemClicked(UserCard card, Activity activity, ListDialog dialog, int which) {
        switch (which) {
            case 0: {
                if (!card.isDefault())
                    presenter.markCardAsDefault(card);
                else
                    new Handler().postDelayed(() -> setCardDefault(activity, card), 200);
                break;
            }
            case 1: {
                // The confirmation is posted through a Handler on this thread's looper and opens
                // 200 ms later, not inside the list dialog's click callback.
                if (!card.isDefault()) new Handler().postDelayed(() -> confirmCardDefault(activity, card), 200);
                break;
            }
            default:
                break;
        }
    }

    private void showCardOptions(Activity activity, UserCard card) {
        Bundle args = new Bundle();
        args.putString("title", activity.getString(R.string.card_options));
        List<String> items = new ArrayList<>();
        // Only a card that is not yet default gets this row, which shifts every later index by
        // one.
        if (!card.isDefault())
            items.add(activity.getString(R.string.use_as_default));
        items.add(activity.getString(R.string.options));
        items.add(activity.getString(R.string.cancel));
        args.putStringArray("items", items.toArray(new String[0]));

        ListDialog dialog = new ListDialog(args, (theDialog, which) -> {
            onDialogItemClicked(card, activity, theDialog, which);
        });

        dialog.showDialog(getRouter(), "SimpleDialogController");
    }


    /**
     * Builds the yes/no dialog for setting the default. Only the positive button calls
     * setCardAsDefault, and cancelling leaves the card unchanged.
     */
    private void showSetDefaultConfirmation(Activity activity, UserCard card) {
        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositive(MessageDialog dialog, int id) {
                presenter.setCardAsDefault(card);
            }

            @Override
            public void onNegative(MessageDialog dialog, int id) {
            }
        };

        Bundle args = new Bundle();
        args.putInt("id", 1);
        args.putString("title", activity.getString(R.string.confirm_set_default));
        args.putString("neg_button", activity.getString(R.string.cancel));
        args.putString("pos_button", activity.getString(R.string.options));

        MessageDialog dialog = new MessageDialog(args, listener);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    @Override
    protected ListPageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stores the inflated binding in the inherited field before returning it, so later methods
        // can reach its views.
        return binding = ListPageBinding.inflate(inflater, container, false);
    }

    private void onCardClicked(AppCompatActivity activity, UserCard card) {
        showCardOptions(activity, card);
    }

    @Override
    protected CardListViewModel createPresenter(AppComponent appComponent) {
        return new CardListViewModel(appComponent.apiClient());
    }


    @Override
    protected void unbindViews() {
    }

    protected void setupContent(AppCompatActivity activity, AppComponent appComponent, CardListViewModel presenter, Bundle bundle) {
        cardAdapter = new CardAdapter(card -> onCardClicked(activity, card));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_card));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(cardAdapter);


        presenter.getCardsLiveData().observe(activity, this::showCards);
        // Both success signals trigger a fresh loadCards, so the list shows the new default; the
        // observers follow the activity's lifecycle.
        presenter.getDefaultChangedLiveData().observe(activity, changed -> presenter.loadCards());
        presenter.getDefaultSetLiveData().observe(activity, changed -> presenter.loadCards());

        presenter.loadCards();
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.my_cards);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, CardListViewModel presenter, Bundle savedViewState) {
        setupContent(activity, appComponent, presenter, savedViewState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

}
