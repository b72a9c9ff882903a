/*
 * Stores a configuration response and records a config version; as a mapper, it reports whether a
 * cursor has any row.
 */
package app.storage2;

import android.database.Cursor;

import de.dranenor.app.Tools.mDB;

import app.ads.AdHelper;
import net.Callbacks;

public final class ConfigVersionWriter implements EventStore.Mapper, Callbacks.ResponseListener {
    public static final ConfigVersionWriter versionWriter = new ConfigVersionWriter(0);
    public static final ConfigVersionWriter versionWriterAlt = new ConfigVersionWriter(1);

    @Override
    public void onResponse(Object obj) {
        try {
            AdHelper.saveString((String) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDB db = AdHelper.db;
        // This runs even if saving the string failed above, because the exception is only printed.
        // It copies the stored int, or 0 if it is absent, into "last_file_config".
        db.putInt("last_file_config", db.preferences.getInt("Y29uZmlnX3ZlcnNpb24=", 0));
    }

    public ConfigVersionWriter(int i) {
    }

    @Override
    public final Object apply(Object obj) {
        // The result is true when the query returned at least one row. The cursor is left on that
        // row.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }
}
