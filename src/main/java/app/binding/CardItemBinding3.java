/*
 * Gives typed access to the card, two images and two captions of the item_image_view_with_text
 * layout. inflate produces the view tree and passes its root to bind, which resolves the children
 * by id one after another. It returns a binding only when all five exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The root must be a
 * ConstraintLayout.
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

public final class CardItemBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardItemBinding3(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                             @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                             @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // This is the only place a view is created from the layout, and parent supplies layout
        // params only. Attachment is done separately below so that bind receives the inflated
        // root, not parent.
        View root = inflater.inflate(R.layout.item_image_view_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            // Field names drop the image prefix: titleText comes from R.id.imageTitleText and
            // subtitleText from R.id.imageSubtitleText, so renaming either id means changing these
            // lookups, not the fields.
            id = R.id.imageTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.imageSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CardItemBinding3((ConstraintLayout) rootView, cardView, leftImage, rightImage,
                    titleText, subtitleText);
        }
        // Because lookups run in a fixed order, only the first missing view checked is reported
        // when several are absent; e.g. with both images missing, the message carries the resource
        // name of R.id.leftImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
