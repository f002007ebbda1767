/*
 * Binds the profile layout (R.layout.layout_profile) and exposes twelve required parts as typed
 * final fields: buttons, texts, a cover image, a list, a circular avatar and an included footer.
 * inflate creates the tree and passes it to bind. bind resolves each child by R.id name in one
 * nested chain and converts the R.id.top_bar root through FooterBinding.bind along the way. It
 * calls the private constructor only when every lookup succeeded. The first missing view ends the
 * chain with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * {@link ViewBinding} for a profile layout with buttons, texts, an image,
 * a list, a {@link CircleImageView} and an included {@link FooterBinding}.
 */
public final class ProfileBinding implements ViewBinding {

    /** Root ConstraintLayout. */
    private final ConstraintLayout rootView;

    /** Plain view. */
    public final View divider;

    /**
     * Holds the Button found under R.id.profile_primary_button.
     */
    public final Button primaryButton;
    /**
     * Holds the TextView found under R.id.user_name_text.
     */
    public final TextView nameText;

    /**
     * Holds the Button found under R.id.profile_secondary_button.
     */
    public final Button secondaryButton;
    /**
     * Holds the TextView found under R.id.profile_email_text.
     */
    public final TextView emailText;

    /**
     * Holds the TextView found under R.id.profile_status_text.
     */
    public final TextView statusText;
    /**
     * Holds the TextView found under R.id.profile_date_text.
     */
    public final TextView dateText;

    /** Image view. */
    public final ImageView coverImage;

    /** List of items. */
    public final RecyclerView recyclerView;

    /** Included footer layout. */
    public final FooterBinding footer;

    /** Avatar image (circle crop). */
    public final CircleImageView avatar;

    /**
     * Private and reached only from bind; every argument has already passed its null check, and
     * the order follows the lookup sequence.
     */
    private ProfileBinding(
            ConstraintLayout rootView,
            View divider,
            Button primaryButton,
            Button secondaryButton,
            TextView nameText,
            TextView emailText,
            ImageView coverImage,
            RecyclerView recyclerView,
            TextView statusText,
            TextView dateText,
            FooterBinding footer,
            CircleImageView avatar) {

        this.rootView = rootView;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.nameText = nameText;
        this.emailText = emailText;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.dateText = dateText;
        this.footer = footer;
        this.avatar = avatar;
    }

    /**
     * Returns root layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view bind was given, already cast to ConstraintLayout.
        return rootView;
    }

    /**
     * Bind an inflated view.
     *
     * @param view root view (after inflate)
     * @return new bound instance
     * @throws NullPointerException if a required child view is missing
     */
    public static ProfileBinding bind(View view) {
        // id is reassigned before each of the ten lookups so the message after the nest names the
        // first missing one. For example, if the three buttons and texts up to
        // R.id.profile_email_text exist but R.id.profile_cover_image does not, that resource is
        // reported and the list, status, date, footer and avatar are never checked.
        // R.id.divider_line is also the first lookup in FormBinding2.
        int id = R.id.divider_line;
        // Typed as plain View, so any widget under this id satisfies the check.
        View divider = ViewBindings.findChildViewById(view, R.id.divider_line);
        if (divider != null) {
            id = R.id.profile_primary_button;
            Button primaryButton =
                    ViewBindings.findChildViewById(view, R.id.profile_primary_button);
            if (primaryButton != null) {
                id = R.id.profile_secondary_button;
                Button secondaryButton =
                        ViewBindings.findChildViewById(view, R.id.profile_secondary_button);
                if (secondaryButton != null) {
                    id = R.id.user_name_text;
                    TextView nameText = ViewBindings.findChildViewById(view, R.id.user_name_text);
                    if (nameText != null) {
                        id = R.id.profile_email_text;
                        TextView emailText =
                                ViewBindings.findChildViewById(view, R.id.profile_email_text);
                        if (emailText != null) {
                            id = R.id.profile_cover_image;
                            ImageView coverImage =
                                    ViewBindings.findChildViewById(view, R.id.profile_cover_image);
                            if (coverImage != null) {
                                id = R.id.profile_recycler_view;
                                RecyclerView recyclerView =
                                        ViewBindings.findChildViewById(view, R.id.profile_recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.profile_status_text;
                                    TextView statusText =
                                            ViewBindings.findChildViewById(view, R.id.profile_status_text);
                                    if (statusText != null) {
                                        id = R.id.profile_date_text;
                                        TextView dateText =
                                                ViewBindings.findChildViewById(view, R.id.profile_date_text);
                                        if (dateText != null) {
                                            id = R.id.top_bar;
                                            // R.id.top_bar names the included layout's root; it is
                                            // wrapped immediately by FooterBinding.bind, whose own
                                            // failures propagate before the avatar lookup.
                                            View footerRoot =
                                                    ViewBindings.findChildViewById(view, R.id.top_bar);
                                            if (footerRoot != null) {
                                                FooterBinding footer = FooterBinding.bind(footerRoot);
                                                id = R.id.avatar_image;
                                                // CircleImageView comes from the hdodenhof
                                                // circleimageview library; the lookup casts to it at
                                                // assignment, so a plain ImageView under
                                                // R.id.avatar_image would fail with
                                                // ClassCastException.
                                                CircleImageView avatar =
                                                        ViewBindings.findChildViewById(view, R.id.avatar_image);
                                                if (avatar != null) {
                                                    // The root cast throws ClassCastException if the
                                                    // bound hierarchy's root is not a ConstraintLayout.
                                                    return new ProfileBinding(
                                                            (ConstraintLayout) view,
                                                            divider,
                                                            primaryButton,
                                                            secondaryButton,
                                                            nameText,
                                                            emailText,
                                                            coverImage,
                                                            recyclerView,
                                                            statusText,
                                                            dateText,
                                                            footer,
                                                            avatar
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
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflate with parent, attaching if desired.
     *
     * @param inflater LayoutInflater
     * @param parent   parent container
     * @param attach   whether to add the inflated view into the parent
     * @return new binding instance
     */
    public static ProfileBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {

        // Inflated unattached so layout params come from parent while attaching stays explicit;
        // when attach is true, parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_profile, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
