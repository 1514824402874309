/*
 * Callbacks a Compresser reports to: start, success for one path or many, or error.
 */
package cn.pelvimex.kjyj.utils.compress;

import java.util.List;

public interface ImageOnCompressListener {
    void onStart();
    void onSuccess(List<String> paths);
    void onSuccess(String path);
    void onError();
}
