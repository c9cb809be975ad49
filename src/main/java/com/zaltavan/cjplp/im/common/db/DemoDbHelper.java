/*
 * Lazily created singleton that keeps at most one SQLite database open, named after the current IM
 * user. initDb switches users by closing the previous database first. closeDb releases the
 * database and forgets the user. Both methods are synchronized, so login and logout paths on
 * different threads see a single consistent state.
 */
package com.zaltavan.cjplp.im.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 当前环信用户的本地数据库（每个用户一个库：<用户>.db）
 */
public class DemoDbHelper {

    private static DemoDbHelper instance;

    private final Context context;
    private String currentUser;
    private SQLiteOpenHelper openHelper;

    private DemoDbHelper(Context context) {
        this.context = context;
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first call's Context is kept; Contexts passed on later calls are ignored.
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    /**
     * 打开该用户的数据库，先关闭其他用户的
     */
    public synchronized void initDb(String user) {
        // For example, after opening as "a", initDb("b") closes a.db and opens b.db. Calling
        // initDb("a") twice reuses the helper that is already open.
        if (currentUser != null && !currentUser.equals(user)) {
            closeDb();
        }
        if (openHelper == null) {
            // Version 1 with empty onCreate and onUpgrade: the file is created, but no tables are
            // defined here.
            openHelper = new SQLiteOpenHelper(context, user + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            currentUser = user;
        }
        // getWritableDatabase creates or opens the file now rather than on first use.
        openHelper.getWritableDatabase();
    }

    public synchronized void closeDb() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
        currentUser = null;
    }
}
