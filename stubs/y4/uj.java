/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import com.google.android.gms.ads.AdListener;

/** Wraps an ad listener. */
public class uj {
    public final AdListener a;

    public uj(AdListener listener) {
        a = listener;
    }
}
