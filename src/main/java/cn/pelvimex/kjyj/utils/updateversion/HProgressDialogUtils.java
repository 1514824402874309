/*
 * Keeps at most one horizontal progress dialog in a static field shared by all callers. The
 * expected order is show, then any number of setProgress calls, then cancel. show replaces any
 * earlier dialog, setProgress is ignored when none is showing, and cancel dismisses it and clears
 * the field.
 */
package cn.pelvimex.kjyj.utils.updateversion;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The single horizontal progress dialog shown while an update downloads.
 */
public class HProgressDialogUtils {

    /**
     * Holds the dialog, and through it the Context it was built with, until cancel runs.
     */
    private static ProgressDialog sHorizontalProgressDialog;

    /**
     * Shows a 0..100 horizontal progress dialog with the title, replacing any earlier one.
     */
    public static void showHorizontalProgressDialog(Context context, String title, boolean isShowSize) {
        // Dismisses an earlier dialog first, so two downloads never stack dialogs.
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it; only cancel or another show removes it.
        sHorizontalProgressDialog.setCancelable(false);
        // With max 100, setProgress(37) reads as 37%.
        sHorizontalProgressDialog.setMax(100);
        if (!isShowSize) {
            // Only the percentage is shown, not "current/max".
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.setTitle(title);
        sHorizontalProgressDialog.show();
    }

    /**
     * Progress in percent, 0..100.
     */
    public static void setProgress(int current) {
        if (sHorizontalProgressDialog == null) {
            return;
        }
        sHorizontalProgressDialog.setProgress(current);
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            // Cleared so a later setProgress does nothing and a repeated cancel is harmless.
            sHorizontalProgressDialog = null;
        }
    }
}
