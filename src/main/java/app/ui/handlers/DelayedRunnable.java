/*
 * Deferred action bound to a MainActivity and posted to a Handler; the type fixed at construction
 * decides what run does.
 */
package app.ui.handlers;

import android.content.Intent;

import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.MainActivity;

public final class DelayedRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public DelayedRunnable(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Type 0 opens ConnectedActivity. Type 1 and every other value toggle the connection, so
        // the reconnect paths that post type 2 land in the default branch.
        switch (type) {
            case 0:
                MainActivity a = activity;
                a.startActivity(new Intent(a, ConnectedActivity.class));
                break;

            case 1:
                MainActivity b = activity;
                b.toggleConnection();
                break;

            default:
                MainActivity c = activity;
                c.toggleConnection();
                break;
        }
    }
}
