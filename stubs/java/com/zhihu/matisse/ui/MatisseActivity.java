// Stand-in for Matisse's MatisseActivity: only what this app calls.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands between the app and Android's own picker: opens ACTION_GET_CONTENT for the wanted types
 * (several files at once when more than one may be picked), or ACTION_PICK on the gallery where
 * nothing handles that. The picked files are copied, off the main thread, into the app's cache
 * (cache/matisse), since a content URI has no file path, and their paths are returned as
 * EXTRA_RESULT_SELECTION_PATH with RESULT_OK. Cancelling returns RESULT_CANCELED.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "com.zhihu.matisse.MIME_TYPES";
    public static final String EXTRA_MAX_SELECTABLE = "com.zhihu.matisse.MAX_SELECTABLE";
    public static final String EXTRA_THEME = "com.zhihu.matisse.THEME";
    public static final String EXTRA_ORIENTATION = "com.zhihu.matisse.ORIENTATION";

    private static final int REQUEST_PICK = 1;

    private int maxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(orientation);
        }
        maxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        if (savedInstanceState == null) {
            openPicker();
        }
    }

    private void openPicker() {
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (types == null || types.isEmpty()) {
            pick.setType("image/*");
        } else if (types.size() == 1) {
            pick.setType(types.get(0));
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException noPicker) {
            try {
                // This fallback always shows pictures, even when only video types were asked for,
                // so it can offer files outside the requested types.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException noGallery) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = pickedUris(data, maxSelectable);
        final Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = copyToCache(appContext, uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        // Only the path list is returned; Matisse also puts the picked content
                        // URIs in the result under their own extra.
                        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        }, "matisse-copy").start();
    }

    private static List<Uri> pickedUris(Intent data, int max) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Android's picker cannot cap how many files are picked, so any beyond the maximum are
            // dropped here without a word; Matisse's own grid stops the user at the maximum
            // instead.
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Files that can't be read are left out. */
    private static ArrayList<String> copyToCache(Context context, List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // If the cache folder can't be made, the caller still gets RESULT_OK, but with an
            // empty path list.
            return paths;
        }
        ContentResolver resolver = context.getContentResolver();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            File out = new File(dir, stamp + "_" + i + extension(resolver, uri));
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    continue;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
                paths.add(out.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                out.delete();
            }
        }
        return paths;
    }

    /** ".ext" from the file's display name, else from its type, else ".jpg". */
    private static String extension(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name != null && name.lastIndexOf('.') > 0) {
            return name.substring(name.lastIndexOf('.'));
        }
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext != null ? "." + ext : ".jpg";
    }
}
