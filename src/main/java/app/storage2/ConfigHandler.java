/*
 * Handles an encrypted configuration response and performs database cleanup. onResponse decrypts
 * the payload and Base64-decodes it. If the result parses as JSON, it stores it in
 * AdHelper.lastAdUrl and queues a GET request whose response goes to
 * ContextMapper.remoteSettingsMapper and whose errors go to NullableLongReader.nullableReader.
 * apply runs the constructor string as an SQL statement, then deletes events that have reached 16
 * attempts.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import de.dranenor.app.ApplicationLoader;

import app.ads.AdHelper;
import app.ads.AuthRequestV2;
import app.crypto.StringCipher;
import net.Callbacks;
import netqueue.QueueProvider;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigHandler implements EventStore.Mapper, Callbacks.ResponseListener {
    /**
     * This one string is used in two ways: apply executes it as SQL, and onResponse uses it as the
     * request URL when the proxy is off.
     */
    public final String defaultValue;

    @Override
    public void onResponse(Object obj) {
        String payload = (String) obj;
        try {
            String decrypted = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), payload));
            payload = new String(Base64.decode(decrypted, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            // If decryption or decoding fails, the method returns at once, so nothing is stored
            // and no request is queued.
            return;
        }
        // Accept the payload only if it parses as a JSON object or array.
        boolean isJson;
        try {
            new JSONObject(payload);
            isJson = true;
        } catch (JSONException e) {
            try {
                new JSONArray(payload);
                isJson = true;
            } catch (JSONException e1) {
                isJson = false;
            }
        }
        if (isJson) {
            AdHelper.lastAdUrl = payload;
            // With the proxy enabled the URL is decrypted in mode 1; otherwise defaultValue is
            // used as it stands.
            String url = AdHelper.isProxyEnabled()
                    ? CryptoUtil.decrypt(AdHelper.connectedActivity, 1, "NzI0NTliYzhmZDY3NDA3NJL8qoI6yfaah1snRXpiOs2a6rKDAI4ayno6+AEhNtUZ") : defaultValue;
            AuthRequestV2 request = new AuthRequestV2(Request.Method.GET, url, ContextMapper.remoteSettingsMapper, NullableLongReader.nullableReader);
            QueueProvider.get(ApplicationLoader.appContext).add(request);
        }
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        db.compileStatement(this.defaultValue).execute();
        // This runs after the constructor-supplied statement, so events at or above the 16-attempt
        // limit are removed last.
        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    public ConfigHandler(String str, int i) {
        this.defaultValue = str;
    }
}
