/*
 * Click handler for MainActivity's reconnect and server screens, with behaviour chosen by type.
 * Type 0 restarts MainActivity, 1 reconnects at once, 2 opens the server list, and the dialog
 * constructor's type 3 only dismisses that dialog. The immediate reconnect keeps a failure count
 * in AdHelper.db, keyed by the shown city name and shared with ReconnectCountdownTimer.
 */
package app.ui.handlers;

import android.content.Intent;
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

public final class ReconnectClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ReconnectClickListener(MainActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    /**
     * The activity constructor must be given 0, 1 or 2, because any other type reaches the default
     * branch, which expects an AlertDialog target.
     */
    public ReconnectClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.type = 3;
        this.target = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity act = (MainActivity) target;
                // A fresh MainActivity replaces this one, since the finishing instance can still
                // start it.
                act.finish();
                act.startActivity(new Intent(act, MainActivity.class));
                break;

            case 1:
                MainActivity a1 = (MainActivity) target;
                // These resets match ReconnectCountdownTimer.onFinish, so tapping early leaves the
                // same UI state as the countdown running out.
                a1.quickDialogLayout.setVisibility(View.GONE);
                a1.quickDialogArrow.setVisibility(View.GONE);
                a1.restartText.setText("RECONNECT");
                a1.timerDisabled = false;
                if (a1.isConnected()) return;
                try {
                    a1.stopVpn();
                    // Count failed attempts per server name
                    String name = a1.cityName.getText().toString().trim();
                    AdHelper.db.putInt(name, AdHelper.db.getInt(name) + 1);
                    // Unlike the countdown, a configured backup server is used on every tap,
                    // whatever the count; its address, username and password are decrypted with
                    // StringCipher using configureForMode(2).
                    if (!BackupServerPrefs.getBackupServer().isEmpty()) {
                        VpnConnector.connectToFreeVpn(a1,
                                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServer())),
                                "USA",
                                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServerUsername())),
                                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), BackupServerPrefs.getBackupServerPassword())));
                        Toast.makeText(a1, "Connecting to backup Server...", Toast.LENGTH_LONG).show();
                    } else {
                        int flags = AdHelper.db.preferences.getInt(name, 0);
                        // The count is read after the increment: stored 1 becomes 2 and another
                        // server is tried, while stored 2 becomes 3, which resets it to 0 and
                        // sends the user to the server list.
                        if (flags <= 2) {
                            Toast.makeText(a1, "Connecting to another Server....", Toast.LENGTH_LONG).show();
                            a1.serverConfig.selectNextServer();
                            Handler delay = new Handler();
                            // The next server is selected first, and DelayedRunnable type 2
                            // toggles the connection 200 ms later.
                            delay.postDelayed(new DelayedRunnable(a1, 2), 200);
                        } else {
                            AdHelper.db.putInt(name, 0);
                            Intent intent = new Intent(a1, ServerListActivity.class);
                            a1.startActivity(intent);
                            a1.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                            Toast.makeText(a1, "Please Select Another Server", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 2:
                MainActivity b = (MainActivity) target;
                b.startActivity(new Intent(b, ServerListActivity.class));
                b.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;

            default:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;
        }
    }
}
