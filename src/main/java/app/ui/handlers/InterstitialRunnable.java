/*
 * Shared runnable, posted 1500 ms after a connect tap, that shows the first interstitial held by
 * AdHelper's loader.
 */
package app.ui.handlers;

import android.util.Log;

import app.ads.AdHelper;
import app.ads.InterstitialLoader;

public final class InterstitialRunnable implements Runnable {

    public static final InterstitialRunnable INSTANCE =
        new InterstitialRunnable();

    @Override
    public final void run() {
        InterstitialLoader loader = AdHelper.interstitialLoader;
        if (AdHelper.isAdOnConnectClick() &&
            !AdHelper.getInterstitialAdId(false).isEmpty()) {
            Log.e("Interstial1", "Listen");
            Log.e("Interstial isLoadingAd1",
                  String.valueOf(InterstitialLoader.isLoadingAd1));
            if (loader.interstitial2Ad != null) {
                Log.e("Interstial1", "null");
            }
            // The ad is shown only when ads on connect are enabled, an ad ID exists, an ad is
            // loaded and no load is in progress; otherwise nothing happens and no retry is
            // scheduled here.
            if (loader.interstitial1Ad != null &&
                !InterstitialLoader.isLoadingAd1) {
                Log.e("Interstial1", "Show");
                loader.interstitial1Ad.show(loader.activity);
            }
        }
    }
}
