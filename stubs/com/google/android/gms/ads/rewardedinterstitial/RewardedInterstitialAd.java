/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** A rewarded interstitial ad: shown, it reports the reward first. */
public class RewardedInterstitialAd extends RewardedAd {
}
