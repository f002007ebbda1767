/*
 * Generic page wrapper holding one page of items of type T and the pagination info read from
 * "pages".
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.Pagination;

import java.util.List;

/**
 * T is erased at runtime, so deserialization must be given the full parameterized type for data
 * elements to be built as T.
 */
public class PaginationResponseBody<T> {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("pages")
    private Pagination pagination;

    public List<T> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
