/*
 * A SQLite helper whose schema version comes from ConstantSupplier and whose creation and upgrades
 * both run the SchemaMigrations list. A new database counts as an upgrade from version 0, so every
 * step up to the current version runs in order. withCursor closes a cursor after its mapper reads
 * it.
 */
package app.storage2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import encoding.PayloadEncoding;

/** The event store, built and upgraded by SchemaMigrations.MIGRATIONS in order. */
public final class EventStore extends SQLiteOpenHelper {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public interface Mapper {
        Object apply(Object obj);
    }

    public EventStore(Context context, String name) {
        super(context, name, null, (Integer) ConstantSupplier.InstanceHolder.INSTANCE.get());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, (Integer) ConstantSupplier.InstanceHolder.INSTANCE.get());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Step i lifts version i to i + 1, so going from 2 to 4 runs entries 2 and 3; the list
        // must hold at least newVersion entries, or get throws.
        for (int i = oldVersion; i < newVersion; i++) {
            SchemaMigrations.MIGRATIONS.get(i).migrate(db);
        }
    }

    /** Applies the mapper to the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, Mapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
