package address;

import android.text.Editable;

import java.util.TimerTask;

class SearchTask extends TimerTask {
    final DebouncingWatcher watcher;
    final String text;
    SearchTask(DebouncingWatcher debouncingWatcher, Editable text) {
        this.watcher = debouncingWatcher;
        // Copied on the UI thread, so the Timer thread never reads the Editable while it changes.
        this.text = text.toString();
    }

    @Override
    public void run() {
        // Runs on the Timer thread with the text as it was when the search was scheduled.
        watcher.viewModel.searchPlaces(text);
    }
}
