/*
 * Holds the event store's schema steps in version order: the events and transport_contexts tables,
 * then event_payloads, then ExtrasColumnMigration and PayloadEncodingMigration.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/** Migration i takes the store from version i to i + 1. */
public final class SchemaMigrations {
    public interface Migration {
        void migrate(SQLiteDatabase db);
    }

    public static final Migration CREATE_EVENTS = db -> {
        // Each event points at its context and is deleted with it through ON DELETE CASCADE;
        // events_backend_id indexes that link.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL, num_attempts INTEGER NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX events_backend_id on events(context_id)");
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)");
    };

    /**
     * A payload row is keyed by its event and a sequence number, and is deleted together with its
     * event.
     */
    public static final Migration CREATE_PAYLOADS = db ->
            db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE, PRIMARY KEY (sequence_num, event_id))");

    /**
     * List position is the starting version, so index i must be the step from i to i + 1 and new
     * steps go at the end.
     */
    public static final List<Migration> MIGRATIONS = Arrays.asList(CREATE_EVENTS, CREATE_PAYLOADS, ExtrasColumnMigration.INSTANCE, PayloadEncodingMigration.INSTANCE);
}
