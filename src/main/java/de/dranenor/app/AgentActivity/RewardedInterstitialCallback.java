/*
 * Drops the activity's rewarded interstitial both when it is dismissed and when it fails to show,
 * so the activity no longer holds a used or failed ad; each case is logged under Reward.
 */
package de.dranenor.app.AgentActivity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The rewarded interstitial's full-screen callback. */
public class RewardedInterstitialCallback extends FullScreenContentCallback {
    public final RewardsActivity activity;

    public RewardedInterstitialCallback(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("Reward", "Ad was dismissed.");
        activity.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("Reward", "Ad failed to show: " + error.getMessage());
        activity.rewardedInterstitialAd = null;
    }
}
