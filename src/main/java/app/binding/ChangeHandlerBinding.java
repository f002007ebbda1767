/*
 * Wraps a layout that is only a root ChangeHandlerFrameLayout from Conductor, exposing that one
 * view both as the root and as the frame field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ChangeHandlerBinding implements ViewProvider {
  @NonNull private final ChangeHandlerFrameLayout root;

  @NonNull public final ChangeHandlerFrameLayout frame;

  private ChangeHandlerBinding(@NonNull ChangeHandlerFrameLayout root,
      @NonNull ChangeHandlerFrameLayout frame) {
    this.root = root;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ChangeHandlerFrameLayout getView() {
    return root;
  }

  @NonNull
  public static ChangeHandlerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, because frame and root are the same view; a root of any other
    // type fails this cast with ClassCastException.
    ChangeHandlerFrameLayout frame = (ChangeHandlerFrameLayout) rootView;

    return new ChangeHandlerBinding((ChangeHandlerFrameLayout) rootView, frame);
  }

  @NonNull
  public static ChangeHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
