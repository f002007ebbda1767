/*
 * Animates alpha only. The incoming view fades to full opacity, and the outgoing one fades out
 * when it is popped or removed on push. resetFromView restores its opacity afterwards.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

/**
 * Fade for dialogs. Pushed with removesFromViewOnPush false, so the screen underneath stays in
 * place and visible while the dialog is shown.
 */
public class DialogChangeHandler extends AnimatorChangeHandler {

    public DialogChangeHandler() {
        super();
    }

    public DialogChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    @Override
    protected Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (to != null) {
            // A view just added starts invisible; a view already in the container fades from its
            // current alpha.
            float start = toAddedToContainer ? 0 : to.getAlpha();
            animatorSet.play(ObjectAnimator.ofFloat(to, View.ALPHA, start, 1));
        }
        // On a push that keeps the old view, it is left fully visible under the dialog.
        if (from != null && (!isPush || getRemovesFromViewOnPush())) {
            animatorSet.play(ObjectAnimator.ofFloat(from, View.ALPHA, 0));
        }
        return animatorSet;
    }

    @Override
    protected void resetFromView(View from) {
        // Restores the opacity that the fade took away, so the view appears normally if it is
        // shown again.
        from.setAlpha(1);
    }
}
