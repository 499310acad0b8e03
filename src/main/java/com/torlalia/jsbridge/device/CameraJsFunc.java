/*
 * Answers two JavaScript bridge actions, device.selectPhotos and device.media, by parsing their
 * JSON parameters into a CameraParamsBean and then opening a menu popup, the custom or system
 * camera, the image picker or a video recorder. Results go back to the page's callback through
 * doCallBack, doCallBack4Video or direct callBackHtmlVaule calls, as JSON holding base64 images or
 * paths, video paths, a code and a message. process stores jsBean, imgStrAndPath and mWaterMarker
 * before any capture starts, and the later callbacks read them, so they must be set first.
 * doCallBack, doCallBack4Video and the new-interface picker result clear jsBean after sending.
 * Capture paths register this object with setActivityCallBack before launching an activity whose
 * result reaches onActivityResult with request code 43, and watermarked images are fed back
 * through that same method.
 */
package com.torlalia.jsbridge.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.BitmapUtil;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.ImageUtils;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.torlalia.jsbridge.utils.WaterMarkerUtils;
import com.torlalia.jsbridge.utils.WatermarkManager;
import com.torlalia.jsbridge.utils.WeChatPresenter;
import com.torlalia.jsbridge.view.WaterImagePreActivity;
import com.torlalia.jsbridge.view.component.TakePhotoPopWin;
import com.torlalia.jsbridge.view.component.cameral.CameraActivity;
import com.torlalia.jsbridge.view.component.camerax.CameraxActivity;
import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.torlalia.util.PermissionListener;
import com.torlalia.util.StorageUtils;
import com.dallelin.utils.ImageUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.UriPathInfo;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.utils.PPermissionUtils;
import com.ypx.imagepicker.utils.PSingleMediaScanner;
import com.ypx.imagepicker.utils.PickerFileProvider;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Acts as both activity-result and permission listener of the bridge, but only while registered:
 * registration happens per request, onActivityResult removes the activity listener after handling
 * a code-43 result, and cancelling or dismissing the popup removes the permission listener.
 */
public class CameraJsFunc extends BaseNativeJsFunc implements BaseJsBridge.ActivityCallBack, BaseJsBridge.PermissionCallBack {

    /**
     * Tokens of the comma-separated menu string; process compares each split menu entry to them
     * with equals, so an entry with surrounding spaces matches none of them.
     */
    public static String CAMERA = "camera";//拍照、
    public static String PHOTO = "selectFile";//相册、
    public static String VIDEO = "video";//视频

    /**
     * Parameters of the current request, set in process and read later by callbacks for the photo
     * format and the DCIM flag; once it is reset to null, getPhotpType and getCompressFromat fall
     * back to JPEG.
     */
    private CameraParamsBean jsBean;

    private TakePhotoPopWin takePhotoPopWin;
    /**
     * Keeps its value between requests, so device.selectPhotos with an empty parameter string
     * leaves whatever an earlier call stored; handleImgs treats any value other than 2 or 3 as
     * base64 strings.
     */
    private int imgStrAndPath;// `1`返回 `base64`字符串;  `2`返回原图路径;  `3`返回 `base64`字符串和原图路径;  默认返回`base64`字符串;
    /**
     * Assigned only in the device.media path and may be null; takeSystemPicture and selectPhoto
     * read it, so under device.selectPhotos it holds whatever an earlier device.media call stored.
     */
    private WaterMarker mWaterMarker;
    /**
     * Output file chosen by getVideoIntent; onActivityResult falls back to it when the system
     * recorder returns no URI.
     */
    private String videoFilePath;

    /**
     * Handles only request code 43. Result code 44 carries the extras isImage, filePath and
     * isSaveInDICM, the same keys postWaterMarkerImage puts in its Intent; RESULT_OK comes from
     * the system video recorder. Both branches build a one-item list and, when DCIM saving is
     * asked for, copy the file into DCIM, keep the resolved copy path, delete the original and
     * trigger a media scan before answering the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 43) {
            //自定义相机拍摄照片或者 视频 返回Action
            if (resultCode == 44) {
                Bundle bundle = data.getExtras();
                boolean isImage = bundle.getBoolean("isImage");
                String filePath = bundle.getString("filePath");
                // The key is spelled isSaveInDICM and must match the sender's key exactly, as in
                // postWaterMarkerImage; a missing key means false.
                boolean isDICM = bundle.getBoolean("isSaveInDICM", false);
                ArrayList<ImageItem> imgs = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                if (isDICM) {
                    // The name argument is the text between the last slash and the last dot, so
                    // /a/b/photo1.jpg gives photo1. Images take the type from getPhotpType; for
                    // videos an .mp4 extension maps to MP4 and any other extension to MPEG.
                    UriPathInfo uriPathInfo = PBitmapUtils.copyFileToDCIM(getJsBridge().getmActivity(),// 拷贝文件到DCIM目录下，
                            filePath,
                            filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")),// 文件名，不带后缀
                            isImage ? getPhotpType() : filePath.substring(filePath.lastIndexOf(".")).equals(".mp4") ? MimeType.MP4 : MimeType.MPEG);// 文件类型
                    uriPathInfo.absolutePath = getRealFilePath(uriPathInfo.absolutePath);// DCIM下文件不存在时改用Pictures目录路径
                    imageItem.setPath(uriPathInfo.absolutePath);// 此路径已经是存到DCIM目录下的路径,直接返回
                    FileUtil.delFile(filePath);//删除原文件
                    PSingleMediaScanner.refresh(getJsBridge().getmActivity(), uriPathInfo.absolutePath, null);// 通知相册扫描更新
                } else {
                    imageItem.setPath(filePath);
                }
                imgs.add(imageItem);
                // Image results are always sent in object form with a code, whichever path started
                // the capture.
                if (isImage) {
                    doCallBack(imgs, true);
                } else {
                    doCallBack4Video(imgs);
                }
            }
            //系统录制视频返回Action
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ImageItem> imgs = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                // Drops the first 12 characters of the returned URI path and uses the rest as a
                // file path. This depends on the fixed shape of the URI handed back for the
                // EXTRA_OUTPUT set in getVideoIntent. Without a returned URI the output path
                // chosen in getVideoIntent is used.
                String filePath = data != null && data.getData() != null ? data.getData().getPath().substring(12) : videoFilePath;
                // DCIM copying for the recorder depends on jsBean still being set, and the copy is
                // always typed as MP4.
                if (jsBean != null && jsBean.isSaveInDCIM()) {
                    UriPathInfo uriPathInfo = PBitmapUtils.copyFileToDCIM(getJsBridge().getmActivity(), // 拷贝文件到DCIM目录下，
                            filePath,
                            filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")),// 文件名，不带后缀
                            MimeType.MP4);// 文件类型
                    uriPathInfo.absolutePath = getRealFilePath(uriPathInfo.absolutePath);// DCIM下文件不存在时改用Pictures目录路径
                    imageItem.setPath(uriPathInfo.absolutePath);// 此路径已经是存到DCIM目录下的路径,直接返回
                    FileUtil.delFile(filePath);//删除原文件
                    PSingleMediaScanner.refresh(getJsBridge().getmActivity(), uriPathInfo.absolutePath, null);// 通知相册扫描更新
                } else {
                    imageItem.setPath(filePath);
                }
                imgs.add(imageItem);
                doCallBack4Video(imgs);
            }
            // Runs after any request-code-43 result, including a cancelled one, so each new launch
            // must register this object again before starting.
            getJsBridge().removeCallBack(this);//处理完成后删除该监听
        }
    }

    /**
     * For code 46 a denial only shows the settings dialog. Code 47 comes from the MEDIA check in
     * takeVideo on pre-Lollipop systems; on a grant it calls takeVideo again with the stored
     * jsBean.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 46) {
            // isAllow stays true only when every entry is granted; an empty grantResults array
            // leaves it true.
            boolean isAllow = true;
            for (int result : grantResults) {
                isAllow = isAllow && result == PackageManager.PERMISSION_GRANTED;
            }
            if (!isAllow) {
                MyPermissionUtils.showSettingDialog(getJsBridge().getmActivity(), "使用该功能需要获取存储和相机权限", -1, null);
            }
        }
        if (requestCode == 47) {
            boolean isAllow = true;
            for (int result : grantResults) {
                isAllow = isAllow && result == PackageManager.PERMISSION_GRANTED;
            }
            if (!isAllow) {
                MyPermissionUtils.showSettingDialog(getJsBridge().getmActivity(), "使用该功能需要获取存储和相机权限", -1, null);
            } else {
                takeVideo(jsBean);
            }
        }
    }

    /**
     * Parses the parameters first so both actions and every later callback see the same jsBean.
     * device.selectPhotos runs its work through runOnUiThread and device.media posts it to the
     * bridge's handler; both then open popups, toasts or activities from there.
     */
    @Override
    public void process(String paramsStr) {
        jsBean = JsonUils.parseStringToGson(paramsStr, CameraParamsBean.class);
        // Calls setIsSelectFile on the host when it is an X5WebViewActivity, before any picker or
        // camera opens.
        if (getJsBridge().getmActivity() instanceof X5WebViewActivity) {
            ((X5WebViewActivity) getJsBridge().getmActivity()).setIsSelectFile();
        }
        switch (getAction()) {
            case "device.selectPhotos":
                Activity activity = getJsBridge().getmActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // amount and imgStrAndPath both default to 1 when the bean lacks them, and
                        // are parsed from the numeric strings otherwise.
                        int amount = 1;
                        if (!TextUtils.isEmpty(paramsStr)) {
                            if (jsBean != null && !TextUtils.isEmpty(jsBean.getAmount()))
                                amount = Integer.parseInt(jsBean.getAmount());
                            if (jsBean != null && !TextUtils.isEmpty(jsBean.getImgStrAndPath()))
                                imgStrAndPath = Integer.parseInt(jsBean.getImgStrAndPath());
                            else
                                imgStrAndPath = 1;
                        }
                        CameraParamsBean bean;
                        // A missing bean is replaced by a fresh one so the popup always gets a
                        // menu; the menu is then forced to camera plus file selection, ignoring
                        // any menu sent by the page.
                        if (jsBean == null) {
                            bean = new CameraParamsBean();
                        } else {
                            bean = jsBean;
                        }
                        bean.setMenu(CAMERA + "," + PHOTO);
                        // isNewInterface is false, so system-camera and picker results for this
                        // action reach the page as a bare array rather than an object with a code.
                        showTakePhotoPopWin(amount, false, bean);
                    }
                });
                break;
            /*带拍照选择视频
            * {"menu"："camera,selectFile,video"}*/
            case "device.media":
                getJsBridge().getmHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Missing parameters or menu produce only a toast; nothing is sent back to
                        // the page in that case.
                        if (paramsStr == null || jsBean == null || jsBean.getMenu() == null) {
                            Toast.makeText(CameraJsFunc.this.getJsBridge().getmActivity(), "参数不对", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int amount = 1;
                        if (!TextUtils.isEmpty(jsBean.getAmount()))
                            amount = Integer.parseInt(jsBean.getAmount());
                        // The only place mWaterMarker is assigned; it stays null when the
                        // parameters carry no waterMarker.
                        mWaterMarker = jsBean.getWaterMarker();
                        if (!TextUtils.isEmpty(jsBean.getImgStrAndPath()))
                            imgStrAndPath = Integer.parseInt(jsBean.getImgStrAndPath());
                        else
                            imgStrAndPath = 1;
                        // Example: menu "camera" opens the camera straight away, while
                        // "camera,selectFile" has two entries and shows the popup; a single
                        // unrecognised token opens nothing.
                        String[] types = jsBean.getMenu().split(",");
                        if (types.length == 1) {//只有一个类型直接打开
                            if (types[0].equals(CAMERA)) {
                                takePhoto(true, jsBean);
                            } else if (types[0].equals(PHOTO)) {
                                // Single-choice file selection offers images only, since
                                // isHasVideo is false here.
                                selectPhoto(amount, false, true, jsBean.isSaveInDCIM);
                            } else if (types[0].equals(VIDEO)) {
                                takeVideo(jsBean);
                            }
                        } else {
                            showTakePhotoPopWin(amount, true, jsBean);//两个或者两个以上类型
                        }
                    }
                });
                break;
        }
    }

    /**
     * Registers as permission listener before showing and unregisters on cancel or dismiss. The
     * popup is built once and reused, so its menu and the amount, isNewInterface and bean captured
     * by the click callback come from the first call; later calls only replace the dismiss
     * listener and show it again.
     */
    public void showTakePhotoPopWin(final int amount, final boolean isNewInterface, final CameraParamsBean cameraParamsBean) {
        getJsBridge().setPermissionCallBack(this);
        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopWin(getJsBridge().getmActivity(), cameraParamsBean.getMenu(), new TakePhotoPopWin.CallBack() {
                @Override
                public void callBack(int position) {
                    switch (position) {
                        case -1: //取消
                            getJsBridge().removePermissionCallBack(CameraJsFunc.this);
                            break;
                        case TakePhotoPopWin.TAKE_PHOTO: //拍照
                            takePhoto(isNewInterface, cameraParamsBean);
                            break;
                        case TakePhotoPopWin.SELECT_PHOTO://打开文件选择器
                            // Videos are offered in the picker only when the menu string contains
                            // the video token anywhere.
                            selectPhoto(amount, cameraParamsBean.getMenu().contains(VIDEO), isNewInterface, cameraParamsBean.isSaveInDCIM);
                            break;
                        case TakePhotoPopWin.TAKE_VIDEO://拍摄视频
                            takeVideo(cameraParamsBean);
                            break;
                    }
                }
            });
        }

        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getJsBridge().removePermissionCallBack(CameraJsFunc.this);
            }
        });
        takePhotoPopWin.showAtLocation(getJsBridge().getmActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * With isCustomCamera the custom CameraActivity opens at once and reports back through
     * onActivityResult with codes 43 and 44, using jsBean's mimeType or jpg. Otherwise camera
     * permission is checked first, and storage permission too when the new interface is combined
     * with pause, DCIM or a watermark, before takeSystemPicture runs.
     */
    public void takePhoto(final boolean isNewInterface, final CameraParamsBean cameraParamsBean) {
        if (cameraParamsBean != null && cameraParamsBean.isCustomCamera) {
            getJsBridge().setActivityCallBack(this);
            // The watermark text goes to the camera as an argument, while the whole WaterMarker is
            // handed to the WatermarkManager singleton.
            String waterStr = null;
            if (cameraParamsBean.getWaterMarker() != null) {
                waterStr = cameraParamsBean.getWaterMarker().getWaterContentText();
                WatermarkManager.getInstance().setParamsBean(cameraParamsBean.getWaterMarker());
            }
            //自定义拍照
            CameraActivity.startCamera(getJsBridge().getmActivity(),
                    cameraParamsBean.getMaxDuration(),
                    waterStr,
                    cameraParamsBean.isSaveInDCIM,
                    true,
                    jsBean != null && jsBean.getMimeType() != null ? jsBean.getMimeType() : "jpg",
                    null,
                    43,
                    44);
        } else {
            MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CAMERA", new MyPermissionUtils.PermissionCallBack() {
                @Override
                public void OnPermissionCallBack(boolean success, String result) {
                    if (success) {
                        // Storage permission is required only for the new interface together with
                        // one of these options; otherwise the system camera opens after the camera
                        // grant alone.
                        if (cameraParamsBean != null
                                && (cameraParamsBean.hasVideoPause
                                        || cameraParamsBean.isCustomCamera()
                                        || cameraParamsBean.isSaveInDCIM
                                        || cameraParamsBean.getWaterMarker() != null) && isNewInterface) {
                            // Both this storage denial and the camera denial below answer the page
                            // with code -1 and a message.
                            StorageUtils.checkStoragePermission(getJsBridge().getmActivity(), new PermissionListener() {
                                @Override
                                public void OnPermissionCallBack(boolean result, String msg) {
                                    if (result) {
                                        takeSystemPicture(isNewInterface, cameraParamsBean);
                                    } else {
                                        getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), null, null, -1, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002"));
                                    }
                                }
                            });
                        } else {//调用系统相机
                            takeSystemPicture(isNewInterface, cameraParamsBean);
                        }
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), null, null, -1, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002"));
                    }
                }
            });
        }
    }

    /**
     * Opens the system camera through ImagePicker and remaps every returned path with
     * getRealFilePath. With a photo watermark enabled (supportType 0 or 1) only the first item is
     * watermarked, through the preview activity or directly, and its result returns via
     * onActivityResult. Otherwise each file is passed to ImageUtils.compareImageForFile before
     * doCallBack. Failure or an empty list answers with code -2.
     */
    private void takeSystemPicture(final boolean isNewInterface, final CameraParamsBean cameraParamsBean) {
        ImagePicker.takePhoto(getJsBridge().getmActivity(), null, cameraParamsBean.isSaveInDCIM(), new OnImagePickCompleteListener2() {
            @Override
            public void onPickFailed(PickerError error) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), null, null, -2, "没有拍照"));
            }

            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        ImageItem item = items.get(i);
                        if (item != null) {
                            item.setPath(getRealFilePath(item.getPath()));
                        }
                    }
                    // Whether to watermark comes from mWaterMarker set in process, while the text
                    // comes from the bean passed in here.
                    if (isNewInterface && mWaterMarker != null && (mWaterMarker.getSupportType() == 0 || mWaterMarker.getSupportType() == 1)) {//是否支持拍照水印
                        getJsBridge().setActivityCallBack(CameraJsFunc.this);//拍照完成
                        String waterStr = null;
                        if (cameraParamsBean.getWaterMarker() != null) {
                            waterStr = cameraParamsBean.getWaterMarker().getWaterContentText();
                            WatermarkManager.getInstance().setParamsBean(cameraParamsBean.getWaterMarker());
                        }
                        // previewPictureFlag 0, the default, shows the preview activity first; any
                        // other value watermarks at once in postWaterMarkerImage.
                        if (mWaterMarker.getPreviewPictureFlag() == 0) {//是否需要预览图
                            WaterImagePreActivity.startActivity(getJsBridge().getmActivity(), items.get(0).getPath(), waterStr, cameraParamsBean.isSaveInDCIM(), 43, 44);
                        } else {
                            postWaterMarkerImage(getJsBridge().getmActivity(), items.get(0).getPath(), waterStr, cameraParamsBean.isSaveInDCIM);
                        }
                    } else {
                        for (ImageItem item : items) {
                            if (item != null) {
                                ImageUtils.compareImageForFile(item.getPath());
                            }
                        }
                        doCallBack(items, isNewInterface);
                    }
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), null, null, -2, "没有拍照"));
                }
            }
        });
    }

    /**
     * Scales the image to the screen size, draws the text on it and saves it as a new JPEG under
     * the app disk's media folder named by the current millisecond time. It then calls
     * onActivityResult directly with codes 43 and 44, so the result follows the same DCIM and
     * callback path as a custom-camera photo. An empty path returns at once; an exception is only
     * printed, and then no result reaches the page.
     */
    protected void postWaterMarkerImage(Activity activity, String filePath, String text, boolean isDICM) {
        if (TextUtils.isEmpty(filePath)) return;
        try {
            Bitmap bitmap = ImageUtil.scaleImg(new File(filePath), ScreenUtils.getWidth(activity), ScreenUtils.getHeight(activity));
            bitmap = WaterMarkerUtils.createWatermark(activity, bitmap, text);//拍照水印
            String filePathNewCache = FileUtil.saveBitmap(bitmap, FileUtil.getDisk(activity) + File.separator + "media" + File.separator + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent();
            intent.putExtra("isImage", true);
            intent.putExtra("filePath", filePathNewCache);
            intent.putExtra("isSaveInDICM", isDICM);
            // Since onActivityResult ends by removing the activity listener, this direct call also
            // unregisters the callback set before watermarking.
            onActivityResult(43, 44, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when storage permission is already held. Picks up to amount items, images plus
     * optional videos, with GIF filtered. The new interface splits picks into images and video
     * paths and sends {image, video} without a code; the old interface sends doCallBack's bare
     * array.
     */
    public void selectPhoto(final int amount, boolean isHasVideo, final boolean isNewInterface, final boolean isDICM) {
        if (PPermissionUtils.hasStoragePermissions(getJsBridge().getmActivity())) {
            Set<MimeType> mimeTypes = MimeType.ofImage();
            if (isHasVideo) mimeTypes.addAll(MimeType.ofVideo());//加入 视频类型
            ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                    .setMaxCount(amount)//设置照片选择数量
                    .mimeTypes(mimeTypes)   // 可选的文件类型
                    .filterMimeTypes(MimeType.GIF)
                    .pick(getJsBridge().getmActivity(), new OnImagePickCompleteListener() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> imgs) {//选择结果回调
                            if (imgs != null && imgs.size() > 0) {
                                if (isNewInterface) {
                                    try {
                                        List<String> videoList = new ArrayList<>();
                                        ArrayList<ImageItem> tempImgs = new ArrayList<>();
                                        for (ImageItem item : imgs) {
                                            if (MimeType.isImage(item.getMimeType())) {
                                                // The first image meeting an album watermark setting
                                                // (supportType 0 or 2) is handed to watermarking and
                                                // the listener returns at once, so the page's only
                                                // answer is the watermarked image via
                                                // onActivityResult.
                                                if (isNewInterface && mWaterMarker != null && (mWaterMarker.getSupportType() == 0 || mWaterMarker.getSupportType() == 2)) {//是否支持相册水印
                                                    WatermarkManager.getInstance().setParamsBean(mWaterMarker);
                                                    getJsBridge().setActivityCallBack(CameraJsFunc.this);//拍照完成
                                                    if (mWaterMarker.getPreviewPictureFlag() == 0) {//是否需要预览图
                                                        WaterImagePreActivity.startActivity(getJsBridge().getmActivity(), item.getPath(), mWaterMarker.getWaterContentText(), isDICM, 43, 44);
                                                    } else {
                                                        postWaterMarkerImage(getJsBridge().getmActivity(), item.getPath(), mWaterMarker.getWaterContentText(), isDICM);
                                                    }
                                                    return;
                                                } else {
                                                    tempImgs.add(item);
                                                }
                                            } else if (MimeType.isVideo(item.getMimeType())) {
                                                videoList.add(item.getPath());
                                            }
                                        }
                                        // Each key is present only when that kind was picked; a
                                        // selection with neither kind sends an empty object.
                                        JSONObject object = new JSONObject();
                                        if (tempImgs.size() > 0) {
                                            object.put("image", handleImgs(tempImgs));
                                        }
                                        if (videoList.size() > 0) {
                                            object.put("video", JsonUils.listToJSonArray(videoList));
                                        }
                                        getJsBridge().callBackHtmlVaule(getCallBack(), object);
                                        // Cleared here because this path does not go through
                                        // doCallBack.
                                        jsBean = null;
                                    } catch (Exception e) {
                                    }
                                } else {
                                    doCallBack(imgs, false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * From Lollipop on, the CameraX activity records and returns through onActivityResult with 43
     * and 44. Older systems need the MEDIA permission (request 47) and fall back to the system
     * recorder from getVideoIntent, whose RESULT_OK result onActivityResult handles. When
     * checkPermission returns false nothing starts here; a later grant for 47 calls this method
     * again.
     */
    public void takeVideo(CameraParamsBean paramsBean) {
        getJsBridge().setActivityCallBack(this);
        getJsBridge().setPermissionCallBack(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraxActivity.startCamera(getJsBridge().getmActivity(),
                    paramsBean.getMaxDuration(),
                    null,
                    paramsBean.isSaveInDCIM,
                    false,
                    paramsBean.getMimeType(),
                    paramsBean.getVideoType(),
                    paramsBean.isHasVideoPause(),
                    43, 44);
        } else if (MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "MEDIA", 47)) {
            // Permission is already held, so the permission listener registered above is dropped
            // before launching.
            getJsBridge().removePermissionCallBack(this);
            Intent intent = getVideoIntent(paramsBean);
            getJsBridge().getmActivity().startActivityForResult(intent, 43);
        }
    }

    /**
     * Builds an ACTION_VIDEO_CAPTURE intent writing to Video_<millis>.mp4 in the picker's file
     * directory through a PickerFileProvider URI, and remembers that path in videoFilePath. Output
     * location, limits and the write grant are added only when external storage is mounted.
     */
    private Intent getVideoIntent(CameraParamsBean paramsBean) {
        String videoName = "Video_" + System.currentTimeMillis();
        String filePath = PBitmapUtils.getPickerFileDirectory(getJsBridge().getmActivity()).getAbsolutePath() + File.separator + videoName + ".mp4";
        videoFilePath = filePath;
        Uri uri = PickerFileProvider.getUriForFile(getJsBridge().getmActivity(), new File(filePath));
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 低版本系统需要手动赋予文件权限
                List<ResolveInfo> resInfoList = getJsBridge().getmActivity().getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getJsBridge().getmActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // EXTRA_SIZE_LIMIT is a long in bytes: 50 MB.
            i.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50L * 1024 * 1024);
            // EXTRA_VIDEO_QUALITY 1 selects the high-quality setting.
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Duration is in seconds and capped at 12, with 0 also becoming 12: maxDuration 8
            // stays 8, while 30 becomes 12.
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, paramsBean.getMaxDuration() == 0 || paramsBean.getMaxDuration() > 12 ? 12 : paramsBean.getMaxDuration());
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return i;
    }

    /**
     * Turns items into a JSON array by imgStrAndPath: 2 gives paths, 3 gives ImgInfo entries with
     * img and filePath, anything else gives base64 data URIs. An IOException from compression is
     * printed and null is returned; getJsonObject then leaves out the image key, and the
     * bare-array callback sends null.
     */
    private JSONArray handleImgs(ArrayList<ImageItem> items) {
        JSONArray result = null;
        try {
            if (imgStrAndPath == 2) {
                List tempList = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    tempList.add(items.get(i).getPath());
                }
                result = JsonUils.listToJSonArray(tempList);
            } else if (imgStrAndPath == 3) {
                List tempList = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    ImgInfo imgInfo = new ImgInfo();
                    imgInfo.setImg(getBase64Str(items.get(i)));
                    imgInfo.setFilePath(items.get(i).getPath());
                    tempList.add(imgInfo);
                }
                result = JsonUils.listToJSonArray(tempList);
                tempList.clear();
            } else {
                List tempList = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    tempList.add(getBase64Str(items.get(i)));
                }
                result = JsonUils.listToJSonArray(tempList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * isObject true wraps the array as {image, code: 0}; false sends the array alone. jsBean is
     * cleared afterwards, so format lookups after this point use JPEG.
     */
    private void doCallBack(ArrayList<ImageItem> items, boolean isObject) {
        JSONArray imgs = handleImgs(items);
        if (isObject) {
            getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), imgs, null, 0, ""));
        } else {
            getJsBridge().callBackHtmlVaule(getCallBack(), imgs);
        }
        jsBean = null;
    }

    /**
     * Sends every item's path as {video: [...], code: 0} and then clears jsBean.
     */
    private void doCallBack4Video(ArrayList<ImageItem> imgs) {
        List tempList = new ArrayList();
        for (int i = 0; i < imgs.size(); i++) {
            tempList.add(imgs.get(i).getPath());
        }
        JSONArray video = JsonUils.listToJSonArray(tempList);
        getJsBridge().callBackHtmlVaule(getCallBack(), getJsonObject(new JSONObject(), null, video, 0, ""));
        jsBean = null;
    }

    /**
     * Compresses the file with Compressor into a bitmap, encodes it in the format from
     * getCompressFromat and prefixes the matching header, for example data:image/png;base64, when
     * jsBean asks for png. It must run while jsBean is still set for png to apply.
     */
    private String getBase64Str(ImageItem imageItem) throws IOException {
        Bitmap bitmap = new Compressor(getJsBridge().getContext()).compressToBitmap(new File(imageItem.getPath()));
        Bitmap.CompressFormat compressFormat = getCompressFromat();
        return (compressFormat.equals(Bitmap.CompressFormat.JPEG) ? "data:image/jpeg;base64," : "data:image/png;base64,") +
                BitmapUtil.bitmapToBase64(bitmap, compressFormat);
    }

    /**
     * Fills the given object: image and video only when their arrays are non-null, code always,
     * message only when non-empty. Example: (new object, null, null, -2, msg) gives {code: -2,
     * message: msg}.
     */
    private JSONObject getJsonObject(JSONObject result, JSONArray imgs, JSONArray video, int code, String msg) {
        if (imgs != null) {
            result.put("image", imgs);
        }
        if (video != null) {
            result.put("video", video);
        }
        result.put("code", code);
        if (!TextUtils.isEmpty(msg)) {
            result.put("message", msg);
        }
        return result;
    }

    /**
     * SimpleDateFormat built from a pattern uses the default locale; a new formatter is made per
     * call.
     */
    public static String getDateStr(Date date, String format) {
        // 按指定格式格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Element of the list handleImgs builds for imgStrAndPath 3, pairing a base64 image with its
     * original path.
     */
    private class ImgInfo implements Serializable {

        private String img;//图片的base64格式
        private String filePath;//原图路径

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * Holds the parsed request parameters; process and the popup also receive one built directly
     * with a forced menu when no parameters were parsed.
     */
    public class CameraParamsBean implements Serializable {

        private boolean hasVideoPause;//是否可以是间断式录制
        private String mimeType = "jpg";//照片化格式，默认jpg，支持png
        private String videoType = "mpeg";//视频格式 mp4 mpeg ，默认 mpeg
        private String menu;//要展示的菜单，逗号分隔 【"camera", "selectFile", "video"】
        private boolean isCustomCamera = false;// 是否使用自定义相机
        private boolean isSaveInDCIM = false; // 是否在DCIM目录下创建相册来存放拍摄的照片和视频.
        /**
         * Passed to both cameras; getVideoIntent caps it at 12 seconds and treats 0 as 12.
         */
        private int maxDuration;//最大录制时间
        /**
         * This and amount are numeric strings that process parses with Integer.parseInt.
         */
        private String imgStrAndPath;// `1`返回 `base64`字符串;  `2`返回原图路径;  `3`返回 `base64`字符串和原图路径;  默认返回`base64`字符串;
        private String amount;//选择照片最大数量
        private WaterMarker waterMarker;// 拍照水印设置
        private String cameraDevFacing;//自定义相机的前后置, 前置（front），后置（back）

        public boolean isHasVideoPause() {
            return hasVideoPause;
        }

        public void setHasVideoPause(boolean hasVideoPause) {
            this.hasVideoPause = hasVideoPause;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public boolean isCustomCamera() {
            return isCustomCamera;
        }

        public void setCustomCamera(boolean customCamera) {
            isCustomCamera = customCamera;
        }

        public boolean isSaveInDCIM() {
            return isSaveInDCIM;
        }

        public void setSaveInDCIM(boolean saveInDCIM) {
            isSaveInDCIM = saveInDCIM;
        }

        public WaterMarker getWaterMarker() {
            return waterMarker;
        }

        public void setWaterMarker(WaterMarker waterMarker) {
            this.waterMarker = waterMarker;
        }

        public int getMaxDuration() {
            return maxDuration;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public String getMenu() {
            return menu;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }

        public String getImgStrAndPath() {
            return imgStrAndPath;
        }

        public void setImgStrAndPath(String imgStrAndPath) {
            this.imgStrAndPath = imgStrAndPath;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCameraDevFacing() {
            return cameraDevFacing;
        }

        public void setCameraDevFacing(String cameraDevFacing) {
            this.cameraDevFacing = cameraDevFacing;
        }
    }

    /**
     * Watermark options from the parameters, stored in mWaterMarker and handed to
     * WatermarkManager; the conversion methods below turn text, align and position into values for
     * drawing.
     */
    public class WaterMarker implements Serializable {
        private int supportType; //是否支持拍照水印 0：两者都开启 1：只开启拍照水印 2：只开启相册水印 3：两者都关闭
        private String text = "";//水印文字内容
        private int fontSize;//字体大小
        private String align;//居中方向，["center", "left", "right"]
        private String color;//水印颜色，包括alpha
        private String fontFamily;//字体类型
        private String textShadowColor;//文字阴影颜色，包括alpha
        private String position;//位置信息，["br", "bl", "tr", "tl"]，依次表示右下、左下、右上、左上
        private int width;//断行后的行宽
        /**
         * 0 opens WaterImagePreActivity before saving; any other value watermarks straight away in
         * postWaterMarkerImage.
         */
        private int previewPictureFlag = 0;//是否需要预览

        public int getPreviewPictureFlag() {
            return previewPictureFlag;
        }

        public void setPreviewPictureFlag(int previewPictureFlag) {
            this.previewPictureFlag = previewPictureFlag;
        }

        public String getTextShadowColor() {
            return textShadowColor;
        }

        public void setTextShadowColor(String textShadowColor) {
            this.textShadowColor = textShadowColor;
        }

        public int getSupportType() {
            return supportType;
        }

        public void setSupportType(int supportType) {
            this.supportType = supportType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Splits on newline and appends one after every line, so "a\nb" becomes "a\nb\n". split
         * drops trailing empty lines, so "a\n\n" gives "a\n"; the default empty text gives "\n"
         * and a null text gives "".
         */
        public String getWaterContentText() {
            StringBuilder builder = new StringBuilder();
            if (getText() != null) {
                String[] contentStr = getText().split("\n");
                for (String str : contentStr) {
                    builder.append(str).append("\n");
                }
            }
            return builder.toString();
        }

        /**
         * Matches substrings, so several may combine: "left right" gives START|END and "center"
         * gives CENTER. Empty align, or text matching none of the three, gives START.
         */
        public int getIntGravity() {
            String gravity = getAlign();
            int result = 0;
            if (TextUtils.isEmpty(gravity)) {
                return Gravity.START;
            }
            if (gravity.contains("left")) {
                result = Gravity.START;
            }
            if (gravity.contains("right")) {
                result = result | Gravity.END;
            }
            if (gravity.contains("center")) {
                result = result | Gravity.CENTER;
            }
            return result != 0 ? result : Gravity.START;
        }

        /**
         * Checks br, bl, tr and tl in that order and the last match wins, so "br tl" gives
         * LEFT|TOP; empty or unmatched text keeps the RIGHT|BOTTOM default.
         */
        public int getIntLayoutGravity() {
            String layoutGravity = getPosition();
            int result = Gravity.RIGHT | Gravity.BOTTOM;
            if (TextUtils.isEmpty(layoutGravity)) {
                return result;
            }
            if (layoutGravity.contains("br")) {
                result = Gravity.RIGHT | Gravity.BOTTOM;
            }
            if (layoutGravity.contains("bl")) {
                result = Gravity.LEFT | Gravity.BOTTOM;
            }
            if (layoutGravity.contains("tr")) {
                result = Gravity.RIGHT | Gravity.TOP;
            }
            if (layoutGravity.contains("tl")) {
                result = Gravity.LEFT | Gravity.TOP;
            }
            return result;
        }
    }

    /**
     * An empty path becomes "". A path containing the DCIM folder name that does not exist on disk
     * has every occurrence replaced by the Pictures folder name, so /storage/emulated/0/DCIM/a.jpg
     * becomes /storage/emulated/0/Pictures/a.jpg; existing files and non-DCIM paths come back
     * unchanged.
     */
    private String getRealFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.contains(Environment.DIRECTORY_DCIM)) {
            return path;
        }
        if (!new File(path).exists()) {
            return path.replace(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES);
        } else {
            return path;
        }
    }

    /**
     * Only the exact string png selects PNG; a null jsBean, a null type or any other value,
     * including "PNG", gives JPEG.
     */
    private MimeType getPhotpType() {
        if (jsBean == null || jsBean.getMimeType() == null || !jsBean.getMimeType().equals("png")) {
            return MimeType.JPEG;
        }
        return MimeType.PNG;
    }

    /**
     * Same rule as getPhotpType, applied to the Bitmap encoder used by getBase64Str.
     */
    private Bitmap.CompressFormat getCompressFromat() {
        if (jsBean == null || jsBean.getMimeType() == null || !jsBean.getMimeType().equals("png")) {
            return Bitmap.CompressFormat.JPEG;
        }
        return Bitmap.CompressFormat.PNG;
    }
}
