/*
 * Binds the layout inflated from R.layout.layout_cart to fourteen typed fields, eight of them
 * nested bindings for included layouts rather than bare views. bind walks a fixed list of integer
 * ids written as literals, fetching each view, binding included layouts immediately through their
 * own bind methods, and stopping at the first id that finds nothing with a NullPointerException
 * naming that resource. inflate builds the layout without attaching, attaches on request and
 * delegates to bind; the custom ItemIngredientView is held directly with its own type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.ItemIngredientView;

public final class IngredientCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  public final CoordinatorLayout coordinator;

  public final IncludedTitleBinding includedOne;

  public final IncludedDetailsBinding includedTwo;

  public final IncludedFormBinding includedThree;

  public final Flow flow;

  public final ItemIngredientView ingredientView;

  public final IncludedBadgeBinding includedFour;

  public final IncludedPriceBinding includedFive;

  public final NestedScrollView scrollView;

  public final IncludedTotalBinding includedSix;

  public final IncludedNoteBinding includedSeven;

  public final FooterBarBinding includedItem;

  public final TextView totalText;

  /**
   * Takes the nested bindings, not the included views, for all eight included slots; only bind
   * calls it.
   */
  private IngredientCardBinding(ConstraintLayout rootView, CardView cardView,
      CoordinatorLayout coordinator, IncludedTitleBinding includedOne,
      IncludedDetailsBinding includedTwo, IncludedFormBinding includedThree, Flow flow,
      ItemIngredientView ingredientView, IncludedBadgeBinding includedFour,
      IncludedPriceBinding includedFive, NestedScrollView scrollView,
      IncludedTotalBinding includedSix, IncludedNoteBinding includedSeven,
      FooterBarBinding includedItem, TextView totalText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coordinator = coordinator;
    this.includedOne = includedOne;
    this.includedTwo = includedTwo;
    this.includedThree = includedThree;
    this.flow = flow;
    this.ingredientView = ingredientView;
    this.includedFour = includedFour;
    this.includedFive = includedFive;
    this.scrollView = scrollView;
    this.includedSix = includedSix;
    this.includedSeven = includedSeven;
    this.includedItem = includedItem;
    this.totalText = totalText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IngredientCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the cart layout's own root, which bind requires to
    // be a ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IngredientCardBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Ids here are plain integer literals, not named constants, so the error message below is
      // where a readable name first appears; changing the layout's ids means changing these
      // numbers.
      id = 2131427514;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131427534;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = 2131427545;
      // Looked up as a plain View and then wrapped; the same pattern repeats for every included
      // slot below.
      View includedOne = ViewBindings.findChildViewById(rootView, id);
      if (includedOne == null) {
        break missingId;
      }
      // Called before the next lookup, so the title block's binding is complete before the details
      // block is searched.
      IncludedTitleBinding binding_includedOne = IncludedTitleBinding.bind(includedOne);

      id = 2131427692;
      View includedTwo = ViewBindings.findChildViewById(rootView, id);
      if (includedTwo == null) {
        break missingId;
      }
      IncludedDetailsBinding binding_includedTwo = IncludedDetailsBinding.bind(includedTwo);

      id = 2131427756;
      View includedThree = ViewBindings.findChildViewById(rootView, id);
      if (includedThree == null) {
        break missingId;
      }
      IncludedFormBinding binding_includedThree = IncludedFormBinding.bind(includedThree);

      id = 2131427798;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131427843;
      // The lookup is generic, so the ItemIngredientView type is checked on assignment; a
      // different view under this id throws ClassCastException.
      ItemIngredientView ingredientView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientView == null) {
        break missingId;
      }

      id = 2131427949;
      View includedFour = ViewBindings.findChildViewById(rootView, id);
      if (includedFour == null) {
        break missingId;
      }
      IncludedBadgeBinding binding_includedFour = IncludedBadgeBinding.bind(includedFour);

      id = 2131427995;
      View includedFive = ViewBindings.findChildViewById(rootView, id);
      if (includedFive == null) {
        break missingId;
      }
      IncludedPriceBinding binding_includedFive = IncludedPriceBinding.bind(includedFive);

      id = 2131428142;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131428179;
      View includedSix = ViewBindings.findChildViewById(rootView, id);
      if (includedSix == null) {
        break missingId;
      }
      IncludedTotalBinding binding_includedSix = IncludedTotalBinding.bind(includedSix);

      id = 2131428192;
      View includedSeven = ViewBindings.findChildViewById(rootView, id);
      if (includedSeven == null) {
        break missingId;
      }
      IncludedNoteBinding binding_includedSeven = IncludedNoteBinding.bind(includedSeven);

      id = 2131428298;
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // The included bar is wrapped in the same FooterBarBinding type that the checkout, form and
      // list bindings use.
      FooterBarBinding binding_includedItem = FooterBarBinding.bind(includedItem);

      id = 2131428360;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups pass; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new IngredientCardBinding((ConstraintLayout) rootView, cardView, coordinator,
          binding_includedOne, binding_includedTwo, binding_includedThree, flow, ingredientView,
          binding_includedFour, binding_includedFive, scrollView, binding_includedSix,
          binding_includedSeven, binding_includedItem, totalText);
    }
    // e.g. with the flow absent, the five lookups before it passed, id holds the flow's literal
    // and getResourceName turns it back into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
