/*
 * Checks whether the current process, by its own pid and uid, holds a permission; the phone-state
 * helper guards the IMEI read.
 */
package io.openinstall.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null permission name counts as granted.
        if (permission == null) return true;
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

}
