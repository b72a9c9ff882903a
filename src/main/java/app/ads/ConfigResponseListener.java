/*
 * Passes each fetched configuration to the shared ConfigVersionWriter. Only when built with
 * forceInitiate set does it then queue a GET for the settings. That URL is the stored URL,
 * decrypted, and the request is an AuthRequestV2 whose response goes to a ConfigHandler and whose
 * errors go to NullableLongReader.
 */
package app.ads;

import com.android.volley.Request;
import com.android.volley.Response;

import app.crypto.StringCipher;
import app.storage2.ConfigHandler;
import app.storage2.ConfigVersionWriter;
import app.storage2.NullableLongReader;
import de.dranenor.app.ApplicationLoader;
import netqueue.QueueProvider;

/** Keeps the fetched configuration and, when forced, fetches the settings through ConfigHandler. */
public class ConfigResponseListener implements Response.Listener<String> {
    public final boolean forceInitiate;

    public ConfigResponseListener(boolean forceInitiate) {
        this.forceInitiate = forceInitiate;
    }

    @Override
    public void onResponse(String response) {
        ConfigVersionWriter.versionWriter.onResponse(response);
        // The writer sees every response, forced or not; the flag decides only whether the
        // settings fetch follows.
        if (!forceInitiate) {
            return;
        }
        String url = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), AdHelper.getStoredUrl()));
        QueueProvider.get(ApplicationLoader.appContext).add(new AuthRequestV2(Request.Method.GET, url, new ConfigHandler(url, 0), NullableLongReader.nullableReader));
    }
}
