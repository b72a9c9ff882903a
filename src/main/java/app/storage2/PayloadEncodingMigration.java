/*
 * Schema migration that adds a payload_encoding TEXT column to events; rows that already exist get
 * NULL in it.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class PayloadEncodingMigration implements SchemaMigrations.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        List<SchemaMigrations.Migration> list = SchemaMigrations.MIGRATIONS;
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
