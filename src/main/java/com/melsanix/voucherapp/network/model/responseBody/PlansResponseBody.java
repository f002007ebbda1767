package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.SubscriptionPlan;

import java.io.Serializable;
import java.util.List;

/**
 * Subscription state holding the available plans plus the user's current plan, its description,
 * dates and a warning text, all read from JSON.
 */
public class PlansResponseBody implements Serializable {
    @SerializedName("plans")
    private List<SubscriptionPlan> plans;
    /**
     * A Boolean wrapper, so it stays null when "can_buy" is absent. Unboxing that null into a
     * boolean throws a NullPointerException, so check for null first.
     */
    @SerializedName("can_buy")
    private Boolean canBuy;
    @SerializedName("user_plan")
    private String userPlan;
    @SerializedName("plan_description")
    private String planDescription;
    /**
     * The purchase and expiry dates are kept as unparsed strings.
     */
    @SerializedName("purchase_date")
    private String purchaseDate;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("subscription_warning")
    private String subscriptionWarning;

    public Boolean getCanBuy() {
        return canBuy;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public List<SubscriptionPlan> getPlans() {
        return plans;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getSubscriptionWarning() {
        return subscriptionWarning;
    }

    public String getUserPlan() {
        return userPlan;
    }
}
