/*
 * Provides mappers and network callbacks; apply reads every row of a cursor and joins the byte
 * arrays in its first column into one array. It does this in two passes: the first collects the
 * blobs and sums their lengths, and the second copies them into an array of exactly that size. The
 * onComplete and onError callbacks do nothing with their arguments.
 */
package app.storage2;

import android.database.Cursor;

import encoding.PayloadEncoding;
import net.Callbacks;
import net.NetError;
import tasks.CompletionListener;
import tasks.TaskResult;

import java.util.ArrayList;

public final class BlobConcatenator implements EventStore.Mapper, CompletionListener, Callbacks.ErrorListener {
    public static final BlobConcatenator concatInstance = new BlobConcatenator(1);
    public static final BlobConcatenator concatInstanceAlt = new BlobConcatenator(2);

    public BlobConcatenator(int i) {
    }

    @Override
    public void onComplete(TaskResult taskResult) {
    }

    @Override
    public void onError(NetError netError) {
        String.valueOf(netError);
    }

    /** Joins the blobs of all rows into one byte array, in row order. */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList<byte[]> blobs = new ArrayList<>();
        int total = 0;
        // The first pass only collects the blobs and adds up their sizes, because the final length
        // must be known before the output array is allocated.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            total += blob.length;
        }
        // The array is sized from the first pass, so nothing is resized. For example, blobs of 3
        // and 5 bytes give an 8-byte array, and the second blob is copied in at offset 3. An empty
        // cursor gives a zero-length array.
        byte[] joined = new byte[total];
        int offset = 0;
        for (int i = 0; i < blobs.size(); i++) {
            byte[] blob = blobs.get(i);
            System.arraycopy(blob, 0, joined, offset, blob.length);
            offset += blob.length;
        }
        return joined;
    }
}
