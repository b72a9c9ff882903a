/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No ad unit id."));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
