// Stand-in for androidx.paging.PagingDataAdapter of androidx.paging:paging-runtime (a Google Maven AAR that
// Maven Central does not serve). Only the members the app calls. The pages come from paging-common's own
// PagingDataPresenter, which this adapter drives on the main dispatcher; each page event it presents becomes
// the matching RecyclerView notification (a DiffUtil pass with the given ItemCallback on a refresh).
package androidx.paging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Unlike the real PagingDataAdapter, this stub does not override setHasStableIds. The real class
 * overrides it to throw UnsupportedOperationException.
 */
public abstract class PagingDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> diffCallback;
    private Lifecycle scopeLifecycle;
    private CoroutineScope scope;

    private final PagingDataPresenter<T> presenter = new PagingDataPresenter<T>(Dispatchers.getMain(), null) {
        @Override
        public Object presentPagingDataEvent(PagingDataEvent<T> event, Continuation<Unit> continuation) {
            present(event);
            return Unit.INSTANCE;
        }
    };

    /**
     * This stub has only the ItemCallback constructor. The real class also has constructors that
     * take the main and worker dispatchers.
     */
    public PagingDataAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Collects the pages of pagingData until the lifecycle is destroyed or newer data is submitted. The
     * collection runs on the dispatched main thread, so no page or load state arrives while the RecyclerView
     * is in the middle of a layout (getItem during a bind can start a load).
     */
    public final void submitData(Lifecycle lifecycle, PagingData<T> pagingData) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (lifecycle != scopeLifecycle) {
            // The real submitData launches in lifecycle.coroutineScope, which runs on
            // Dispatchers.Main.immediate. This scope uses plain Dispatchers.Main and, like that
            // scope, is cancelled on ON_DESTROY.
            CoroutineScope lifecycleScope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    CoroutineScopeKt.cancel(lifecycleScope, null);
                }
            });
            scopeLifecycle = lifecycle;
            scope = lifecycleScope;
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (launched, continuation) -> presenter.collectFrom(pagingData, (Continuation<Unit>) continuation));
    }

    public final void retry() {
        presenter.retry();
    }

    public final void refresh() {
        presenter.refresh();
    }

    public final void addLoadStateListener(Function1<CombinedLoadStates, Unit> listener) {
        presenter.addLoadStateListener(listener);
    }

    /**
     * The footer shows the append state; the returned adapter goes to the RecyclerView.
     */
    public final ConcatAdapter withLoadStateFooter(LoadStateAdapter<?> footer) {
        addLoadStateListener(loadStates -> {
            footer.setLoadState(loadStates.getAppend());
            return Unit.INSTANCE;
        });
        return new ConcatAdapter(this, footer);
    }

    /**
     * Null for a placeholder. Reading an item also tells the pager which part of the list is in view,
     * so the next page is fetched as the list nears its end.
     */
    protected final T getItem(int position) {
        return presenter.get(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getSize();
    }

    private void present(PagingDataEvent<T> event) {
        if (event instanceof PagingDataEvent.Refresh) {
            PagingDataEvent.Refresh<T> refresh = (PagingDataEvent.Refresh<T>) event;
            PlaceholderPaddedList<T> before = refresh.getPreviousList();
            PlaceholderPaddedList<T> after = refresh.getNewList();
            if (before.getSize() == 0 || after.getSize() == 0) {
                replaceRows(0, before.getSize(), after.getSize());
            } else {
                // In this stub the diff is computed synchronously on the main thread. The real
                // PagingDataAdapter computes it on its worker dispatcher (Dispatchers.Default
                // unless one is given) and only dispatches the updates on the main thread.
                DiffUtil.calculateDiff(new ListDiff(before, after)).dispatchUpdatesTo(this);
            }
        } else if (event instanceof PagingDataEvent.Prepend) {
            PagingDataEvent.Prepend<T> prepend = (PagingDataEvent.Prepend<T>) event;
            replaceRows(0, prepend.getOldPlaceholdersBefore(),
                    prepend.getNewPlaceholdersBefore() + prepend.getInserted().size());
        } else if (event instanceof PagingDataEvent.Append) {
            PagingDataEvent.Append<T> append = (PagingDataEvent.Append<T>) event;
            replaceRows(append.getStartIndex(), append.getOldPlaceholdersAfter(),
                    append.getInserted().size() + append.getNewPlaceholdersAfter());
        } else if (event instanceof PagingDataEvent.DropPrepend) {
            PagingDataEvent.DropPrepend<T> drop = (PagingDataEvent.DropPrepend<T>) event;
            replaceRows(0, drop.getDropCount() + drop.getOldPlaceholdersBefore(), drop.getNewPlaceholdersBefore());
        } else if (event instanceof PagingDataEvent.DropAppend) {
            PagingDataEvent.DropAppend<T> drop = (PagingDataEvent.DropAppend<T>) event;
            replaceRows(drop.getStartIndex(), drop.getDropCount() + drop.getOldPlaceholdersAfter(),
                    drop.getNewPlaceholdersAfter());
        }
    }

    /**
     * The oldCount rows from start became newCount rows: the shared rows are rebound, the rest inserted
     * or removed at the end of the range.
     */
    private void replaceRows(int start, int oldCount, int newCount) {
        int kept = Math.min(oldCount, newCount);
        if (kept > 0) {
            notifyItemRangeChanged(start, kept);
        }
        if (newCount > oldCount) {
            notifyItemRangeInserted(start + kept, newCount - oldCount);
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(start + kept, oldCount - newCount);
        }
    }

    private static <T> T itemAt(PlaceholderPaddedList<T> list, int position) {
        int index = position - list.getPlaceholdersBefore();
        return index >= 0 && index < list.getDataCount() ? list.getItem(index) : null;
    }

    private class ListDiff extends DiffUtil.Callback {
        private final PlaceholderPaddedList<T> before;
        private final PlaceholderPaddedList<T> after;

        ListDiff(PlaceholderPaddedList<T> before, PlaceholderPaddedList<T> after) {
            this.before = before;
            this.after = after;
        }

        @Override
        public int getOldListSize() {
            return before.getSize();
        }

        @Override
        public int getNewListSize() {
            return after.getSize();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            T oldItem = itemAt(before, oldPosition);
            T newItem = itemAt(after, newPosition);
            return oldItem == null || newItem == null ? oldItem == newItem : diffCallback.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            T oldItem = itemAt(before, oldPosition);
            T newItem = itemAt(after, newPosition);
            return oldItem == null || newItem == null ? oldItem == newItem : diffCallback.areContentsTheSame(oldItem, newItem);
        }
    }
}
