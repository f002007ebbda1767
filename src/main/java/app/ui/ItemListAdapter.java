package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses create the view holders, and every holder they return must be an ItemViewHolder,
 * because onBindViewHolder casts to it.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter {
    protected final List items = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip the adapter
     * notifications.
     */
    public List getItems() {
        return items;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Removes only the first equal item; when the item is absent, nothing changes and nothing is
     * notified.
     */
    public void removeItem(Object item) {
        int idx = items.indexOf(item);
        if (idx != -1) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    /**
     * A null list leaves the current items unchanged. Otherwise the whole list is redrawn through
     * notifyDataSetChanged.
     */
    public void replaceItems(List list) {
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
        bindItem((ItemViewHolder) holder, position);
    }

    public class DiffCallback extends DiffUtil.Callback {
        final List oldItems;
        final List newItems;

        public DiffCallback(List oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int d() {
            return newItems.size();
        }

        @Override
        public int e() {
            return oldItems.size();
        }

        @Override
        public Object c(int oldItemPosition, int newItemPosition) {
            return super.c(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }

    public static abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        protected final q0.a_2 binding;
        protected final Context context;

        public ItemViewHolder(q0.a_2 binding) {
            super(binding.b());
            this.binding = binding;
            context = binding.b().getContext();
        }

        protected abstract void bind(Object item);
    }
}
