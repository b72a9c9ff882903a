/*
 * Sends a view click to the server list's onBackPressed, so the on-screen back button acts like
 * the system back key.
 */
package handlers;

import android.view.View;

import de.dranenor.app.AgentActivity.ServerListActivity;

public class BackClickListener implements View.OnClickListener {
    public final ServerListActivity activity;

    public BackClickListener(ServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
