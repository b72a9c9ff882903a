/*
 * Load callback for the second interstitial slot. It stores the result in the loader's
 * interstitial2Ad and clears the static loading flag. It shows the ad at once when the
 * connect-screen setting is on and an interstitial id is stored. After either outcome it reveals
 * speedup_ll on the current activity when reward ads are enabled.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.R;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Interstitial2Callback extends InterstitialAdLoadCallback {
    public final InterstitialLoader manager;

    public Interstitial2Callback(InterstitialLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        // Clears InterstitialLoader.isLoadingAd2, which is a different flag from
        // AdHelper.isLoadingAd2.
        InterstitialLoader.isLoadingAd2 = false;
        Activity currentActivity = ConnectedActivity.currentActivity;
        if (currentActivity != null) {
            if (AdHelper.isAdReward()) {
                currentActivity.findViewById(R.id.speedup_ll).setVisibility(View.VISIBLE);
            }
        }

        Log.e("Interstial2", "failed->" + e.getMessage());

        manager.interstitial2Ad = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        manager.interstitial2Ad = interstitialAd;
        InterstitialLoader.isLoadingAd2 = false;
        Log.e("Interstial2", "Loaded");
        // getInterstitialAdId(true) checks only that the encrypted id is stored; it does not
        // decrypt it.
        if (AdHelper.db.preferences.getBoolean("admobset_connect_acitivity", false) && !AdHelper.getInterstitialAdId(true).isEmpty()) {
            Log.e("Interstial2", "Listen");
            Log.e("Interstial isLoadingAd2", String.valueOf(InterstitialLoader.isLoadingAd2));
            if (manager.interstitial2Ad == null) {
                Log.e("Interstial2", "null");
            }
            // The flag was cleared just above, so this shows the ad whenever it is non-null.
            if (manager.interstitial2Ad != null && !InterstitialLoader.isLoadingAd2) {
                Log.e("Interstial2", "Show");
                // Shown on the activity given to the loader's constructor, not on
                // ConnectedActivity.currentActivity.
                manager.interstitial2Ad.show(manager.activity);
            }
        }
        Activity currentActivity = ConnectedActivity.currentActivity;
        if (currentActivity != null) {
            if (AdHelper.isAdReward()) {
                currentActivity.findViewById(R.id.speedup_ll).setVisibility(View.VISIBLE);
            }
        }
    }
}
