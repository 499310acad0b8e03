/*
 * Builds, but does not show, a two-item chooser; the caller shows it and tells the outcome apart
 * in onActivityResult by request code. For the camera the photo is written into the caller's file
 * through a FileProvider Uri, so the caller reads that file rather than the returned Intent.
 */
package com.dallelin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A dialog to get a photo: from the album (request code 1, the picked Uri in data.getData()) or
 * from the camera into the given file (request code 2), shared through the given FileProvider.
 */
public class CamereUtils {
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;

    public static AlertDialog getPhonePhoto(final Activity activity, final File file, final String authority,
                                            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择图片");
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the album; any other index is taken as the camera.
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, REQUEST_ALBUM);
                } else {
                    // authority must match a FileProvider declared in the manifest whose paths
                    // cover file, otherwise getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, authority, file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The grant flags let the camera app write the full-size image to this Uri and
                    // read it back.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });
        builder.setOnCancelListener(cancelListener);
        return builder.create();
    }
}
