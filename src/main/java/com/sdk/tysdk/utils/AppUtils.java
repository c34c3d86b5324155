package com.sdk.tysdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AppUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 后台下载图片，存到本地缓存后交给回调；失败时回调 null
     */
    public static void getBitmap4UrlCon(final String url, final OnGetBitmapCallBack callBack, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    new BitmapCache().setBitmap2Local(url, bitmap, context);
                } catch (Exception e) {
                    LG.e("AppUtils", "getBitmap4UrlCon " + e);
                }
                callBack.getBitmap(bitmap);
            }
        }).start();
    }
}
