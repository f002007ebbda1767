/*
 * Builds one AnimatorSet that plays every fade and scale together. What it includes depends on
 * which views were given to the constructor. resetFromView undoes the changes to the logo, so a
 * logo view that is reused appears unchanged.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

/**
 * Leaves the splash screen: the logo grows and fades while the splash root fades out and the next
 * screen fades in. Built without views (as Conductor does when it restores a handler) it is a
 * plain cross-fade.
 */
public class ImageTransition extends AnimatorChangeHandler {
    /**
     * Both are null after the no-argument constructor, and each then simply drops out of the
     * animation.
     */
    private ImageView logo;
    private View root;

    public ImageTransition() {
        super();
    }

    public ImageTransition(ImageView logo, View root) {
        super();
        this.logo = logo;
        this.root = root;
    }

    @Override
    protected Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (to != null) {
            float start = toAddedToContainer ? 0 : to.getAlpha();
            animatorSet.play(ObjectAnimator.ofFloat(to, View.ALPHA, start, 1));
        }
        if (logo != null) {
            // The logo grows from its current scale to 1.5 on both axes while fading to zero.
            animatorSet.play(ObjectAnimator.ofFloat(logo, View.SCALE_X, 1.5f));
            animatorSet.play(ObjectAnimator.ofFloat(logo, View.SCALE_Y, 1.5f));
            animatorSet.play(ObjectAnimator.ofFloat(logo, View.ALPHA, 0));
        }
        // The given root fades in place of the from view; without a root, from itself fades, which
        // gives the plain cross-fade.
        View fading = root != null ? root : from;
        if (fading != null) {
            animatorSet.play(ObjectAnimator.ofFloat(fading, View.ALPHA, 0));
        }
        return animatorSet;
    }

    @Override
    protected void resetFromView(View from) {
        // from regains full alpha here even when root, not from, was the view that faded.
        from.setAlpha(1);
        if (logo != null) {
            logo.setScaleX(1);
            logo.setScaleY(1);
            logo.setAlpha(1f);
        }
    }
}
