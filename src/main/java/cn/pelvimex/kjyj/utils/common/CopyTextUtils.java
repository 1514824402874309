/*
 * Puts a string on the system clipboard as plain text, replacing whatever clip was there before.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyTextUtils {

    /**
     * 复制内容到剪切板
     * @param context
     * @param copyStr
     */
    public static void copyToClipboard(Context context, String copyStr) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData myClip;
        // The label "text" only describes the clip; copyStr itself is what gets pasted.
        myClip = ClipData.newPlainText("text", copyStr);
        myClipboard.setPrimaryClip(myClip);
    }
}
