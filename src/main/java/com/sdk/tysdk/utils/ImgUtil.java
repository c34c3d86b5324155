/*
 * Turns the Uri returned by a gallery pick into a file path.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImgUtil {

    /** 相册返回的图片的文件路径 */
    public static String handleImageOnKitKat1(Activity activity, Intent data) {
        Uri uri = data.getData();
        // A content Uri is looked up in the media store's DATA column, and the first row's value
        // is returned.
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    return c.getString(0);
                }
            }
        }
        return uri.getPath();
    }
}
