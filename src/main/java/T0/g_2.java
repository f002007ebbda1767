package T0;

/**
 * A callback that receives the dimensions of a {@link h_2}.
 */
public interface g_2 {
    /**
     * Called with the dimensions of the {@link h_2}.
     *
     * @param width  The width in pixels.
     * @param height The height in pixels.
     */
    void e(int width, int height);
}
