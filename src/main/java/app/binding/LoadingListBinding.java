package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the shop screen's address sheet: the address list, a bar shown when there is no address,
 * an empty state, a progress bar and an icon. The view with id loading_state is wrapped as a
 * HeaderBarBinding.
 */
public final class LoadingListBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  @NonNull public final ImageView icon;

  @NonNull public final HeaderBarBinding bar;

  @NonNull public final ContentLoadingProgressBar progressBar;

  @NonNull public final RecyclerView addressList;

  @NonNull public final View emptyState;

  private LoadingListBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull HeaderBarBinding bar, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView addressList, @NonNull View emptyState) {
    this.root = root;
    this.icon = icon;
    this.bar = bar;
    this.progressBar = progressBar;
    this.addressList = addressList;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Children are looked up in the order below, and only the first one missing is named in the
   * exception.
   */
  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.list_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      // HeaderBarBinding.bind runs here, before progress_bar and loading_list are checked.
      HeaderBarBinding binding_loadingState = HeaderBarBinding.bind(loadingState);

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The child with id loading_list is stored as addressList.
      id = R.id.loading_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.address_empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // every lookup has passed.
      return new LoadingListBinding((ConstraintLayout) rootView, icon, binding_loadingState,
          progressBar, addressList, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
