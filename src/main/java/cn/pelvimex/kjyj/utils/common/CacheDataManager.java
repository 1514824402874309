/*
 * Measures and empties the app's cache folders by walking them recursively. getTotalCacheSize sums
 * file lengths through getFolderSize and turns the byte count into short text with getFormatSize.
 * clearAllCache deletes depth-first through deleteContents. Both methods check the external
 * storage state before touching the external folder, and both treat a missing folder as empty.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's caches: the internal cache folder and, when external storage is
 * mounted, the external one.
 */
public class CacheDataManager {

    /**
     * Total size of both cache folders as text, e.g. "0K", "12.5KB", "3.27MB". The text starts with
     * "0" when the caches are empty.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external folder only counts while storage is mounted; getExternalCacheDir can still
        // return null, which getFolderSize takes as size 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders, keeping the folders themselves.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first because File.delete removes a directory only when it is
            // empty; a file that cannot be deleted is left in place and the loop goes on.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 per step and stops at the first unit whose value is below 1024: 12800 bytes
     * is 12.5 KB and gives "12.5KB", while anything under 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // new BigDecimal(double) takes the exact binary value, which is then rounded to two
        // places; stripTrailingZeros together with toPlainString turns 100.00 into "100" rather
        // than "1E+2".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
