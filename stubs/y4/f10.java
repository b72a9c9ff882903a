/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Hands a rewarded load's result to its callback. */
public class f10 {
    public final RewardedAdLoadCallback a;

    public f10(RewardedAdLoadCallback callback, Object loader) {
        a = callback;
    }
}
