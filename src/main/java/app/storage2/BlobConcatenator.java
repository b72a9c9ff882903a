package app.storage2;

import android.app.Activity;
import android.database.Cursor;

import de.dranenor.app.AgentActivity.ConnectedActivity;
import de.dranenor.app.Tools.mDB;

import app.ads.AdHelper;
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
        Activity activity = ConnectedActivity.currentActivity;
    }

    @Override
    public void onError(NetError netError) {
        mDB db = AdHelper.db;
        String.valueOf(netError);
    }

    /** Joins the blobs of all rows into one byte array, in row order. */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        // The first pass sums blob lengths so the output is allocated once at its exact size, e.g.
        // blobs of 3 and 5 bytes give 8.
        int i = 0;
        while (cursor.moveToNext()) {
            // Column 0 must hold a non-null blob in every row, or taking its length fails.
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            i += blob.length;
        }
        // With no rows this is a zero-length array, not null.
        byte[] bArr = new byte[i];
        // The write offset advances by each blob's length, so blobs land back to back in row
        // order.
        int i2 = 0;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            byte[] bArr2 = (byte[]) arrayList.get(i3);
            System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
            i2 += bArr2.length;
        }
        return bArr;
    }
}
