/*
 * Takes a Volley string reply and passes it, unparsed, to a new ServerResponseHandler built from
 * the stored server request and the number 0, so each reply gets its own handler.
 */
package network;

import com.android.volley.Response;

import handlers.ServerResponseHandler;
import de.dranenor.app.AgentActivity.ServerListActivity;

/** Keeps the backup list and shows it. */
public class ServerResponseParser implements Response.Listener<String> {
    public final ServerListActivity.ServerRequest request;

    public ServerResponseParser(ServerListActivity.ServerRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        new ServerResponseHandler(request, 0).onResponse(response);
    }
}
