/*
 * Decoding goes through sampleSize, which picks a power-of-two subsampling so large photos are not
 * loaded at full size. The in-place writers read the EXIF rotation with readPictureDegree and turn
 * the pixels with rotateBitmap before writing JPEG back over the same file; Bitmap.compress writes
 * no EXIF, so rotating the pixels is what keeps the photo upright.
 */
package com.dallelin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decode and scale, compress, save, rotate by the EXIF orientation, and convert
 * to and from bytes. Not final: com.torlalia.jsbridge.utils.ImageUtils extends it.
 */
public class ImageUtil {

    /** Longest side a photo keeps when compareImageForFile compresses it. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of a compressed photo. */
    private static final int QUALITY = 80;

    /** Decodes the file no larger than it needs to be to fill width x height. */
    public static Bitmap scaleImg(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The first pass with inJustDecodeBounds only reads the size; the second decodes for real
        // with the chosen sample size.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap scaled, keeping its proportions, to fit inside width x height. */
    public static Bitmap scaleImg(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes both sides fit, e.g. 4000x3000 into 1280x1280 gives scale 0.32
        // and 1280x960; a scale above 1 enlarges.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int sampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while the next halving still leaves both sides at least the requested size, so
        // the result is never smaller than asked; e.g. 4000x3000 for 1280x1280: 2 gives 2000x1500,
        // 4 would give 1000x750, so 2.
        while (outWidth / (inSampleSize * 2) >= reqWidth && outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Compresses the photo in place: turned upright, its longest side cut to MAX_SIDE, written
     * back as JPEG. Returns the path, or "" when the file cannot be read or written.
     */
    public static String compareImageForFile(String path) {
        if (path == null || !new File(path).exists()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive bounds mean the file did not decode as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        // Sampling only gets near MAX_SIDE; the exact cut is the scaleImg step below.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        int degree = readPictureDegree(path);
        if (degree != 0) {
            // The longest side is the same before and after a turn, so rotating first does not
            // change the scaling decision.
            bitmap = rotateBitmap(bitmap, degree);
        }
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            bitmap = scaleImg(bitmap, MAX_SIDE, MAX_SIDE);
        }
        // Overwrites the source file, so it now holds JPEG data even if it was PNG, while the path
        // and its extension stay the same.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("compareImageForFile: " + e.getMessage());
            return "";
        }
        return path;
    }

    /** Saves the bitmap as a PNG named by the time in the folder; returns its path, "" on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Named by currentTimeMillis, so names sort by save time.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("saveBitmap: " + e.getMessage());
            return "";
        }
        return file.getAbsolutePath();
    }

    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Turns a photo upright by its EXIF orientation, writing the turned picture back to the same
     * file. Returns the path.
     */
    public static String amendRotatePhoto(String path) {
        int degree = readPictureDegree(path);
        // No EXIF rotation, or unreadable EXIF, leaves the file untouched.
        if (degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        bitmap = rotateBitmap(bitmap, degree);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Re-encodes at JPEG quality 100; a write failure is only logged and the path is still
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("amendRotatePhoto: " + e.getMessage());
        }
        return path;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three pure rotations are handled; mirrored orientations and a missing tag
            // give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The rotate matrix swaps width and height for 90 and 270; the input bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap encoded at full quality; recycled afterwards when needRecycle. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        // Recycle only after compress, since the bytes are already in out; the bitmap cannot be
        // drawn afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static Bitmap bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** JPEG bytes of the bitmap, the quality lowered step by step until they fit in maxBytes. */
    public static byte[] compressImage(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 and stops at 10, so at most ten encodes run and the result
        // can still exceed maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
