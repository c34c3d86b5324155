/*
 * Keeps logged-in accounts in a SQLite table, one row per save, and reads them back newest first
 * by their autoincrement id. One helper is shared per process through the synchronized
 * getInstance. saveUserLoginInfo always inserts, so the same name can appear more than once unless
 * deleteUserLoginByName, which removes every row with that name, runs first.
 */
package com.sdk.tysdk.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.tysdk.db.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号，最近的在前
 */
public class UserLoginInfodao extends SQLiteOpenHelper {
    private static UserLoginInfodao sInstance;

    private UserLoginInfodao(Context context) {
        // Uses the application context, so the shared instance does not hold on to an Activity.
        super(context.getApplicationContext(), "tysdk_user.db", null, 1);
    }

    public static synchronized UserLoginInfodao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserLoginInfodao(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE userlogininfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<UserInfo> getUserLoginInfo() {
        List<UserInfo> list = new ArrayList<>();
        // A higher _id means a later save, so DESC puts the latest login first. Try-with-resources
        // closes the cursor even if reading fails.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT username, password FROM userlogininfo ORDER BY _id DESC", null)) {
            while (c.moveToNext()) {
                list.add(new UserInfo(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    public UserInfo getUserInfoLast() {
        List<UserInfo> list = getUserLoginInfo();
        // Returns null when nothing is saved and the newest entry otherwise; it reads the whole
        // table to get that one row.
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean findUserLoginInfoByName(String username) {
        // The name is bound as a parameter rather than joined into the SQL text. Returns true when
        // at least one row matches.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM userlogininfo WHERE username = ?", new String[]{username})) {
            return c.moveToFirst();
        }
    }

    public void saveUserLoginInfo(String username, String password) {
        // Adds a new row even if this username is already stored.
        getWritableDatabase().execSQL("INSERT INTO userlogininfo (username, password) VALUES (?, ?)", new Object[]{username, password});
    }

    public void deleteUserLoginByName(String username) {
        getWritableDatabase().execSQL("DELETE FROM userlogininfo WHERE username = ?", new Object[]{username});
    }
}
