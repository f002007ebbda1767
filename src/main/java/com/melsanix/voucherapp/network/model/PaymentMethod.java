/*
 * Represents a payment option whose card and selected flags arrive as integers. The boolean
 * getters treat only 1 as true, so 0, 2 or any other value reads as false.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    @SerializedName("methodName")
    private final String methodName;

    @SerializedName("isCard")
    private final int isCard;

    @SerializedName("selected")
    private int selected;

    public PaymentMethod(String methodName, int isCard, int selected) {
        this.methodName = methodName;
        this.isCard = isCard;
        this.selected = selected;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean isCard() {
        return isCard == 1;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    /**
     * Takes the raw int, so pass 1 to make isSelected return true.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

}
