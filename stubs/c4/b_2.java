/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package c4;

/** A native ad, and c_2 the listener that receives one. */
public abstract class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
