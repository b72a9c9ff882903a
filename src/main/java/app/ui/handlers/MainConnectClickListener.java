/*
 * Click handler for MainActivity's connection controls, with behaviour chosen by type. Type 1 is
 * the main button. While disconnected it either aborts an attempt still in progress or starts one,
 * with a power animation, a pulsing "connecting" label and a delayed interstitial. While connected
 * it asks for confirmation in a disconnect dialog. Type 0 stops the VPN and its timer, and other
 * types open ConnectedActivity.
 */
package app.ui.handlers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.AdHelper;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.MainActivity;
import de.dranenor.app.R;

public final class MainConnectClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainConnectClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.stopVpn();
                activity.connectionTimer.cancel();
                break;

            case 1:
                if (!activity.isConnected()) {
                    // With no network the tap only shows a toast and changes nothing else.
                    if (AdHelper.isNetworkConnected()) {
                        // A connection attempt is still in progress: abort it
                        if (OpenVPNService.H.equals("WAIT") ||
                            OpenVPNService.H.equals("AUTH") ||
                            OpenVPNService.H.equals("RECONNECTING")) {
                            activity.stopVpn();
                            activity.showDisconnected();
                        } else {
                            // The connect button is made invisible rather than gone, so the layout
                            // keeps its space while the power animation plays.
                            activity.connectButtonLayout.setVisibility(View.INVISIBLE);
                            activity.powerAnimation.setVisibility(View.VISIBLE);
                            activity.powerAnimation.playAnimation();
                            activity.foxImage.setVisibility(View.GONE);
                            activity.toggleConnection();
                            AdHelper.getRewardCount(true);

                            Handler adDelayHandler = new Handler();
                            // InterstitialRunnable runs 1500 ms after the tap and shows an ad only
                            // if one is already loaded by then.
                            adDelayHandler.postDelayed(InterstitialRunnable.INSTANCE, 1500);

                            activity.rotationAnimator = ObjectAnimator.ofFloat(
                                activity.centerText, "alpha", 1.0f, 0.3f);
                            activity.rotationAnimator.setDuration(500);

                            activity.objectAnimator = ObjectAnimator.ofFloat(
                                activity.centerText, "alpha", 0.3f, 1.0f);
                            activity.objectAnimator.setDuration(500);

                            // One cycle fades the label from 1.0 to 0.3 in 500 ms, then back to
                            // 1.0 in 500 ms, so a full pulse takes 1000 ms; FadeAnimationListener
                            // restarts the set until connected.
                            activity.animatorSet = new AnimatorSet();
                            activity.animatorSet.play(activity.objectAnimator)
                                .after(activity.rotationAnimator);
                            activity.animatorSet.addListener(new FadeAnimationListener(activity));
                            activity.animatorSet.start();

                            activity.centerText.setText(R.string.connecting);
                        }
                    } else {
                        Toast.makeText(activity, "Check your internet connection!",
                            Toast.LENGTH_SHORT).show();
                    }
                } else {
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                        new androidx.appcompat.app.AlertDialog.Builder(activity);
                    dialogBuilder.setCancelable(false);

                    View dialogView = activity.getLayoutInflater()
                        .inflate(R.layout.disconnect, null);
                    dialogBuilder.setView(dialogView);

                    LinearLayout cancelButton =
                        dialogView.findViewById(R.id.btn_cancel_disconnect);
                    LinearLayout disconnectButton =
                        dialogView.findViewById(R.id.btn_disconnect);

                    androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                    AdHelper.db.putBoolean("terms_of_service", true);

                    // Cancel uses the dialog form of ReconnectClickListener, which only dismisses.
                    // Disconnect passes both the activity and the dialog to
                    // DisconnectClickListener, which dismisses the dialog before stopping.
                    cancelButton.setOnClickListener(
                        new ReconnectClickListener(dialog));
                    disconnectButton.setOnClickListener(
                        new DisconnectClickListener(activity, dialog));

                    // Any exception from show is printed and swallowed, so a dialog that cannot be
                    // shown leaves the tap without effect instead of crashing.
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                activity.startActivity(new Intent(activity, ConnectedActivity.class));
                break;
        }
    }
}
