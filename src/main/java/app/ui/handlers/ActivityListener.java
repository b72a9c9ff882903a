/*
 * Serves two callbacks with one class. As a native ad listener it stores the ad on the connected
 * screen, calls the skeleton's a() and makes the skeleton visible. As a completion listener it
 * logs whether the review task succeeded. Neither method reads type; which one runs depends on
 * where the instance is registered.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import de.dranenor.app.AgentActivity.ConnectedActivity;
import tasks.CompletionListener;
import tasks.TaskResult;

import com.google.android.gms.ads.nativead.NativeAd;

/** Type 0 receives the native ad and shows it; type 1 hears the in-app review's end. */
public final class ActivityListener implements NativeAd.OnNativeAdLoadedListener, CompletionListener {
    public final ConnectedActivity activity;
    public final int type;

    public ActivityListener(ConnectedActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        activity.skeletonLayout.a();
        activity.skeletonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(TaskResult result) {
        Log.e("Review", result.isSuccessful() ? "done" : "failed: " + result.getException());
    }
}
