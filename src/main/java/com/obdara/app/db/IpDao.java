/*
 * Opens app.db at schema version 1, creates its ip table on first open, and reads every stored
 * address back in insertion order as IpEntity objects.
 */
package com.obdara.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdara.app.db.entity.IpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database and its one table of stored IP addresses.
 */
public class IpDao extends SQLiteOpenHelper {
    public static final String TABLE = "ip";

    public IpDao(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes _id grow with each insert, and queryAll sorts on it to get that
        // order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<IpEntity> queryAll() {
        List<IpEntity> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails; only the ip column is
        // fetched, so it is column 0.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"ip"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(new IpEntity(cursor.getString(0)));
            }
        }
        return list;
    }
}
