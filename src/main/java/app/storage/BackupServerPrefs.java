/*
 * Reads the backup server values from the preferences of AdHelper.db, the mDB that
 * ApplicationLoader.onCreate creates, so that must run first.
 */
package app.storage;

import app.ads.AdHelper;

/** The stored backup server, its username and password, "" when none. */
public final class BackupServerPrefs {
    public static String getBackupServer() {
        return AdHelper.db.preferences.getString("backup_server", "");
    }

    public static String getBackupServerUsername() {
        return AdHelper.db.preferences.getString("backup_server_username", "");
    }

    public static String getBackupServerPassword() {
        return AdHelper.db.preferences.getString("backup_server_password", "");
    }
}
