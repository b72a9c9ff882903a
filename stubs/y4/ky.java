/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

/** Wraps the listener that receives a native ad. */
public class ky {
    public final c4.b_2.c_2 a;

    public ky(c4.b_2.c_2 listener) {
        a = listener;
    }
}
