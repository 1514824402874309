/*
 * Contract for image compressors that take one file or a list of paths and report results through
 * ImageOnCompressListener.
 */
package cn.pelvimex.kjyj.utils.compress;

import android.content.Context;

import java.io.File;
import java.util.List;

public interface Compresser {
    void compressImage(Context context, File file, ImageOnCompressListener listener);
    void compressImages(Context context, List<String> files, ImageOnCompressListener listener);
}
