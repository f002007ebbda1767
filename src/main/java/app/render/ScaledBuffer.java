/*
 * A fixed-size float array with a write cursor (position) and x and y scale factors, both starting
 * at 1, for subclasses that fill it with geometry. reset rewinds the cursor without clearing old
 * values. size returns the array's capacity, not the number of floats written.
 */
package app.render;

public abstract class ScaledBuffer {
    public final float[] data;
    protected float scaleX;
    protected float scaleY;
    protected int startOffset;
    protected int endOffset;
    protected int position;

    public ScaledBuffer(int size) {
        this.scaleX = 1;
        this.scaleY = 1;
        this.startOffset = 0;
        this.endOffset = 0;
        this.position = 0;
        this.data = new float[size];
    }

    public void reset() {
        this.position = 0;
    }

    public void setScale(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
    }

    public int size() {
        return this.data.length;
    }
}
