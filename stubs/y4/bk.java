/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import android.content.Context;

/** Turns a request into the parcel that the loaders take. */
public class bk {
    public static final bk a = new bk();

    public cn a(Context context, cn request) {
        return request;
    }
}
