/*
 * Drives the main screen with Robolectric through the splash, connecting, disconnecting with and
 * without an exit ad, a failing connection, a missing network, and the app-open ad. Statics shared
 * across tests are reset before each test, and the main looper moves only through advance, so each
 * timed step fires at a known simulated second. startBackend writes a server list and version-5
 * settings to a temporary directory and serves them from a local BackendServer. It also puts that
 * server's URL, encrypted with the mode-1 key, into AdHelper.db. ConfigTest and ScreensTest reuse
 * these helpers and this reset.
 */
package de.dranenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import com.google.android.gms.ads.appopen.AppOpenAd;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ServerListActivity;
import de.dranenor.app.Tools.AppOpenManager;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The pulse and the running text restart themselves; frames then come only as the test moves
     * the clock. The tunnel state, the ad flags and the loading dialog are static and outlive a test.
     */
    @Before
    public void pauseFramesAndResetState() {
        ShadowChoreographer.setPaused(true);
        // "NOPROCESS" is the value that the tests expect again after a disconnect. Setting it here
        // keeps a test that ended at "CONNECTED" from leaking into the next test.
        OpenVPNService.H = "NOPROCESS";
        app.ads.InterstitialLoader.isLoadingAd2 = false;
        AppOpenManager.appOpenAd = null;
        AdHelper.loadingDialog = null;
        de.dranenor.app.AgentActivity.RewardsActivity.rewardPending = false;
    }

    /**
     * Three entries under "free" and three under a blank key. The server list test in ScreensTest
     * expects three rows from this reply.
     */
    static final String SERVERS = "{\"free\":[{\"\":\"0\"},{\"\":\"1\"},{\"\":\"2\"}],\"\":[{\"\":\"0\"},{\"\":\"1\"},{\"\":\"2\"}]}";

    /** The backend stand-in, encoding with the app's own key, its URL stored as the app's config URL setting. */
    static backend.BackendServer startBackend(String servers) {
        // This overload passes the app's mode-1 key. ConfigTest calls the other overload with a
        // different key, so that the replies cannot be decrypted.
        return startBackend(servers, () -> AdHelper.connectedActivity.configureForMode(1));
    }

    static backend.BackendServer startBackend(String servers, java.util.function.Supplier<String> key) {
        try {
            java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("backend");
            java.nio.file.Files.writeString(dir.resolve("servers.json"), servers);
            // Version 5 fills every settings version field, and ConfigTest waits until
            // rate_version_set reads 5.
            java.nio.file.Files.writeString(dir.resolve("settings.json"), ConfigTest.settings(5));
            backend.BackendServer server = new backend.BackendServer(dir.resolve("servers.json"), dir.resolve("settings.json"), key);
            // The URL is stored encrypted with the same mode-1 key. ScreensTest stores an
            // unreachable URL the same way.
            AdHelper.db.putString("", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), server.url()));
            return server;
        } catch (java.io.IOException e) {
            // Wrapping the checked exception lets @Before methods and tests without a throws
            // clause call this helper directly.
            throw new RuntimeException(e);
        }
    }

    /** Prints what the screen shows: the text of every visible TextView. */
    static void printVisibleTexts(View view) {
        // A hidden view and everything inside it are skipped, so only text actually on screen is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            System.out.println("[screen] " + ((android.widget.TextView) view).getText());
        }
        // Depth-first recursion over the children, in child index order.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printVisibleTexts(group.getChildAt(i));
            }
        }
    }

    /** Moves the clock in steps of 100 ms, so that each step ends with a frame. */
    static void advance(int seconds) {
        // Runs seconds × 10 steps. For example, advance(3) makes 30 idleFor calls of 100 ms each,
        // which covers 3 s of simulated time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The launcher's main screen once the splash is gone. */
    static MainActivity mainScreen() {
        // setup runs create, start and resume with the launcher's ACTION_MAIN intent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Three seconds is the wait after which startsOnSplashThenConnects sees the splash gone
        // and the main layout shown.
        advance(3);
        return activity;
    }

    /** The main screen after a tap on connect has gone through. */
    static MainActivity connected() {
        MainActivity activity = mainScreen();
        connect(activity);
        return activity;
    }
    static void connect(MainActivity activity) {
        activity.connectButtonLayout.performClick();
        advance(3);
        // If the connection fails, every test built on connected() or connectedScreen stops here,
        // before its own checks.
        assertEquals("CONNECTED", OpenVPNService.H);
    }

    @Test
    public void startsOnSplashThenConnects() {
        startBackend(SERVERS);
        // These values are put before the activity starts. System.currentTimeMillis() / 3600000
        // counts whole hours since the epoch, and the -1 makes it the previous hour.
        AdHelper.db.putInt("checkServerContentIsSuccess", -5);
        AdHelper.db.putInt("processFiles", (int) (System.currentTimeMillis() / 3600000) - 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Right after setup, before any time passes, the splash layout is still visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_layout).getVisibility());
        advance(3);
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertTrue(AdHelper.loadingDialog.isShowing());
        printVisibleTexts(activity.getWindow().getDecorView());

        activity.connectButtonLayout.performClick();
        // The connecting text and the pulse animation start as part of the click, before the clock
        // moves.
        assertEquals("Connecting...", activity.centerText.getText().toString());
        assertTrue(activity.animatorSet.isStarted());
        advance(3);
        assertEquals("CONNECTED", OpenVPNService.H);
        // After connecting, the main screen starts ConnectedActivity. getNextStartedActivity takes
        // that intent from the shadow's queue.
        assertEquals(ConnectedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        advance(8);
        // Eight seconds later, the loading dialog that was shown after the splash has closed.
        assertFalse(AdHelper.loadingDialog.isShowing());

        // A tap while connected opens the disconnect dialog instead of connecting again.
        activity.connectButtonLayout.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_disconnect).performClick();
        // With no exit ad configured, the disconnect takes effect during the click.
        assertEquals("NOPROCESS", OpenVPNService.H);
    }

    @Test
    public void disconnectDialogCancelKeepsTheTunnel() {
        MainActivity activity = connected();
        activity.connectButtonLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel_disconnect).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("CONNECTED", OpenVPNService.H);
    }

    @Test
    public void disconnectWaitsForTheExitAd() {
        // These values turn the exit ad on and store an encrypted interstitial id, so that a
        // disconnect waits for the ad first.
        AdHelper.db.putBoolean("admob_after_exit", true);
        AdHelper.db.putInt("currentSecLoad3", -1);
        AdHelper.db.putString("admob_interstitial", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "inter-id"));
        MainActivity activity = connected();
        activity.connectButtonLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disconnect).performClick();
        // The tap shows a progress dialog and leaves the state at "CONNECTED". One second later
        // the dialog has closed, and three seconds after that the state is "NOPROCESS".
        assertTrue(MainActivity.progressDialog.isShowing());
        assertEquals("CONNECTED", OpenVPNService.H);
        advance(1);
        assertFalse(MainActivity.progressDialog.isShowing());
        advance(3);
        assertEquals("NOPROCESS", OpenVPNService.H);
    }

    @Test
    public void failedConnectPromptsRetriesThenOpensServerList() {
        MainActivity activity = mainScreen();
        activity.connectButtonLayout.performClick();
        // The network is removed after the tap, so the connection attempt itself has already
        // begun.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // After 20 s the quick dialog is still hidden. It appears within the next 3 s, with a
        // restart text that ends in two spaces and "RECONNECT".
        advance(20);
        assertEquals(View.GONE, activity.quickDialogLayout.getVisibility());
        advance(3);
        assertEquals(View.VISIBLE, activity.quickDialogLayout.getVisibility());
        assertTrue(activity.restartText.getText().toString().endsWith("  RECONNECT"));
        // Eight seconds later a toast announces another server, the quick dialog closes, and the
        // state moves to "AUTH".
        advance(8);
        assertEquals("Connecting to another Server....", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.quickDialogLayout.getVisibility());
        assertEquals("AUTH", OpenVPNService.H);
        // No screen is opened during the first 31 s of the retry. After another 31 s the user is
        // told to pick a server and ServerListActivity starts.
        advance(31);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        advance(31);
        assertEquals("Please Select Another Server", ShadowToast.getTextOfLatestToast());
        assertEquals(ServerListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectWithoutNetworkAsksForIt() {
        MainActivity activity = mainScreen();
        // Here the network is removed before the tap, so the tap only shows a toast and the state
        // never leaves "NOPROCESS".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.connectButtonLayout.performClick();
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("NOPROCESS", OpenVPNService.H);
    }

    @Test
    public void appOpenAdShowsAndDismissesAsAnActivityStarts() {
        AdHelper.db.putBoolean("admobset_adopen", true);
        AdHelper.db.putString("admob_adopen", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "open-id"));
        // Building the manager starts an ad load, which completes once the looper idles.
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd loaded = AppOpenManager.appOpenAd;
        assertTrue(loaded != null);
        // onActivityStarted is called with a null activity. The manager is not showing an ad
        // either right after the call or after the looper idles, and it then holds a different ad
        // object from the one first loaded.
        manager.onActivityStarted(null);
        assertFalse(AppOpenManager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertTrue(AppOpenManager.appOpenAd != null && AppOpenManager.appOpenAd != loaded);
    }
}
