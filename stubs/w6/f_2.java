/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package w6;

/** A review request run over the Play Store connection; it completes its source. */
public class f_2 implements Runnable {
    public final h_2 service;
    public final z6.h_2 source;

    public f_2(h_2 service, z6.h_2 source, z6.h_2 sameSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.a.e(null);
    }
}
