/*
 * Drives ContentProviderShare through a ContentResolver, as another app would, using the
 * collection URI and row URIs. The first test covers each operation on a single row. The second
 * shows the table holds one row: a later insert replaces it but takes the next id, and a selection
 * can only narrow the row the URI names.
 */
package com.jalredex.zouzoubu.dbs;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.jalredex.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ContentProviderShareTest extends AppTestBase {

    private static final Uri SHARES = Uri.parse(ContentProviderShare.shareUri);
    private ContentResolver resolver;

    @Before
    public void install() {
        // The authority must match the one in shareUri, or the resolver finds no provider for
        // SHARES.
        Robolectric.setupContentProvider(ContentProviderShare.class, "com.shiqu.huasheng.db");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues appId(String id) {
        ContentValues values = new ContentValues();
        values.put("shareappid", id);
        return values;
    }

    /**
     * Reads the shareappid column of each row the URI returns; the cursor is closed by
     * try-with-resources.
     */
    private List<String> appIds(Uri uri) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndexOrThrow("shareappid")));
            }
        }
        return ids;
    }

    @Test
    public void insertQueryUpdateAndDeleteThroughTheResolver() {
        Uri row = resolver.insert(SHARES, appId("wx111"));
        // In a fresh provider the first insert gets id 1.
        assertEquals(SHARES + "/1", row.toString());
        assertEquals(List.of("wx111"), appIds(SHARES));
        assertEquals(List.of("wx111"), appIds(row));
        assertEquals("vnd.android.cursor.item/share", resolver.getType(row));

        assertEquals(1, resolver.update(row, appId("wx222"), null, null));
        assertEquals(List.of("wx222"), appIds(SHARES));

        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(List.of(), appIds(SHARES));
    }

    @Test
    public void anInsertReplacesWhatWasThereAndASelectionOnlyNarrowsARow() {
        resolver.insert(SHARES, appId("wx111"));
        // The row for wx111 is gone after this insert, yet the new row gets id 2, not 1.
        Uri row = resolver.insert(SHARES, appId("wx222"));
        assertEquals(List.of("wx222"), appIds(SHARES));
        assertEquals(SHARES + "/2", row.toString());

        // The selection does not match the row's current wx222, so nothing changes; the next call
        // matches and updates one row.
        assertEquals(0, resolver.update(row, appId("wx333"), "shareappid = ?", new String[]{"wx111"}));
        assertEquals(1, resolver.update(row, appId("wx333"), "shareappid = ?", new String[]{"wx222"}));
        // Row 1 was replaced, so there is nothing to delete.
        assertEquals(0, resolver.delete(Uri.withAppendedPath(SHARES, "1"), null, null));
        assertEquals(List.of("wx333"), appIds(SHARES));
    }
}
