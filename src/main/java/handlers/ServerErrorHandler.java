/*
 * Runs when a request leaves the queue, whatever its outcome.
 */
package handlers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import de.dranenor.app.AgentActivity.ServerListActivity;

/** After the first request, a list still missing is asked of the backup URL. */
public class ServerErrorHandler implements RequestQueue.RequestFinishedListener<Object> {
    public final ServerListActivity.ServerRequest request;
    public final int type;

    public ServerErrorHandler(ServerListActivity.ServerRequest request, int type) {
        this.request = request;
        this.type = type;
    }

    @Override
    public void onRequestFinished(Request<Object> finished) {
        // Only type 0 acts, and only when the value read from the preferences is still empty; it
        // then calls requestServers again, while other types do nothing.
        if (type == 0 && request.getActivity().getSharedPreferences("", Context.MODE_PRIVATE).getString("", "").isEmpty()) {
            request.requestServers();
        }
    }
}
