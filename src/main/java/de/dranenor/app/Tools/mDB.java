/*
 * Wraps one private SharedPreferences file; each put writes through apply, so the change is seen
 * at once in memory and saved to disk later.
 */
package de.dranenor.app.Tools;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one SharedPreferences. */
public class mDB {
    public final SharedPreferences preferences;

    public mDB(Context context) {
        preferences = context.getSharedPreferences("mDB", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }
}
