/*
 * Holds an update listener and X and Y scale values that start at 1, the identity scale, which
 * callers can read and subclasses can change.
 */
package app.animation;

import android.animation.ValueAnimator;

public class ScaleAnimator {

    private ValueAnimator.AnimatorUpdateListener listener;
    protected float scaleY = 1f;
    protected float scaleX = 1f;

    public ScaleAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

}
