/*
 * Drops the activity's rewarded ad both when it is dismissed and when it fails to show, so the
 * activity no longer holds a used or failed ad; each case is logged under RewardVideo.
 */
package de.dranenor.app.AgentActivity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The rewarded ad's full-screen callback. */
public class RewardedCallback extends FullScreenContentCallback {
    public final RewardsActivity activity;

    public RewardedCallback(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("RewardVideo", "Ad was dismissed.");
        activity.rewardedVideoAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("RewardVideo", "Ad failed to show: " + error.getMessage());
        activity.rewardedVideoAd = null;
    }
}
