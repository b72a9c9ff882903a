package de.dranenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import backend.BackendServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.RewardsActivity;
import de.dranenor.app.AgentActivity.ServerListActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void pauseFrames() {
        new AppTest().pauseFramesAndResetState();
    }

    @Test
    public void serverListFetchesShowsAndStoresChoice() throws Exception {
        BackendServer server = AppTest.startBackend();
        try {
            ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class).setup().get();
            ConfigTest.waitFor(() -> activity.lightList != null && activity.lightList.getAdapter() != null);
            // The stored choice; under the hidden blank keys it shares its key with the stored list.
            activity.getSharedPreferences("", 0).edit().putString("", "1").commit();
            ListView list = activity.lightList;
            assertEquals(3, list.getAdapter().getCount());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("1, 1", ((android.widget.TextView) row.findViewById(R.id.tv_country)).getText().toString());
            row.findViewById(R.id.ll_item).performClick();
            assertTrue(AdHelper.db.preferences.getBoolean("newServer", false));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverListWithBackendDownStaysEmpty() throws Exception {
        AdHelper.db.putString("", StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "http://127.0.0.1:9/"));
        ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        ConfigTest.waitFor(() -> false);
        assertEquals(null, activity.lightList);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void connectedScreenShowsStateAndLoadsIpAndPing() {
        OpenVPNService.H = "CONNECTED";
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        int ping = Integer.parseInt(activity.pingText.getText().toString().replace(" ms", ""));
        assertTrue(ping >= 10 && ping <= 105);
        assertEquals(View.VISIBLE, activity.countryImage.getVisibility());
        AppTest.advance(5);
        assertEquals(View.GONE, activity.ipProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.pingText.getVisibility());
        activity.rateBar.setRating(4);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedScreenWithTunnelDownIsNotProtected() {
        OpenVPNService.H = "NOPROCESS";
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        assertEquals("You are not protect", activity.connectionState.getText().toString());
        assertEquals(View.GONE, activity.countryImage.getVisibility());
    }

    @Test
    public void speedUpPromptOpensRewardsAfterThreeRewards() {
        AdHelper.db.putBoolean("admob_reward", true);
        AdHelper.db.putInt("reward_count", 3);
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.advance(1);
        assertEquals(RewardsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
