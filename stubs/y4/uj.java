/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

/** Wraps an ad listener. */
public class uj {
    public final q3.b_2 a;

    public uj(q3.b_2 listener) {
        a = listener;
    }
}
