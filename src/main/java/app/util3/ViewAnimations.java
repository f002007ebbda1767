/*
 * Holds view animation helpers: fading, collapsing and expanding height, a scale bounce with
 * spring scaling, and arrow rotation. When its shrink ends, scaleBounce starts springFade to
 * spring the view back to full scale and then calls the caller's end callback. collapseView and
 * expandView are counterparts: collapse leaves the view GONE, while expand re-measures it,
 * animates its height up from zero and ends at WRAP_CONTENT.
 */
package app.util3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public abstract class ViewAnimations {
    public static void fadeTo(@NonNull View view, float alpha, int duration) {
        // setListener replaces any listener on the view's shared animator. Only the exact targets
        // 0 and 1 change visibility, to GONE and VISIBLE; other alphas leave visibility alone.
        view.animate().alpha(alpha).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (alpha == 0.0f) {
                    view.setVisibility(View.GONE);
                    return;
                }
                if (alpha == 1.0f) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void collapseView(@NonNull View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The starting height is the last measured value; a view never measured reports 0 here.
        final int measuredHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // The last frame only hides the view, so the height param keeps the value from the
                // frame before it.
                if (interpolatedTime == 1.0f) {
                    view.setVisibility(View.GONE);
                    return;
                }

                // Height and alpha shrink in step with interpolatedTime: a 300 px view is 150 px
                // high and half transparent at 0.5.
                layoutParams.height = (int) (measuredHeight - measuredHeight * interpolatedTime);
                view.setLayoutParams(layoutParams);
                view.setAlpha(1.0f - interpolatedTime);
                view.requestLayout();
            }

            public void cancel() {
                super.cancel();
                view.setVisibility(View.GONE);
            }

            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(200L);
        view.startAnimation(animation);
    }

    public static void expandView(@NonNull final View view) {
        // Measuring at exactly the current width with unbounded height gives the full height the
        // content needs at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] valuesOfHeights = new int[]{0, view.getMeasuredHeight()};

        // Height and alpha drop to zero before the view is made visible, so it does not flash at
        // full size for a frame.
        view.getLayoutParams().height = 0;

        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(valuesOfHeights);
        animator.addUpdateListener(animatorv -> {
            // Each frame sets the height from 0 toward the measured height and the alpha to the
            // elapsed fraction, so both reach full together.
            final int value = (int) animatorv.getAnimatedValue();
            view.getLayoutParams().height = value;
            float fraction = animatorv.getAnimatedFraction();
            view.setAlpha(fraction);
            view.requestLayout();
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
                // Ending or cancelling restores WRAP_CONTENT so later content changes can resize
                // the view.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            public void onAnimationEnd(Animator animator) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        animator.setDuration(200L);
        animator.start();
    }

    @UiThread
    public static void scaleBounce(@NonNull final View view, Animation.AnimationListener animationListener) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
                // The caller's listener is called directly, so it must not be null.
                animationListener.onAnimationRepeat(animation);
            }

            public void onAnimationEnd(Animation animation) {
                ViewAnimations.springFade(view, false);
                animationListener.onAnimationEnd(animation);
            }

            public void onAnimationStart(Animation animation) {
                animationListener.onAnimationStart(animation);
            }
        });

        // Grows by 6% about the centre during the first 100 ms.
        Animation animationScaleUp = new ScaleAnimation(1.0F, 1.06F, 1.0F, 1.06F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animationScaleUp.setFillAfter(true);
        animationScaleUp.setDuration(100L);
        animationSet.addAnimation(animationScaleUp);

        // Starts at 1.06 to match where the first scale stopped, then shrinks to 20% between 100
        // and 200 ms; fill-after keeps the shrunken scale once done.
        Animation animationScaleDown = new ScaleAnimation(1.06F, 0.2F, 1.06F, 0.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animationScaleDown.setFillAfter(true);
        animationScaleDown.setStartOffset(100L);
        animationScaleDown.setDuration(100L);
        animationSet.addAnimation(animationScaleDown);

        view.startAnimation(animationSet);
    }

    @UiThread
    public static void springFade(@NonNull final View view, final boolean fade) {
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.SCALE_X);
        SpringForce springForce = new SpringForce();
        // When fade is true the view springs toward scale 0; when false, toward 1.
        springForce.setFinalPosition(fade ? 0 : 1);
        springForce.setStiffness(1500.0F);
        // The low damping makes the spring overshoot and oscillate before settling, and the
        // stiffness of 1500 keeps it quick.
        springForce.setDampingRatio(0.2F);
        springAnimation.setSpring(springForce);
        springAnimation.setStartVelocity(5.0F);
        springAnimation.start();

        // The Y axis gets an identical spring so both axes move in step.
        SpringAnimation springAnimationY = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
        SpringForce springForceY = new SpringForce();
        springForceY.setFinalPosition(fade ? 0 : 1);
        springForceY.setStiffness(1500.0F);
        springForceY.setDampingRatio(0.2F);
        springAnimationY.setSpring(springForceY);
        springAnimationY.setStartVelocity(5.0F);
        springAnimationY.start();
    }

    @UiThread
    public static void rotateArrow(@NonNull final View view, final boolean rotate) {
        if (rotate) {
            // Rotation is absolute, so repeated calls with the same flag leave the arrow where it
            // is.
            view.animate().setDuration(200L).rotation(180.0F);
            return;
        }
        view.animate().setDuration(200L).rotation(0.0F);
    }
}
