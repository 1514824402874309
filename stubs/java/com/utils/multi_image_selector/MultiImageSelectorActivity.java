// Stand-in for multi-image-selector's (com.utils.multi_image_selector) MultiImageSelectorActivity: only what this app calls.
package com.utils.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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
 * Picks pictures through Android's own picker (ACTION_GET_CONTENT, or ACTION_PICK on the
 * gallery) and returns RESULT_OK with the paths under "select_result" (RESULT_CANCELED when the
 * user backs out). The picked files are copied, off the main thread, into the app's cache
 * (cache/multi_image_selector), since a content URI has no file path.
 *
 * Extras: "select_count_mode" 0 picks one picture, 1 (the default) several; in that mode the
 * paths in "default_list" count as already picked and come first in the result, which holds at
 * most "max_select_count" (default 9) paths. "show_camera" shapes the library's own grid; Android's
 * picker has no camera entry, so it has no effect.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_PICK = 1;

    private boolean multi;
    private int maxCount;
    private ArrayList<String> defaults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        defaults = new ArrayList<>();
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (multi && given != null) {
            defaults.addAll(given.subList(0, Math.min(given.size(), maxCount)));
        }
        if (savedInstanceState == null) {
            openPicker();
        }
    }

    private void openPicker() {
        int room = multi ? maxCount - defaults.size() : 1;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, room > 1);
        // When the default list already fills max_select_count, this stub finishes with
        // RESULT_CANCELED at once. The library instead opens its grid with those pictures checked,
        // so the user can uncheck some and pick others.
        if (room < 1) {
            // Already full.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException noPicker) {
            try {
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
        // Pictures picked beyond the room left are dropped silently here. The library's grid
        // refuses a pick once the limit is reached.
        final List<Uri> uris = pickedUris(data, multi ? maxCount - defaults.size() : 1);
        final Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Defaults always come back first and can't be removed here. In the library's grid
                // they can be unchecked, and then they are left out of the result.
                final ArrayList<String> paths = new ArrayList<>(defaults);
                paths.addAll(copyToCache(appContext, uris));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putStringArrayListExtra(EXTRA_RESULT, paths);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        }, "multi-image-selector-copy").start();
    }

    private static List<Uri> pickedUris(Intent data, int max) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Files that can't be read are left out. */
    private static List<String> copyToCache(Context context, List<Uri> uris) {
        List<String> paths = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "multi_image_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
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
        if (name != null && name.lastIndexOf('.') > 0) {
            return name.substring(name.lastIndexOf('.'));
        }
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext != null ? "." + ext : ".jpg";
    }
}
