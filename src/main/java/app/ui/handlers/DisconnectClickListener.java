/*
 * Handles the Disconnect button of the confirmation dialog built in MainConnectClickListener. It
 * closes the dialog and may start loading the exit interstitial. It then either stops the VPN at
 * once or shows a blocking "Disconnecting..." dialog and leaves the stop to
 * ProgressDismissRunnable. That dialog goes into the static MainActivity.progressDialog, which the
 * runnable checks.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import app.ads.AdHelper;
import app.ads.InterstitialLoader;
import app.ads.Interstitial3Callback;
import de.dranenor.app.AgentActivity.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class DisconnectClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DisconnectClickListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        androidx.appcompat.app.AlertDialog d = dialog;
        d.dismiss();
        InterstitialLoader loader = AdHelper.interstitialLoader;
        // Load the exit interstitial at most once per second value
        if (AdHelper.isAdAfterExit() && 
            !AdHelper.getInterstitialAdId(true).isEmpty() &&
            AdHelper.db.preferences.getInt("currentSecLoad3", 0) != AdHelper.getSecond()) {
            // The second is stored before the load starts, so another tap in the same second value
            // skips loading; with stored 42 and current 42 no request is made.
            AdHelper.db.putInt("currentSecLoad3", AdHelper.getSecond());
            InterstitialLoader.isLoadingAd3 = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest req = new AdRequest(builder);
            InterstitialAd.load(loader.activity,
                    AdHelper.getInterstitialAdId(false),
                    req,
                    new Interstitial3Callback(loader));
        }
        ProgressDialog pd = new ProgressDialog(a);
        MainActivity.progressDialog = pd;
        pd.setCancelable(false);
        MainActivity.progressDialog.setMessage("Disconnecting...");
        // These are the first two load conditions without the per-second check, so the progress
        // dialog still appears when this tap's load was skipped.
        if (AdHelper.isAdAfterExit() &&
            !AdHelper.getInterstitialAdId(true).isEmpty()) {
            MainActivity.progressDialog.show();
            Handler handler = new Handler();
            // ProgressDismissRunnable stops the VPN only if this dialog is still showing after
            // 10000 ms.
            handler.postDelayed(new ProgressDismissRunnable(a), 10000);
        } else {
            a.stopVpn();
        }
    }
}
