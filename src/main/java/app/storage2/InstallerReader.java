/*
 * Reads the installer package name for version reporting, and maps a cursor to the long in its
 * first column.
 */
package app.storage2;

import android.content.Context;
import android.database.Cursor;

import com.google.firebase.FirebaseCommonRegistrar;

import encoding.PayloadEncoding;
import versions.VersionComponent;

public final class InstallerReader implements EventStore.Mapper, VersionComponent.Extractor {
    public static final InstallerReader longReader = new InstallerReader(1);

    public InstallerReader(int i) {
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer, as when no installer is recorded, gives an empty string. Otherwise the
        // name is passed through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        // With no rows the result is 0, so an empty result looks the same as a stored 0.
        return 0L;
    }
}
