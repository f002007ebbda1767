/*
 * Builds the animator Conductor plays for a push or pop between two screens. Both views move
 * horizontally by their own width at the same time, and resetFromView then clears the outgoing
 * view's offset.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

/**
 * Horizontal slide for screen pushes and pops: on push the new screen comes in from the right and
 * the old one moves out to the left; a pop runs the other way.
 */
public class ChangeHandler extends AnimatorChangeHandler {

    public ChangeHandler() {
        super();
    }

    @Override
    protected Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (isPush) {
            if (from != null) {
                // Only an end value is given, so the old screen moves from its current offset to
                // one width left.
                animatorSet.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.getWidth()));
            }
            if (to != null) {
                // Starts one width to the right and ends at zero, for example from 1080 to 0 on a
                // view 1080 pixels wide.
                animatorSet.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getWidth(), 0));
            }
        } else {
            if (from != null) {
                // On pop the leaving screen goes one width right, while the returning one comes in
                // from one width left.
                animatorSet.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getWidth()));
            }
            if (to != null) {
                animatorSet.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, -to.getWidth(), 0));
            }
        }
        return animatorSet;
    }

    @Override
    protected void resetFromView(View from) {
        // Clears the offset so the view sits in place if it is shown again, for example after
        // popping back to it.
        from.setTranslationX(0);
    }
}
