/*
 * Holds the amounts of one offer bill: subtotal, discount, fee and chosen add-ons. Add-on totals,
 * savings and the grand total are recomputed from the list each time a getter runs.
 */
package app.offer;

import com.melsanix.voucherapp.network.model.Addon;

import java.util.List;

public class OfferTotals {
    private double subtotal;
    private double discount;
    private List<Addon> addons;
    private double fee;

    public OfferTotals(double subtotal, double discount, List<Addon> addons, double fee) {
        this.subtotal = subtotal;
        this.discount = discount;
        this.addons = addons;
        this.fee = fee;
    }

    public double getFee() {
        return this.fee;
    }

    public List<Addon> getAddons() {
        return this.addons;
    }

    // Amount saved on add-ons: their old price total minus their new price total.
    public double getSavings() {
        return this.getOldAddonsTotal() - this.getNewAddonsTotal();
    }

    /**
     * Sums quantity × new price; an empty list gives 0.
     */
    double getNewAddonsTotal() {
        return addons.stream().mapToDouble(addon -> addon.quantity() * addon.newPrice()).sum();
    }

    /**
     * Sums quantity × old price; e.g. 2 add-ons at 10 give 20.
     */
    double getOldAddonsTotal() {
        return addons.stream().mapToDouble(addon -> addon.quantity() * addon.oldPrice()).sum();
    }

    public double getDiscount() {
        return this.discount;
    }

    /**
     * Adding old add-on prices and then subtracting savings leaves the new prices: subtotal + new
     * add-ons + fee − discount. Example: 100 + 16 + 5 − 10 = 111.
     */
    public double getTotal() {
        return this.subtotal + this.getOldAddonsTotal() + this.fee - this.discount - this.getSavings();
    }

    public double getSubtotal() {
        return this.subtotal;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setAddons(List<Addon> addons) {
        this.addons = addons;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }
}
