/*
 * Uploads a batch of local images one at a time and reports the resulting URLs through OnLoad.
 * upload_DZ encodes every file to Base64 on a worker thread, then starts multiUpload at index 0 on
 * the main thread. Each success posts a message whose what is the index, and the handler records
 * the URL and either starts the next index or finishes. The base and upload lists are shared state
 * cleared at each start, so one batch must end before the next begins.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.ImageFactory;
import com.sdk.tysdk.utils.LG;

import java.util.ArrayList;
import java.util.List;

public class MultiPhotoUploadHandle {


    private Activity mActivity;
    private OnLoad mOnLoad;

    public MultiPhotoUploadHandle(Activity activity, OnLoad onload) {
        this.mActivity = activity;
        this.mOnLoad = onload;
    }

    public void upload_DZ(final List<String> localUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> list = handleImg2Base64(localUrl);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        upload(list);
                    }
                });
            }
        }).start();
    }


    /**
     * Synchronous and order-preserving: entry i of the result is the encoding of path i, so it is
     * run off the main thread as upload_DZ does.
     */
    public List<String> handleImg2Base64(List<String> paths) {
        List<String> base64s = new ArrayList<String>();
        for (String s : paths) {
            Bitmap bitmap = ImageFactory.path2bitmap(s);
            String base64 = AppUtils.Bitmap2StrByBase64(bitmap);
            base64s.add(base64);
        }
        return base64s;
    }

    private List<String> base = new ArrayList<String>();
    private List<String> upload = new ArrayList<String>();

    private void upload(List<String> base64) {
        base.clear();
        upload.clear();
        base.addAll(base64);
        // An empty batch reports an empty list with the flag false at once.
        if (base.isEmpty()) {
            if (mOnLoad != null)
                mOnLoad.onLoaded(upload, false);
            return;
        }
        multiUpload(0);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String url = (String) msg.obj;
            upload.add(url);
            // With three images, what 0 and 1 are below 2 and start the next upload; what 2 ends
            // the batch and reports all three URLs.
            if (what < base.size() - 1) {
                multiUpload(what + 1);
            } else {
                if (mOnLoad != null)
                    mOnLoad.onLoaded(upload, false);
            }
        }
    };

    private void multiUpload(final int position) {
        final String base64 = base.get(position);
        NetHandler.upload(base64, new NetCallBack() {

            @Override
            public <T> void onInitSuccess(T result) {
                IMG img = (IMG) result;
                String fileurl = img.fileurl;
                LG.e("11111111111111", "" + fileurl);
                Message obtain = Message.obtain();
                obtain.what = position;
                obtain.obj = fileurl;
                // The URL goes through the main-thread handler, so list updates and the next
                // request start on the UI thread whatever thread this callback runs on.
                handler.sendMessage(obtain);
            }

            @Override
            public <T> void onInitFail(T result) {
                // A failure ends the chain: the remaining images are never sent.
                OnetError e = (OnetError) result;
                // 上传失败：交回已上传的地址，b 为 true
                if (mOnLoad != null)
                    mOnLoad.onLoaded(upload, true);
            }
        });
    }
}
