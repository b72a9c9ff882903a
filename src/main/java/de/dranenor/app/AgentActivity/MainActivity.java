/*
 * The launcher screen. onCreate binds the views, keeps the splash up for two seconds before
 * LoadingRunnable type 0 runs, starts the first interstitial load, wires the buttons and loads a
 * native ad when one is switched on. toggleConnection starts OpenVPN with the stored server,
 * starts a 30 second ReconnectCountdownTimer and polls the service state every 500 ms through
 * watchState until it connects or reports no process. The connected and the disconnected view both
 * go through stopPulse, which ends the connecting animation.
 */
package de.dranenor.app.AgentActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdHelper;
import app.ads.InterstitialLoader;
import app.crypto.StringCipher;
import app.ui.handlers.DelayedRunnable;
import app.ui.handlers.LoadingRunnable;
import app.ui.handlers.MainAdCallback;
import app.ui.handlers.MainConnectClickListener;
import app.ui.handlers.ReconnectClickListener;
import app.ui.handlers.ReconnectCountdownTimer;
import app.ui.handlers.ServerCheckListener;
import app.vpn.VpnConnector;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.R;

import x3.r0_2;

import y4.bk;
import y4.bn;
import y4.cn;
import y4.cw;
import y4.kl;
import y4.uj;
import y4.uk;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The launcher: the splash, then the connect screen. */
public class MainActivity extends AppCompatActivity {
    public static MainActivity activityInstance;
    public static ProgressDialog progressDialog;
    public static ProgressDialog serverProgressDialog;
    public View splashLayout, mainLayout;
    public LinearLayout connectButtonLayout, quickDialogLayout;
    public LottieAnimationView powerAnimation;
    public ImageView foxImage, quickDialogArrow;
    public TextView centerText, cityName, restartText;
    public SkeletonRelativeLayout skeletonLayout;
    public ObjectAnimator rotationAnimator, objectAnimator;
    public AnimatorSet animatorSet;
    /**
     * The countdown of the current connect attempt, kept so that a new attempt can cancel it
     * first.
     */
    public ReconnectCountdownTimer connectionTimer;
    public boolean timerDisabled = false;
    public InterstitialAd interstitialAd;
    public ServerConfig serverConfig;
    /**
     * In this class it carries only the watchState poll; toggleConnection and stopVpn both clear
     * it, so at most one poll chain is queued.
     */
    public final Handler stateHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityInstance = this;
        splashLayout = findViewById(R.id.splash_layout);
        mainLayout = findViewById(R.id.main_layout);
        connectButtonLayout = findViewById(R.id.connect_button_layout);
        powerAnimation = findViewById(R.id.power_animation);
        foxImage = findViewById(R.id.fox_image);
        centerText = findViewById(R.id.center_text);
        cityName = findViewById(R.id.city_name);
        quickDialogLayout = findViewById(R.id.quick_dialog_layout);
        quickDialogArrow = findViewById(R.id.quick_dialog_arrow);
        restartText = findViewById(R.id.restart_text);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        serverConfig = new ServerConfig();

        splashLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new LoadingRunnable(this, 0), 2000);

        AdHelper.interstitialLoader = new InterstitialLoader(this);
        AdHelper.interstitialLoader.loadInterstitial1();

        // One listener class per group of buttons, with the int picking the action, so these
        // numbers must match what MainConnectClickListener and ReconnectClickListener expect.
        connectButtonLayout.setOnClickListener(new MainConnectClickListener(this, 1));
        findViewById(R.id.stop_text).setOnClickListener(new MainConnectClickListener(this, 0));
        centerText.setOnClickListener(new MainConnectClickListener(this, 2));
        findViewById(R.id.restart_app).setOnClickListener(new ReconnectClickListener(this, 0));
        restartText.setOnClickListener(new ReconnectClickListener(this, 1));
        findViewById(R.id.server_select).setOnClickListener(new ReconnectClickListener(this, 2));

        loadNativeAd();
        MobileAds.initialize(this, ServerCheckListener.INSTANCE);
        // A tunnel that is already up when the screen is created goes straight to the connected
        // view.
        if (isConnected()) {
            showConnected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a server name stored while this screen was away shows when it
        // returns.
        cityName.setText(StringCipher.decode(getSharedPreferences("", Context.MODE_PRIVATE).getString("", "")));
    }

    private void loadNativeAd() {
        // Without a native ad id, or with the native switch off, the skeleton is ended and hidden
        // and no load is made.
        if (AdHelper.getNativeAdId(true).isEmpty() || !AdHelper.db.preferences.getBoolean("admob_is_native", false)) {
            skeletonLayout.a();
            skeletonLayout.setVisibility(View.GONE);
            return;
        }
        skeletonLayout.post(new c.a_2(skeletonLayout));
        kl adLoaderBuilder = (kl) new y4.qk(uk.f.b, this, AdHelper.getNativeAdId(false), new cw(), 0).d(this, false);
        try {
            // A RemoteException from setting the callback or starting the load is logged and ends
            // the method.
            adLoaderBuilder.M1(new uj(new MainAdCallback(this)));
            new AdLoader(this, adLoaderBuilder.b(), bk.a).c.c3(new cn(new bn()));
        } catch (RemoteException e) {
            r0_2.g("Failed to load ad.", e);
        }
    }

    public boolean isConnected() {
        // True only while OpenVPNService.H holds exactly "CONNECTED".
        return OpenVPNService.H.equals("CONNECTED");
    }

    /** Connects to the server that ServerListActivity stored, and watches the attempt. */
    public void toggleConnection() {
        // All four values come from one preferences file: config and both credentials are
        // decrypted with keys from configureForMode, while country is only Base64-decoded.
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        VpnConnector.connectToFreeVpn(this,
                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(2), prefs.getString("", ""))),
                StringCipher.decode(prefs.getString("", "")),
                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), prefs.getString("", ""))),
                String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), prefs.getString("", ""))));
        // Cancelling first means a repeated tap never leaves two timers running; the new one lasts
        // 30 s and ticks each second.
        if (connectionTimer != null) {
            connectionTimer.cancel();
        }
        connectionTimer = new ReconnectCountdownTimer(this, 30000, 1000);
        connectionTimer.start();
        stateHandler.removeCallbacksAndMessages(null);
        stateHandler.postDelayed(this::watchState, 500);
    }

    /**
     * Polls every 500 ms. On connect it shows the connected view and posts DelayedRunnable type 0
     * after 500 ms. On "NOPROCESS" it stops without changing the view. Any other state polls
     * again.
     */
    private void watchState() {
        if (isConnected()) {
            showConnected();
            new Handler().postDelayed(new DelayedRunnable(this, 0), 500);
        } else if (!OpenVPNService.H.equals("NOPROCESS")) {
            stateHandler.postDelayed(this::watchState, 500);
        }
    }

    private void showConnected() {
        stopPulse();
        timerDisabled = false;
        quickDialogLayout.setVisibility(View.GONE);
        quickDialogArrow.setVisibility(View.GONE);
        centerText.setText(R.string.connected);
    }

    public void stopVpn() {
        // The poll is cleared first so a pending watchState cannot switch the view back to
        // connected after the stop.
        stateHandler.removeCallbacksAndMessages(null);
        OpenVPNService.stop(this);
        showDisconnected();
    }

    public void showDisconnected() {
        stopPulse();
        centerText.setText(R.string.not_connected);
    }

    private void stopPulse() {
        // The set is taken and cleared before cancel, so a second call finds nothing to cancel;
        // alpha returns to 1 in case the pulse stopped partway.
        AnimatorSet pulse = animatorSet;
        animatorSet = null;
        if (pulse != null) {
            pulse.cancel();
        }
        centerText.setAlpha(1f);
        powerAnimation.cancelAnimation();
        powerAnimation.setVisibility(View.GONE);
        connectButtonLayout.setVisibility(View.VISIBLE);
        foxImage.setVisibility(View.VISIBLE);
    }

    /** The servers of the stored list, and the next one to try after a failed connect. */
    public class ServerConfig {
        public int index = 0;

        public void selectNextServer() {
            try {
                SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
                // "NULL" is the fallback when nothing is stored; any failure in decrypting or
                // parsing lands in the catch before index changes.
                String json = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), prefs.getString("", "NULL")));
                JSONArray free = new JSONObject(json).getJSONArray("free");
                // Wraps around: with 3 servers and index 2, the next is (2 + 1) % 3 = 0. An empty
                // array makes % throw, which the catch absorbs with index unchanged.
                index = (index + 1) % free.length();
                cityName.setText(free.getJSONObject(index).getString(StringCipher.decode("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
