package ui.shops;

import com.melsanix.voucherapp.network.model.SearchSection;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;

import java.util.ArrayList;

// Wraps the search results in a single untitled section
class SearchSectionList extends ArrayList<SearchSection> {

    /**
     * Always exactly one section, even when the page holds no shops.
     */
    SearchSectionList(PaginationResponseBody body) {
        this.add(new SearchSection("", body.getData()));
    }
}
