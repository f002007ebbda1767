// Stand-in for androidx.paging.LoadStateAdapter of androidx.paging:paging-runtime (a Google Maven AAR that
// Maven Central does not serve). Only what the app calls: the two LoadState-taking callbacks it overrides and
// the loadState that PagingDataAdapter.withLoadStateFooter feeds. One row while loading or failed, none else.
package androidx.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadStateAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private LoadState loadState = new LoadState.NotLoading(false);

    public abstract VH onCreateViewHolder(ViewGroup parent, LoadState loadState);

    public abstract void onBindViewHolder(VH holder, LoadState loadState);

    public final void setLoadState(LoadState loadState) {
        if (this.loadState.equals(loadState)) {
            return;
        }
        boolean hadRow = hasRow(this.loadState);
        boolean hasRow = hasRow(loadState);
        this.loadState = loadState;
        if (hadRow && hasRow) {
            notifyItemChanged(0);
        } else if (hadRow) {
            notifyItemRemoved(0);
        } else if (hasRow) {
            notifyItemInserted(0);
        }
    }

    /**
     * Fixed to Loading or Error in this stub. The real LoadStateAdapter puts this test in the
     * overridable displayLoadStateAsItem, with the same default.
     */
    private static boolean hasRow(LoadState loadState) {
        return loadState instanceof LoadState.Loading || loadState instanceof LoadState.Error;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, loadState);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, loadState);
    }

    @Override
    public final int getItemCount() {
        return hasRow(loadState) ? 1 : 0;
    }
}
