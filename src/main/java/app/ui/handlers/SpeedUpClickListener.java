package app.ui.handlers;

import android.view.View;

import de.dranenor.app.AgentActivity.ConnectedActivity;

/** The speed-up row: goes the way of the speed-up prompt's OK, into RewardsActivity. */
public class SpeedUpClickListener implements View.OnClickListener {
    public final ConnectedActivity activity;

    public SpeedUpClickListener(ConnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new DialogOkListener(activity).onClick(null, 0);
    }
}
