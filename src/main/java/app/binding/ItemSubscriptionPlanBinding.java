/*
 * Binds one subscription plan card: bind looks up eight child views by id and passes them to the
 * private constructor, and inflate builds the layout before calling bind. Lookups run from the
 * card down to the buy button. The first missing view stops the search, and its resource name goes
 * into the thrown exception. Every field is final and non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

/**
 * Binding for item_subscription_plan. The two plan adapters name the price and tip views
 * differently, so each of those views is exposed under both names.
 */
public final class ItemSubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView planCard;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView planTip;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final Button buyButton;

  /**
   * The constructor takes ten views, but only eight distinct ones exist, because the price pair
   * and the tip pair arrive as the same objects.
   */
  private ItemSubscriptionPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView planCard, @NonNull LinearLayout planLayout, @NonNull TextView badge,
      @NonNull TextView planName, @NonNull TextView priceText, @NonNull TextView planPrice,
      @NonNull TextView tipText, @NonNull TextView planTip, @NonNull RecyclerView featuresList,
      @NonNull Button buyButton) {
    this.rootView = rootView;
    this.planCard = planCard;
    this.planLayout = planLayout;
    this.badge = badge;
    this.planName = planName;
    this.priceText = priceText;
    this.planPrice = planPrice;
    this.tipText = tipText;
    this.planTip = planTip;
    this.featuresList = featuresList;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only if attachToParent is true. In that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a check breaks out it holds the id that was
      // not found.
      id = R.id.plan_card;
      CardView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.plan_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.plan_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.plan_features_list;
      // featuresList is only located here. Its adapter and layout manager are left to the caller.
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.plan_buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // priceText and tipText are each passed twice, so text set through planPrice shows in
      // priceText and the reverse. The same holds for planTip and tipText.
      return new ItemSubscriptionPlanBinding((ConstraintLayout) rootView, planCard, planLayout,
          badge, planName, priceText, priceText, tipText, tipText, featuresList, buyButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
