/*
 * Holds the username and password sent in a login request, which Gson writes under the JSON keys
 * "username" and "password". Instances cannot change, and equals, hashCode and toString all work
 * from the same two fields.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.HashUtil;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

public final class LoginRequestBody extends AbstractBase {
    @SerializedName("username")
    private final String username;
    @SerializedName("password")
    private final String password;

    public LoginRequestBody(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Because the class is final, the instanceof test matches only this exact type, and a null
     * argument fails it and yields false. Fields are compared with Objects.equals, so two null
     * usernames count as equal.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof LoginRequestBody) {
            LoginRequestBody body = (LoginRequestBody) o;
            if (Objects.equals(username, body.username) && Objects.equals(password, body.password)) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{username, password};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Combines the same two fields that isEqualTo compares, so equal bodies get equal hashes.
     */
    @Override
    public final int hashCode() {
        return HashUtil.hash(username, password);
    }

    @SerializedName("password")
    public String password() {
        return password;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), LoginRequestBody.class, "username;password");
    }

    @SerializedName("username")
    public String username() {
        return username;
    }
}
