/*
 * Builds the SDK's dialogs: the forgotten-password form, the saved-account list and a
 * camera-or-gallery chooser. forgetPwd and showAccountList wrap a view in CommonDialog and show it
 * at once. forgetPwd hands its form handler a listener that dismisses the dialog. showAccountList
 * returns its dialog so the caller can dismiss it after a pick.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.sdk.tysdk.adapter.AccountListAdapter;
import com.sdk.tysdk.handle.ForgetHandler;
import com.sdk.tysdk.ui.CommonDialog;

public final class Dialogs {

    /** 找回密码，返回或成功后关闭 */
    public static void forgetPwd(Activity activity) {
        View view = activity.getLayoutInflater().inflate(Ry.layout.tysdkn_forget, null, false);
        final CommonDialog dialog = new CommonDialog(activity, view);
        // The listener closes over the dialog created just above, so ForgetHandler can close the
        // dialog without holding a reference to it.
        new ForgetHandler(view, activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static CommonDialog showAccountList(Activity activity, AccountListAdapter adapter) {
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        CommonDialog dialog = new CommonDialog(activity, listView);
        dialog.show();
        return dialog;
    }

    /** 拍照或从相册选择 */
    public static void showChoosePhoto(Activity activity, String title, final View.OnClickListener camera, final View.OnClickListener gallery) {
        // Item 0 runs the camera listener and item 1 the gallery listener. Both receive a null
        // View, so they must not use their argument.
        new AlertDialog.Builder(activity).setTitle(title).setItems(new String[]{"拍照", "从相册选择"},
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    (which == 0 ? camera : gallery).onClick(null);
                }
            }).show();
    }
}
