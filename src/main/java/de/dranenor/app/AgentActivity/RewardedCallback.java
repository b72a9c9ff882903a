package de.dranenor.app.AgentActivity;

import android.util.Log;

/** The rewarded ad's full-screen callback. */
public class RewardedCallback extends q3.j_2 {
    public final RewardsActivity activity;

    public RewardedCallback(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("RewardVideo", "Ad was dismissed.");
        activity.rewardedVideoAd = null;
    }

    @Override
    public void b(q3.a_2 error) {
        Log.d("RewardVideo", "Ad failed to show: " + error.b);
        activity.rewardedVideoAd = null;
    }
}
