/*
 * Pages reviews into a RecyclerView. The paging adapter looks up each item by position, and its
 * view holder writes the name, formatted rating and text into an inflated item binding. A nested
 * load-state adapter inflates a loading footer. A diff callback tells the paging machinery which
 * reviews are the same row and whether their contents changed.
 */
package review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import databinding.ReviewItemBinding;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Review;

import androidx.paging.PagingDataAdapter;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Objects;

public class ReviewAdapter extends PagingDataAdapter implements Serializable {
    private final Context context;
    /**
     * Groups thousands and keeps at most two decimals, so a rating of 4.0 shows as 4 and 1234.567
     * as 1,234.57.
     */
    final DecimalFormat ratingFormat = new DecimalFormat("#,###.##");
    private final ReviewListener listener;

    public ReviewAdapter(DiffUtil.ItemCallback diffCallback, ReviewListener listener, Context context) {
        super(diffCallback);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Looks up the paged item. A null item, such as a placeholder not yet loaded, leaves the
     * holder's views as they were.
     */
    public void bindReview(ReviewViewHolder holder, int position) {
        Review item = (Review) getItem(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, leaving the RecyclerView to attach the row itself.
        ReviewItemBinding binding = ReviewItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ReviewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReviewViewHolder instances.
        bindReview((ReviewViewHolder) holder, position);
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {
        private final ReviewItemBinding binding;

        public ReviewViewHolder(ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Review review) {
            // Formatting through %s turns a null name into the text null instead of failing.
            this.binding.name.setText(String.format("%s", review.getFullname()));
            this.binding.rating.setText(ReviewAdapter.this.ratingFormat.format(review.getRating()));
            this.binding.review.setText(review.getReview());
        }
    }

    public static class ReviewDelegateAdapter extends LoadStateAdapter {
        private final View.OnClickListener clickListener;

        public ReviewDelegateAdapter(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState item) {
            bindItem((LoadingViewHolder) holder, item);
        }

        public void bindItem(LoadingViewHolder holder, LoadState item) {
            holder.bind(item);
        }

        @Override
        public LoadingViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
            // The load state is not used here, so every state gets the same footer.
            return new LoadingViewHolder(parent, this.clickListener);
        }

        public static class LoadingViewHolder extends RecyclerView.ViewHolder {
            LoadingViewHolder(ViewGroup parent, View.OnClickListener listener) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false));
            }

            public void bind(LoadState loadState) {
                // The loading footer has nothing to bind.
            }
        }
    }

    public static class ReviewDiffCallback extends DiffUtil.ItemCallback {
        /**
         * Contents count as equal when the rating and text match, so an edited review is rebound.
         */
        public boolean hasSameContents(Review old, Review item) {
            // The rating uses exact equality and the text is compared null-safely.
            return old.getRating() == item.getRating() && Objects.equals(old.getReview(), item.getReview());
        }

        public boolean hasSameId(Review old, Review item) {
            // Two reviews are the same row when their ids match. Only then are their contents
            // compared.
            return old.getId() == item.getId();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return hasSameContents((Review) oldItem, (Review) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return hasSameId((Review) oldItem, (Review) newItem);
        }
    }

    public interface ReviewListener {
        void onReviewSubmitted();
    }
}
