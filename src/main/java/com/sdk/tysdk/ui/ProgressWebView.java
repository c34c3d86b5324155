/*
 * WebView that places a horizontal ProgressBar at its top and gives that bar to a
 * ReWebChomeClient. The title listener and file-chooser handler set through this view are passed
 * to that same client.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sdk.tysdk.handle.WebOpenFIleHandler;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {
    private final ReWebChomeClient mClient;
    private Context mContext;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's inherited absolute LayoutParams take width, height, x and y, so the bar spans
        // the full width, is 8 px tall and sits at 0,0.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        mClient = new ReWebChomeClient(progressBar);
        setWebChromeClient(mClient);
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnTitleGet(ReWebChomeClient.OnTitleGet onTitleGet) {
        mClient.setOnTitleGet(onTitleGet);
    }

    public void setWebViewOpenFile(WebOpenFIleHandler openFile) {
        mClient.setOpenFile(openFile);
    }
}
