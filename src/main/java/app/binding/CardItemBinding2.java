/*
 * Wraps the media-card layout (R.layout.item_media_card) and exposes its nine required children as
 * typed final fields. inflate creates the tree and hands it to bind. bind resolves the children
 * one at a time by numeric id in a single nested chain and reaches the private constructor only if
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 * Instances are immutable after construction, and getRoot returns the same root view that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a card item layout with images, texts,
 * image buttons, a list and an inner container.
 */
public final class CardItemBinding2 implements ViewBinding {

    /** Root view (ConstraintLayout). */
    private final ConstraintLayout rootView;

    /** Card view. */
    public final CardView cardView;

    /** First image. */
    public final ImageView coverImage;

    /** Second image. */
    public final ImageView thumbnail;

    /** First text. */
    public final TextView titleText;

    /** Second text. */
    public final TextView subtitleText;

    /** Inner container. */
    public final ConstraintLayout container;

    /** First image button. */
    public final ImageButton playButton;

    /** Second image button. */
    public final ImageButton shareButton;

    /** List of items. */
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this constructor; its arguments arrive in lookup order (container, list,
     * card, title, cover image, and so on), which is why they differ from the field order above.
     */
    private CardItemBinding2(
            ConstraintLayout rootView,
            ConstraintLayout container,
            RecyclerView recyclerView,
            CardView cardView,
            TextView titleText,
            ImageView coverImage,
            ImageButton playButton,
            ImageView thumbnail,
            ImageButton shareButton,
            TextView subtitleText) {

        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.thumbnail = thumbnail;
        this.shareButton = shareButton;
        this.subtitleText = subtitleText;
    }

    /**
     * Return root layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the exact view object passed to bind; for inflate that is the freshly inflated
        // root.
        return rootView;
    }

    /**
     * Bind a previously inflated view.
     *
     * @param view root view
     * @return bound result
     * @throws NullPointerException if a required child view is missing
     */
    public static CardItemBinding2 bind(View view) {
        // id is updated before every lookup so that, on failure, it names the view that was
        // missing. For example, if the container and list are found but the card is absent, id is
        // 2131427491 at the throw, and the remaining six lookups are skipped.
        int id = 2131427402;
        // findChildViewById infers its return type from the assignment, so a child that exists
        // under this id but has a different widget type fails with ClassCastException here rather
        // than with the NullPointerException below.
        ConstraintLayout container = ViewBindings.findChildViewById(view, 2131427402);
        if (container != null) {
            id = 2131427429;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131427429);
            if (recyclerView != null) {
                id = 2131427491;
                CardView cardView = ViewBindings.findChildViewById(view, 2131427491);
                if (cardView != null) {
                    id = 2131427579;
                    TextView titleText = ViewBindings.findChildViewById(view, 2131427579);
                    if (titleText != null) {
                        id = 2131427754;
                        ImageView coverImage = ViewBindings.findChildViewById(view, 2131427754);
                        if (coverImage != null) {
                            id = 2131427848;
                            // The two image buttons and the two images are distinguished only by
                            // their ids; swapping ids in the layout would go undetected by this
                            // code as long as the widget types still match.
                            ImageButton playButton = ViewBindings.findChildViewById(view, 2131427848);
                            if (playButton != null) {
                                id = 2131427943;
                                ImageView thumbnail = ViewBindings.findChildViewById(view, 2131427943);
                                if (thumbnail != null) {
                                    id = 2131428049;
                                    ImageButton shareButton = ViewBindings.findChildViewById(view, 2131428049);
                                    if (shareButton != null) {
                                        id = 2131428351;
                                        TextView subtitleText = ViewBindings.findChildViewById(view, 2131428351);
                                        if (subtitleText != null) {
                                            // The cast to ConstraintLayout fails with
                                            // ClassCastException if the root of the bound
                                            // hierarchy is a different type.
                                            return new CardItemBinding2(
                                                    (ConstraintLayout) view,
                                                    container,
                                                    recyclerView,
                                                    cardView,
                                                    titleText,
                                                    coverImage,
                                                    playButton,
                                                    thumbnail,
                                                    shareButton,
                                                    subtitleText
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the nine lookups returned null; the message carries the
        // resource name of the id recorded just before that lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate into a parent, optionally attaching.
     */
    public static CardItemBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // The layout is inflated unattached so its params come from parent; addView then attaches
        // it only on request, which requires a non-null parent.
        View v = inflater.inflate(R.layout.item_media_card, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
