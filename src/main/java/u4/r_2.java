package u4;

/**
 * OkHttp 5's RoutePlanner, which OkHttp 4.12 does not have; f_2 only returns it, so it declares
 * nothing.
 */
public interface r_2 {
}
