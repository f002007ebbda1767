/*
 * List-row marker for a loading state. getAdapterType always returns ScreenState.LOADING, and the
 * isLoading flag, false by default, can be switched with setLoading.
 */
package com.melsanix.voucherapp.network.model;

import app.screen.ScreenState;

public class Loading {
    private boolean isLoading;

    public Loading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public ScreenState getAdapterType() {
        return ScreenState.LOADING;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public Loading() {}
}
