/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

/** Holds the ad client: uk.f.b. */
public class uk {
    public static final uk f = new uk();
    public final sk b = new sk();
}
