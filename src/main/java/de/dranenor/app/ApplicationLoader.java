/*
 * Runs once per process before any activity. It fills the static context and the key that
 * AuthRequestV2 sends, creates the mDB behind AdHelper.db, and only then starts Mobile Ads and the
 * app-open manager, whose first load reads those preferences.
 */
package de.dranenor.app;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import app.ui.handlers.NoOpAdListener;
import de.dranenor.app.Tools.AppOpenManager;
import de.dranenor.app.Tools.mDB;

public class ApplicationLoader extends Application {
    public static Context appContext;
    public static String encodedKey;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        encodedKey = StringCipher.decode("");
        AdHelper.db = new mDB(this);
        AdHelper.adManager = AdHelper.sharedHelper;
        MobileAds.initialize(this, NoOpAdListener.INSTANCE);
        new AppOpenManager(this);
    }
}
