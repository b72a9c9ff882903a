/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package u3;

/** Initialisation status. */
public class b_2 {
    @Override
    public String toString() {
        return "ready";
    }
}
