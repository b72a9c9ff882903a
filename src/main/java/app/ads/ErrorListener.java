/*
 * A shared Volley error listener that only logs the error under the checkForUpdate tag; nothing is
 * retried.
 */
package app.ads;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListener implements Response.ErrorListener {
    public static final ErrorListener INSTANCE = new ErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("checkForUpdate", String.valueOf(error));
    }
}
