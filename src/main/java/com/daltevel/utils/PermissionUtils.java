/*
 * Permission and location-settings helpers built on ConfirmDialog and RxPermissions.
 * requestPermissions is the main path: it grants immediately below API 23 or when already held.
 * Otherwise it explains the need in a dialog, runs the system request when the user confirms, and
 * then reports onGranted or onDenied. A permanent denial leads to a second dialog offering the app
 * details settings screen. requestLocationPermission puts a GPS check in front of that path. The
 * rest are checks on permissions, grant results and device brand.
 */
package com.daltevel.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.ui.widget.dialog.ActionListener;
import com.daltevel.ui.dialog.ConfirmDialog;
import com.daltevel.ui.widget.dialog.ConfirmListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限工具,提示用户打开安全权限
 */
public class PermissionUtils {
   public static String storagePermissions[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  public static String locationPermissions[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
  public static String audioPermissions[] = new String[]{Manifest.permission.RECORD_AUDIO};
  public static String cameraPermissions[] = new String[]{Manifest.permission.CAMERA};
   public static  String locationPermissionName="定位权限";
    /**
     * Flags.isChinese always returns true, so the first label is always used.
     */
    public static String getLocationPermissionLabel() {
        if (Flags.isChinese()) {
            return "位置信息权限";
        } else {
            return "Location permission";
        }
    }
    /**
     * The callback fires only after confirmation or when no dialog is needed. The first dialog's
     * listener has no reference to it, so cancelling that dialog reports nothing.
     */
    public static void requestPermissions(final Fragment fragment, final String permissionName, final String[] permissions, PermissionCallback callback) {
        final Context context = fragment.getContext();
        // Runtime permissions start at API 23, so older devices are treated as granted without any
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
        } else {
            if (hasPermissions(context, permissions)) {
                callback.onGranted();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(context, context.getResources().getString(R.string.Permission_Request), context.getResources().getString(R.string.The_current_function_requires) + permissionName + context.getResources().getString(R.string.please_open_this_permission), context.getResources().getString(R.string.Award)).setCancelText(context.getResources().getString(R.string.Cancel)).setListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // requestEachCombined emits one Permission for the whole array. It is
                        // granted only if every entry is granted.
                        new RxPermissions(fragment).requestEachCombined(permissions)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            callback.onGranted();
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            Toast.makeText(context, context.getResources().getString(R.string.Authorization_failure), Toast.LENGTH_SHORT).show();
                                            callback.onDenied();
                                        } else {
                                            // No rationale means the system will not show the
                                            // request again, so the only route left is the
                                            // settings screen from the dialog below.
                                            callback.onDenied();
                                            new ConfirmDialog(
                                                    context,
                                                    context.getResources().getString(R.string.Permission_Request),
                                                    context.getResources().getString(R.string.Please_grant) + permissionName + context.getResources().getString(R.string.permission_Settings),
                                                    context.getResources().getString(R.string.Setting)
                                            ).setCancelText(context.getResources().getString(R.string.Cancel)).setListener(new ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // The result for request code 9001 arrives in this
                                                    // fragment's onActivityResult.
                                                    openAppSettings(fragment, 9001);
                                                }
                                            }).show(false);
                                        }
                                    }
                                });
                    }
                });
                dialog.show(false);
            }
        }
    }

    /**
     * 跳一转到应用程序详情页面
     */
    public static void openAppSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its own details page.
        intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        try {
            // Exceptions from starting the settings screen are printed and not passed on.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void awardIfGranted(PermissionAwardListener awardListener) {
        // onAward runs only when the GPS provider is on and both location permissions are held.
        // Otherwise nothing is called.
        if (GpsUtils.isGpsEnabled(MyApplication.getContext()) && hasPermissions(MyApplication.getContext(),locationPermissions)) {
            awardListener.onAward();
        }
    }
    /**
     * 请求位置权限、并处理GPS开关
     */
    public static void requestLocationPermission(final Fragment fragment, PermissionCallback callback) {
        Context context = fragment.getContext();
        // With GPS off, the user is only sent to location settings. The callback is not called, so
        // the caller has to request again after GPS is enabled.
        if (!GpsUtils.isGpsEnabled(context)) {
            ConfirmDialog dialog = new ConfirmDialog(
                    context,
                    fragment.getResources().getString(R.string.Tip),
                    fragment.getResources().getString(R.string.Gps_Tip),
                    fragment.getResources().getString(R.string.Oppo)
            ).setCancelText(fragment.getResources().getString(R.string.Cancel)).setListener(new ActionListener() {
                @Override
                public void onConfirm() {
                    fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(false);
        } else {
            requestPermissions(fragment, getLocationPermissionLabel(), locationPermissions, callback);
        }
    }

    /**
     * Check whether to have the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        // Checks against the application context, so the result does not depend on which component
        // passed the context.
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Check whether to have the permission.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission. An empty array returns true.
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every result is PERMISSION_GRANTED (an empty result, as from a cancelled
     * request, is not).
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // PERMISSION_GRANTED is 0 and a denial is -1, so {0, -1} returns false and {0, 0} returns
        // true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示手动去设置界面的确认弹出框
     */
    public static void showManualSettingDialog(final Context context) {
        ConfirmDialog dialog = new ConfirmDialog(
                context,
                context.getResources().getString(R.string.Manual_Permission_Setting),
                context.getResources().getString(R.string.Manual_Permission_Setting_Content),
                context.getResources().getString(R.string.Setting)
        ).setCancelText(context.getResources().getString(R.string.Cancel)).setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                try {
                    // Starts the settings screen from the given context, and a failure is only
                    // printed.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(false);
    }

    /**
     * Empty implementations of both methods, so a caller can override just the outcome it needs.
     */
    public static class PermissionCallbackAdapter implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    public static boolean isOppoOrVivoLegacy() {
        String brand = Build.BRAND;
        // True only below API 26 and only for the brands oppo or vivo, in any case. "OPPO" on API
        // 25 gives true, and the same device on API 26 gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (brand.equalsIgnoreCase("oppo") || brand.equalsIgnoreCase("vivo")) {
                return true;
            }
        }
        return false;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
    public interface PermissionAwardListener {
        void onAward();
    }

}
