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
    @Test
    public void startsOnSplashThenConnects() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());

        activity.connectButtonLayout.performClick();
        assertEquals("Connecting...", activity.centerText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("CONNECTED", OpenVPNService.H);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ConnectedActivity") || shadowOf(activity).getNextStartedActivity() != null);
    }
}
