/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Loads a rewarded ad for a unit id: a the loader, b the context. */
public class h1_2 {
    public final h1_2 a = this;
    public final Context b;
    public final String unitId;

    public h1_2(Context context, String unitId) {
        b = context;
        this.unitId = unitId;
    }

    public void i2(y4.cn request, y4.f10 callback) throws RemoteException {
        FullScreenAd.postLoad(unitId, () -> callback.a.onAdLoaded(new RewardedAd()), callback.a::onAdFailedToLoad);
    }
}
