package T0;

/**
 * A callback that receives the dimensions of a {@link Target}.
 */
public interface SizeReadyCallback {
    /**
     * Called with the dimensions of the {@link Target}.
     *
     * @param width  The width in pixels.
     * @param height The height in pixels.
     */
    void onSizeReady(int width, int height);
}
