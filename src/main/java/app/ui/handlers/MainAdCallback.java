/*
 * Ad listener tied to MainActivity that hides its skeletonLayout once a load ends, whether it
 * succeeded or failed; clicks are ignored.
 */
package app.ui.handlers;

import android.view.View;

import de.dranenor.app.AgentActivity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A failed and a finished load do the same cleanup: skeletonLayout.a(), then hide it.
 */
public class MainAdCallback extends AdListener {
  public final MainActivity activity;

  public MainAdCallback(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAdClicked() {}

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    activity.skeletonLayout.a();
    activity.skeletonLayout.setVisibility(View.GONE);
  }

  @Override
  public void onAdLoaded() {
    activity.skeletonLayout.a();
    activity.skeletonLayout.setVisibility(View.GONE);
  }
}
