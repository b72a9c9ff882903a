/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package w6;

/** The review manager. */
public class d_2 {
    public final h_2 a;

    public d_2(h_2 service) {
        a = service;
    }
}
