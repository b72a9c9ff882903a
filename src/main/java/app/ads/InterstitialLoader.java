/*
 * Holds up to three interstitial ads for one activity, with one static loading flag per slot.
 * Because the flags are static, they are shared by all loader instances, while the ads belong to
 * each instance. loadInterstitial1 fills slot 1. Slots 2 and 3 are written by
 * Interstitial2Callback and Interstitial3Callback.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoader {
    public static boolean isLoadingAd1 = false;
    public static boolean isLoadingAd2 = false;
    public static boolean isLoadingAd3 = false;
    public InterstitialAd interstitial1Ad = null;
    public InterstitialAd interstitial2Ad = null;
    public InterstitialAd interstitial3Ad = null;
    public Activity activity;

    /**
     * The activity is kept for loading ads and is also used by the callbacks to show them.
     */
    public InterstitialLoader(Activity activity1) {
        activity = activity1;
    }

    public void loadInterstitial1() {
        // Loads only when the on-connect setting is on and an encrypted interstitial id is stored.
        if (AdHelper.isAdOnConnectClick() && (AdHelper.getInterstitialAdId(true) != null && !AdHelper.getInterstitialAdId(true).isEmpty())) {
            // load at most once per second
            if (AdHelper.db.preferences.getInt("currentSecLoad1", 0) != AdHelper.getSecond()){
                AdHelper.db.putInt("currentSecLoad1", AdHelper.getSecond());

                isLoadingAd1 = true;

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(adRequestBuilder);
                // Passes the decrypted id (argument false) to the SDK.
                InterstitialAd.load(activity, AdHelper.getInterstitialAdId(false), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The anonymous callback writes to this instance's slot and clears the
                        // shared static flag.
                        interstitial1Ad = interstitialAd;
                        isLoadingAd1 = false;
                        Log.e("Interstial1", "Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        isLoadingAd1 = false;

                        Log.e("Interstial1", "failed->"+loadAdError.getMessage());

                        // A failed load clears any ad held from an earlier load.
                        interstitial1Ad = null;
                    }
                });
            }
        }
    }
}
