/*
 * Shared constants: ips table and column names plus the database file name for the MBDBHelper
 * schema, request and result codes, and the kinds of operation on a record.
 */
package cn.dalreno.android.ipmanager.utils;

public class MBIPContant {
    /************** 数据库常量 ****************/

    public static final String IP = "ip";
    public static final String PORT = "port";
    public static final String TABLE_NAME = "ips";
    public static final String IS_DEFEAULT = "isDefeault";
    public static final String DB_NAME = "IP_UTIL.db";
    public static final String TYPE = "type";

    /******** 请求/响应编码 ***********/
    public static int REQUEST_CODE = 2000;
    /**
     * These two codes are not final, so any code can change them for all readers.
     */
    public static int RESULT_CODE = 1000;

    /**
     * Marks whether an IP record is being added, edited or removed.
     */
    public static enum OPERATE {
        INSERT, EDIT, DELETE;
    }
}
