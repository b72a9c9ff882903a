/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/** Loads a rewarded interstitial ad for a unit id: a the loader, b the context. */
public class j1_2 {
    public final j1_2 a = this;
    public final Context b;
    public final String unitId;

    public j1_2(Context context, String unitId) {
        b = context;
        this.unitId = unitId;
    }

    public void m3(y4.cn request, y4.j10 callback) throws RemoteException {
        FullScreenAd.postLoad(unitId, () -> callback.a.onAdLoaded(new RewardedInterstitialAd()), callback.a::onAdFailedToLoad);
    }
}
