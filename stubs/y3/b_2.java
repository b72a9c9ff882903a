/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y3;

/** Interstitial load callback: b loaded (the ad), a failed. */
public abstract class b_2 {
    public void a(q3.k_2 error) {
    }

    public void b(Object ad) {
    }
}
