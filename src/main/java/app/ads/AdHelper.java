/*
 * Keeps remotely delivered ad, rate-dialog and update-dialog settings in the preference store `db`
 * and fetches fresh settings over HTTP with Volley. Each save method writes only when its version
 * is not older than the one already stored. Ad unit ids are encrypted with StringCipher, using the
 * key from connectedActivity.configureForMode(1), before they are stored. Each id getter either
 * returns the stored ciphertext (argument true) or decrypts it (false). checkForUpdate picks a
 * URL, decrypts it and passes the response to ConfigResponseListener. The static `db` is read by
 * most methods and must be assigned before any of them runs.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.ApplicationLoader;
import de.dranenor.app.R;
import de.dranenor.app.Tools.mDB;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

import app.storage2.CryptoUtil;
import app.crypto.StringCipher;
import app.storage.SecureStorage;

public class AdHelper {
    public static ProgressDialog loadingDialog;
    public static SecureStorage adManager;
    /**
     * Constructed directly rather than started by the system; the code here uses it only to get
     * the cipher key through configureForMode(1) and as an argument to CryptoUtil.decrypt.
     */
    public static ConnectedActivity connectedActivity = new ConnectedActivity();
    /**
     * Never assigned in this class, so a caller must set it first or every preference-backed
     * method throws a NullPointerException.
     */
    public static mDB db;
    public static InterstitialLoader interstitialLoader = null;
    public static boolean isLoadingAd2 = false;
    public static boolean isMarshmallowOrLater = false;
    public static SecureStorage sharedHelper = new SecureStorage();
    public static String lastAdUrl = "";
    /**
     * Instance field built by the instance initializer below, so it exists only on `new
     * AdHelper()` objects and needs ApplicationLoader.appContext to be set at that point.
     */
    public File databaseDir;

    static {
        // Evaluated once, when the class is first loaded.
        isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    {
        databaseDir = new File(("/data/data/" + ApplicationLoader.appContext.getPackageName() +
                "/databases/") + StringCipher.decode(""));
    }

    /**
     * Argument true returns the stored ciphertext as is, and false returns it decrypted. The other
     * id getters below follow the same pattern with their own keys.
     */
    public static String getRewardVideoId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_reward_video", "")));
        } else {
            return db.preferences.getString("admob_reward_video", "");
        }
    }

    public static void saveAdmobConfig(boolean after_exit,
                                       boolean on_connect,
                                       boolean is_native,
                                       boolean is_connectscreen,
                                       boolean is_reward,
                                       boolean mainRandom,
                                       boolean adopen,
                                       String adid,
                                       String interstitial,
                                       String banner,
                                       String nativeid,
                                       String adopenId,
                                       String interstitialRewardId,
                                       String rewardId,
                                       int ver) {
        // Version gate: with 3 stored, an incoming 3 rewrites everything and an incoming 2 returns
        // without writing. An unset value reads as 0, so the first save always passes.
        int current_version = db.preferences.getInt("admob_version_set", 0);

        if (ver < current_version) {
            return;
        }

        db.putBoolean("admob_after_exit", after_exit);
        db.putBoolean("admob_on_connect_click", on_connect);
        db.putBoolean("admob_is_native", is_native);
        db.putBoolean("admobset_connect_acitivity", is_connectscreen);
        db.putBoolean("admob_main_random", mainRandom);
        db.putBoolean("admob_reward", is_reward);
        db.putBoolean("admobset_adopen", adopen);
        // Written separately from "admob_version_set" at the end; only the latter is read by the
        // gate above.
        db.putInt("admob_version", ver);

        // All seven ids are encrypted with the same key, so the getters can decrypt any of them
        // with configureForMode(1).
        db.putString("admob_id", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), adid)));
        db.putString("admob_interstitial", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), interstitial)));
        db.putString("admob_banner", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), banner)));
        db.putString("admob_native", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), nativeid)));
        db.putString("admob_adopen", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), adopenId)));
        db.putString("admob_reward_video", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), rewardId)));
        db.putString("admob_interstitial_reward", String.valueOf(StringCipher.encrypt(connectedActivity.configureForMode(1), interstitialRewardId)));
        db.putInt("admob_version_set", ver);
    }

    public static void saveRateConfig(int ver, boolean show_dialog, String title, String body, String btn) {
        // Same version gate as saveAdmobConfig, kept under its own key so rate and update settings
        // version independently.
        int current_version = db.preferences.getInt("rate_version_set", 0);

        if (ver < current_version) {
            return;
        }

        db.putBoolean("rate_dialog", show_dialog);
        // Text fields are run through StringCipher.encode, which takes no key, unlike the
        // key-based encrypt used for ad ids.
        db.putString("rate_dialog_title", StringCipher.encode(title));
        db.putString("rate_dialog_message", StringCipher.encode(body));
        db.putString("rate_dialog_button", StringCipher.encode(btn));
        db.putInt("rate_version_set", ver);
    }

    public static void saveUpdateConfig(int ver, boolean show_dialog, String title, String body, String link, String btn, int current_version) {
        int currversion = db.preferences.getInt("update_version_set", 0);

        if (ver < currversion) {
            return;
        }

        db.putBoolean("update_dialog", show_dialog);
        // Stores the current_version parameter, which is distinct from the currversion value used
        // for the gate.
        db.putInt("app_version_update", current_version);
        db.putString("update_title", StringCipher.encode(title));
        db.putString("update_message", StringCipher.encode(body));
        db.putString("update_link", StringCipher.encode(link));
        db.putString("update_pn", StringCipher.encode(btn));
        db.putInt("update_version_set", ver);
    }

    /**
     * Returns silently when there is no active or connecting network; otherwise the request runs
     * asynchronously and its result goes only to the listeners.
     */
    public static void checkForUpdate(String urlq, boolean forceInitiate) {
        if (!isNetworkConnected()) {
            return;
        }

        // Creates a new request queue on every call.
        var queue = Volley.newRequestQueue(ApplicationLoader.appContext);

        ((DiskBasedCache) queue.getCache()).clear();

        // Records the hour of this attempt even if the request later fails.
        db.putInt("last_update_configs_tired", getHourOfDay());

        // Both branches expect an encrypted URL: an empty argument falls back to the stored config
        // URL, which is still encrypted and is decrypted here.
        if (urlq.isEmpty()) {
            urlq = String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), getConfigUrl()));
        } else {
            urlq = String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), urlq));
        }

        // behind a proxy the stored URL is replaced
        if (isProxyEnabled()) {
            urlq = CryptoUtil.decrypt(connectedActivity, 1, "");
        }

        // forceInitiate is passed unchanged to ConfigResponseListener; errors go to the shared
        // ErrorListener.INSTANCE.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                urlq,
                new ConfigResponseListener(forceInitiate),
                ErrorListener.INSTANCE
        );

        queue.add(stringRequest);
    }

    public static void checkUpdateOnMain() {
        // forceInitiate is true whenever the VPN state string is anything other than "CONNECTED".
        boolean connected = OpenVPNService.H.equals("CONNECTED");
        checkForUpdate("", !connected);
    }

    public static boolean isProxyEnabled() {
        var connectivityManager = (ConnectivityManager) ApplicationLoader.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off Wi-Fi the check reports false without reading any properties.
        if (!connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return false;
        }
        // Two JVM system properties are joined as "a:b"; a missing property concatenates as
        // "null".
        String proxyAddress = new String();
        try {
            proxyAddress = System.getProperty((StringCipher.decode("")))
                    + ":"
                    + System.getProperty(StringCipher.decode(""));
        } catch (Exception ex) {
            ex.printStackTrace();
            proxyAddress = "null";
        }

        // Reports a proxy when the joined string lacks the decoded marker.
        return !proxyAddress.contains(StringCipher.decode(""));
    }

    public static int getRandomCount() {
        int max = 0;

        // Throws NumberFormatException if the stored version text is not an integer; the default
        // "0" parses to 0.
        int current = Integer.parseInt(getStoredVersion());

        int min = 0;

        // min stays 0, and max stays 0 unless the stored bound is non-zero, so with nothing stored
        // the method always returns 0.
        if (db.preferences.getInt("", 0) != 0) {
            min = 0;
            max = db.preferences.getInt("", 0);
        }

        Random r = new Random();

        // Uniform draw over [min, max] inclusive, e.g. max 3 gives one of 0, 1, 2 or 3.
        int resp = min + r.nextInt(max - min + 1);

        // A draw equal to the current value is drawn again while the range holds another value.
        if (resp == current && max > min) {
            // With max 3 and current 2, a draw of 2 recurses until 0, 1 or 3 comes up; with max 0
            // the single value 0 is returned even if it equals current.
            return getRandomCount();
        }

        return resp;
    }

    /**
     * true increments the stored count and returns 0; false stamps today's day of month and
     * returns the count. Neither branch resets the count.
     */
    public static int getRewardCount(boolean clicked) {
        if (clicked) {
            int currcount = db.preferences.getInt("reward_count", 0);

            db.putInt("reward_count", currcount+1);

            return 0;
        } else {
            db.putInt("reward_current_day", getDayOfMonth());

            return db.preferences.getInt("reward_count", 0);
        }
    }

    public static void showNotification(boolean important, String title, String body, Intent intent) {
        String CHANNEL_ID;
        String CHANNEL_NAME;
        int NOTIFICATION_ID;
        int NOTIFICATION_PRIORITY;
        // The two channels use fixed notification ids, so a new notification of either kind
        // replaces the previous one of that kind.
        if (important) {
            //important notification
            NOTIFICATION_PRIORITY = NotificationManager.IMPORTANCE_HIGH;
            NOTIFICATION_ID = 2515;
            CHANNEL_ID = "channel-92255";
            CHANNEL_NAME = "SAMPLEAPP Notification channel";
        } else {
            NOTIFICATION_PRIORITY = NotificationManager.IMPORTANCE_MIN;
            NOTIFICATION_ID = 2521;
            CHANNEL_ID = "channel-92256";
            CHANNEL_NAME = "SAMPLEAPP Notification channel #sec";
        }

        NotificationManager notificationManager = (NotificationManager) ApplicationLoader.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; before that the channel id passed to the builder has
        // no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_PRIORITY);
            notificationManager.createNotificationChannel(channel);
        }

        // The cast requires ic_accept to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ApplicationLoader.appContext.getResources().getDrawable(R.drawable.ic_accept)).getBitmap();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ApplicationLoader.appContext, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_accept);

        builder.setLargeIcon(bitmap);
        builder.setContentTitle(title);
        builder.setContentText(body);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ApplicationLoader.appContext);
        stackBuilder.addNextIntent(intent);

        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);

        Notification notification = builder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * The primary stored value is used only when it is non-empty and decrypts to a valid URL;
     * otherwise the fallback key's value is returned, or "" when that is empty too. The value
     * returned is still encrypted.
     */
    public static String getStoredUrl() {
        if (!db.preferences.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("", ""))))) {
            return db.preferences.getString("", "");
        }
        if (db.preferences.getString(StringCipher.decode(""), "").isEmpty()) {
            return "";
        }
        return db.preferences.getString(StringCipher.decode(""), "");
    }

    /**
     * Same lookup as getStoredUrl; checkForUpdate decrypts what this returns.
     */
    public static String getConfigUrl() {
        if (!db.preferences.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("", ""))))) {
            return db.preferences.getString("", "");
        }
        if (db.preferences.getString(StringCipher.decode(""), "").isEmpty()) {
            return "";
        }
        return db.preferences.getString(StringCipher.decode(""), "");
    }

    public static String getBackupUrl() {
        if (!db.preferences.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("", ""))))) {
            return db.preferences.getString("", "");
        }
        if (db.preferences.getString(StringCipher.decode(""), "").isEmpty()) {
            return "";
        }
        return db.preferences.getString(StringCipher.decode(""), "");
    }

    /**
     * These flag getters return false until saveAdmobConfig has stored a value.
     */
    public static boolean isAdAfterExit() {
        return db.preferences.getBoolean("admob_after_exit", false);
    }

    public static boolean isAdOnConnectClick() {
        return db.preferences.getBoolean("admob_on_connect_click", false);
    }

    public static boolean isAdReward() {
        return db.preferences.getBoolean("admob_reward", false);
    }

    public static String getNativeAdId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_native", "")));
        } else {
            return db.preferences.getString("admob_native", "");
        }
    }

    public static String getAdId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_id", "")));
        } else {
            return db.preferences.getString("admob_id", "");
        }

    }

    public static String getBannerAdId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_banner", "")));
        } else {
            return db.preferences.getString("admob_banner", "");
        }

    }

    public static String getInterstitialAdId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_interstitial", "")));
        } else {
            return db.preferences.getString("admob_interstitial", "");
        }
    }

    public static String getAdOpenId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_adopen", "")));
        } else {
            return db.preferences.getString("admob_adopen", "");
        }
    }

    public static String getInterstitialRewardId(boolean val) {
        if (!val) {
            return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(1), db.preferences.getString("admob_interstitial_reward", "")));
        } else {
            return db.preferences.getString("admob_interstitial_reward", "");
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connecting network also counts as connected.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Reverses the text before decoding, e.g. "abc" becomes "cba" and is then passed to
     * StringCipher.decode.
     */
    public static String reverseAndDecode(String encoded) {
        StringBuilder sb = new StringBuilder(encoded);
        encoded = sb.reverse().toString();
        return StringCipher.decode(encoded);
    }

    public static void saveString(String strvalue) {
        SharedPreferences pReferences = ApplicationLoader.appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pReferences.edit();
        editor.putString("", strvalue);
        // apply writes asynchronously, so the change is visible in memory at once but may reach
        // disk later.
        editor.apply();
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // Falls back to 0 when the package lookup fails.
            versionCode = ApplicationLoader.appContext.getPackageManager().getPackageInfo(ApplicationLoader.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getStoredVersion() {
        SharedPreferences pReferences = ApplicationLoader.appContext.getSharedPreferences("", Context.MODE_PRIVATE);

        // Returns "0" when nothing is stored, which getRandomCount parses as 0.
        return pReferences.getString("", "0");
    }

    public static int getDayOfMonth() {
        // Calendar.DATE is the day of the month, from 1 to 31.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Seconds within the minute, from 0 to 59; loadInterstitial1 uses this as a throttle key.
     */
    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static boolean randomBoolean() {
        int min = 0;
        int max = 1;
        Random r = new Random();

        // Draws 0 or 1 with equal odds; the result is true only for 1.
        int i1 = min + r.nextInt(max - min + 1);

        return String.valueOf(i1).equals("1");
    }
}
