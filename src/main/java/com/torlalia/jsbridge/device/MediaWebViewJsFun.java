/*
 * Runs the native side of a web page's file or media pick. openFile builds a menu from the accept
 * type, and doSelectPhoto shows a popup offering gallery or file selection, photo capture or video
 * capture. Each choice checks storage permission where it needs to. It then uses either the system
 * content chooser, whose result returns through onActivityResult with request code 45, or the
 * ImagePicker library. Results become a Uri array passed to the CallBack given at construction,
 * and denials, cancels and failures go to its fail method.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.view.component.TakePhotoPopWin;
import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.torlalia.util.PermissionListener;
import com.torlalia.util.StorageUtils;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.base.BaseActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

public class MediaWebViewJsFun implements BaseJsBridge.ActivityCallBack {

    private BaseJsBridge jsBridge;
    /**
     * Built once by doSelectPhoto and reused for every later call.
     */
    private TakePhotoPopWin takePhotoPopWin;
    private FragmentActivity activity;
    /**
     * May be null; every use below checks it first.
     */
    private CallBack callBack;

    public MediaWebViewJsFun(FragmentActivity activity, CallBack callBack, BaseJsBridge  bridge) {
        this.activity = activity;
        this.callBack = callBack;
        this.jsBridge = bridge;
    }


    //重写Activity返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 45) {
            // Only getData is read, so a success always carries exactly one Uri; a missing Intent
            // or Uri reports fail with an empty message.
            if (data != null && data.getData() != null) {
                Uri[] results = new Uri[]{data.getData()};
                if (callBack != null) {
                    callBack.success(results);
                }
            } else {
                if (callBack != null) {
                    callBack.fail("");
                }
            }
        // Unregisters only for code 45, after either outcome.
        jsBridge.removeCallBack(this);
        }
    }

    /**
     * 打开文件
     *
     * @param acceptType
     */
    public void openFile(String acceptType) {
        String menulist = CameraJsFunc.PHOTO;
        if (acceptType.contains("image")) {
            menulist = menulist + "," + CameraJsFunc.CAMERA;
        } else if (acceptType.contains("video")) {
            menulist = menulist + "," + CameraJsFunc.VIDEO;
        }
        doSelectPhoto(1, menulist, 15 * 1000);
    }

    /**
     * 打开选择文件
     *
     * @param amount      次数
     * @param menulist    菜单拼接List
     * @param maxDuration 最长时长
     */
    public void doSelectPhoto(final int amount, final String menulist, final int maxDuration) {
        // The listener captures amount, menulist and maxDuration from the first call, so later
        // calls show the first popup with those same values.
        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopWin(activity, menulist, new TakePhotoPopWin.CallBack() {
                @Override
                public void callBack(int tag) {
                    switch (tag) {
                        case TakePhotoPopWin.SELECT_PHOTO:
                            selectPhoto(amount, menulist.contains(CameraJsFunc.CAMERA));
                            break;
                        case TakePhotoPopWin.TAKE_PHOTO:
                            takePhoto();
                            break;
                        case TakePhotoPopWin.TAKE_VIDEO:
                            takeVideo(maxDuration);
                            break;
                        // Tag -1 is reported to the page as a failure with an empty message.
                        case -1:
                            if (callBack != null) {
                                callBack.fail("");
                            }
                            break;
                    }
                }
            }, "文件选择");
        }
        takePhotoPopWin.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 拍照
     */
    public void takePhoto() {
        ((X5WebViewActivity) activity).setIsSelectFile();  //已经选择了文件  防止切后台
        // This path needs the activity to be both an X5WebViewActivity and a BaseActivity, or the
        // casts throw ClassCastException.
        StorageUtils.checkStoragePermission((BaseActivity) activity, new PermissionListener() {
            @Override
            public void OnPermissionCallBack(boolean isGranted, String permissionStr) {
                if (isGranted) {
                    ImagePicker.takePhoto(activity, null, false, new OnImagePickCompleteListener2() {
                        @Override
                        public void onPickFailed(PickerError error) {
                            if (callBack != null) {
                                callBack.fail("没有拍照");
                            }
                        }

                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                            ((X5WebViewActivity) activity).setIsSelectFile();//拍完照以后  防止切出去
                            callBack(items);
                        }
                    });

                } else {
                    // On denial the popup is closed, the page gets fail with the settings hint,
                    // and the same text is shown as a toast.
                    if (takePhotoPopWin != null) {
                        takePhotoPopWin.dismiss();
                    }
                    if (callBack != null) {
                        callBack.fail("使用该功能需授权存储文件管理权限，请到“设置”>“应用”>“权限”中配置权限。");
                    }
                    Toast.makeText(activity, "使用该功能需授权存储文件管理权限，请到“设置”>“应用”>“权限”中配置权限。", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 打开文件夹
     *
     * @param amount   选择次数
     * @param isPhoto  是否仅仅是图像
     */
    public void selectPhoto(int amount, final boolean isPhoto) {
        // Any other activity type does nothing here, and the CallBack is never called.
        if (activity instanceof BaseActivity) {
            StorageUtils.checkStoragePermission((BaseActivity) activity, new PermissionListener() {
                @Override
                public void OnPermissionCallBack(boolean isGranted, String permissionStr) {
                    if (isGranted) {
                        // Registered before launching so that the result under code 45 reaches
                        // onActivityResult.
                        jsBridge.setActivityCallBack(MediaWebViewJsFun.this);
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        if (isPhoto) {
                            i.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(i, "image Browser"), 45);
                        } else {
                            i.setType("*/*");  //可以直接过滤条件不准确 直接给了 文件夹最大
                            activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 45);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.fail(permissionStr);
                        }
                        Toast.makeText(activity, permissionStr, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 拍摄小视频
     */
    public void takeVideo(int maxDuration) {
        // No storage check and no failure listener are used here; maxDuration is passed straight
        // through, as 15 * 1000 when the call comes from openFile.
        ImagePicker.takeVideo(activity,null, maxDuration, true, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                callBack(items);
            }
        });
    }

    private void callBack(ArrayList<ImageItem> items) {
        // Null or empty results return without calling success or fail.
        if (items == null || items.size() <= 0) {
            return;
        }
        Uri[] results = new Uri[items.size()];
        int size = items.size();
        for (int index = 0; index < size; index++) {
            results[index] = items.get(index).getUri();
        }
        if (callBack != null) {
            callBack.success(results);
        }
    }

    /**
     * success receives one or more Uris; fail receives a message that may be empty.
     */
    public interface CallBack {
        void success(Uri[] uris);

        void fail(String msg);
    }

    public WebView webView;
}
