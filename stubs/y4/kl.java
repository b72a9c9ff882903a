/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import android.os.RemoteException;

/** The native ad loader builder. */
public class kl extends kn {
    public kl(String unitId) {
        this.unitId = unitId;
    }

    public void f2(ky listener) throws RemoteException {
        nativeListener = listener;
    }

    public void M1(uj listener) throws RemoteException {
        adListener = listener;
    }

    public jn b() throws RemoteException {
        return new jn(this);
    }
}
