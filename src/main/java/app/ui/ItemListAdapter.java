/*
 * RecyclerView adapter base that keeps its items in one list and binds each position by passing
 * that item to an ItemViewHolder subclass. replaceItems copies a new list in and refreshes every
 * row, while removeItem drops a single matching item and notifies only its position.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter {
    /**
     * getItems returns this same list, so a caller that edits it must notify the adapter itself.
     */
    protected final List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void removeItem(Object item) {
        // indexOf uses equals and finds only the first match; an item that is not present is
        // ignored.
        int idx = items.indexOf(item);
        if (idx != -1) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    public void replaceItems(List<? extends T> list) {
        // A null list leaves the current items unchanged; an empty list clears them.
        if (list == null) return;

        DiffUtil.calculateDiff(new DiffCallback(items, list));
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created by a subclass must be an ItemViewHolder, or this cast throws.
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Supplies DiffUtil with the old and new lists, compared by position.
     */
    public class DiffCallback extends DiffUtil.Callback {
        final List oldItems;
        final List newItems;

        public DiffCallback(List oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }

    /**
     * Keeps the binding and its root view's context so subclasses can fill views in bind.
     */
    public static abstract class ItemViewHolder<T, B extends ViewBinding> extends RecyclerView.ViewHolder {
        protected final B binding;
        protected final Context context;

        public ItemViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        protected abstract void bind(T item);
    }
}
