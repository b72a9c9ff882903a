package app.ui.handlers;

import android.util.Log;

import de.dranenor.app.AgentActivity.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdCallback extends InterstitialAdLoadCallback {
  public final MainActivity activity;

  public InterstitialAdCallback(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    Log.i("customInters1", error.getMessage());
    // On failure the field is cleared. On success the loaded ad is stored and shown right away.
    activity.interstitialAd = null;
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    activity.interstitialAd = ad;
    Log.i("customInters1", "onAdLoaded");
    activity.interstitialAd.show(activity);
  }
}
