/*
 * Restarts MainActivity's connecting fade animation each time it ends, which loops it until the
 * activity reports connected or animatorSet is cleared.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import de.dranenor.app.AgentActivity.MainActivity;

public class FadeAnimationListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public FadeAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Keep pulsing the text until the connection is up
        if (activity.animatorSet != null && !activity.isConnected()) {
            activity.animatorSet.start();
        }
    }
}
