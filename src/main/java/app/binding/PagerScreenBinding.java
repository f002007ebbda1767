/*
 * Binds the home-screen layout (R.layout.layout_home): a ViewPager2 with a DotsIndicator, two
 * RecyclerViews, a scroll container, a card, a text view and two included sub-layouts. inflate
 * creates the tree and passes it to bind. bind looks the children up by numeric id in ascending
 * order and wraps the included roots with ShimmerCardBinding.bind and ButtonImageBinding.bind as
 * they are reached. The private constructor runs only after all nine lookups succeed. Otherwise a
 * NullPointerException names the first missing id and the remaining lookups are skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melsanix.voucherapp.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * {@link ViewBinding} for a screen with a {@link ViewPager2}, a {@link DotsIndicator},
 * two lists, a scroll container and two included layouts.
 */
public final class PagerScreenBinding implements ViewBinding {

    /** Root layout: ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** First RecyclerView. */
    public final RecyclerView recyclerView;

    /** Included header layout. */
    public final ShimmerCardBinding header;

    /** Vertical scrolling container. */
    public final NestedScrollView scrollView;

    /** Title text. */
    public final TextView nameText;

    /** Dots indicator. */
    public final DotsIndicator dotsIndicator;

    /** Second RecyclerView. */
    public final RecyclerView thumbnailList;

    /** Card container. */
    public final CardView cardView;

    /** Main pager. */
    public final ViewPager2 viewPager;

    /** Included controls layout. */
    public final ButtonImageBinding controls;

    /**
     * Only bind creates instances; the parameter order matches the lookup sequence in bind.
     */
    private PagerScreenBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            ShimmerCardBinding header,
            NestedScrollView scrollView,
            TextView nameText,
            DotsIndicator dotsIndicator,
            RecyclerView thumbnailList,
            CardView cardView,
            ViewPager2 viewPager,
            ButtonImageBinding controls) {

        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.dotsIndicator = dotsIndicator;
        this.thumbnailList = thumbnailList;
        this.cardView = cardView;
        this.viewPager = viewPager;
        this.controls = controls;
    }

    /** @return root layout (ConstraintLayout). */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, so it is the same object inflate produced.
        return rootView;
    }

    /**
     * Bind a pre-inflated view hierarchy.
     *
     * @param view inflated root view
     * @return {@link PagerScreenBinding} instance
     * @throws NullPointerException if a required child view is missing
     */
    public static PagerScreenBinding bind(View view) {
        // id always records the lookup in progress so the message below names the view that
        // failed. For example, if everything through the scroll view is present but the text view
        // is missing, id is 2131427899 at the throw.
        int id = 2131427497;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131427497);
        if (recyclerView != null) {
            id = 2131427704;
            // The header is an included layout, so its root is looked up as a plain View and
            // converted by ShimmerCardBinding.bind before the scroll view is checked; an exception
            // from that bind propagates directly.
            View headerRoot = ViewBindings.findChildViewById(view, 2131427704);
            if (headerRoot != null) {
                ShimmerCardBinding header = ShimmerCardBinding.bind(headerRoot);
                id = 2131427799;
                // The same scroll-view id, 2131427799, is looked up in ButtonListBinding.
                NestedScrollView scrollView = ViewBindings.findChildViewById(view, 2131427799);
                if (scrollView != null) {
                    id = 2131427899;
                    TextView nameText = ViewBindings.findChildViewById(view, 2131427899);
                    if (nameText != null) {
                        id = 2131427984;
                        // DotsIndicator comes from the viewpagerdotsindicator library; the generic
                        // lookup casts to it at assignment, so a different widget type under this
                        // id fails with ClassCastException.
                        DotsIndicator dotsIndicator = ViewBindings.findChildViewById(view, 2131427984);
                        if (dotsIndicator != null) {
                            id = 2131428163;
                            RecyclerView thumbnailList = ViewBindings.findChildViewById(view, 2131428163);
                            if (thumbnailList != null) {
                                id = 2131428199;
                                CardView cardView = ViewBindings.findChildViewById(view, 2131428199);
                                if (cardView != null) {
                                    id = 2131428202;
                                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, 2131428202);
                                    if (viewPager != null) {
                                        id = 2131428298;
                                        // This id is bound to FooterBinding in ButtonListBinding
                                        // and ListItemBinding but to ButtonImageBinding here, so
                                        // each layout defines its own included root under the
                                        // shared id.
                                        View controlsRoot = ViewBindings.findChildViewById(view, 2131428298);
                                        if (controlsRoot != null) {
                                            ButtonImageBinding controls = ButtonImageBinding.bind(controlsRoot);
                                            // The root cast throws ClassCastException if the bound
                                            // hierarchy's root is not a ConstraintLayout.
                                            return new PagerScreenBinding(
                                                    (ConstraintLayout) view,
                                                    recyclerView,
                                                    header,
                                                    scrollView,
                                                    nameText,
                                                    dotsIndicator,
                                                    thumbnailList,
                                                    cardView,
                                                    viewPager,
                                                    controls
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
        // Reached only after a null lookup; getResourceName converts the recorded numeric id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate into parent.
     *
     * @param inflater Inflater
     * @param parent   parent container
     * @param attach   add the inflated root to the parent?
     * @return new binding
     */
    public static PagerScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {

        // Inflated unattached so the parent supplies only layout params; addView runs only when
        // attach is true, and then parent must be non-null.
        View v = inflater.inflate(R.layout.layout_home, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }
}
