package de.dranenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.AgentActivity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** The backend stand-in, its URL stored as the app's config URL setting. */
    static backend.BackendServer startBackend() {
        try {
            java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("backend");
            java.nio.file.Files.writeString(dir.resolve("servers.json"), "{\"free\":[{\"\":\"0\"},{\"\":\"1\"},{\"\":\"2\"}],\"\":[{\"\":\"0\"},{\"\":\"1\"},{\"\":\"2\"}]}");
            java.nio.file.Files.writeString(dir.resolve("settings.json"), ConfigTest.settings(5));
            backend.BackendServer server = new backend.BackendServer(dir.resolve("servers.json"), dir.resolve("settings.json"),
                    () -> app.ads.AdHelper.connectedActivity.configureForMode(1));
            app.ads.AdHelper.db.putString("", app.crypto.StringCipher.encrypt(app.ads.AdHelper.connectedActivity.configureForMode(1), server.url()));
            return server;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Prints what the screen shows: the text of every visible TextView. */
    static void printVisibleTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            System.out.println("[screen] " + ((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printVisibleTexts(group.getChildAt(i));
            }
        }
    }

    @Test
    public void startsOnSplashThenConnects() {
        startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        printVisibleTexts(activity.getWindow().getDecorView());

        activity.connectButtonLayout.performClick();
        assertEquals("Connecting...", activity.centerText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("CONNECTED", OpenVPNService.H);
        assertEquals(ConnectedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.connectButtonLayout.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_disconnect).performClick();
        assertEquals("NOPROCESS", OpenVPNService.H);
    }
}
