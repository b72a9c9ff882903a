/*
 * Shared listener for ad SDK initialization that takes no action: the status is turned into a
 * string that is then discarded.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        String.valueOf(result);
    }
}
