/*
 * Shared ad SDK initialization listener that takes no action beyond calling toString on the
 * status, whose result is discarded.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ServerCheckListener implements OnInitializationCompleteListener {

    public static final ServerCheckListener INSTANCE = new ServerCheckListener();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        result.toString();
    }
}
