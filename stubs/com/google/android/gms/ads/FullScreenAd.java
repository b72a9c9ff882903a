/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** A loaded full-screen ad: shown, it reports shown, then dismissed, on the main looper. */
public abstract class FullScreenAd {
    public FullScreenContentCallback callback;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts a load's outcome: the loaded ad for a unit id, a LoadAdError for a missing one. */
    public static void postLoad(String unitId, Runnable loaded, Consumer<LoadAdError> failed) {
        post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                failed.accept(new LoadAdError(3, "No ad unit id."));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        callback = contentCallback;
    }

    public void show(Activity activity) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
