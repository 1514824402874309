// Stand-in for SoulPermission's request fragment: only what this app calls.
package com.qw.soul.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

/**
 * A fragment without a view added to the top activity, through which SoulPermission asks Android
 * for permissions and opens settings screens, and hears the answers.
 */
public class PermissionFragment extends Fragment {

    private static final String TAG = "com.qw.soul.permission.PermissionFragment";

    interface PermissionsResult {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<PermissionsResult> pendingRequests = new SparseArray<>();
    private final SparseArray<Runnable> pendingReturns = new SparseArray<>();
    private int nextRequestCode = 1;

    static PermissionFragment get(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    void request(String[] permissions, PermissionsResult result) {
        int requestCode = nextRequestCode++;
        pendingRequests.put(requestCode, result);
        requestPermissions(permissions, requestCode);
    }

    /**
     * Starts the screen and runs onReturn when the user comes back from it; throws
     * ActivityNotFoundException when nothing shows that screen.
     */
    void startForReturn(Intent intent, Runnable onReturn) {
        int requestCode = nextRequestCode++;
        startActivityForResult(intent, requestCode);
        pendingReturns.put(requestCode, onReturn);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsResult result = pendingRequests.get(requestCode);
        if (result != null) {
            pendingRequests.remove(requestCode);
            result.onResult(permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Runnable onReturn = pendingReturns.get(requestCode);
        if (onReturn != null) {
            pendingReturns.remove(requestCode);
            onReturn.run();
        }
    }
}
