/*
 * Gives typed access to the include_rating_card_details layout: a rating card with a header row, a
 * VerticalRatingBar, a second card holding a comment field, a footer row, a submit button and a
 * footer. inflate creates the tree and passes its root to bind, which resolves the views by id in
 * a fixed order. Three of them are include roots wrapped in nested bindings: two separate
 * ItemRowBinding instances and one FooterBinding. The first missing id stops the search and is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.VerticalRatingBar;

public final class RatingDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * headerRow and footerRow share the ItemRowBinding type but are bound to different include
     * roots, so each sees only its own subtree.
     */
    @NonNull
    public final ItemRowBinding headerRow;

    @NonNull
    public final VerticalRatingBar ratingBar;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ItemRowBinding footerRow;

    @NonNull
    public final Button submitButton;

    /**
     * footer is a FooterBinding, distinct from footerRow. It comes from R.id.footerContainer, the
     * same id MapFormBinding and RecyclerScreenBinding use for their footer include.
     */
    @NonNull
    public final FooterBinding footer;

    private RatingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                                @NonNull ItemRowBinding headerRow,
                                @NonNull VerticalRatingBar ratingBar, @NonNull CardView secondCard,
                                @NonNull EditText commentInput, @NonNull ItemRowBinding footerRow,
                                @NonNull Button submitButton, @NonNull FooterBinding footer) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerRow = headerRow;
        this.ratingBar = ratingBar;
        this.secondCard = secondCard;
        this.commentInput = commentInput;
        this.footerRow = footerRow;
        this.submitButton = submitButton;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that inflate returns the card layout's root for bind;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.include_rating_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids follow a different scheme from the field names, e.g. R.id.card_rating for
            // cardView and R.id.submit_btn for submitButton. When ids change, edit these lookups,
            // not the fields.
            id = R.id.card_rating;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.header_row;
            View header_row = ViewBindings.findChildViewById(rootView, id);
            if (header_row == null) {
                break missingId;
            }
            // ItemRowBinding.bind receives only the header include's root, so the header binding
            // is built from that subtree and not from the whole card.
            ItemRowBinding binding_headerRow = ItemRowBinding.bind(header_row);

            id = R.id.rating_card__rating_bar;
            VerticalRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rating_card__second_card;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.rating_card__comment;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.footer_row;
            View footer_row = ViewBindings.findChildViewById(rootView, id);
            if (footer_row == null) {
                break missingId;
            }
            ItemRowBinding binding_footerRow = ItemRowBinding.bind(footer_row);

            id = R.id.submit_btn;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            View footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            FooterBinding binding_footer = FooterBinding.bind(footerContainer);

            return new RatingDialogBinding((ConstraintLayout) rootView, cardView, binding_headerRow,
                    ratingBar, secondCard, commentInput, binding_footerRow, submitButton,
                    binding_footer);
        }
        // id holds the lookup that failed; e.g. with the comment field missing it is
        // R.id.rating_card__comment, and the footer row, button and footer are never examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
