/*
 * Passes the activity and the four connection values straight to OpenVPNService.start, adding
 * nothing of its own.
 */
package app.vpn;

import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.AgentActivity.MainActivity;

public final class VpnConnector {
    public static void connectToFreeVpn(MainActivity activity, String config, String country, String username, String password) {
        OpenVPNService.start(activity, config, country, username, password);
    }
}
