/*
 * File helpers built around the app directory from getDisk. creatFile prepares paths; the saveFile
 * variants stream a ResponseBody through writeStream, either to disk or to MediaStore; saveBitmap
 * and compareImageForFile write images. Text is stored per appId and key by saveStringToFile and
 * read back from the same path by readStringFromFile. Failures are caught and turned into a return
 * value ("", -1 or the original path) and are not thrown.
 */
package com.torlalia.jsbridge.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.dallelin.utils.ImageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

/**
 * 文件读写工具
 */
public class FileUtil {

    /**
     * 应用专属的文件目录（torlalia）
     */
    public static String getDisk(Context context) {
        // Every app-directory path below starts from this one, so changing it moves all stored
        // files and texts.
        return CreatFileUtil.getDiskCacheDir(context, CreatFileUtil.CACHEDIR).getAbsolutePath();
    }

    /**
     * 创建文件（含上级目录），已存在时直接返回
     */
    public static File creatFile(String filePath) {
        File file = new File(filePath);
        try {
            File parent = file.getParentFile();
            // Parent directories are made first, because createNewFile fails when they are
            // missing.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void delFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // Directories are never deleted, and a missing file is ignored.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * 文件大小的显示文字，例如 1536 -> 1.50KB
     */
    public static String getDataSize(long size) {
        // "###.00" always shows two decimals, and each branch divides by the unit it has reached,
        // so 1048576 gives "1.00MB". Sizes under 1024, including negative ones, take the byte
        // branch without decimals, for example "1023B".
        DecimalFormat format = new DecimalFormat("###.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        } else {
            return format.format(size / 1024f / 1024f / 1024f) + "GB";
        }
    }

    /**
     * 把下载内容保存到 filePath，返回保存的路径，失败返回 ""
     */
    public static String saveFile(ResponseBody body, String filePath) {
        // The file is created or reused, and FileOutputStream then truncates any old content.
        File file = creatFile(filePath);
        try {
            // A failure to open FileOutputStream is also an IOException, so it too ends in "".
            writeStream(body.byteStream(), new FileOutputStream(file));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把下载内容保存到应用目录下的 fileName
     */
    public static String saveFile(Context context, ResponseBody body, String fileName) {
        // fileName may include subfolders, because creatFile makes the missing parents.
        return saveFile(body, getDisk(context) + File.separator + fileName);
    }

    /**
     * Android 10 及以上通过 MediaStore 保存到公共目录 relativePath 下，返回文件路径，失败返回 ""
     */
    public static String saveFile(Context context, String fileName, String relativePath, ResponseBody body) {
        try {
            // The type of the saved file follows its name, as the upload side does; MediaStore
            // refuses a server's "type;charset" string.
            String end = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
            String mimeType = MyMimeMap.getMimeMap().containsKey(end) ? MyMimeMap.getMimeMap().get(end) : "application/octet-stream";
            Uri uri = CreatFileUtil.creatFileUri(context, fileName, relativePath, mimeType);
            if (uri == null) {
                return "";
            }
            ContentResolver resolver = context.getContentResolver();
            OutputStream os = resolver.openOutputStream(uri);
            if (os == null) {
                return "";
            }
            writeStream(body.byteStream(), os);
            // The returned path is built from the external storage root, relativePath and
            // fileName, and is not read back from the Uri.
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relativePath
                    + File.separator + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes. The finally block closes
     * both streams whether or not the copy succeeds, so callers hand over ownership of both
     * streams.
     */
    private static void writeStream(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } finally {
            is.close();
            os.close();
        }
    }

    /**
     * 图片以 JPEG 保存到 filePath，返回路径，失败返回 ""
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        // A null bitmap returns "" before any file is created.
        if (bitmap == null) {
            return "";
        }
        File file = creatFile(filePath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Output is always JPEG at quality 100, whatever extension filePath has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 图片大于 maxSize 字节时压缩到 maxSize 以内并另存到同目录，返回新文件路径；不需压缩或失败时返回原路径
     */
    public static String compareImageForFile(String filePath, int maxSize) {
        File file = new File(filePath);
        // Missing files, and files already within maxSize bytes, are returned untouched under the
        // input path.
        if (!file.exists() || file.length() <= maxSize) {
            return filePath;
        }
        // decodeFile gives null for data that is not an image, and the original path is then kept.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return filePath;
        }
        byte[] data = ImageUtil.compressImage(bitmap, maxSize);
        String name = file.getName();
        int index = name.lastIndexOf(".");
        // The stem before the last dot gets "_compress.jpg" appended: "photo.png" becomes
        // "photo_compress.jpg", and ".hidden", whose dot is at index 0, becomes
        // ".hidden_compress.jpg". The original file stays in place.
        String newName = (index > 0 ? name.substring(0, index) : name) + "_compress.jpg";
        File newFile = new File(file.getParentFile(), newName);
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            out.write(data);
            out.flush();
            out.close();
            return newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 安装 APK 的 Intent
     */
    public static Intent getApkFileIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 按应用ID和键保存文本（应用目录 appId/key），成功返回0，失败返回-1
     */
    public static int saveStringToFile(Context context, String appId, String text, String key) {
        try {
            // appId and key both become path segments, so the same pair always maps to the same
            // file, and a key containing "/" nests deeper.
            File file = creatFile(getDisk(context) + File.separator + appId + File.separator + key);
            // With append set to false, earlier text is overwritten, and a null text leaves an
            // empty file.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(text == null ? "" : text);
            writer.flush();
            writer.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 读取 saveStringToFile 保存的文本，没有时返回 ""
     */
    public static String readStringFromFile(Context context, String appId, String key) {
        File file = new File(getDisk(context) + File.separator + appId + File.separator + key);
        if (!file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            boolean first = true;
            // Lines are rejoined with "\n", so a trailing newline is dropped and "\r\n" becomes
            // "\n".
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    builder.append("\n");
                }
                builder.append(line);
                first = false;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
