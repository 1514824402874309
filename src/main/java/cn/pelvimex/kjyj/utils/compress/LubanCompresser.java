/*
 * Shrinks photos off the main thread and reports the resulting file paths. Each public call fires
 * onStart on the caller's thread, starts a new worker thread, and runs compress on every file.
 * Results and errors are then posted through one main-thread Handler. So a listener sees onStart
 * first, then exactly one of onSuccess or onError on the main thread.
 */
package cn.pelvimex.kjyj.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses photos before upload, in the manner of Luban: pictures of 100KB or less are kept as
 * they are; larger ones are decoded at a power-of-two sample size that brings the long side to
 * 1280px or less and written as JPEG (quality 60) into the app's cache folder. The work runs on a
 * worker thread; the listener is called on the main thread.
 */
public class LubanCompresser implements Compresser {

    /**
     * Size threshold in bytes (102400); files at or under it skip decoding entirely.
     */
    private static final long IGNORE_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /**
     * Shared by both entry points, so every onSuccess and onError runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void compressImage(final Context context, final File file, final ImageOnCompressListener listener) {
        // Runs synchronously before the worker starts, so onStart always precedes the result
        // callback.
        notifyStart(listener);
        // A new thread per call with no queue or limit; parallel calls compress concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // May be the original path unchanged when the file is small enough.
                    final String path = compress(context, file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(path);
                            }
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is turned into onError; the listener receives no path in
                    // that case.
                    notifyError(listener);
                }
            }
        }).start();
    }

    /**
     * Compresses every file and reports one path per input, in the same order.
     */
    @Override
    public void compressImages(final Context context, final List<String> files, final ImageOnCompressListener listener) {
        notifyStart(listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled in input order, so paths.get(i) belongs to files.get(i).
                final List<String> paths = new ArrayList<>();
                try {
                    for (String file : files) {
                        paths.add(compress(context, new File(file)));
                    }
                } catch (IOException e) {
                    // The first failing file aborts the batch: outputs already written stay in the
                    // cache folder, and the listener gets onError with no partial list.
                    notifyError(listener);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(paths);
                        }
                    }
                });
            }
        }).start();
    }

    private String compress(Context context, File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("missing " + file);
        }
        // Small files are returned as they are, not copied, so the caller may get back its own
        // input path.
        if (file.length() <= IGNORE_BYTES) {
            return file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and only fills outWidth and outHeight; for data
        // that cannot be decoded these stay non-positive, caught just below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image " + file);
        }
        int sampleSize = 1;
        // Doubles until the long side fits; e.g. 4000x3000 gives 4000/1, 4000/2=2000 and
        // 4000/4=1000, so sampleSize is 4 and the bitmap is about 1000x750.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options so inJustDecodeBounds is false and this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image " + file);
        }
        // A fixed subfolder of the app cache; all compressed outputs accumulate here.
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no cache folder");
        }
        // Name is the current millisecond time plus a random 0..999 suffix.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // In finally so the stream is closed and the bitmap's memory freed even when writing
            // fails.
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private void notifyStart(final ImageOnCompressListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyError(final ImageOnCompressListener listener) {
        // Posted to the main thread like onSuccess, so both callbacks arrive on the same thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }
}
