/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package w6;

import android.content.Context;

/** The review service: a its Play Store connection (none here), b the package name. */
public class h_2 {
    public static final d4.y_2 c = new d4.y_2();
    public final Connection a = null;
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
    }

    public interface Connection {
        void b(f_2 request, z6.h_2 source);
    }
}
