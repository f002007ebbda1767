/*
 * Binds content_main: title and subtitle TextViews, a CardView, a divider View, a TabLayout, a
 * ViewPager2, and two included layouts wrapped as HeaderBinding and FooterBinding. bind looks
 * these up in declaration order and wraps each included view right after its null check. It
 * constructs the binding only when all eight lookups succeed; otherwise it throws naming the first
 * missing id. inflate creates the tree and defers to bind, so both entry points share the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melsanix.voucherapp.R;

/**
 * 主内容布局绑定类，对应 content_main.xml。
 */
public final class MainContentBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView card;

    /**
     * Wraps the view found under R.id.header, passed through HeaderBinding.bind.
     */
    public final HeaderBinding header;

    /**
     * Kept as a plain View, so only generic View methods are available on it.
     */
    public final View divider;

    public final TabLayout tabs;

    /**
     * Wraps the view found under R.id.toolbar, passed through FooterBinding.bind.
     */
    public final FooterBinding toolbar;

    public final ViewPager2 pager;

    private MainContentBinding(ConstraintLayout root, TextView titleText, TextView subtitleText,
                               CardView card, HeaderBinding header, View divider, TabLayout tabs,
                               FooterBinding toolbar, ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.card = card;
        this.header = header;
        this.divider = divider;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MainContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MainContentBinding.bind(root);
    }

    public static MainContentBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // pager is checked last, so a layout missing both toolbar and pager reports toolbar. A
        // layout missing only pager still runs both nested bind calls before failing on pager.
        missingId: {
            TextView titleText;
            id = R.id.title_text;
            titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            TextView subtitleText;
            id = R.id.subtitle_text;
            subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            CardView card;
            id = R.id.card;
            card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            View header;
            id = R.id.header;
            header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Wrapped immediately, so anything HeaderBinding.bind throws escapes before divider,
            // tabs, toolbar and pager are looked up.
            HeaderBinding binding_header = HeaderBinding.bind(header);

            View divider;
            id = R.id.divider;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            TabLayout tabs;
            id = R.id.tabs;
            tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            View toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FooterBinding binding_toolbar = FooterBinding.bind(toolbar);

            ViewPager2 pager;
            id = R.id.pager;
            pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast only after every lookup; a non-ConstraintLayout root fails here
            // with ClassCastException.
            return new MainContentBinding((ConstraintLayout) rootView, titleText, subtitleText, card,
                    binding_header, divider, tabs, binding_toolbar, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
