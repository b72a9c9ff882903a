/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package q3;

/** Ad listener: e loaded, c failed to load, t clicked. */
public abstract class b_2 {
    public void c(k_2 error) {
    }

    public void e() {
    }

    public void t() {
    }
}
