/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/** Hands a rewarded interstitial load's result to its callback. */
public class j10 {
    public final RewardedInterstitialAdLoadCallback a;

    public j10(RewardedInterstitialAdLoadCallback callback, Object loader) {
        a = callback;
    }
}
