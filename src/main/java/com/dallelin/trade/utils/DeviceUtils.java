/*
 * Device helpers for reading the Android ID, opening the dialer, copying files and getting
 * pictures from the camera or gallery. Picture picking works in two styles. The Uri overload hands
 * off to system intents and leaves the result to the activity's onActivityResult, under
 * REQUEST_CODE_CAMERA or REQUEST_CODE_ALBUM. The callback overload and selectFile go through
 * ImagePicker and report file paths through ISelectPictureUriBack.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.torlalia.jsbridge.utils.WeChatPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 设备相关：设备id、拨号、拍照/相册选图、文件拷贝
 */
public class DeviceUtils {

    /**
     * 相册选图的 requestCode
     */
    public static final int REQUEST_CODE_ALBUM = 1;
    /**
     * 拍照的 requestCode
     */
    public static final int REQUEST_CODE_CAMERA = 2;

    public static String getAndroidId(Context context) {
        // Returns the Settings.Secure ANDROID_ID string for this device, read through the given
        // context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. A null
        // phone becomes "tel:", so the dialer opens empty.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies source into target in 8 KB chunks, creating missing parent folders first, and
     * FileOutputStream truncates any existing target. Any exception, such as a missing source
     * file, is printed and returned as false.
     */
    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8 * 1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择相册或拍照；结果回到 activity 的 onActivityResult：相册 requestCode 1（data.getData() 为图片），
     * 拍照 requestCode 2（图片写入 imageUri）
     */
    public static void getPhonePhoto(final Activity activity, final Uri imageUri) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera entry and item 1 the album entry, matching the
                        // order of the array above.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera app writes the full-size picture to
                            // imageUri instead of returning it in the result data. The write grant
                            // lets it write to a content Uri.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                        }
                    }
                })
                .show();
    }

    /**
     * 选择相册或拍照，返回图片路径（取消时为 null）
     */
    public static void getPhonePhoto(final Activity activity, final ISelectPictureUriBack back) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            ImagePicker.takePhoto(activity, null, false, new OnImagePickCompleteListener2() {
                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    // Only the first item's path is reported. An empty or null
                                    // list reports null, and so does a failure below.
                                    back.selectUri(items != null && items.size() > 0 ? items.get(0).getPath() : null);
                                }

                                @Override
                                public void onPickFailed(PickerError error) {
                                    back.selectUri(null);
                                }
                            });
                        } else {
                            // The album choice reuses selectFile in single mode, so back receives
                            // one path, or null when nothing is picked.
                            selectFile(activity, true, back);
                        }
                    }
                })
                .show();
    }

    /**
     * 从相册选择图片，返回路径
     *
     * @param isSingle true 只选一张；false 最多9张，每张回调一次
     */
    public static void selectFile(Activity activity, boolean isSingle, final ISelectPictureUriBack back) {
        // GIFs are filtered out of the image types. With isSingle false, up to nine pictures come
        // back and back.selectUri runs once per path; for example, three picks give three calls.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(isSingle ? 1 : 9)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .pick(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // An empty result still produces one call with null, so the caller sees
                        // null rather than no call at all.
                        if (items == null || items.size() == 0) {
                            back.selectUri(null);
                            return;
                        }
                        for (ImageItem item : items) {
                            back.selectUri(item.getPath());
                        }
                    }
                });
    }

    /**
     * Receives one picture path per call; null means nothing was picked or the pick failed.
     */
    public interface ISelectPictureUriBack {
        void selectUri(String path);
    }
}
