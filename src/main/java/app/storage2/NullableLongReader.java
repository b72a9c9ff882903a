/*
 * Maps a cursor to the long in the first column of its first row, or to null when there are no
 * rows; its error callback does nothing.
 */
package app.storage2;

import android.database.Cursor;

import encoding.PayloadEncoding;
import net.Callbacks;
import net.NetError;

public final class NullableLongReader implements EventStore.Mapper, Callbacks.ErrorListener {
    public static final NullableLongReader nullableReader = new NullableLongReader(1);

    public NullableLongReader(int i) {
    }

    @Override
    public void onError(NetError netError) {
        String.valueOf(netError);
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        if (!cursor.moveToNext()) {
            // Returning null lets callers tell that no row exists apart from a stored value of 0.
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }
}
