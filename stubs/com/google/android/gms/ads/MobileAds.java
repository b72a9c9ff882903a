/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK initialiser: reports a finished initialisation to the listener. */
public class MobileAds {
    public static void initialize(Context context, u3.c_2 listener) {
        FullScreenAd.post(() -> listener.a(new u3.b_2()));
    }
}
