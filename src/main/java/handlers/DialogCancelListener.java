/*
 * Clears the pending reward flag in memory and in the stored session_rewards setting, then closes
 * the reward screen.
 */
package handlers;

import android.content.DialogInterface;

import app.ads.AdHelper;
import de.dranenor.app.AgentActivity.RewardsActivity;

/** Leaves the reward screen without a reward. */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final RewardsActivity activity;

    public DialogCancelListener(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both are cleared so that the static flag and the stored one agree.
        RewardsActivity.rewardPending = false;
        AdHelper.db.putBoolean("session_rewards", false);
        activity.finish();
    }
}
