package app.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialLoader {
    public static boolean isLoadingAd1 = false;
    public static boolean isLoadingAd2 = false;
    public static boolean isLoadingAd3 = false;
    public y3.a_2 interstitial1Ad = null;
    public y3.a_2 interstitial2Ad = null;
    public y3.a_2 interstitial3Ad = null;
    public Activity activity;

    public InterstitialLoader(Activity activity1) {
        activity = activity1;
    }

    public void loadInterstitial1() {
        if (AdHelper.isAdOnConnectClick() && (AdHelper.getInterstitialAdId(true) != null && !AdHelper.getInterstitialAdId(true).isEmpty())) {
            // load at most once per second
            if (AdHelper.db.preferences.getInt("currentSecLoad1", 0) != AdHelper.getSecond()){
                AdHelper.db.putInt("currentSecLoad1", AdHelper.getSecond());

                isLoadingAd1 = true;

                q3.e_2.a_2 adRequestBuilder = new q3.e_2.a_2();
                q3.e_2 adRequest = new q3.e_2(adRequestBuilder);
                y3.a_2.a(activity, AdHelper.getInterstitialAdId(false), adRequest, new y3.b_2() {
                    @Override
                    public void b(Object o) {
                        y3.a_2 interstitialAd = (y3.a_2) o;
                        interstitial1Ad = interstitialAd;
                        isLoadingAd1 = false;
                        Log.e("Interstial1", "Loaded");
                    }

                    @Override
                    public void a(q3.k_2 loadAdError) {
                        Log.i("TAG", loadAdError.b);
                        isLoadingAd1 = false;

                        Log.e("Interstial1", "failed->"+loadAdError.b);

                        interstitial1Ad = null;
                    }
                });
            }
        }
    }
}
