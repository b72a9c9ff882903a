package app.ui.handlers;

import android.util.Log;

import de.dranenor.app.AgentActivity.MainActivity;

public class InterstitialAdCallback extends y3.b_2 {
  public final MainActivity activity;

  public InterstitialAdCallback(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void a(q3.k_2 error) {
    Log.i("customInters1", error.b);
    // On failure the field is cleared. On success the loaded object is stored and d() is called on
    // it right away.
    activity.interstitialLoader = null;
  }

  @Override
  public void b(Object obj) {
    y3.a_2 ad = (y3.a_2) obj;
    activity.interstitialLoader = ad;
    Log.i("customInters1", "onAdLoaded");
    activity.interstitialLoader.d(activity);
  }
}
