/*
 * Callbacks for invalidating one page or the whole data set.
 */
package paging;

public interface DataChangeListener {
    void onPageInvalidated();
    void onDataInvalidated();
}
