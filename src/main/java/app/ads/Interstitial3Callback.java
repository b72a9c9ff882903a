/*
 * Load callback for the third interstitial slot. After both outcomes it dismisses MainActivity's
 * progress dialog and continues through AdNavigator.proceed: at once on failure, and 3000 ms after
 * a load. A loaded ad is shown only when the after-exit setting is on and an interstitial id is
 * stored.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;

import de.dranenor.app.AgentActivity.MainActivity;

import helpers.AdNavigator;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Interstitial3Callback extends InterstitialAdLoadCallback {
    public final InterstitialLoader manager;

    public Interstitial3Callback(InterstitialLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        // Navigation still continues on failure, so a missing ad never blocks the flow.
        InterstitialLoader.isLoadingAd3 = false;

        Log.e("Interstial3", "failed->" + e.getMessage());

        manager.interstitial3Ad = null;

        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
        }

        AdNavigator.proceed();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        manager.interstitial3Ad = interstitialAd;
        InterstitialLoader.isLoadingAd3 = false;
        Log.e("Interstial3", "Loaded");
        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
        }
        // the ad is shown through the shared loader, not this callback's owner
        InterstitialLoader loader = AdHelper.interstitialLoader;
        if (AdHelper.isAdAfterExit() && !AdHelper.getInterstitialAdId(true).isEmpty()) {
            Log.e("Interstial3", "Listen");
            Log.e("Interstial isLoadingAd3", String.valueOf(InterstitialLoader.isLoadingAd3));
            if (loader.interstitial3Ad == null) {
                Log.e("Interstial3", "null");
            }
            if (loader.interstitial3Ad != null && !InterstitialLoader.isLoadingAd3) {
                Log.e("Interstial3", "Show");
                loader.interstitial3Ad.show(loader.activity);
            }
        }

        // The no-argument Handler posts to the calling thread's looper; navigation proceeds 3000
        // ms later whether or not the ad was shown.
        new Handler().postDelayed(AdNavigator::proceed, 3000);
    }
}
