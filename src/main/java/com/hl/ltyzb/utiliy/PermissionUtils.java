/*
 * Checks camera, audio and storage-read permissions and reports the outcome to an
 * onPermissionListener. When all three are already held, onGranted gets the whole list at once and
 * nothing is requested. Otherwise a headless RequestFragment is committed to the activity; on
 * creation it asks the system for all three, and when the result arrives it splits them into
 * granted and denied, removes itself, and calls onGranted then onDenied, each only if its list is
 * non-empty.
 */
package com.hl.ltyzb.utiliy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 录像所需权限：相机、录音、读存储。已授权的直接回调，其余向系统申请后回调
 */
public class PermissionUtils {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

    public interface onPermissionListener {
        void onGranted(List<String> grantedPermissions);

        void onDenied(List<String> deniedPermissions);
    }

    /**
     * The activity must be a FragmentActivity, since the request path casts to it.
     */
    public static void applyPermission(Activity activity, onPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Only this path passes the full constant list; the fragment path reports whatever the
        // system returned.
        if (denied.isEmpty()) {
            listener.onGranted(Arrays.asList(PERMISSIONS));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Set before the commit so it is in place before the fragment's callbacks run.
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "PermissionUtils").commitNow();
    }

    /**
     * 无界面的 Fragment：接收申请结果
     */
    public static class RequestFragment extends Fragment {
        private onPermissionListener listener;
        private static final int REQUEST_CODE = 10300;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requests all three, including any already granted, so the result lists can contain
            // those too.
            requestPermissions(PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty permissions array, as when a request is interrupted, leaves both lists
            // empty, and then no callback fires.
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // was saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Without a listener the result is dropped once the fragment is removed.
            if (listener == null) {
                return;
            }
            // A partly granted request fires both callbacks, granted first.
            if (!granted.isEmpty()) {
                listener.onGranted(granted);
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied);
            }
        }
    }
}
