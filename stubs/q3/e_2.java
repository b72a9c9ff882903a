/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package q3;

/** An ad request and its builder. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
