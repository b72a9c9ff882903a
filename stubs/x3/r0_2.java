/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package x3;

import android.util.Log;

/** The SDK's logger. */
public class r0_2 {
    public static void g(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void j(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void l(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
