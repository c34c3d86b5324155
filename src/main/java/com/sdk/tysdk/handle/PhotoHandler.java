/*
 * Lets the user take or pick an image, crops it square, uploads it and sets it as the account
 * avatar. showChosseItem opens a chooser whose two actions check permissions, then start the
 * camera or the gallery with this class's request codes. The hosting activity must pass the
 * results on to onActivityResult. In single mode the image goes through the system crop activity
 * into the file at headImgPath, and the crop result calls uploadIMG. In multi mode the raw image
 * path goes straight to the callback.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.ImgUtil;
import com.sdk.tysdk.utils.PermissionUtil;

import java.io.File;

public class PhotoHandler {

    private TYActivity mActivity;
    private OnUploadCallBack mOnUploadCallBack;
    /**
     * When true, images skip cropping and uploading, and their local path is handed to the
     * callback's onSucc instead.
     */
    private boolean isMulti;
    //用户相册
    private static final int PHOTO_PICKED = 257;
    //用户相机
    private static final int CAMERA_TAKE = 258;
    //用户相片裁剪
    private static final int PHOTO_CROP = 259;
    //头像路径
    private String headImgPath = "";
    /**
     * Set by AppUtils.cameraPhoto when the camera starts and read again when the CAMERA_TAKE
     * result arrives, so it only holds a value after the camera action ran.
     */
    private Uri outputFileUri;
    public String title;

    public PhotoHandler(TYActivity activity, OnUploadCallBack mOnUploadCallBack) {
        this(activity, false, mOnUploadCallBack);
    }

    public PhotoHandler(TYActivity activity, boolean isMulti, OnUploadCallBack mOnUploadCallBack) {
        this.mActivity = activity;
        this.mOnUploadCallBack = mOnUploadCallBack;
        this.isMulti = isMulti;
    }

    public void seletePhoto() {
        title = "选择头像";
        showChosseItem(title);
    }

    public void seletePhoto(String title) {
        this.title = title;
        showChosseItem(title);
    }

    public void showChosseItem(String title) {
        Dialogs.showChoosePhoto(mActivity, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission, a toast is shown and permission is requested, but the
                // camera does not start. The user must choose the option again after granting it.
                boolean hasPermission = PermissionUtil.canCAMERA(mActivity);
                if (hasPermission) {
                    outputFileUri = AppUtils.cameraPhoto(mActivity, CAMERA_TAKE);
                } else {
                    Toast.makeText(mActivity, "请打开相机权限", Toast.LENGTH_SHORT).show();
                    if (mActivity != null) {
                        mActivity.requestPermissions_CAMERA();
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking from the gallery needs storage read/write permission. PHOTO_PICKED
                // routes the result back to onActivityResult.
                boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
                if (hasPermission) {
                    AppUtils.doPickPhotoFromGallery(mActivity, PHOTO_PICKED);
                } else {
                    Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    if (mActivity != null) {
                        mActivity.requestPermissions_WRITE();
                    }
                }
            }
        });
    }

    /**
     * Returns false for any result it acted on, including a PHOTO_PICKED result with no data or no
     * Uri. Returns true when the result is not RESULT_OK or the request code is none of the three
     * used here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri mUri;
        // One crop intent is built up front and filled in by whichever branch, gallery or camera,
        // needs it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED:
                    if (data == null) {
                        return false;
                    }

                    mUri = data.getData();
                    if (mUri == null) {
                        return false;
                    }
                    // In single mode this value is replaced below by the crop output path.
                    headImgPath = mUri.getPath();

                    if (isMulti) {
                        String imagePath;
                        imagePath = ImgUtil.handleImageOnKitKat1(mActivity, data);
                        // On API levels below 19 the path is computed, but the callback is not
                        // called.
                        if (mOnUploadCallBack != null && Build.VERSION.SDK_INT >= 19) {
                            mOnUploadCallBack.onSucc(imagePath);
                        }

                        return false;
                    }

                    intent.setDataAndType(mUri, "image/*");
                    intent.putExtra("crop", true);
                    // aspectX aspectY 是宽高的比例
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    // outputX outputY 是裁剪图片宽高
                    intent.putExtra("outputX", 400);
                    intent.putExtra("outputY", 400);
                    // A random 8-character name under DCIM/Camera on external storage becomes the
                    // crop target. The PHOTO_CROP result reads this same path back, so nothing may
                    // change headImgPath in between.
                    headImgPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + AppUtils.getRandomString(8) + ".jpg";
                    File cropFile = new File(headImgPath);
                    Uri cropFileUri = Uri.fromFile(cropFile);
                    intent.putExtra("output", cropFileUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                    mActivity.startActivityForResult(intent, PHOTO_CROP);

                    return false;
                case CAMERA_TAKE: {
                    if (isMulti) {
                        // Reuses the Uri stored when the camera was started and passes the
                        // captured file's path on without cropping.
                        String path = outputFileUri.getPath();
                        if (mOnUploadCallBack != null) {
                            mOnUploadCallBack.onSucc(path);
                        }

                        return false;
                    }

                    // Camera images are cropped to 300 by 300 pixels, and gallery picks to 400 by
                    // 400, both at a 1:1 ratio.
                    intent.setDataAndType(outputFileUri, "image/*");
                    intent.putExtra("crop", true);
                    // aspectX aspectY 是宽高的比例
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    // outputX outputY 是裁剪图片宽高
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);

                    headImgPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + AppUtils.getRandomString(8) + ".jpg";
                    File file = new File(headImgPath);
                    Uri outcropFileUri = Uri.fromFile(file);
                    intent.putExtra("output", outcropFileUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                    mActivity.startActivityForResult(intent, PHOTO_CROP);

                    return false;
                }
                case PHOTO_CROP: {
                    // The crop activity writes its JPEG to headImgPath. If that file is absent, a
                    // toast reports the failure and nothing is uploaded.
                    File lastFile = new File(headImgPath);
                    if (lastFile != null) {
                        if (lastFile.exists()) {
                            uploadIMG(mActivity, lastFile);
                        } else {
                            Toast.makeText(mActivity, "获取图片失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Two-stage chain. First the file is decoded to a Bitmap and sent as a Base64 string to
     * NetHandler.upload. Then the returned IMG.fileurl is passed to NetHandler.nickNameAvatar with
     * an empty second argument. Only after that succeeds does the callback get the URL. A failure
     * at either stage shows a toast with the OnetError message and ends the chain.
     */
    private void uploadIMG(final Activity activity, File img) {
        Bitmap bitmap = BitmapFactory.decodeFile(img.getAbsolutePath());
        String s = AppUtils.Bitmap2StrByBase64(bitmap);
        NetHandler.upload(s, new NetCallBack() {

            @Override
            public <T> void onInitSuccess(T result) {
                IMG imgResult = (IMG) result;
                final String fileurl = imgResult.fileurl;
                NetHandler.nickNameAvatar(fileurl, "", new NetCallBack() {

                    @Override
                    public <T> void onInitSuccess(T result) {
                        Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();

                        if (mOnUploadCallBack != null) {
                            mOnUploadCallBack.onSucc(fileurl);
                        }
                    }

                    @Override
                    public <T> void onInitFail(T result) {
                        OnetError e = (OnetError) result;
                        Toast.makeText(activity, "头像上传失败" + e.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public <T> void onInitFail(T result) {
                OnetError e = (OnetError) result;
                Toast.makeText(activity, "上传失败" + e.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
