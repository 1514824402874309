// Stand-in for EasyPhotos' result fragment: only what this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view, added to the activity, that opens the picker and hears its answer,
 * so the activity's own onActivityResult is not involved. The picked files are copied into the
 * app's cache (cache/easyphotos) off the main thread, since a content URI has no file path; the
 * callback runs on the main thread afterwards.
 */
public class AlbumResultFragment extends Fragment {

    private static final String TAG = "com.huantansheng.easyphotos.AlbumResultFragment";
    private static final int REQUEST_PICK = 1;

    private SelectCallback callback;
    private int count;

    static AlbumResultFragment get(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        AlbumResultFragment fragment = (AlbumResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AlbumResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    void pick(int count, SelectCallback callback) {
        this.count = count;
        this.callback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException noPicker) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException noGallery) {
                // With no picker or gallery app on the device, the callback gets two empty lists,
                // the same as on a cancel; real EasyPhotos opens its own album screen, so it needs
                // no such app.
                deliver(new ArrayList<Photo>());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            deliver(new ArrayList<Photo>());
            return;
        }
        final List<Uri> uris = pickedUris(data, count);
        final Context appContext = getActivity().getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Photo> photos = copyToCache(appContext, uris);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(photos);
                    }
                });
            }
        }, "easyphotos-copy").start();
    }

    private void deliver(ArrayList<Photo> photos) {
        SelectCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        target.onResult(photos, paths, false);
    }

    private static List<Uri> pickedUris(Intent data, int max) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Android's picker does not enforce the count, so this stub silently drops any
            // pictures picked beyond it, whereas EasyPhotos' own album stops the user from
            // selecting more than the limit.
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Files that can't be read are left out. */
    private static ArrayList<Photo> copyToCache(Context context, List<Uri> uris) {
        ArrayList<Photo> photos = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "easyphotos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return photos;
        }
        ContentResolver resolver = context.getContentResolver();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String type = resolver.getType(uri);
            String name = displayName(resolver, uri);
            File out = new File(dir, stamp + "_" + i + extension(name, type));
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
                photos.add(new Photo(name != null ? name : out.getName(), out.getAbsolutePath(), type));
            } catch (IOException | SecurityException e) {
                out.delete();
            }
        }
        return photos;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return uri.getLastPathSegment();
        }
        return uri.getLastPathSegment();
    }

    /** ".ext" from the display name, else from the type, else ".jpg". */
    private static String extension(String name, String type) {
        if (name != null && name.lastIndexOf('.') > 0) {
            return name.substring(name.lastIndexOf('.'));
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext != null ? "." + ext : ".jpg";
    }
}
