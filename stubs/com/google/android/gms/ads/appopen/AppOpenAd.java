/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/** An app-open ad. */
public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, LoadCallback callback) {
        postLoad(unitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    public interface LoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError error);
    }
}
