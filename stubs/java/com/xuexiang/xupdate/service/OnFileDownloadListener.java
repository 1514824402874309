// Stand-in for XUpdate's OnFileDownloadListener: progress and result of a file download.
package com.xuexiang.xupdate.service;

import java.io.File;

/**
 * Called on the main thread.
 */
public interface OnFileDownloadListener {

    void onStart();

    /**
     * @param progress the share downloaded so far, from 0 to 1
     * @param total    the file's size in bytes
     */
    void onProgress(float progress, long total);

    /**
     * @return true to have the updater install the file; this stand-in installs nothing, so the
     * caller installs it itself either way
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
