/*
 * Opens the SQLite file IP_UTIL.db and creates the ips table on first use, with id, ip, port and
 * isDefeault columns whose names match the MBIPContant constants.
 */
package cn.dalreno.android.ipmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库访问类
 */
public class MBDBHelper extends SQLiteOpenHelper {

    /**
     * The one-argument constructor opens the database with this version.
     */
    private static final int VERSION = 1;

    public MBDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 构造方法
     * @param cxt 上下文
     */
    public MBDBHelper(Context cxt) {
        // This file name is the same text as MBIPContant.DB_NAME, so both point at one database.
        this(cxt, "IP_UTIL.db", null, VERSION);
    }

    /**
     * 构造方法
     * @param cxt 上下文
     * @param version 数据库版本
     */
    public MBDBHelper(Context cxt, int version) {
        this(cxt, "IP_UTIL.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table ips(id integer primary key autoincrement,ip text,port text,isDefeault interger)";
        db.execSQL(sql);
    }

    /**
     * SQLiteOpenHelper runs this when a constructor asks for a higher version than the one stored;
     * the two-argument constructor is how a caller asks for one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "update ips ....";
        db.execSQL(sql);
    }
}
