/*
 * Forwards image compression to a replaceable Compresser and hands it whichever listener was set
 * beforehand. By default the Compresser is a LubanCompresser. A single path is checked on disk
 * before it is passed on, while a list of paths goes straight through.
 */
package cn.pelvimex.kjyj.utils.compress;

import android.content.Context;

import cn.pelvimex.kjyj.utils.common.ToastUtils;

import java.io.File;
import java.util.List;

public class ImageCompressUtils {

    /**
     * Starts non-null, and setCompresser refuses null.
     */
    private Compresser mCompresser = new LubanCompresser();
    /**
     * Stays null until setOnCompressListener is called, and is passed to the Compresser as it is.
     */
    private ImageOnCompressListener mOnCompressListener;

    public void setCompresser(Compresser compresser) {
        if (compresser == null)
            throw new IllegalArgumentException("Compresser不能为空");
        mCompresser = compresser;
    }

    public void setOnCompressListener(ImageOnCompressListener onCompressListener) {
        this.mOnCompressListener = onCompressListener;
    }

    public void compressImage(Context context, String filePath) {
        if (mCompresser == null) throw new IllegalArgumentException("还未设置Compresser");
        File file = new File(filePath);
        // A missing file only shows a toast, so the listener gets neither onStart nor onError in
        // that case.
        if (!file.exists()) {
            ToastUtils.init(context).show("图片不存在!");
        } else {
            mCompresser.compressImage(context, file, mOnCompressListener);
        }
    }

    public void compressImages(Context context, List<String> filePaths){
        if (mCompresser == null) throw new IllegalArgumentException("还未设置Compresser");
        // The paths in the list are not checked for existence here.
        mCompresser.compressImages(context, filePaths, mOnCompressListener);
    }

}
