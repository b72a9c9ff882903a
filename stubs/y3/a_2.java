/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y3;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

/** An interstitial ad. */
public class a_2 extends FullScreenAd {
    public static void a(Context context, String unitId, q3.e_2 request, b_2 callback) {
        post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.a(new q3.k_2(3, "No ad unit id."));
            } else {
                callback.b(new a_2());
            }
        });
    }
}
