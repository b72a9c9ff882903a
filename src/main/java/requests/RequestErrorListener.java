/*
 * Logs every Volley error under the tag "IP". The listener keeps no state, so the one shared
 * INSTANCE is enough.
 */
package requests;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestErrorListener implements Response.ErrorListener {
    public static final RequestErrorListener INSTANCE = new RequestErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("IP", String.valueOf(error));
    }
}
