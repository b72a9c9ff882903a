/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package u3;

/** Initialisation-complete listener. */
public interface c_2 {
    void a(b_2 status);
}
