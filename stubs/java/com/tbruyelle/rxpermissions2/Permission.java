// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission: the outcome of a request.
package com.tbruyelle.rxpermissions2;

/**
 * This stub lacks RxPermissions' name field.
 */
public class Permission {
    public final boolean granted;
    /** True when a denied permission may still be asked for again (not denied for good). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
