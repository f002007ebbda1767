/*
 * Drives the saved-cards screen end to end. openCards signs up a fresh account, can give it two
 * cards on the test server, opens the screen from the account tab, and each test then taps a card
 * row and picks from the options dialog that follows. Each result is checked in two places that
 * must agree: markedDefault reads the default marker on screen, and serverDefault asks the app's
 * own API client for the stored cards. The card ending 1111 is treated as the starting default, so
 * the tests that change the default move it to 0004.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.UserCard;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Saved cards: the list and the two ways of making a card the default. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest extends AccountScreens {

    /**
     * withCards false leaves the account with no cards, which noCardsShowsTheEmptyText relies on.
     * The cards are added before launch, so the first load of the screen already gets them.
     */
    private void openCards(String email, boolean withCards) {
        subscribed(email);
        if (withCards) {
            server.addCard(email, "4111111111111111", "Mona Test");
            server.addCard(email, "5500000000000004", "Mona T");
        }
        launch();
        tap(R.id.menu_nav_item_my_account);
        // The card list is reached through the row labelled Billing address.
        openRow("Billing address");
    }

    /** The last four digits of the card the server holds as the default. */
    private static String serverDefault() {
        // Blocks on the app's own API call rather than reading the screen, so the answer is what
        // the server stored after the tap; returns null when no card is flagged default.
        for (UserCard card : TheVoucherApp.getInstance().getApi().getApi().getCards().blockingGet().getData()) {
            if (card.isDefault()) return card.cardNumber();
        }
        return null;
    }

    private boolean markedDefault(String number) {
        // Climbs from the view showing the number to the first ancestor that holds
        // card_item_icon_two, which is that card's row, then reports whether the icon is visible;
        // the loop assumes the number sits inside such a row.
        View card = text(number);
        while (card.findViewById(R.id.card_item_icon_two) == null) card = (View) card.getParent();
        return card.findViewById(R.id.card_item_icon_two).getVisibility() == View.VISIBLE;
    }

    @Test
    public void useAsDefaultMakesTheTappedCardTheDefault() {
        openCards("cards@example.com", true);
        png("cards");
        assertTrue(markedDefault("1111"));
        tapRow("0004");
        // A card that is not the default gets three options, while the default card gets only
        // Confirm and Cancel (see defaultCardOffersOnlyTheConfirmedPath).
        assertEquals(Arrays.asList("Use as default", "Confirm", "Cancel"), dialogItems());
        tapDialogItem("Use as default");
        // Both markers are checked, so the marker must move to 0004 rather than a second one
        // appearing.
        waitFor("the new default", () -> markedDefault("0004") && !markedDefault("1111"));
        assertEquals("0004", serverDefault());
    }

    @Test
    public void secondOptionAsksFirstThenSetsTheDefault() {
        openCards("cards-confirm@example.com", true);
        tapRow("0004");
        tapDialogItem("Confirm");
        settle(300);
        // The Confirm item does not save at once; it opens a second dialog with this question.
        assertTrue(dialogShows("Set this card as your default card?"));
        tapInDialog("Confirm");
        waitFor("the new default", () -> markedDefault("0004"));
        assertEquals("0004", serverDefault());
    }

    @Test
    public void defaultCardOffersOnlyTheConfirmedPath() {
        openCards("cards-default@example.com", true);
        tapRow("1111");
        assertEquals(Arrays.asList("Confirm", "Cancel"), dialogItems());
        tapDialogItem("Confirm");
        settle(300);
        assertTrue(dialogShows("Set this card as your default card?"));
        tapInDialog("Confirm");
        settle(500);
        // Confirming on the card that is already the default leaves 1111 as the default both on
        // screen and on the server.
        assertTrue(markedDefault("1111"));
        assertEquals("1111", serverDefault());
    }

    @Test
    public void cancelClosesTheOptionsWithoutAsking() {
        openCards("cards-cancel@example.com", true);
        // Cancel is tried on a non-default card and on the default card, since their dialogs list
        // different items.
        for (String card : Arrays.asList("0004", "1111")) {
            tapRow(card);
            tapDialogItem("Cancel");
            settle(300);
            assertFalse(dialog().isShowing());
        }
        assertTrue(markedDefault("1111"));
        assertEquals("1111", serverDefault());
    }

    /** Turning the device while the new default is being saved takes the old screen's progress dialog away with it. */
    @Test
    public void turningTheDeviceWhileTheDefaultIsSavedClosesTheProgress() {
        openCards("cards-turn@example.com", true);
        tapRow("0004");
        Dialog options = dialog();
        ListView list = ((AlertDialog) options).getListView();
        // Clicks the first item, Use as default, straight on the dialog's list, then runs
        // main-looper tasks one at a time, at most 100, until another dialog is showing: the
        // progress dialog for a save that has not finished yet.
        list.performItemClick(list.getChildAt(0), 0, 0);
        for (int i = 0; i < 100 && (dialog() == options || !dialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Dialog progress = dialog();
        assertTrue(progress != options && progress.isShowing());

        // The activity is rebuilt while the save is still running; activity is reassigned so later
        // helpers act on the new instance.
        controller.recreate();
        activity = controller.get();
        settle(1000);
        // The progress dialog captured before the rebuild must not outlive the screen it was shown
        // on.
        assertFalse(progress.isShowing());
    }

    @Test
    public void noCardsShowsTheEmptyText() {
        openCards("cards-none@example.com", false);
        // No cards were added, so the list has nothing to show but the empty text.
        waitFor("the empty text", () -> shows("You have no saved cards"));
    }
}
