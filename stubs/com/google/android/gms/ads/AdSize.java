/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
