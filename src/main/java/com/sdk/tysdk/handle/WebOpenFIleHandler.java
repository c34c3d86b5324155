/*
 * Answers a web page's file-chooser request. It installs a PhotoHandler on the hosting TYActivity,
 * lets the user pick one picture, uploads that path with MultiPhotoUploadHandle, and returns the
 * uploaded addresses to the page as Uri values. The host must be a TYActivity, because its
 * onActivityResult forwards picker results to mPhotoHandler.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.ui.TYActivity;

import java.util.Collections;
import java.util.List;

/**
 * 网页选择文件：选一张图片，上传后把图片地址交给网页
 */
public class WebOpenFIleHandler {
    private final Activity mActivity;

    public WebOpenFIleHandler(Activity activity) {
        mActivity = activity;
    }

    public void openFile(final ValueCallback<Uri[]> callback) {
        // Throws ClassCastException if the activity is any other class.
        final TYActivity activity = (TYActivity) mActivity;
        // Assigning mPhotoHandler before seletePhoto replaces any earlier handler, so picker
        // results reach this request.
        activity.mPhotoHandler = new PhotoHandler(activity, true, new OnUploadCallBack() {
            @Override
            public void onSucc(String path) {
                new MultiPhotoUploadHandle(activity, new OnLoad() {
                    @Override
                    public void onLoaded(List<String> urls, boolean b) {
                        // Each returned address becomes one Uri: two urls give a two-element array
                        // for the page's ValueCallback.
                        Uri[] uris = new Uri[urls.size()];
                        for (int i = 0; i < uris.length; i++) {
                            uris[i] = Uri.parse(urls.get(i));
                        }
                        callback.onReceiveValue(uris);
                    }
                }).upload_DZ(Collections.singletonList(path));
            }
        });
        activity.mPhotoHandler.seletePhoto("选择图片");
    }
}
