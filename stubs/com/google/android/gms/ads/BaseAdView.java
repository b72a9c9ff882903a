/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a plain view. */
public class BaseAdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void loadAd(AdRequest request) {
    }
}
