package address;

import android.text.Editable;

import java.util.TimerTask;

class SearchTask extends TimerTask {
    final DebouncingWatcher watcher;
    final Editable text;
    SearchTask(DebouncingWatcher debouncingWatcher, Editable text) {
        this.watcher = debouncingWatcher;
        this.text = text;
    }

    @Override
    public void run() {
        // Runs on the Timer thread and reads the Editable's contents when it fires.
        watcher.viewModel.searchPlaces(text.toString());
    }
}
