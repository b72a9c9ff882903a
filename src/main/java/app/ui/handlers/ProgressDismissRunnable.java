/*
 * Timed fallback posted by DisconnectClickListener: if the static disconnect progress dialog is
 * still showing when this runs, it closes it and stops the VPN; otherwise nothing happens.
 */
package app.ui.handlers;

import de.dranenor.app.AgentActivity.MainActivity;

public class ProgressDismissRunnable implements Runnable {
  public final MainActivity activity;

  public ProgressDismissRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (MainActivity.progressDialog != null && MainActivity.progressDialog.isShowing()) {
      MainActivity.progressDialog.dismiss();
      activity.stopVpn();
    }
  }
}
