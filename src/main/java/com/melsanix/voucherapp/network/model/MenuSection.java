/*
 * Immutable menu model: a titled section holds its items, and each item pairs a title with the
 * type that identifies which entry it is.
 */
package com.melsanix.voucherapp.network.model;

import java.util.List;

public record MenuSection(String title, List<MenuItem> items) {

    public record MenuItem(String title, MenuItemType type) {

        public enum MenuItemType {
            account, billing, addresses, balance, history, redemptionHistory, changePassword, contact, about, terms, privacy, tour, paymentMethods, membershipSubscription,version,notifications
        }
    }
}
