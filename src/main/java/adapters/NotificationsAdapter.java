/*
 * Shows paged UserNotification objects through a PagingDataAdapter. The paging library supplies
 * the items, DiffCallback decides which rows changed between data sets, and each holder draws an
 * icon chosen from the notification type next to its content. LoadStateFooterAdapter is a separate
 * adapter whose single row reflects a load state. Row taps go to the Consumer, and retry taps go
 * to the OnClickListener given to the footer.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCardBinding;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.UserNotification;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * The user's notifications, page by page: each row shows the icon of its type and its message. A
 * tap hands the notification to the listener. Rows of pages not loaded yet stay empty.
 */
public class NotificationsAdapter extends PagingDataAdapter<UserNotification, NotificationsAdapter.NotificationViewHolder> {
    private final Consumer<UserNotification> listener;

    public NotificationsAdapter(DiffCallback diffCallback, Consumer<UserNotification> listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_item_card, parent, false));
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // getItem returns null for a placeholder position whose page is not loaded yet, so that
        // row is not bound; reading the position also asks the paging library to load around it.
        UserNotification notification = getItem(position);
        if (notification != null) {
            holder.bind(notification);
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final ItemCardBinding binding;

        NotificationViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(UserNotification notification) {
            // A type the app does not know is read as null; it gets the icon of the "push" type.
            UserNotification.UserNotificationType type = notification.getType() != null
                    ? notification.getType() : UserNotification.UserNotificationType.other;
            // The type is never null here, so iconRes() always has an enum constant to read.
            binding.iconView.setImageResource(type.iconRes());
            binding.labelView.setText(notification.getContent());
            // The listener is reset on each bind, so a recycled row reports the notification it
            // now shows.
            itemView.setOnClickListener(v -> listener.accept(notification));
        }
    }

    /**
     * Two notifications are the same one when their ids match, and show the same when their
     * message, link and type match too.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<UserNotification> {

        @Override
        public boolean areItemsTheSame(UserNotification oldItem, UserNotification newItem) {
            // Ids alone decide identity. Matching ids with different contents count as a change to
            // the same row, which DiffUtil redraws in place instead of removing and inserting it.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(UserNotification oldItem, UserNotification newItem) {
            // Content and url go through Objects.equals, so null values compare without
            // exceptions; the type is an enum and is compared by reference.
            return oldItem.getId() == newItem.getId()
                    && Objects.equals(oldItem.getContent(), newItem.getContent())
                    && Objects.equals(oldItem.getUrl(), newItem.getUrl())
                    && oldItem.getType() == newItem.getType();
        }
    }

    /**
     * The row under the list while the next page loads (a spinner) or after it failed (a retry
     * button, which calls the listener given here).
     */
    public static class LoadStateFooterAdapter extends LoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder> {
        /**
         * Shared by every footer holder and attached once when the holder is created, because it
         * does not depend on the load state.
         */
        private final View.OnClickListener retryListener;

        public LoadStateFooterAdapter(View.OnClickListener retryListener) {
            this.retryListener = retryListener;
        }

        @Override
        public FooterViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_state, parent, false);
            return new FooterViewHolder(view, retryListener);
        }

        @Override
        public void onBindViewHolder(FooterViewHolder holder, LoadState loadState) {
            holder.bind(loadState);
        }

        static class FooterViewHolder extends RecyclerView.ViewHolder {
            private final ProgressBar progress;
            private final Button retryButton;

            FooterViewHolder(View view, View.OnClickListener retryListener) {
                super(view);
                progress = view.findViewById(R.id.load_state_progress);
                retryButton = view.findViewById(R.id.load_state_retry);
                retryButton.setOnClickListener(retryListener);
            }

            void bind(LoadState loadState) {
                // Exactly one of the two views is visible for Loading or Error; for any other
                // state both are gone.
                progress.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                retryButton.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
            }
        }
    }
}
