/*
 * Tests the server list, connected and rewards screens with Robolectric. Each test first runs
 * AppTest's reset, so statics left over from other tests do not leak in. Server list tests either
 * serve a list from a local backend or store an unreachable URL, and they wait on the asynchronous
 * fetch with ConfigTest.waitFor. The other screens are driven with AppTest.advance.
 * connectedScreen and storeRewardAds are shared setup for the connect-count test and the reward
 * tests.
 */
package de.dranenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import backend.BackendServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.MainActivity;
import de.dranenor.app.AgentActivity.RewardsActivity;
import de.dranenor.app.AgentActivity.ServerListActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void pauseFrames() {
        // A throwaway AppTest instance lets both classes reset the same statics through one
        // method.
        new AppTest().pauseFramesAndResetState();
    }

    @Test
    public void serverListFetchesShowsAndStoresChoice() throws Exception {
        BackendServer server = AppTest.startBackend(AppTest.SERVERS);
        try {
            ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class).setup().get();
            // The list view and its adapter exist only after the reply has been handled, so the
            // test waits for both.
            ConfigTest.waitFor(() -> activity.lightList != null && activity.lightList.getAdapter() != null);
            // The stored choice; under the hidden blank keys it shares its key with the stored list.
            activity.getSharedPreferences("", 0).edit().putString("", "1").commit();
            ListView list = activity.lightList;
            // Three rows come from AppTest.SERVERS. Row 1 shows "1, 1", the unknown flag and the
            // second signal drawable.
            assertEquals(3, list.getAdapter().getCount());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("1, 1", ((android.widget.TextView) row.findViewById(R.id.tv_country)).getText().toString());
            assertEquals(R.drawable.unknown_flag, shadowOf(((ImageView) row.findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.ic_signal_2, shadowOf(row.findViewById(R.id.iv_signal_strength).getBackground()).getCreatedFromResId());
            // Because the stored choice is "1", row 1's radio button is checked.
            assertTrue(((RadioButton) row.findViewById(R.id.checkbox_server)).isChecked());
            // Clicking the row sets newServer and finishes the screen.
            row.findViewById(R.id.ll_item).performClick();
            assertTrue(AdHelper.db.preferences.getBoolean("newServer", false));
            assertTrue(activity.isFinishing());
        } finally {
            // The server is stopped even when an assertion fails, so a later test does not reach
            // the old backend.
            server.stop();
        }
    }

    @Test
    public void serverListReplyThatIsNoListLeavesItEmpty() throws Exception {
        // A reply that is not a list gives an empty adapter, and the screen stays open.
        BackendServer server = AppTest.startBackend("not a list");
        try {
            ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class).setup().get();
            ConfigTest.waitFor(() -> activity.lightList != null && activity.lightList.getAdapter() != null);
            assertEquals(0, activity.lightList.getAdapter().getCount());
            assertFalse(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverListWithBackendDownStaysEmpty() throws Exception {
        // Port 9 on localhost refuses the connection, so every fetch fails.
        AdHelper.db.putString("", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "http://127.0.0.1:9/"));
        ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        // Two log lines under "Servers" mark the end of both attempts, and the second reports that
        // the backup failed. The list view is never built.
        ConfigTest.waitFor(() -> ShadowLog.getLogsForTag("Servers").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("Servers").get(1).msg.startsWith("backup failed"));
        assertEquals(null, activity.lightList);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void connectedScreenShowsStateAndLoadsIpAndPing() {
        OpenVPNService.H = "CONNECTED";
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        // The ping text has the form "N ms", and N is expected between 10 and 105.
        int ping = Integer.parseInt(activity.pingText.getText().toString().replace(" ms", ""));
        assertTrue(ping >= 10 && ping <= 105);
        assertEquals(View.VISIBLE, activity.countryImage.getVisibility());
        assertEquals("USA", activity.connectedText.getText().toString());
        assertEquals(2131230857, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
        // After 5 s the IP progress is hidden and the ping text is shown.
        AppTest.advance(5);
        assertEquals(View.GONE, activity.ipProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.pingText.getVisibility());
        assertTrue(activity.animatorSet.isStarted());
    }

    @Test
    public void goodRatingAsksForReviewWhichFailsWithoutPlayStore() {
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        // A rating of 2 asks for nothing. A rating of 4 asks for a review, which logs a "failed: "
        // line under "Review" when no Play Store is present.
        activity.rateBar.setRating(2);
        assertTrue(ShadowLog.getLogsForTag("Review").isEmpty());
        activity.rateBar.setRating(4);
        AppTest.advance(1);
        assertTrue(ShadowLog.getLogsForTag("Review").get(0).msg.startsWith("failed: "));
    }

    @Test
    public void rateDialogShowsUntilItIsCompleted() {
        AdHelper.db.putBoolean("rate_dialog", true);
        // The title and the button text are stored encoded, as the settings store them.
        AdHelper.db.putString("rate_dialog_title", StringCipher.encode("Rate us"));
        AdHelper.db.putString("rate_dialog_button", StringCipher.encode("Rate"));
        Robolectric.buildActivity(ConnectedActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
        // The positive button completes the rating. A second connected screen then shows no new
        // alert dialog, so the latest one is still the first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.advance(1);
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(ConnectedActivity.class).setup();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nativeAdFillsTheConnectedScreen() {
        // With native ads on and an id stored, an ad has loaded after 1 s and the skeleton layout
        // is visible.
        AdHelper.db.putBoolean("admob_is_native", true);
        AdHelper.db.putString("admob_native", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "native-id"));
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        AppTest.advance(1);
        assertTrue(activity.nativeAd != null);
        assertEquals(View.VISIBLE, activity.skeletonLayout.getVisibility());
    }

    @Test
    public void backAndExitCloseTheScreenWithoutRewards() {
        org.robolectric.android.controller.ActivityController<ConnectedActivity> screen = Robolectric.buildActivity(ConnectedActivity.class).setup();
        ConnectedActivity activity = screen.get();
        // Back finishes the screen when no rewards are set up.
        activity.onBackPressed();
        AppTest.advance(1);
        assertTrue(activity.isFinishing());
        // Once the screen is gone, its running text stops.
        android.animation.AnimatorSet runningText = activity.animatorSet;
        screen.destroy();
        AppTest.advance(1);
        assertFalse(runningText.isStarted());
        ConnectedActivity other = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        // The exit button on a second screen finishes that screen too.
        other.ExitActivityCLick(null);
        AppTest.advance(1);
        assertTrue(other.isFinishing());
    }

    @Test
    public void connectedScreenWithTunnelDownIsNotProtected() {
        // With "NOPROCESS", the screen shows the unprotected text and hides the country image.
        OpenVPNService.H = "NOPROCESS";
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        assertEquals("You are not protect", activity.connectionState.getText().toString());
        assertEquals(View.GONE, activity.countryImage.getVisibility());
    }

    @Test
    public void speedUpPromptOpensRewardsAfterThreeConnects() {
        AdHelper.db.putBoolean("admob_reward", true);
        MainActivity main = AppTest.mainScreen();
        // Two connections, closed once with back and once with exit, each followed by a
        // disconnect. Each round's extra tap without a network is left out of the count.
        for (int connect = 1; connect <= 2; connect++) {
            ConnectedActivity activity = connectedScreen(main);
            if (connect == 1) activity.onBackPressed(); else activity.ExitActivityCLick(null);
            AppTest.advance(1);
            assertTrue(activity.isFinishing());
            main.connectButtonLayout.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_disconnect).performClick();
            // A tap without a network starts nothing and is not counted.
            ConnectivityManager network = main.getApplicationContext().getSystemService(ConnectivityManager.class);
            NetworkInfo active = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            main.connectButtonLayout.performClick();
            shadowOf(network).setActiveNetworkInfo(active);
        }
        ConnectedActivity activity = connectedScreen(main);
        // On the third connection, back does not finish the screen. It shows a prompt instead, and
        // the prompt's positive button starts RewardsActivity.
        activity.onBackPressed();
        AppTest.advance(1);
        assertFalse(activity.isFinishing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("warrning! ", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.advance(1);
        assertEquals(RewardsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps connect and opens the connected screen that the main screen starts. */
    static ConnectedActivity connectedScreen(MainActivity main) {
        AppTest.connect(main);
        // The connected screen is built from the very intent that the main screen started.
        return Robolectric.buildActivity(ConnectedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Reward ads on, with the banner and both reward ad ids stored as the settings store them. */
    static void storeRewardAds() {
        // The ids are encrypted with the same mode-1 key used for every stored ad id.
        String key = AdHelper.connectedActivity.configureForMode(1);
        AdHelper.db.putBoolean("admob_reward", true);
        AdHelper.db.putString("admob_banner", StringCipher.encrypt(key, "banner-id"));
        AdHelper.db.putString("admob_interstitial_reward", StringCipher.encrypt(key, "ri-id"));
        AdHelper.db.putString("admob_reward_video", StringCipher.encrypt(key, "rv-id"));
    }

    @Test
    public void rewardScreenTryAgainEarnsTheSpeedUp() {
        storeRewardAds();
        RewardsActivity activity = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        // With a banner id stored, the banner's one view is added to adLayout.
        assertEquals(1, activity.adLayout.getChildCount());
        activity.onBackPressed();
        // Back while the reward loads only shows a toast. After 1 s the "Reward not complete!"
        // dialog appears.
        assertEquals("Please Wait to load reward!", ShadowToast.getTextOfLatestToast());
        AppTest.advance(1);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reward not complete!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Its positive button, the retry, grants the speed-up: the faster text, the rocket and the
        // close button become visible, and session_rewards is stored as true.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.advance(1);
        assertEquals(View.VISIBLE, activity.fasterText.getVisibility());
        assertEquals(View.VISIBLE, activity.rocketAnimationSecond.getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertTrue(AdHelper.db.preferences.getBoolean("session_rewards", false));
    }

    @Test
    public void eachRewardAdEarnsTheReward() {
        storeRewardAds();
        // The rewarded interstitial and the rewarded video each earn the reward on a fresh screen.
        for (boolean interstitial : new boolean[] {true, false}) {
            RewardsActivity activity = Robolectric.buildActivity(RewardsActivity.class).setup().get();
            activity.loadRewardAd(interstitial);
            AppTest.advance(1);
            assertEquals(View.VISIBLE, activity.fasterText.getVisibility());
        }
    }

    @Test
    public void rewardDialogCancelLeavesAndEmptyIdsLoadNothing() {
        AdHelper.db.putBoolean("admob_reward", true);
        RewardsActivity activity = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        AppTest.advance(1);
        // With no ad ids stored, no banner is added, and neither reward load brings up the faster
        // text.
        assertEquals(0, activity.adLayout.getChildCount());
        activity.loadRewardAd(true);
        activity.loadRewardAd(false);
        AppTest.advance(1);
        assertEquals(View.GONE, activity.fasterText.getVisibility());
        assertFalse(activity.isFinishing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTest.advance(1);
        assertTrue(activity.isFinishing());
    }
}
