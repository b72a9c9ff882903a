/*
 * Wraps a Volley string request so its callbacks reach the app's own listener types, and sends
 * ApplicationLoader's key in the Authorization header of every request.
 */
package app.ads;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import de.dranenor.app.ApplicationLoader;
import net.Callbacks;
import net.NetError;

/** A settings request: it carries the app's key as its Authorization header. */
public class AuthRequestV2 extends StringRequest {
    public AuthRequestV2(int method, String url, Callbacks.ResponseListener listener, Callbacks.ErrorListener errorListener) {
        // Volley's error is wrapped in a NetError before the caller's error listener sees it.
        super(method, url, listener::onResponse, error -> errorListener.onError(new NetError(error)));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Key " + ApplicationLoader.encodedKey);
        return headers;
    }
}
