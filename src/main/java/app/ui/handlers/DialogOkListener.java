/*
 * Dialog OK handler whose behaviour is fixed by the constructor that built it: the RewardsActivity
 * overload requests a reward ad, and the Activity overload leaves the current screen for
 * RewardsActivity.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.ads.AdHelper;
import de.dranenor.app.AgentActivity.RewardsActivity;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Java picks this overload only when the argument's static type is RewardsActivity; a
     * RewardsActivity passed through an Activity-typed variable gets type 1.
     */
    public DialogOkListener(RewardsActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public DialogOkListener(Activity activity) {
        this.type = 1;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (type) {
            case 0:
                RewardsActivity ra = (RewardsActivity) target;
                ra.loadRewardAd(AdHelper.randomBoolean());
                Toast.makeText(ra, "Loading...", Toast.LENGTH_SHORT).show();
                break;

            default:
                Activity a = (Activity) target;
                a.finish();
                AdHelper.db.putBoolean("session_rewards", false);
                // finish only schedules the end of the activity, so startActivity still launches
                // from it afterwards.
                a.startActivity(new Intent(a, RewardsActivity.class));
                break;
        }
    }
}
