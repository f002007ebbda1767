/*
 * Collects the views of the activity_onboarding screen under one ConstraintLayout root, including
 * two nested bindings for the header and footer includes. inflate creates the root and hands it to
 * bind. bind resolves each child in a fixed order and either returns a fully populated binding or
 * throws. Every field is final and non-null once construction completes, so callers can use any of
 * them without further checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.melsanix.voucherapp.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested binding rather than a raw view: it is built from the view found under the header ID,
   * so its own fields are reachable through this one.
   */
  @NonNull
  public final LoadingListBinding header;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Also a nested binding, built from the view found under the footer ID.
   */
  @NonNull
  public final ImageButtonsBinding footer;

  @NonNull
  public final ViewPager2 secondPager;

  private OnboardingBinding(@NonNull ConstraintLayout root, @NonNull LoadingListBinding header,
      @NonNull Button skipButton, @NonNull DotsIndicator dotsIndicator,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull Button nextButton,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull ImageButtonsBinding footer, @NonNull ViewPager2 secondPager) {
    this.root = root;
    this.header = header;
    this.skipButton = skipButton;
    this.dotsIndicator = dotsIndicator;
    this.progressIndicator = progressIndicator;
    this.nextButton = nextButton;
    this.container = container;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.footer = footer;
    this.secondPager = secondPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // activity_onboarding is inflated without attaching, so bind always sees the new root itself
    // rather than the parent it might be added to.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run inside this block, and the first null one breaks out. Later lookups are
    // skipped, so only that first missing ID appears in the exception.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound only after its lookup succeeds. Any exception thrown inside
      // LoadingListBinding.bind passes straight out of this method instead of reaching the
      // missing-ID message below.
      LoadingListBinding binding_header = LoadingListBinding.bind(header);

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // container is a ConstraintLayout found by ID inside the root, distinct from the root object
      // itself.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Same pattern as the header: the footer view is wrapped by ImageButtonsBinding.bind, and
      // any exception from it propagates unchanged.
      ImageButtonsBinding binding_footer = ImageButtonsBinding.bind(footer);

      id = R.id.second_pager;
      ViewPager2 secondPager = ViewBindings.findChildViewById(rootView, id);
      if (secondPager == null) {
        break missingId;
      }

      // The root cast happens only after every lookup and both nested binds succeed, so a wrongly
      // typed root is detected last.
      return new OnboardingBinding((ConstraintLayout) rootView, binding_header, skipButton,
          dotsIndicator, progressIndicator, nextButton, container, pager, tabLayout, binding_footer,
          secondPager);
    }
    // Here id is the ID whose lookup returned null; for example, a missing pager reports pager
    // even though header and skip_button were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
