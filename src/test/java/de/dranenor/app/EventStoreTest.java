/*
 * Tests the SQLite event store: creating and upgrading the schema, readers that turn a cursor into
 * a value, the statement-running cleanup handler, and two Context extractors. insert writes any
 * table from alternating column names and values in one call. event adds an events row for a
 * context with a chosen attempt count. count runs a query through EventStore.withCursor with
 * InstallerReader.longReader and returns that long.
 */
package de.dranenor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.storage2.BlobConcatenator;
import app.storage2.ConfigHandler;
import app.storage2.EventStore;
import app.storage2.InstallerReader;
import app.storage2.NullableLongReader;
import app.storage2.SchemaMigrations;
import app.storage2.SdkMinReader;
import delivery.DeliveryContext;
import priority.PriorityMapping;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments alternate name, value. A byte array is stored as a blob, null as SQL NULL, and any
     * other value as its string. An odd count throws ArrayIndexOutOfBoundsException at the last
     * name.
     */
    static long insert(SQLiteDatabase db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof byte[]) {
                values.put((String) columnsAndValues[i], (byte[]) value);
            } else {
                values.put((String) columnsAndValues[i], value == null ? null : value.toString());
            }
        }
        // Returns the new row id, which callers use as context_id. A constraint failure throws
        // instead of returning -1.
        return db.insertOrThrow(table, null, values);
    }

    static long event(SQLiteDatabase db, long contextId, int attempts) {
        // Timestamp 1 and an empty payload are fixed. Only the context and the attempt count vary.
        return insert(db, "events", "context_id", contextId, "transport_name", "t", "timestamp_ms", 1, "payload", new byte[0], "num_attempts", attempts);
    }

    static long count(SQLiteDatabase db, String sql) {
        return (Long) EventStore.withCursor(db.rawQuery(sql, new String[0]), InstallerReader.longReader);
    }

    @Test
    public void freshStoreReachesVersionFourAndAnOldOneUpgradesKeepingRows() {
        SQLiteDatabase fresh = new EventStore(context, "fresh.db").getWritableDatabase();
        assertEquals(4, fresh.getVersion());
        // This insert succeeds only because a fresh store already has the extras column.
        insert(fresh, "transport_contexts", "backend_name", "a", "priority", 0, "next_request_ms", 0, "extras", new byte[] {1});

        // Builds a version-2 database by running just the first two migrations by hand. The
        // version is set so that EventStore then sees an upgrade from 2.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        SchemaMigrations.MIGRATIONS.get(0).migrate(old);
        SchemaMigrations.MIGRATIONS.get(1).migrate(old);
        old.setVersion(2);
        long contextId = insert(old, "transport_contexts", "backend_name", "a", "priority", 0, "next_request_ms", 0);
        event(old, contextId, 3);
        old.close();

        // Opening through EventStore upgrades the database to 4. The rows written at version 2
        // survive, with NULL in payload_encoding and extras.
        SQLiteDatabase upgraded = new EventStore(context, "old.db").getWritableDatabase();
        assertEquals(4, upgraded.getVersion());
        assertEquals(1, count(upgraded, "SELECT count(*) FROM events WHERE payload_encoding IS NULL"));
        assertEquals(1, count(upgraded, "SELECT count(*) FROM transport_contexts WHERE extras IS NULL"));
    }

    @Test
    public void readersListContextsJoinBlobsAndReadFirstLongs() {
        SQLiteDatabase db = new EventStore(context, "read.db").getWritableDatabase();
        long plain = insert(db, "transport_contexts", "backend_name", "plain", "priority", 0, "next_request_ms", 0);
        long extra = insert(db, "transport_contexts", "backend_name", "extra", "priority", 2, "next_request_ms", 0, "extras", "AQI=");
        // This context gets no events, so the reader below leaves it out.
        insert(db, "transport_contexts", "backend_name", "idle", "priority", 1, "next_request_ms", 0);
        long first = event(db, plain, 0);
        event(db, plain, 0);
        event(db, extra, 0);

        @SuppressWarnings("unchecked")
        List<DeliveryContext> contexts = (List<DeliveryContext>) SdkMinReader.sdkReader.apply(db);
        assertEquals(2, contexts.size());
        DeliveryContext a = contexts.get(0).getBackendName().equals("plain") ? contexts.get(0) : contexts.get(1);
        DeliveryContext b = a == contexts.get(0) ? contexts.get(1) : contexts.get(0);
        // The stored priority 0 maps to DEFAULT and 2 maps to HIGHEST, following PriorityMapping's
        // ordinals. The extras text is read back as the bytes {1, 2}.
        assertEquals(PriorityMapping.DEFAULT, a.getPriority());
        assertNull(a.getExtras());
        assertEquals("extra", b.getBackendName());
        assertEquals(PriorityMapping.HIGHEST, b.getPriority());
        assertArrayEquals(new byte[] {1, 2}, b.getExtras());

        // The chunks go in out of order. ORDER BY sequence_num puts {1, 2} first, and
        // concatInstance joins them into {1, 2, 3, 4, 5}.
        insert(db, "event_payloads", "sequence_num", 1, "event_id", first, "bytes", new byte[] {3, 4, 5});
        insert(db, "event_payloads", "sequence_num", 0, "event_id", first, "bytes", new byte[] {1, 2});
        byte[] joined = (byte[]) EventStore.withCursor(db.rawQuery("SELECT bytes FROM event_payloads WHERE event_id = ? ORDER BY sequence_num", new String[] {String.valueOf(first)}), BlobConcatenator.concatInstance);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, joined);

        String none = "SELECT num_attempts FROM events WHERE _id = -1";
        // The query matches no row, so longReader gives 0 and nullableReader gives null.
        assertEquals(0L, EventStore.withCursor(db.rawQuery(none, new String[0]), InstallerReader.longReader));
        assertNull(EventStore.withCursor(db.rawQuery(none, new String[0]), NullableLongReader.nullableReader));
    }

    @Test
    public void configHandlerRunsItsStatementThenDropsEventsTriedSixteenTimes() {
        SQLiteDatabase db = new EventStore(context, "clean.db").getWritableDatabase();
        long contextId = insert(db, "transport_contexts", "backend_name", "a", "priority", 0, "next_request_ms", 0);
        // The attempt counts start at 15 and 1. The statement raises them to 16 and 2, and then
        // the handler deletes the row at 16, which leaves one row with 2 attempts.
        event(db, contextId, 15);
        event(db, contextId, 1);
        new ConfigHandler("UPDATE events SET num_attempts = num_attempts + 1", 0).apply(db);
        assertEquals(1, count(db, "SELECT count(*) FROM events"));
        assertEquals(2, count(db, "SELECT num_attempts FROM events"));
    }

    @Test
    public void extractorsReadInstallerAndMinSdk() {
        // With no installer set, the result is empty. A space in the installer name comes back as
        // an underscore, so "store app" gives "store_app".
        assertEquals("", InstallerReader.longReader.extract(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app");
        assertEquals("store_app", InstallerReader.longReader.extract(context));
        assertEquals("21", SdkMinReader.sdkReader.extract(context));
    }
}
