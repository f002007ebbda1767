/*
 * Debounces typing in the place search box. Each text change cancels the pending Timer and
 * schedules a SearchTask, which runs the view model's place search with the latest text.
 */
package address;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

class DebouncingWatcher implements TextWatcher {
    final AddressViewModel viewModel;
    /**
     * Replaced on every edit because a cancelled java.util.Timer cannot schedule further tasks.
     */
    private Timer refreshTimer;
    DebouncingWatcher(AddressMapFragment addressMapFragment, AddressViewModel viewModel) {
        this.viewModel = viewModel;
        this.refreshTimer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Each edit restarts a 50 ms delay so only the latest text is searched.
    @Override
    public void afterTextChanged(Editable text) {
        refreshTimer.cancel();
        refreshTimer = new Timer();
        refreshTimer.schedule(new SearchTask(this, text), 50);
    }
}
