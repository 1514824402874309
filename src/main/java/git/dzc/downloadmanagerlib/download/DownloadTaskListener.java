package git.dzc.downloadmanagerlib.download;

/**
 * DownloadTask listener
 */
public interface DownloadTaskListener {

    /**
     * file not found error
     */
    int DOWNLOAD_ERROR_FILE_NOT_FOUND = -1;

    /**
     * io error
     */
    int DOWNLOAD_ERROR_IO_ERROR = -2;
    /**
     * prepare
     * @param task
     */
    void onPrepare(DownloadTask task);

    /**
     * 开始时调用
     * @param task
     */
    void onStart(DownloadTask task);

    /**
     * 完成时调用
     * @param task
     */
    void onCompleted(DownloadTask task);

    /**
     * 暂停时调用
     * @param task
     */
    void onPause(DownloadTask task);

    /**
     * 下载时调用
     * @param task
     */
    void onDownloading(DownloadTask task);

    /**
     * 错误时调用
     * @param task
     * @param errorCode
     */
    void onError(DownloadTask task, int errorCode);

    /**
     * 取消时调用
     * @param task
     */
    void onCancel(DownloadTask task);
}
