/*
 * Immutable holder for a payment link URL, with value equality on that URL. It carries no JSON
 * annotations and is built directly through its constructor.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import app.base.AbstractBase;

import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

public final class CreatePaymentLinkResponseBody extends AbstractBase {
    private final String url;

    public CreatePaymentLinkResponseBody(String url) {
        this.url = url;
    }

    /**
     * A null argument fails instanceof and gives false. Two instances whose url is null compare as
     * equal through Objects.equals.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof CreatePaymentLinkResponseBody) {
            CreatePaymentLinkResponseBody body = (CreatePaymentLinkResponseBody) o;
            if (Objects.equals(url, body.url)) {
                return true;
            }
        }
        return false;
    }

    // Component values in the order of the names passed to toString
    private Object[] fieldValues() {
        return new Object[]{url};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode returns 0 for a null url, which matches the null-equals-null rule in
        // isEqualTo.
        return Objects.hashCode(url);
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), CreatePaymentLinkResponseBody.class, "url");
    }

    public String url() {
        return url;
    }
}
