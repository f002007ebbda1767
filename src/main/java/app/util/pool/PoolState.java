/*
 * Holds one in-use flag; because the field is volatile, a write made on one thread is seen at once
 * by every other thread.
 */
package app.util.pool;

/**
 * Holds the flag that Pools sets to false on release and true on acquire (the role of Glide's
 * StateVerifier, whose setter is package-private).
 */
public class PoolState {
    private volatile boolean inUse;

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
