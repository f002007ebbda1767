package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * {@link ViewBinding} for a layout with a {@link CardView},
 * an {@link ImageView} and a {@link TextView}.
 */
public final class CardImageBinding implements ViewBinding {

    /** The root ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Card wrapper. */
    public final CardView cardView;

    /** Image. */
    public final ImageView imageView;

    /** Text caption. */
    public final TextView textView;

    /**
     * Only bind() calls this, after all three children were found, so no field is null.
     */
    private CardImageBinding(
            ConstraintLayout rootView,
            CardView cardView,
            ImageView imageView,
            TextView textView) {

        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Return the root ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind from an already-inflated root view.
     *
     * @param view inflated root
     * @return binding instance
     * @throws NullPointerException if a required child view is missing
     */
    public static CardImageBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so the exception names the first
        // missing view.
        int id = R.id.card_view;
        CardView cardView = ViewBindings.findChildViewById(view, R.id.card_view);
        if (cardView != null) {
            id = R.id.menu_item_image_view;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.menu_item_image_view);
            if (imageView != null) {
                id = R.id.menu_item_text_view;
                TextView textView = ViewBindings.findChildViewById(view, R.id.menu_item_text_view);
                if (textView != null) {
                    // view must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new CardImageBinding(
                            (ConstraintLayout) view,
                            cardView,
                            imageView,
                            textView
                    );
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate the layout, optionally attaching to parent.
     *
     * @param inflater LayoutInflater
     * @param parent   parent ViewGroup
     * @param attach   whether to attach
     * @return bound instance
     */
    public static CardImageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {

        // attach false keeps the return value as the inflated root; attaching is done separately
        // below.
        View view = inflater.inflate(R.layout.item_menu_image, parent, false);
        // parent must be non-null when attaching.
        if (attach) parent.addView(view);
        return bind(view);
    }
}
