/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import android.os.RemoteException;

/** A loaded native ad; a.o() destroys it. */
public class jy extends com.google.android.gms.ads.nativead.NativeAd {
    public final jy a = this;
    public boolean destroyed;

    public void o() throws RemoteException {
        destroyed = true;
    }
}
