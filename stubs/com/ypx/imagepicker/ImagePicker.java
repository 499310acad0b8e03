// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: photos and videos are taken through the
// system camera intents, with the output in the picker folder (copied into DCIM when asked).
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.UriPathInfo;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.helper.launcher.PLauncher;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.utils.PickerFileProvider;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {
    public static final int REQ_PICKER_RESULT_CODE = 1433;
    public static final String INTENT_KEY_PICKER_RESULT = "pickerResult";

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static void takePhoto(Activity activity, String name, boolean copyToDCIM, OnImagePickCompleteListener listener) {
        take(activity, MediaStore.ACTION_IMAGE_CAPTURE, name, "jpg", MimeType.JPEG, 0, copyToDCIM, listener);
    }

    /** maxDuration in seconds (0: no limit). */
    public static void takeVideo(Activity activity, String name, long maxDuration, boolean copyToDCIM, OnImagePickCompleteListener listener) {
        take(activity, MediaStore.ACTION_VIDEO_CAPTURE, name, "mp4", MimeType.MP4, maxDuration, copyToDCIM, listener);
    }

    private static void take(final Activity activity, String action, String name, String suffix, final MimeType mimeType,
                             long maxDuration, final boolean copyToDCIM, final OnImagePickCompleteListener listener) {
        final String fileName = name != null ? name : (mimeType == MimeType.MP4 ? "Video_" : "Img_") + System.currentTimeMillis();
        final File file = new File(PBitmapUtils.getPickerFileDirectory(activity), fileName + "." + suffix);
        Uri uri = PickerFileProvider.getUriForFile(activity, file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (maxDuration > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) maxDuration);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(listener, PickerError.TAKE_PHOTO_FAILED);
            return;
        }
        PLauncher.init(activity).startActivityForResult(intent, new PLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || !file.exists() || file.length() == 0) {
                    fail(listener, resultCode == Activity.RESULT_CANCELED ? PickerError.CANCEL : PickerError.TAKE_PHOTO_FAILED);
                    return;
                }
                ImageItem item = new ImageItem();
                item.setMimeType(mimeType.toString());
                if (copyToDCIM) {
                    UriPathInfo info = PBitmapUtils.copyFileToDCIM(activity, file.getAbsolutePath(), fileName, mimeType);
                    item.setPath(info.absolutePath);
                    item.setUriPath(info.uri.toString());
                } else {
                    item.setPath(file.getAbsolutePath());
                }
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(item);
                listener.onImagePickComplete(items);
            }
        });
    }

    public static void fail(OnImagePickCompleteListener listener, PickerError error) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(error);
        }
    }
}
