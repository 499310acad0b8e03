// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: picker folders and copying into DCIM.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.UriPathInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PBitmapUtils {
    /** DCIM/Camera on the shared storage. */
    public static File getDCIMDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir;
    }

    /** The app's own folder for files the picker makes. */
    public static File getPickerFileDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "Picker");
        dir.mkdirs();
        return dir;
    }

    /** Copies a file (a path or a file:// uri) into DCIM as fileName plus the type's suffix; on failure the original path is given. */
    public static UriPathInfo copyFileToDCIM(Context context, String filePath, String fileName, MimeType mimeType) {
        File target = new File(getDCIMDirectory(), fileName + "." + suffix(mimeType));
        try {
            copy(new FileInputStream(filePath.startsWith("file:") ? Uri.parse(filePath).getPath() : filePath), target);
            return new UriPathInfo(Uri.fromFile(target), target.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return new UriPathInfo(Uri.fromFile(new File(filePath)), filePath);
        }
    }

    public static String suffix(MimeType mimeType) {
        switch (mimeType) {
            case JPEG:
                return "jpg";
            case MPEG:
                return "mpeg";
            case QUICKTIME:
                return "mov";
            case THREEGPP:
                return "3gp";
            case MKV:
                return "mkv";
            case BMP:
                return "bmp";
            default:
                String name = mimeType.toString();
                return name.substring(name.indexOf('/') + 1);
        }
    }

    public static void copy(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
