/*
 * Immutable value holding a menu type's id, image and name, with equality, hashing and string form
 * all built from those three fields. HashUtil and ToStringHelper receive the fields in one fixed
 * order.
 */
package com.melsanix.voucherapp.network.model;

import java.util.Objects;

import app.base.AbstractBase;

public final class RestaurantMenuType
extends AbstractBase {
    private final int id;

    private final String image;

    private final String name;

    public RestaurantMenuType(int id, String image, String name) {
        this.id = id;
        this.image = image;
        this.name = name;
    }

    private boolean equalsImpl(Object obj) {
        return (obj instanceof RestaurantMenuType
                && this.id == ((RestaurantMenuType)obj).id && Objects.equals(this.image, ((RestaurantMenuType)obj).image) && Objects.equals(this.name, ((RestaurantMenuType)obj).name));
    }

    private Object[] fieldValues() {
        return new Object[]{this.id, this.image, this.name};
    }

    @Override
    public final boolean equals(Object obj) {

        return this.equalsImpl(obj);
    }

    @Override
    public final int hashCode() {

        return HashUtil.hash(this.id, this.image, this.name);
    }

    public int id() {
        return this.id;
    }

    public String image() {
        return this.image;
    }

    public String name() {
        return this.name;
    }

    @Override
    public final String toString() {

        // The semicolon-separated names follow the same order as the array from fieldValues; keep
        // both in step when adding a field.
        return ToStringHelper.format(this.fieldValues(), RestaurantMenuType.class, "id;image;name");
    }
}
