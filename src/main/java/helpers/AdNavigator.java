package helpers;

import de.dranenor.app.AgentActivity.MainActivity;

/** Goes on with a disconnect once the exit ad is done. */
public final class AdNavigator {
    public static void proceed() {
        MainActivity activity = MainActivity.activityInstance;
        if (activity != null && activity.isConnected()) {
            activity.stopVpn();
        }
    }
}
