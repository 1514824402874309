// Stand-in for XUpdate's UpdateManager: downloads a file with OkHttp into the APK cache folder.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateManager {

    /**
     * Downloads go through this one OkHttp client, set up here, rather than through the HTTP
     * service that the XUpdate library has the app set up before downloading.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File apkCacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(File apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The download always runs off the main thread, so this changes nothing.
         */
        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            return this;
        }

        /**
         * The folder the download is saved in; the app's cache folder when not set.
         */
        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            File dir = apkCacheDir == null || apkCacheDir.isEmpty()
                    ? context.getCacheDir() : new File(apkCacheDir);
            return new UpdateManager(dir);
        }
    }

    /**
     * Downloads the URL into the cache folder under the URL's last path segment, replacing a file
     * of that name once the download is complete. Progress is reported each time another whole
     * percent has arrived (only when the server gives the size); a failed download leaves no file
     * behind and reports onError.
     */
    public void download(String url, final OnFileDownloadListener listener) {
        final HttpUrl httpUrl = HttpUrl.parse(url);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        if (httpUrl == null) {
            postError(listener, new IllegalArgumentException("not an http(s) URL: " + url));
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(apkCacheDir, fileName(httpUrl));
                File part = new File(apkCacheDir, target.getName() + ".part");
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + httpUrl);
                    }
                    if (!apkCacheDir.isDirectory() && !apkCacheDir.mkdirs()) {
                        throw new IOException("cannot create " + apkCacheDir);
                    }
                    save(response.body(), part, listener);
                    if (target.exists() && !target.delete() || !part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                } catch (IOException e) {
                    part.delete();
                    postError(listener, e);
                    return;
                } finally {
                    response.close();
                }
                final File file = target;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleted(file);
                    }
                });
            }
        });
    }

    private void save(ResponseBody body, File part, final OnFileDownloadListener listener)
            throws IOException {
        final long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = done / (float) total;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress, total);
                            }
                        });
                    }
                }
            }
        }
    }

    private static String fileName(HttpUrl url) {
        List<String> segments = url.pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }

    private void postError(final OnFileDownloadListener listener, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
