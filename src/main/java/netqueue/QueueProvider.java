/*
 * Creates one Volley request queue on the first call and returns that same queue on every later
 * call.
 */
package netqueue;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one request queue. */
public final class QueueProvider {
    private static RequestQueue queue;

    public static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            // Built from the application context, so the long-lived queue does not hold the
            // caller's activity.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
