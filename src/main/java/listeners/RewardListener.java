/*
 * Forwards the ad SDK's earned-reward callback, with its reward item unchanged, to the method of
 * the same name on the RewardsActivity given at construction.
 */
package listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import de.dranenor.app.AgentActivity.RewardsActivity;

public class RewardListener implements OnUserEarnedRewardListener {
    public final RewardsActivity activity;

    public RewardListener(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        activity.onUserEarnedReward(item);
    }
}
