/*
 * Runtime-permission checks for storage and camera, plus a storage request. Every check returns
 * false for a null context. The request asks for read and write together, and the answer arrives
 * in the activity's onRequestPermissionsResult with the given request code.
 */
package com.sdk.tysdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public final class PermissionUtil {

    private static boolean has(Context context, String permission) {
        // checkSelfPermission on Context exists from API 23 on, like Activity.requestPermissions
        // below.
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canREAD_EXTERNAL(Context context) {
        return has(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean canWRITE_EXTERNAL(Context context) {
        return has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean canREAD_WRITE(Context context) {
        // True only when both storage permissions are granted.
        return canREAD_EXTERNAL(context) && canWRITE_EXTERNAL(context);
    }

    public static boolean canCAMERA(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    public static void requestPermissions_EXTERNAL_STORAGE(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
