/*
 * Declares the callbacks MenuAdapter calls from its rows: switch changes and taps on plain rows go
 * to whoever implements Listener.
 */
package app.menu;

import com.melsanix.voucherapp.network.model.MenuSection;

/**
 * Callbacks of the account menu rows shown by MenuAdapter.
 */
public interface MenuContract {
    interface Listener {
        /**
         * A switch row was flipped; isChecked is its new state.
         */
        void onToggled(boolean isChecked);

        /**
         * A plain row was tapped.
         */
        void onItemClicked(MenuSection.MenuItem item);
    }
}
