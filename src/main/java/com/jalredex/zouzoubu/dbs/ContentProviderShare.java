/*
 * Content provider over the single-table share database built by DBZZBOpenHelper, under the
 * com.shiqu.huasheng.db authority. MATCHER sorts each uri into the whole table (share) or one row
 * (share/<id>), and every operation switches on that result, throwing IllegalArgumentException for
 * anything else. A row uri narrows the caller's selection with shareid = id. insert on the table
 * uri first deletes every row through delete, so afterwards the table holds only the newest
 * record.
 */
package com.jalredex.zouzoubu.dbs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 自定义内容提供者，在内容提供者中进行数据库的相关操作
 */
public class ContentProviderShare extends ContentProvider {

    /**
     * Table uri for clients; appending a row id, as insert does, gives the single-row form.
     */
    public static  String shareUri = "content://com.shiqu.huasheng.db/share";

    /**
     * 用于判断 URI 是合法
     */
    public static final UriMatcher MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH);


    // 整个表
    public static final int SHARES = 1;

    // 单行记录
    public static final int SHARE = 2;

    // 静态代码块 --->匹配器的设置
    static {
        // The # wildcard matches only digits, so share/7 maps to SHARE, while share/abc matches
        // nothing and reaches the default branches.
        MATCHER.addURI("com.shiqu.huasheng.db", "share", SHARES);
        MATCHER.addURI("com.shiqu.huasheng.db", "share/#", SHARE);
    }

    public DBZZBOpenHelper dbOpenHelper;

    // 删除
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The helper made in onCreate serves every call; insert then reopens its database after
        // the close below.
        if (dbOpenHelper == null) dbOpenHelper = new DBZZBOpenHelper(getContext());
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        int deleteCount = 0;
        switch (MATCHER.match(uri)) {
            case SHARES:
                deleteCount = db.delete("share", selection,
                        selectionArgs);
                // Closing here also closes the database for the shared helper instance; the insert
                // after it reopens through getWritableDatabase. insert and delete are synchronized
                // so no other caller's insert is using it meanwhile.
                db.close();
                break;
            case SHARE:
                // For share/7 with selection "shareappid = ?", the clause becomes "shareappid = ?
                // and shareid = 7"; selectionArgs still bind only the caller's placeholders.
                long id = ContentUris.parseId(uri);
                String where1 = "shareid = " + id;
                if (selection != null && !"".equals(selection)) {
                    where1 = selection + " and " + where1;
                }
                deleteCount = db.delete("share", where1,
                        selectionArgs);
                db.close();
                break;
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());

        }
        return deleteCount;
    }

    @Override
    public String getType(Uri uri) {
        // The dir and item MIME types mark many-row and single-row results for the two uri forms.
        switch (MATCHER.match(uri)) {
            case SHARES:
                return "vnd.android.cursor.dir/share";
            case SHARE:
                return "vnd.android.cursor.item/share";
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // 先删后插
        delete(uri, null, null);
        // The database is fetched again because delete closed it. With a null selection on the
        // table uri every earlier row is already gone, so inserting twice leaves one row.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case SHARES:
                // shareappid is passed as the null-column hack, so an empty values set still
                // inserts a row with that column null.
                long rowid = db.insert("share",
                        "shareappid", values);
                Uri insertUri = ContentUris.withAppendedId(uri, rowid);// 得到代表新增记录的Uri
                // Observers of the table uri are notified so that cursors from query can reload.
                getContext().getContentResolver().notifyChange(uri, null);
                // 通知内容解析者当前变化了
                return insertUri;
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        // 创建数据库帮助类
        dbOpenHelper = new DBZZBOpenHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The cursor is returned open and the database is not closed here; the caller owns the
        // cursor and closes it.
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case SHARES:
                return db.query("share", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case SHARE:
                long id = ContentUris.parseId(uri);
                String where2 = "shareid = " + id;
                if (selection != null && !"".equals(selection)) {
                    where2 = selection + " and " + where2;
                }
                return db.query("share", projection, where2, selectionArgs,
                        null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Unlike delete, update leaves the database open after writing.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        int updateCount;
        switch (MATCHER.match(uri)) {
            case SHARES:
                updateCount = db.update("share", values,
                        selection, selectionArgs);
                return updateCount;
            case SHARE: {
                long id = ContentUris.parseId(uri);
                String where2 = "shareid = " + id;
                if (selection != null && !"".equals(selection)) {
                    where2 = selection + " and " + where2;
                }
                updateCount = db.update("share",
                        values, where2, selectionArgs);
                return updateCount;
            }
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
    }
}
