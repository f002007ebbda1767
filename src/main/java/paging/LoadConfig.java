/*
 * Chooses whether an initial refresh is launched or skipped.
 */
package paging;

public abstract class LoadConfig {
    public enum InitialLoadMode {
        LAUNCH_INITIAL_REFRESH,
        SKIP_INITIAL_REFRESH
    }
}
