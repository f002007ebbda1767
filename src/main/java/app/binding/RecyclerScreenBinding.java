/*
 * Resolves a screen built from three includes and a RecyclerView into one binding object. inflate
 * creates the recycler_screen tree and passes its root to bind. bind finds each include root by id
 * and immediately wraps it in its own binding type, checking the RecyclerView between them in a
 * fixed order. Callers therefore reach nested views through header, infoRow and footer rather than
 * directly. A missing view raises a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * Binding for recycler_screen: a ConstraintLayout root with a header include, a list, a shimmer
 * placeholder include and a footer include.
 */
public final class RecyclerScreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBarBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Named infoRow but typed as a shimmer placeholder binding; it comes from R.id.infoRowInclude.
     */
    @NonNull
    public final ShimmerPlaceholderBinding infoRow;

    @NonNull
    public final FooterBinding footer;

    private RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull HeaderBarBinding header, @NonNull RecyclerView recyclerView,
                                  @NonNull ShimmerPlaceholderBinding infoRow,
                                  @NonNull FooterBinding footer) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.infoRow = infoRow;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the screen's own root because attachToParent is false; a non-null parent only
        // supplies layout params, and one is required when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.headerBarInclude;
            View headerBarInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerBarInclude == null) {
                break missingId;
            }
            HeaderBarBinding binding_header = HeaderBarBinding.bind(headerBarInclude);

            // The list id is R.id.recyclerview, all lower case, unlike R.id.recyclerView used by
            // RecyclerListBinding3; the two are separate ids.
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.infoRowInclude;
            View infoRowInclude = ViewBindings.findChildViewById(rootView, id);
            if (infoRowInclude == null) {
                break missingId;
            }
            ShimmerPlaceholderBinding binding_infoRow = ShimmerPlaceholderBinding.bind(infoRowInclude);

            id = R.id.footerContainer;
            View footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            FooterBinding binding_footer = FooterBinding.bind(footerContainer);

            // Each include was found before its nested bind ran, so all three nested bindings are
            // built from existing views; the root cast requires a ConstraintLayout.
            return new RecyclerScreenBinding((ConstraintLayout) rootView, binding_header, recyclerView,
                    binding_infoRow, binding_footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
