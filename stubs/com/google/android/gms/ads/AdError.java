/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package com.google.android.gms.ads;

/** An ad error with its code and message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
