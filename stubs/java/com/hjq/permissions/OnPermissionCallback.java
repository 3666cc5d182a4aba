// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when a denied permission may not be asked for again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
