/*
 * Binds activity_main_image_only, whose only looked-up child is the ImageView under
 * R.id.image_view. inflate builds the tree and bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsanix.voucherapp.R;

public final class ImageOnlyBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView imageView;

    private ImageOnlyBinding(ConstraintLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The parent supplies layout parameters only. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_main_image_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageOnlyBinding.bind(root);
    }

    public static ImageOnlyBinding bind(View rootView) {
        // id holds the last id looked up, so a missing view is reported by its resource name.
        int id;
        // With a single lookup, leaving this block can only mean image_view was not found, so the
        // error always names that resource.
        missingId: {
            ImageView imageView;
            id = R.id.image_view;
            imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast happens after the lookup, so a root of another type fails with
            // ClassCastException.
            return new ImageOnlyBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
