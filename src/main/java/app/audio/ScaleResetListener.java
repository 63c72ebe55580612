/*
 * Animator listener that, once the animation ends, sets the given view's X and Y scale back to 1,
 * undoing any leftover scale.
 */
package app.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScaleResetListener extends AnimatorListenerAdapter {

    public final View view;

    public ScaleResetListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
