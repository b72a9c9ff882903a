/*
 * Checks how remote settings are fetched, decrypted and stored, and also checks the config version
 * writer and notifications. Each test starts a local backend through AppTest.startBackend before
 * it runs and stops that backend afterwards. settings(version) builds the served JSON, with one
 * number used for the ad, update and rate versions. Replies arrive asynchronously, so waitFor
 * polls a condition while sleeping real time and moving the main looper together.
 */
package de.dranenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import app.storage2.ConfigVersionWriter;
import app.storage2.ContextMapper;
import backend.BackendServer;
import de.dranenor.app.AgentActivity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    BackendServer backend;

    /**
     * The version argument fills admob_version, update_version and rate_version. "version":2 stays
     * fixed, and checkForUpdateStoresServedSettings expects it back as app_version_update.
     */
    static String settings(int version) {
        return "{\"admob_after_exit\":true,\"admob_on_connect_click\":true,\"admob_native_enabled\":true,"
                + "\"admobset_connect_acitivity\":false,\"admob_reward\":true,\"admob_main_random\":false,\"admobset_adopen\":false,"
                + "\"admob_id\":\"app-id\",\"admob_interstitial\":\"inter-id\",\"admob_banner\":\"banner-id\",\"admob_native\":\"native-id\","
                + "\"admob_adopen\":\"open-id\",\"admob_interstitial_reward\":\"ri-id\",\"admob_reward_video\":\"rv-id\",\"admob_version\":" + version + ","
                + "\"update_version\":" + version + ",\"update\":false,\"title\":\"New\",\"message\":\"Update\",\"link\":\"http://x\",\"pn\":\"OK\",\"version\":2,"
                + "\"rate_version\":" + version + ",\"rate_dialog\":true,\"title_rate\":\"Rate us\",\"message_rate\":\"Please\",\"rate_btn\":\"Rate\"}";
    }

    @Before
    public void startBackend() {
        backend = AppTest.startBackend(AppTest.SERVERS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each with 100 ms of real sleep and 100 ms of looper time, which is
        // about 10 s. On timeout it returns without failing, and the assertions that follow report
        // the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void checkForUpdateStoresServedSettings() throws Exception {
        AdHelper.checkForUpdate("", true);
        // Once rate_version_set reads the served 5, the test reads back the other stored settings.
        waitFor(() -> AdHelper.db.preferences.getInt("rate_version_set", 0) == 5);
        assertEquals("inter-id", AdHelper.getInterstitialAdId(false));
        assertEquals("rv-id", AdHelper.getRewardVideoId(false));
        assertTrue(AdHelper.isAdAfterExit());
        // The rate title is stored encoded and has to go through StringCipher.decode to compare
        // equal.
        assertEquals("Rate us", StringCipher.decode(AdHelper.db.preferences.getString("rate_dialog_title", "")));
        assertEquals(2, AdHelper.db.preferences.getInt("app_version_update", 0));
    }

    @Test
    public void olderSettingsVersionChangesNothing() {
        // The stored version 9 is above the incoming 3, so saveAdmobConfig writes nothing, and the
        // interstitial id reads as the empty default.
        AdHelper.db.putInt("admob_version_set", 9);
        AdHelper.saveAdmobConfig(false, false, false, false, false, false, false, "a", "b", "c", "d", "e", "f", "g", 3);
        assertEquals("", AdHelper.db.preferences.getString("admob_interstitial", ""));
    }

    @Test
    public void replyThatDoesNotDecryptStoresNothing() throws Exception {
        // The backend is restarted with a key that the app does not use, so its replies cannot be
        // decrypted.
        backend.stop();
        backend = AppTest.startBackend(AppTest.SERVERS, () -> "another key");
        AdHelper.checkForUpdate("", true);
        SharedPreferences config = ApplicationLoader.appContext.getSharedPreferences("", 0);
        // The reply lands in the same preferences that
        // versionWriterKeepsTheReplyAndCopiesTheConfigVersion reads. Once it is there, a reply has
        // arrived.
        waitFor(() -> !config.getString("", "").isEmpty());
        // The condition is never true, so waitFor always runs all 100 rounds, about 10 s. This
        // gives any later processing of the reply time to store something.
        waitFor(() -> false);
        assertEquals("", AdHelper.db.preferences.getString("admob_interstitial", ""));
        assertEquals(0, AdHelper.db.preferences.getInt("rate_version_set", 0));
        // A reply that decrypts to text that is not Base64 stores nothing either.
        ContextMapper.remoteSettingsMapper.onResponse(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), "{not base64}"));
        assertEquals(0, AdHelper.db.preferences.getInt("rate_version_set", 0));
    }

    @Test
    public void randomCountWithNoRangeStoredIsZero() {
        // The range setting under its blank key at zero, and the stored version at its default.
        AdHelper.db.putInt("", 0);
        assertEquals(0, AdHelper.getRandomCount());
    }

    @Test
    public void versionWriterKeepsTheReplyAndCopiesTheConfigVersion() {
        // 7 is put under the encoded key. The writer stores the raw reply and copies 7 into
        // last_file_config.
        AdHelper.db.putInt("Y29uZmlnX3ZlcnNpb24=", 7);
        ConfigVersionWriter.versionWriter.onResponse("reply");
        assertEquals("reply", ApplicationLoader.appContext.getSharedPreferences("", 0).getString("", ""));
        assertEquals(7, AdHelper.db.preferences.getInt("last_file_config", 0));
    }

    @Test
    public void notificationOpensTheGivenIntent() {
        Intent intent = new Intent(ApplicationLoader.appContext, MainActivity.class);
        // The notification's content PendingIntent keeps the intent it was built from, and
        // getSavedIntents returns that intent, which shows which screen a tap opens.
        AdHelper.showNotification(true, "Title", "Body", intent);
        NotificationManager manager = ApplicationLoader.appContext.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", shadowOf(notification).getContentTitle().toString());
        assertEquals("Body", shadowOf(notification).getContentText().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
