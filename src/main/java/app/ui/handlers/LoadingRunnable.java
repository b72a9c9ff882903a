/*
 * Deferred MainActivity action chosen by type. Type 0 swaps the splash screen for the main layout
 * and, unless server content was loaded recently, starts a server refresh under a loading dialog.
 * Every other type toggles the connection. Two stored values limit the refresh: a minute stamp and
 * an hour stamp.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import app.ads.AdHelper;
import app.ads.DismissProgressRunnable;
import de.dranenor.app.AgentActivity.MainActivity;
import de.dranenor.app.R;

public final class LoadingRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public LoadingRunnable(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MainActivity a = activity;
                // Nothing happens unless the splash view is still visible, so running this again
                // after the swap does nothing.
                if (a.splashLayout != null && a.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE) {
                    a.mainLayout.setVisibility(View.VISIBLE);
                    a.splashLayout.setVisibility(View.GONE);
                    int lastMin = AdHelper.db.preferences.getInt("checkServerContentIsSuccess", 0);
                    int curMin = AdHelper.getMinute();
                    // Content counts as fresh if the stored minute equals the current one or the
                    // one before: stored 100 with current 101 skips the refresh, and current 102
                    // runs it.
                    boolean isContentLoaded = (lastMin == curMin) || (lastMin + 1 == curMin);
                    if (!isContentLoaded) {
                        int lastHour = AdHelper.db.preferences.getInt("processFiles", 0);
                        int curHour = (int) (System.currentTimeMillis() / 3600000);
                        // Refresh at most once per clock hour, counted in hours since 1970. The
                        // hour is stored before the request.
                        if (lastHour != curHour) {
                            AdHelper.db.putInt("processFiles", curHour);
                            // The loading dialog is created once and reused;
                            // DismissProgressRunnable is posted to run 10000 ms after it is shown.
                            if (AdHelper.loadingDialog == null) {
                                AdHelper.loadingDialog = new ProgressDialog(MainActivity.activityInstance);
                            }
                            AdHelper.loadingDialog.setMessage("Loading servers...");
                            AdHelper.loadingDialog.setCancelable(false);
                            AdHelper.loadingDialog.show();
                            new Handler().postDelayed(DismissProgressRunnable.INSTANCE, 10000);
                            AdHelper.checkForUpdate("ZTk3NWFiNzJlNzk5NGM5YjKf4o5asbeuzuIOglhb/0Y/eKqkF2GNrWSC8PTKr4JNDLeABDvt/Zq1LtT0W538odEIzvTnXj2KmmldwAwbS9/2XKz51TRnMLDP04SP+Eza", true);
                        }
                    }
                }
                break;

            default:
                MainActivity b = activity;
                b.toggleConnection();
                break;
        }
    }
}
