/*
 * Gives typed access to the card, three text views and the icon of the item_card_info layout.
 * inflate creates the view tree and hands its root to bind, which looks up each child by id in
 * declaration order. The binding is built only when all five are present; otherwise a
 * NullPointerException names the first missing id. The root must be a ConstraintLayout, since bind
 * casts it without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class CardInfoBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type
     * rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView valueText;

    private CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                            @NonNull TextView titleText, @NonNull TextView subtitleText,
                            @NonNull ImageView iconImage, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root instead
        // of parent, which bind needs; parent is still passed so the root gets layout params
        // generated from it. When attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.item_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Each lookup above succeeded, so every constructor argument is non-null; a root that
            // is not a ConstraintLayout fails here with ClassCastException rather than the
            // missing-view message.
            return new CardInfoBinding((ConstraintLayout) rootView, cardView, titleText, subtitleText,
                    iconImage, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
