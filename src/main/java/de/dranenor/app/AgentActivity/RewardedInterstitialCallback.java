package de.dranenor.app.AgentActivity;

import android.util.Log;

/** The rewarded interstitial's full-screen callback. */
public class RewardedInterstitialCallback extends q3.j_2 {
    public final RewardsActivity activity;

    public RewardedInterstitialCallback(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("Reward", "Ad was dismissed.");
        activity.rewardedInterstitialAd = null;
    }

    @Override
    public void b(q3.a_2 error) {
        Log.d("Reward", "Ad failed to show: " + error.b);
        activity.rewardedInterstitialAd = null;
    }
}
