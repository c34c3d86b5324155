/*
 * Caches downloaded bitmaps as PNG files under tyimgcache/pics on external storage, naming each
 * file by flattening its url with replaceURL. Reads and writes each check the matching storage
 * permission through PermissionUtil, and log and skip when it is missing. Other failures are
 * printed, and a read then returns null.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BitmapCache {

    private final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tyimgcache/pics";

    public Bitmap getBitmapFromLocal(String url, Context context) {
        if (TextUtils.isEmpty(url))
            return null;

        url = replaceURL(url);

        try {
            File file = new File(FILE_PATH, url);
            // A missing file returns null before any permission check.
            if (!file.exists()) {
                return null;
            }

            boolean b = PermissionUtil.canREAD_EXTERNAL(context);
            if(b){
                FileInputStream in = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            }else{
                Log.e("tysdk","setBitmap2Local: 未获得读sd卡权限,请动态申请");
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setBitmap2Local(String url, Bitmap bitmap,Context context) {
        if (TextUtils.isEmpty(url))
            return;
        if (bitmap == null)
            return;

        url = replaceURL(url);

        try {
            File file = new File(FILE_PATH, url);
            File fileParent = file.getParentFile();
            // Folders are created before the write permission is checked.
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }

            boolean b = PermissionUtil.canWRITE_EXTERNAL(context);
            if(b){
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }else{
                Log.e("tysdk","setBitmap2Local: 未获得写sd卡权限,请动态申请");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String replaceURL(String s) {
        String replace = s.replace("http://", "");
        replace = replace.replace("/", "_").replace(".", "_");
        return replace;
    }
}
