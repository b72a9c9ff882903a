/*
 * Lists the transport contexts that have events, and reports the app's minimum SDK version.
 */
package app.storage2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import encoding.PayloadEncoding;
import net.Callbacks;
import net.NetError;
import versions.VersionComponent;

import java.util.List;

public final class SdkMinReader implements EventStore.Mapper, VersionComponent.Extractor, Callbacks.ErrorListener {
    public static final SdkMinReader sdkReader = new SdkMinReader(1);
    public static final SdkMinReader sdkReaderAlt = new SdkMinReader(2);

    public SdkMinReader(int i) {
    }

    @Override
    public void onError(NetError netError) {
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        // DISTINCT with the join to events keeps each context that has at least one event exactly
        // once. The columns are selected in the order that ContextMapper.contextMapper reads them.
        return (List) EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ContextMapper.contextMapper);
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, or a null
        // ApplicationInfo, give an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }
}
