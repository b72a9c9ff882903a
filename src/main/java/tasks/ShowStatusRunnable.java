/*
 * Wraps a call to the rewards activity's showRewardStatus in a Runnable, so the call can be posted
 * or scheduled.
 */
package tasks;

import de.dranenor.app.AgentActivity.RewardsActivity;

public class ShowStatusRunnable implements Runnable {
    public final RewardsActivity activity;

    public ShowStatusRunnable(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRewardStatus();
    }
}
