package app.ui.handlers;

import android.view.View;

import de.dranenor.app.AgentActivity.ConnectedActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** The connected screen's native ad listener: a failed load ends and hides the skeleton. */
public class AdListenerCallback extends AdListener {
    public final ConnectedActivity activity;

    public AdListenerCallback(ConnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.skeletonLayout.a();
        activity.skeletonLayout.setVisibility(View.GONE);
    }
}
