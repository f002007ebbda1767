/*
 * Holds a page position read from or sent as the JSON keys offset and max; any field not given to
 * a constructor stays 0.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

public class Pagination {

    @SerializedName("offset")
    private int offset;

    @SerializedName("max")
    private long maxCount;

    public long getMaxCount() {
        return maxCount;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Takes an int but stores it in the long field, so values above Integer.MAX_VALUE can only
     * arrive through JSON.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Pagination() {

    }

    public Pagination(int offset) {
        this.offset = offset;
    }

    public Pagination(int offset, int maxCount) {
        this.offset = offset;
        this.maxCount = maxCount;
    }

}
