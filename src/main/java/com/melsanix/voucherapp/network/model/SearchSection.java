/*
 * Immutable pairing of a section title with its list of shops, with value equality and hashing
 * over both fields.
 */
package com.melsanix.voucherapp.network.model;

import java.util.List;
import java.util.Objects;

import app.base.AbstractBase;

public final class SearchSection
extends AbstractBase {
    private final String title;

    private final List<Shop> shops;

    public SearchSection(String title, List<Shop> shops) {
        this.title = title;
        this.shops = shops;
    }

    /**
     * List equality compares shops element by element with Shop.equals. Shop does not override
     * equals, so two sections are equal only when they hold the very same Shop objects in the same
     * order, not merely shops with matching ids.
     */
    private boolean equalsImpl(Object obj) {
        return (obj instanceof SearchSection
                && Objects.equals(this.title, ((SearchSection)obj).title) && Objects.equals(this.shops, ((SearchSection)obj).shops));
    }

    private Object[] fieldValues() {
        return new Object[]{this.title, this.shops};
    }

    @Override
    public final boolean equals(Object obj) {
        return this.equalsImpl(obj);
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.title, this.shops);
    }

    public List<Shop> shops() {
        return this.shops;
    }

    public String title() {
        return this.title;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(this.fieldValues(), SearchSection.class, "title;shops");
    }
}
