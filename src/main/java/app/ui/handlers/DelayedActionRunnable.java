/*
 * A Runnable posted against the connected screen; the type fixed at construction picks what run
 * does.
 */
package app.ui.handlers;

import android.view.View;

import de.dranenor.app.AgentActivity.ConnectedActivity;

/** Type 0 leaves the screen; type 1 ends the loading look of IP and ping. */
public final class DelayedActionRunnable implements Runnable {
    public final ConnectedActivity activity;
    public final int type;

    public DelayedActionRunnable(ConnectedActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        // Any type other than 0 takes the second branch, hiding both progress views and showing
        // the IP and ping text in their place.
        if (type == 0) {
            activity.finish();
        } else {
            activity.ipProgress.setVisibility(View.GONE);
            activity.pingProgress.setVisibility(View.GONE);
            activity.ipText.setVisibility(View.VISIBLE);
            activity.pingText.setVisibility(View.VISIBLE);
        }
    }
}
