/*
 * Full-screen callback for app-open ads that keeps AppOpenManager's static isShowingAd flag in
 * step with the ad being on screen. On dismissal it drops the used ad and asks the manager to load
 * another.
 */
package app.ads;

import de.dranenor.app.Tools.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenListener extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared before loadAd so that a finished ad is never shown again.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        appOpenManager.loadAd();
    }

    /**
     * A show failure changes no state, so isShowingAd and appOpenAd keep their current values.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }
}
