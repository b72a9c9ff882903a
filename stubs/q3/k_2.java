/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package q3;

/** The load error the shrunk callbacks receive. */
public class k_2 extends com.google.android.gms.ads.LoadAdError {
    public k_2(int code, String message) {
        super(code, message);
    }
}
