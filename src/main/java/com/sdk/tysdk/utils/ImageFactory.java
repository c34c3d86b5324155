/*
 * Loads an image file downsampled by a power of two, so that its longer side is at most 1280
 * pixels.
 */
package com.sdk.tysdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageFactory {

    /** 读图片文件，长边缩小到 1280 以内 */
    public static Bitmap path2bitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The first pass reads only the bounds, then the sample size doubles while the long side
        // is too big. For 4000x3000 it goes to 2 (2000) and then 4 (1000). An unreadable file
        // leaves the size at -1, so the loop stops at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
