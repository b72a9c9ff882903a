/*
 * One class serves both roles and neither method reads type. A response is saved through
 * AdHelper.saveString and the server list is rebuilt, while an error is only logged.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ads.AdHelper;
import de.dranenor.app.AgentActivity.ServerListActivity;

/** Type 0 keeps the fetched list and shows it; type 1 is the backup request's error listener. */
public class ServerResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final ServerListActivity.ServerRequest request;
    public final int type;

    public ServerResponseHandler(ServerListActivity.ServerRequest request, int type) {
        this.request = request;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        AdHelper.saveString(response);
        // A fresh ServerLoader is created on the activity for each response.
        request.getActivity().new ServerLoader().populateServerList();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Servers", "backup failed: " + error);
    }
}
