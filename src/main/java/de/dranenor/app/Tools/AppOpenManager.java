/*
 * Registers itself for activity lifecycle events and starts one app-open ad load when constructed.
 * A loaded ad waits in the static appOpenAd. Each activity start attaches an AppOpenListener to it
 * and shows it, unless isShowingAd is set. Only onActivityStarted acts; the other lifecycle
 * callbacks are empty.
 */
package de.dranenor.app.Tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdHelper;
import app.ads.AppOpenListener;
import de.dranenor.app.ApplicationLoader;

import com.google.android.gms.ads.AdRequest;

/** Loads the app-open ad when it is switched on and shows it as an activity starts. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public static AppOpenAd appOpenAd = null;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // Nothing loads when the adopen switch is off or no id is stored, and AdHelper.db must
        // already be set for this check.
        if (!AdHelper.db.preferences.getBoolean("admobset_adopen", false) || AdHelper.getAdOpenId(true).isEmpty()) {
            return;
        }
        AppOpenAd.load(ApplicationLoader.appContext, AdHelper.getAdOpenId(false), new AdRequest(new AdRequest.Builder()), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Static, so the loaded ad is shared by every instance and every activity.
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also clears any ad left from an earlier load.
                appOpenAd = null;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new AppOpenListener(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
