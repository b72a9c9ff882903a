package app.ui.handlers;

import android.content.DialogInterface;

import app.ads.AdHelper;
import de.dranenor.app.AgentActivity.ConnectedActivity;

/** The rate dialog's button: marks the rating done, so the dialog does not come back. */
public class RateDialogOkListener implements DialogInterface.OnClickListener {
    public final ConnectedActivity activity;

    public RateDialogOkListener(ConnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.db.putBoolean("complet_rate", true);
        dialog.dismiss();
    }
}
