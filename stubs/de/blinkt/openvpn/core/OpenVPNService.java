/* Stand-in for the OpenVPN engine (a device's VPN, not served): no tunnel is built. */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * H is the tunnel state. start goes through WAIT and AUTH and ends CONNECTED while the device
 * has a network; without one it stays in AUTH. stop moves it to NOPROCESS.
 */
public class OpenVPNService extends Service {
    public static String H = "NOPROCESS";
    public static String config = "";
    public static String username = "";

    public static void start(Context context, String profile, String country, String user, String password) {
        config = profile;
        username = user;
        context.startService(new Intent(context, OpenVPNService.class).putExtra("country", country));
        H = "WAIT";
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (H.equals("WAIT")) {
                H = "AUTH";
            }
        }, 500);
        handler.postDelayed(() -> {
            NetworkInfo info = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (H.equals("AUTH") && info != null && info.isConnected()) {
                H = "CONNECTED";
            }
        }, 1500);
    }

    public static void stop(Context context) {
        H = "NOPROCESS";
        context.stopService(new Intent(context, OpenVPNService.class));
    }

    /** Native helper of the engine; without the library it hands back its text. */
    public String t4(Object context, int mode, String text) {
        return text;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
