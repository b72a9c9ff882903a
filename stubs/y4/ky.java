/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import com.google.android.gms.ads.nativead.NativeAd;

/** Wraps the listener that receives a native ad. */
public class ky {
    public final NativeAd.OnNativeAdLoadedListener a;

    public ky(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
