/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/** Runs native ad requests for a builder. */
public class jn {
    public final kn builder;

    public jn(kn builder) {
        this.builder = builder;
    }

    public void c3(cn request) throws RemoteException {
        FullScreenAd.post(() -> {
            if (builder.unitId == null || builder.unitId.isEmpty()) {
                if (builder.adListener != null) {
                    builder.adListener.a.onAdFailedToLoad(new LoadAdError(3, "No ad unit id."));
                }
                return;
            }
            if (builder.nativeListener != null) {
                builder.nativeListener.a.onNativeAdLoaded(new jy());
            }
            if (builder.adListener != null) {
                builder.adListener.a.onAdLoaded();
            }
        });
    }
}
