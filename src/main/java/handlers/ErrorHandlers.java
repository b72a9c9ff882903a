/*
 * A shared Volley error listener that logs a failed server request under the Servers tag and does
 * nothing else.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorHandlers implements Response.ErrorListener {
    public static final ErrorHandlers INSTANCE = new ErrorHandlers();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Servers", "failed: " + error);
    }
}
