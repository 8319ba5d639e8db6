/*
 * Opens bdb.db at version 1 and, when it is first created, builds the share table with an
 * autoincrementing shareid key and a shareappid column declared varchar(500). ContentProviderShare
 * reads and writes this table.
 */
package com.jalredex.zouzoubu.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */

public class DBZZBOpenHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "bdb.db";
    public static final int DBVER = 1;

    public DBZZBOpenHelper(Context context) {
        super(context, DBNAME, null, DBVER);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE share (shareid integer primary key autoincrement, shareappid varchar(500))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops share so that onCreate can create it again on a version bump.
        db.execSQL("DROP TABLE IF EXISTS share");
        onCreate(db);
    }
}
