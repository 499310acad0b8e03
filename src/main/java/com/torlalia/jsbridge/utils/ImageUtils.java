/*
 * Writes images into Android content storage. saveBitmapToDCIM inserts a MediaStore image row and
 * compresses a Bitmap into it. compareImageForUri decodes an image file, shrinks it with
 * compressImage and writes the bytes to a content Uri through createFileWithByte1. copyFile
 * streams a file into a Uri through copyFileWithStream. Each helper reports failure by returning
 * false or an empty string, and does not throw.
 */
package com.torlalia.jsbridge.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dallelin.utils.ImageUtil;
import com.ypx.imagepicker.utils.PBitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils extends ImageUtil {
    //保存到系统相册
    public static String saveBitmapToDCIM(Context context, Bitmap bitmap, String displayName, Bitmap.CompressFormat format){

        // Bitmap.CompressFormat.toString() gives the enum name, so JPEG yields the MIME type
        // "image/JPEG" and the extension ".jpeg".
        String mimeType = "image/" + format.toString();

        ContentValues saveImageValues = new ContentValues();
        saveImageValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        saveImageValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        saveImageValues.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
        saveImageValues.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        String filePath = "";
        String extension = "." + format.toString().toLowerCase();

        // The returned path is built from the DCIM directory, displayName and the extension. It is
        // not read back from the row MediaStore actually created.
        filePath = PBitmapUtils.getDCIMDirectory().getAbsolutePath()
                    + File.separator + displayName
                    + extension;
        try {
            saveImageValues.put(MediaStore.Images.Media.DATA, filePath);
        } catch (Exception e) {
        }

        final ContentResolver resolver = context.getContentResolver();
        // A null Uri from insert means no row was created, and the method returns the empty string
        // that callers treat as failure.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saveImageValues);
        if (uri != null) {
            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);

                if (null != outputStream) {
                    // Quality 100 keeps full quality for lossy formats. PNG ignores the quality
                    // value.
                    bitmap.compress(format, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    return filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns false on any failure, including a missing imagePath, which throws
     * FileNotFoundException into the outer catch. The image is compressed with a target of 512000
     * bytes before it is written to the Uri.
     */
    public static boolean compareImageForUri(Context context, Uri uri, String imagePath) {
        Bitmap bitmap;

        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(imagePath));
            ContentResolver resolver = context.getContentResolver();
            try {
                OutputStream os = resolver.openOutputStream(uri);
                if (os == null) {
                    return false;
                }
                byte[] data = compressImage(bitmap, 512000);
                return createFileWithByte1(data, os);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The flush is what pushes the buffered bytes into os before true is returned. In the finally
     * block both streams are closed, and errors from closing are only printed.
     */
    public static boolean createFileWithByte1(byte[] data,OutputStream os) {
        BufferedOutputStream bos = null;
        try {

            // bos lets us write bytes easily
            bos = new BufferedOutputStream(os);
            bos.write(data);
            bos.flush();
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false for a null Uri, for a null output stream, or when sourcePath does not exist.
     * The streams are closed both here and in copyFileWithStream, and a failed second close is
     * only printed.
     */
    private static boolean copyFile(Context context, String sourcePath, Uri uri) {
        if (uri == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        OutputStream os = null;
        InputStream is = null;
        try {
            os = resolver.openOutputStream(uri);
            if (os == null) {
                return false;
            }
            File file = new File(sourcePath);
            if (!file.exists()) {
                return false;
            }
            is = new FileInputStream(file);
            return copyFileWithStream(os, is);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean copyFileWithStream(OutputStream os, InputStream is) {
        if (os == null || is == null) {
            return false;
        }
        try {
            // Copies in 1444-byte chunks and flushes after each one, so a 3000-byte file is
            // written as 1444, 1444 and 112 bytes.
            byte[] b = new byte[1444];
            int len = -1;
            while ((len = is.read(b)) != -1) {
                os.write(b, 0, len);
                os.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
