// Stand-in for the permission library's com.permissions.core.OnPermissionCallback: the result of a
// PermissionHelper request.
package com.permissions.core;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions that are granted; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that are denied; never is true when one of them is denied for
     * good (the system will not ask again).
     */
    void onDenied(List<String> permissions, boolean never);
}
