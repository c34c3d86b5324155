/*
 * Static helpers for the SDK screens: toasts, orientation checks, background image download with a
 * local cache, a web page shown in a dialog, a platform-app check, Base64 of bitmaps, random
 * names, and photo capture or gallery pick. cameraPhoto and doPickPhotoFromGallery start
 * activities for a result, so the caller's onActivityResult must handle the same request code.
 * cameraPhoto returns the file Uri the camera writes to, because the result intent does not need
 * to carry it.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.tysdk.handle.WebHandler;
import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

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
        // Runs on a new plain thread, so the callback is invoked on that background thread.
        // Callers must switch to the UI thread before touching views.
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
                    // The cache write runs even when decoding returned null. If the write throws,
                    // the exception is logged and the callback still gets the decoded bitmap.
                    new BitmapCache().setBitmap2Local(url, bitmap, context);
                } catch (Exception e) {
                    LG.e("AppUtils", "getBitmap4UrlCon " + e);
                }
                // Reached on both paths, so the callback fires once per call, with null when the
                // connection or the decode failed.
                callBack.getBitmap(bitmap);
            }
        }).start();
    }

    /** 在对话框里打开网页，网页的 JS 可以关闭它 */
    public static void openWebView(Activity activity, String url) {
        // Inflated with no parent, so CommonDialog supplies the root for the view.
        View view = activity.getLayoutInflater().inflate(Ry.layout.tysdkn_web, null, false);
        final CommonDialog dialog = new CommonDialog(activity, view);
        view.findViewById(Ry.id.tysdkn_web_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // WebHandler wires the web view with the url, the title view and the current
        // TYAppService.token. Its onClose lets page script dismiss the same dialog that the close
        // button dismisses.
        new WebHandler(activity, (ProgressWebView) view.findViewById(Ry.id.tysdkn_web_view), url,
            (TextView) view.findViewById(Ry.id.tysdkn_web_title), TYAppService.token, new WebHandler.OnWBClose() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                }
            });
        dialog.show();
    }

    /** 是否装了平台 app：能打开 "tysdk/" 类型的页面 */
    public static boolean TYAPP(Activity activity) {
        // Only a MIME type is set, with no data, so any activity that declares a view filter for
        // the tysdk/ type makes the result true.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("tysdk/");
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90. NO_WRAP leaves line breaks out of the Base64 text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 拍照，照片存到返回的地址 */
    public static Uri cameraPhoto(Activity activity, int requestCode) {
        // The name is eight random lowercase letters or digits, for example
        // DCIM/Camera/a3k9x0qz.jpg under external storage. mkdirs creates the folder if it is
        // missing, and its result is not checked.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + getRandomString(8) + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full picture to this file, so the caller
        // finds the picture through the returned Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void doPickPhotoFromGallery(Activity activity, int requestCode) {
        // The chosen image comes back in the result intent's data, which
        // ImgUtil.handleImageOnKitKat1 turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getRandomString(int length) {
        // Each of the length characters is drawn uniformly from 36 lowercase letters and digits. A
        // length of 0 gives an empty string.
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }
}
