/*
 * Declares a finder that returns a RealConnection and an accessor for its RoutePlanner.
 */
package u4;

import okhttp3.internal.connection.RealConnection;

/**
 * Both accessors are abstract; implementers must supply each.
 */
public interface ExchangeFinder {
    RealConnection find();

    RoutePlanner getRoutePlanner();
}
