// Stand-in for HiPermission (not served by any registry): checks permissions and asks the host activity for missing ones.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    /** context must be a FragmentActivity: a missing permission is requested through it. */
    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    // title, msg, animStyle and style dress the library's own explanation screen, which this
    // stand-in leaves out: it goes straight to the system request.
    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        if (missing(context, items).length == 0) {
            report(context, items, callback);
            return;
        }
        Request request = new Request();
        request.items = items;
        request.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(request, "HiPermission").commitNow();
    }

    private static String[] missing(Context context, List<PermissionItem> items) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /** onGuarantee/onDeny per permission in list order, then onFinish when all are granted, else onClose. */
    private static void report(Context context, List<PermissionItem> items, PermissionCallback callback) {
        boolean all = true;
        for (int i = 0; i < items.size(); i++) {
            String permission = items.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                all = false;
                callback.onDeny(permission, i);
            }
        }
        if (all) callback.onFinish();
        else callback.onClose();
    }

    /** Headless fragment that asks for the missing permissions and reports the answer. */
    public static final class Request extends Fragment {
        private List<PermissionItem> items;
        private PermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    report(requireContext(), items, callback);
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system: whoever asked is gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(missing(requireContext(), items));
        }
    }
}
