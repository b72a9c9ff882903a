/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package d4;

import android.util.Log;

/** The review library's logger. */
public class y_2 {
    public void b(String message) {
        Log.e("ReviewService", message);
    }

    public void d(String format, Object[] args) {
        Log.i("ReviewService", String.format(format, args));
    }
}
