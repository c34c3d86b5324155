/*
 * Passes WebView page events to the SDK's UI. Load progress drives a progress bar that hides once
 * loading reaches 100. Page titles go to an optional OnTitleGet, and file-input requests go to an
 * optional WebOpenFIleHandler. Both optional targets are set after construction and may stay null.
 */
package com.sdk.tysdk.utils.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sdk.tysdk.handle.WebOpenFIleHandler;

/**
 * 网页的加载进度、标题和选择文件
 */
public class ReWebChomeClient extends WebChromeClient {
    private final ProgressBar mProgressBar;
    private OnTitleGet mOnTitleGet;
    private WebOpenFIleHandler mOpenFile;

    public interface OnTitleGet {
        void get(String title);
    }

    public ReWebChomeClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setOnTitleGet(OnTitleGet onTitleGet) {
        mOnTitleGet = onTitleGet;
    }

    public void setOpenFile(WebOpenFIleHandler openFile) {
        mOpenFile = openFile;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mProgressBar.setProgress(newProgress);
        // Hidden at 100 and shown below it, so a new load that restarts progress brings the bar
        // back.
        mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mOnTitleGet != null) {
            mOnTitleGet.get(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false makes WebView cancel the chooser itself. Returning true hands
        // filePathCallback to the handler, which must call onReceiveValue once, with null on
        // cancel, or later file inputs stop working.
        if (mOpenFile == null) {
            return false;
        }
        mOpenFile.openFile(filePathCallback);
        return true;
    }
}
