/*
 * Requests a single runtime permission and reports the result through the activity, which must
 * implement OnPermissionResult or the cast fails. If the permission is already held, the callback
 * fires at once. Otherwise the activity and permission are kept until the host forwards
 * onRequestPermissionsResult. That method clears the activity, so a later result is ignored, and
 * it re-checks the permission instead of reading grantResults.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

// Asks for one runtime permission; reports its state, re-checked on any answered request, to the activity.
public class EasyPermission {
    public interface OnPermissionResult {
        void onPermissionResult(String permission, boolean isGranted);
    }

    private Activity activity;
    private String permission;

    public void requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            ((OnPermissionResult) activity).onPermissionResult(permission, true);
        } else {
            this.activity = activity;
            this.permission = permission;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activity == null || grantResults.length == 0) return;
        Activity a = activity;
        activity = null;
        ((OnPermissionResult) a).onPermissionResult(permission,
                ContextCompat.checkSelfPermission(a, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
