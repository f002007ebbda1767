/*
 * Animates only the top screen, on the Y axis; the screen underneath never moves, and
 * resetFromView clears the offset after a change.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

/**
 * Vertical slide for screens opened over the current one (redemption, payment, menu images): on
 * push the new screen rises from the bottom over the old one; on pop it drops back down.
 */
public class ScreenChangeHandler extends AnimatorChangeHandler {

    public ScreenChangeHandler() {
        super();
    }

    @Override
    protected Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (isPush) {
            if (to != null) {
                // Starts one height below, for example 2000 pixels down on a view 2000 pixels
                // tall, and rises to zero; the old view is not animated.
                animatorSet.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, to.getHeight(), 0));
            }
        } else if (from != null) {
            // Only the leaving screen moves, down by its own height, uncovering the one beneath.
            animatorSet.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, from.getHeight()));
        }
        return animatorSet;
    }

    @Override
    protected void resetFromView(View from) {
        from.setTranslationY(0);
    }
}
