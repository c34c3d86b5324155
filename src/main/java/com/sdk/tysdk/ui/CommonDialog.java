/*
 * Dialog without a title bar that shows the given view as its content.
 */
package com.sdk.tysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 平台的对话框：无标题，内容为传入的 view
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, View content) {
        super(context);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }
}
