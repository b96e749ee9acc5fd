package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Slides views sideways (list rows sliding out of and back into view, a panel sliding in) or
 * up and down (a chat bar sliding up), and plays single property animations.
 */
public class SlideAnimator {

    /** Told when an animation has finished. */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    private static SlideAnimator instance;

    public static synchronized SlideAnimator getInstance() {
        if (instance == null) {
            instance = new SlideAnimator();
        }
        return instance;
    }

    private static void run(View view, String property, long duration, float... values) {
        if (view != null) {
            ObjectAnimator.ofFloat(view, property, values).setDuration(duration).start();
        }
    }

    /** Slides the view sideways back to its place. */
    public void slideIn(View view, long duration) {
        run(view, "translationX", duration, 0f);
    }

    /** Slides the view sideways to x (0 is its place). */
    public void slideIn(View view, long duration, float x) {
        run(view, "translationX", duration, x);
    }

    /** Slides the view sideways by x, e.g. a screen width to hide it to the right. */
    public void slideOut(View view, long duration, float x) {
        run(view, "translationX", duration, x);
    }

    /** Moves the view vertically from one offset to another (negative is up). */
    public void slideTo(View view, long duration, float fromY, float toY) {
        run(view, "translationY", duration, fromY, toY);
    }

    /** Moves the view vertically from where it is to toY. */
    public void slideTo(View view, long duration, float toY) {
        if (view != null) {
            run(view, "translationY", duration, view.getTranslationY(), toY);
        }
    }

    /** Brings the view back: both offsets go to value (0 is its place). */
    public void slideBack(View view, long duration, float value) {
        run(view, "translationX", duration, value);
        run(view, "translationY", duration, value);
    }

    public void slideBack(View view, long duration) {
        slideBack(view, duration, 0f);
    }

    /** Animates one float property of the view (translationY, alpha...) over 500 ms. */
    public void animate(Activity activity, View view, String property, float from, float to) {
        run(view, property, 500, from, to);
    }

    public void animateWithListener(Activity activity, View view, String property, float from, float to,
                                    final AnimationListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
