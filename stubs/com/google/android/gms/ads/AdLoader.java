/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

import android.content.Context;

/** The native ad loader: a the request factory, b the context, c the loader that runs requests. */
public class AdLoader {
    public final y4.bk a;
    public final Context b;
    public final y4.jn c;

    public AdLoader(Context context, y4.jn loader, y4.bk factory) {
        a = factory;
        b = context;
        c = loader;
    }
}
