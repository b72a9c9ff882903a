/*
 * Countdown bound to MainActivity. Each tick marks the timer active and, in the last seconds,
 * shows a reconnect prompt with the remaining count; a connection cancels the countdown. If it
 * finishes unconnected, it stops the VPN and uses a per-server failure count in AdHelper.db,
 * shared with ReconnectClickListener, to pick the next server, the backup server or the server
 * list.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import app.storage.BackupServerPrefs;
import app.vpn.VpnConnector;
import de.dranenor.app.AgentActivity.MainActivity;
import de.dranenor.app.AgentActivity.ServerListActivity;
import de.dranenor.app.R;
import de.dranenor.app.Tools.mDB;

public class ReconnectCountdownTimer extends CountDownTimer {
    public final MainActivity activity;

    public ReconnectCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.quickDialogLayout.setVisibility(View.GONE);
        activity.quickDialogArrow.setVisibility(View.GONE);
        activity.restartText.setText("RECONNECT");
        activity.timerDisabled = false;

        // A connection made just before the end still wins: the prompt is hidden above and nothing
        // else happens.
        if (activity.isConnected()) return;

        try {
            activity.stopVpn();

            // Count failed attempts per server name
            String cityName = activity.cityName.getText().toString().trim();
            mDB db = AdHelper.db;
            db.putInt(cityName, db.getInt(cityName) + 1);
            int count = AdHelper.db.preferences.getInt(cityName, 0);

            // The first two failures each move on to the next server. Stored 2 becomes 3 here,
            // which tries the backup if one is configured and otherwise opens the server list.
            if (count > 2) {
                if (!BackupServerPrefs.getBackupServer().isEmpty()) {
                    VpnConnector.connectToFreeVpn(
                        activity,
                        String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServer())),
                        "USA",
                        String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServerUsername())),
                        String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServerPassword()))
                    );
                    Toast.makeText(activity, "Connecting to backup Server...", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(activity, ServerListActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    Toast.makeText(activity, "Please Select Another Server", Toast.LENGTH_LONG).show();
                }
                // The reset covers both branches, so this server's failures count up from 0 again.
                db.putInt(cityName, 0);
            } else {
                Toast.makeText(activity, "Connecting to another Server....", Toast.LENGTH_LONG).show();
                activity.serverConfig.selectNextServer();
                new Handler().postDelayed(new DelayedRunnable(activity, 2), 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 8999 ms gives 8 and shows "8  RECONNECT", while 9000 ms
        // gives 9 and keeps the prompt hidden.
        long sec = millisUntilFinished / 1000;

        activity.timerDisabled = true;

        if (activity.isConnected()) {
            activity.quickDialogLayout.setVisibility(View.GONE);
            activity.quickDialogArrow.setVisibility(View.GONE);
            activity.timerDisabled = false;
            // cancel stops both further ticks and onFinish, so a connected attempt never reaches
            // the failover logic.
            cancel();
        } else if (sec < 9) {
            activity.quickDialogLayout.setVisibility(View.VISIBLE);
            activity.quickDialogArrow.setVisibility(View.VISIBLE);
            activity.restartText.setText(sec + "  RECONNECT");
        }
    }
}
