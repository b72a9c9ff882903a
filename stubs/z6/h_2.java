/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package z6;

/** A task completion source: a its task. */
public class h_2<T> {
    public final k_2<T> a = new k_2<>();
}
