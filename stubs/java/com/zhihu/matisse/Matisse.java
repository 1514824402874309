// Stand-in for Matisse's Matisse: only what this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point: Matisse.from(activity).choose(types)...forResult(requestCode) opens the picker;
 * the activity then gets RESULT_OK in onActivityResult with that request code, and
 * obtainPathResult(data) gives the paths of the picked files.
 */
public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * Paths of the picked files, in the order picked: copies, in the app's cache, of what the
     * user picked.
     */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        // A missing extra gives an empty list in this stub, while Matisse hands back the extra as
        // it is, so null there.
        return paths != null ? paths : new ArrayList<String>();
    }
}
