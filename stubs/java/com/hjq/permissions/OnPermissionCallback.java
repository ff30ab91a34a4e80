// Stand-in for XXPermissions (not served here): told which of the asked permissions were granted or denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denied permission can no longer be asked for, only granted in the system settings. */
    void onDenied(List<String> permissions, boolean never);
}
