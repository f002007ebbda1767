package u4;

/**
 * OkHttp 5's RoutePlanner, which OkHttp 4.12 does not have; ExchangeFinder only returns it, so
 * it declares nothing.
 */
public interface RoutePlanner {
}
