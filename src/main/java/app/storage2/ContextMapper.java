/*
 * Reads delivery contexts from cursor rows and applies a remote settings response. apply turns
 * each row into a DeliveryContext, reading backend name, priority and extras from columns 1 to 3.
 * onResponse decrypts the payload in mode 1 and Base64-decodes it. It then parses it as JSON and
 * saves three groups of settings, in order: ad settings, update settings and rate settings. Any
 * failure is caught and printed.
 */
package app.storage2;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ads.AdHelper;
import delivery.DeliveryContext;
import delivery.DeliveryContextImpl;
import encoding.PayloadEncoding;
import net.Callbacks;
import priority.PriorityMapping;

public final class ContextMapper implements EventStore.Mapper, Callbacks.ResponseListener {
    public static final ContextMapper contextMapper = new ContextMapper(0);
    public static final ContextMapper remoteSettingsMapper = new ContextMapper(1);

    @Override
    public void onResponse(Object obj) {
        try {
            String decrypt = CryptoUtil.decrypt(AdHelper.connectedActivity, 1, (String) obj);
            String str = new String(Base64.decode(decrypt, 0));
            // Shorter decoded strings are skipped without parsing. Inside, a missing or mistyped
            // key throws, so the groups saved before that point stay saved and the later ones are
            // not.
            if (str.length() >= 11) {
                JSONObject jSONObject = new JSONObject(str);
                AdHelper.saveAdmobConfig(jSONObject.getBoolean("admob_after_exit"), jSONObject.getBoolean("admob_on_connect_click"), jSONObject.getBoolean("admob_native_enabled"), jSONObject.getBoolean("admobset_connect_acitivity"), jSONObject.getBoolean("admob_reward"), jSONObject.getBoolean("admob_main_random"), jSONObject.getBoolean("admobset_adopen"), jSONObject.getString("admob_id"), jSONObject.getString("admob_interstitial"), jSONObject.getString("admob_banner"), jSONObject.getString("admob_native"), jSONObject.getString("admob_adopen"), jSONObject.getString("admob_interstitial_reward"), jSONObject.getString("admob_reward_video"), jSONObject.getInt("admob_version"));
                AdHelper.saveUpdateConfig(jSONObject.getInt("update_version"), jSONObject.getBoolean("update"), jSONObject.getString("title"), jSONObject.getString("message"), jSONObject.getString("link"), jSONObject.getString("pn"), jSONObject.getInt("version"));
                AdHelper.saveRateConfig(jSONObject.getInt("rate_version"), jSONObject.getBoolean("rate_dialog"), jSONObject.getString("title_rate"), jSONObject.getString("message_rate"), jSONObject.getString("rate_btn"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ContextMapper(int i) {
    }

    @Override
    public final Object apply(Object obj) {
        // Columns follow the query in SdkMinReader: 0 is _id (not read), 1 is backend_name, 2 is
        // priority, 3 is extras. An empty cursor yields an empty list.
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            DeliveryContext.Builder builder = DeliveryContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromInt(cursor.getInt(2)));
            String string = cursor.getString(3);
            // Extras are stored as Base64 text; a NULL column stays null rather than becoming an
            // empty array.
            byte[] extras = string == null ? null : Base64.decode(string, 0);
            // The cast assumes builder() returns a DeliveryContextImpl.Builder; any other builder
            // type throws ClassCastException.
            DeliveryContextImpl.Builder implBuilder = (DeliveryContextImpl.Builder) builder;
            implBuilder.extras = extras;
            arrayList.add(implBuilder.build());
        }
        return arrayList;
    }
}
