// Stand-in for ImagePicker's (com.lzy.imagepicker) ImageGridActivity: only what this app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets new pictures through Android's own apps and returns them as RESULT_CODE_ITEMS with the
 * list under ImagePicker.EXTRA_RESULT_ITEMS (RESULT_CANCELED when the user backs out).
 *
 * With the boolean extra "TAKE" it goes straight to the camera (ACTION_IMAGE_CAPTURE): the photo
 * is written to a new gallery entry when the app may add one, otherwise the camera's small
 * preview picture is kept. Without it, it opens the picture picker (ACTION_GET_CONTENT, or
 * ACTION_PICK on the gallery) for up to ImagePicker's select limit. Either way the pictures are
 * copied, off the main thread, into the app's cache (cache/imagepicker), so each has a file path.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_TAKE = 1;
    private static final int REQUEST_PICK = 2;
    private static final String STATE_CAMERA_OUTPUT = "camera_output";

    /** The gallery entry the camera writes to, or null when it returns a preview picture. */
    private Uri cameraOutput;

    /**
     * This activity shows no screen of its own and lets the system camera or picker do the
     * choosing. ImagePicker's ImageGridActivity instead lists the phone's pictures in its own
     * grid, with a camera cell, and crops when cropping is on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraOutput = savedInstanceState.getParcelable(STATE_CAMERA_OUTPUT);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        } else {
            pickPictures();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_OUTPUT, cameraOutput);
    }

    private void takePicture() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraOutput = newGalleryEntry();
        if (cameraOutput != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(capture, REQUEST_TAKE);
        } catch (ActivityNotFoundException | SecurityException noCamera) {
            // SecurityException: the manifest asks for CAMERA and it is not granted.
            if (cameraOutput != null) {
                getContentResolver().delete(cameraOutput, null, null);
            }
            cancel();
        }
    }

    /** A new JPEG entry in the gallery, or null when the app may not add one. */
    private Uri newGalleryEntry() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void pickPictures() {
        int limit = ImagePicker.getInstance().getSelectLimit();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException noPicker) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException noGallery) {
                cancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_TAKE && cameraOutput != null) {
                getContentResolver().delete(cameraOutput, null, null);
            }
            cancel();
            return;
        }
        final Context appContext = getApplicationContext();
        final List<Uri> uris = new ArrayList<>();
        final Bitmap preview;
        if (requestCode == REQUEST_TAKE) {
            if (cameraOutput != null) {
                uris.add(cameraOutput);
                preview = null;
            } else {
                Bundle extras = data != null ? data.getExtras() : null;
                Object picture = extras != null ? extras.get("data") : null;
                preview = picture instanceof Bitmap ? (Bitmap) picture : null;
            }
        } else {
            preview = null;
            if (data != null) {
                uris.addAll(pickedUris(data, ImagePicker.getInstance().getSelectLimit()));
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageItem> items = preview != null
                        ? savePreview(appContext, preview) : copyToCache(appContext, uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
                        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
                        finish();
                    }
                });
            }
        }, "imagepicker-copy").start();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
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

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "imagepicker");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    private static ArrayList<ImageItem> savePreview(Context context, Bitmap picture) {
        ArrayList<ImageItem> items = new ArrayList<>();
        File dir = cacheDir(context);
        if (dir == null) {
            return items;
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, os);
            ImageItem item = new ImageItem();
            item.path = out.getAbsolutePath();
            items.add(item);
        } catch (IOException e) {
            out.delete();
        }
        return items;
    }

    /** Files that can't be read are left out. */
    private static ArrayList<ImageItem> copyToCache(Context context, List<Uri> uris) {
        ArrayList<ImageItem> items = new ArrayList<>();
        File dir = cacheDir(context);
        if (dir == null) {
            return items;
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
                ImageItem item = new ImageItem();
                item.path = out.getAbsolutePath();
                items.add(item);
            } catch (IOException | SecurityException e) {
                out.delete();
            }
        }
        return items;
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
