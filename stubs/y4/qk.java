/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import android.content.Context;

/** Makes the native ad loader builder for a unit id. */
public class qk {
    public final String unitId;

    public qk(sk client, Context context, String unitId, cw adapterCreator, int type) {
        this.unitId = unitId;
    }

    public Object d(Context context, boolean remote) {
        return new kl(unitId);
    }
}
