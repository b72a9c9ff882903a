package net;

import com.android.volley.VolleyError;

/** A failed request's error. */
public class NetError extends VolleyError {
    public NetError(VolleyError cause) {
        super(cause);
    }
}
