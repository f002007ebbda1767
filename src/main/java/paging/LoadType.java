/*
 * The three load kinds: refresh, loading before, loading after.
 */
package paging;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
