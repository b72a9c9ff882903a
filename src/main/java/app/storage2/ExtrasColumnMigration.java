/*
 * Schema migration that adds an extras BLOB column to transport_contexts and replaces the
 * backend/priority unique index with one that also covers extras.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ExtrasColumnMigration implements SchemaMigrations.Migration {
    public static final ExtrasColumnMigration INSTANCE = new ExtrasColumnMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        List<SchemaMigrations.Migration> list = SchemaMigrations.MIGRATIONS;
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // The column must exist before it can be indexed. The new unique index is created before
        // the old one is dropped.
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
