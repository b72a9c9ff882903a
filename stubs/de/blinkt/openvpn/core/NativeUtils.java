/* Stand-in for the OpenVPN engine (a device's VPN, not served): no tunnel is built. */
package de.blinkt.openvpn.core;

/** The engine's native library is absent: its loader answers empty. */
public class NativeUtils {
    public static String getjniloader() {
        return "";
    }
}
