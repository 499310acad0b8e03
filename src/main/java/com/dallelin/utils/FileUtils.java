/*
 * Static helpers around java.io and Android storage that do not throw on IO failure: readers
 * return "", copyFile only logs, and path lookups return null. getPath resolves a Uri by its
 * scheme and, for document Uris, by provider authority, ending in getDataColumn, which queries the
 * MediaStore _data column. skipToFileList starts the chooser whose result Uri is meant for
 * getPath.
 */
package com.dallelin.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * File helpers: make and delete folders, read assets and files, copy, pick a file, and turn a
 * content Uri into a file path.
 */
public class FileUtils {

    /** Request code of the file chooser started by skipToFileList; the result is data.getData(). */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    /** Deletes the file, or the folder with everything in it. */
    public static void delFile(String path) {
        if (path == null) {
            return;
        }
        delFile(new File(path));
    }

    /**
     * Depth first: children go before their folder, since File.delete fails on a non-empty folder;
     * failures are not reported and the walk goes on.
     */
    private static void delFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an IO error or missing permission; the null check keeps
            // going, and deleting the folder then simply fails.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFile(child);
                }
            }
        }
        file.delete();
    }

    /** Makes the folder (and its parents) if it is not there. */
    public static void createFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** A folder under external storage, e.g. genFile("/trade/hanxin/img"), made if missing. */
    public static File genFile(String relativeDir) {
        // relativeDir is appended as text, so it must start with a separator, as in the example.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + relativeDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** The cache folder of that name: on external storage when mounted, else internal. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        File external = context.getExternalCacheDir();
        // Falls back to the internal cache when storage is not mounted or getExternalCacheDir
        // returns null; the returned folder is not created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && external != null) {
            cachePath = external.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /** Text of an asset file in the given charset; "" if it cannot be read. */
    public static String readAssetsByName(Context context, String assetPath, String charset) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return readStream(in, charset);
        } catch (IOException e) {
            LogUtil.e("readAssetsByName " + assetPath + ": " + e.getMessage());
            return "";
        }
    }

    /** Text of a file (UTF-8); "" if it cannot be read. */
    public static String fileReader(String path) {
        // A missing file throws FileNotFoundException, an IOException, so it also yields "".
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in, "utf-8");
        } catch (IOException e) {
            LogUtil.e("fileReader " + path + ": " + e.getMessage());
            return "";
        }
    }

    private static String readStream(InputStream in, String charset) throws IOException {
        // The reader wraps in, so closing the caller's stream is enough; appending only len chars
        // keeps a short last read from adding stale buffer content.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int len;
        while ((len = reader.read(buf)) != -1) {
            sb.append(buf, 0, len);
        }
        return sb.toString();
    }

    /** Copies the content of one file to another. */
    public static void copyFile(File source, File target) {
        // Both streams close in reverse order; target is created or truncated on opening, so a
        // failure mid-copy can leave it partly written.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            LogUtil.e("copyFile: " + e.getMessage());
        }
    }

    /** Opens the system file chooser for any file. */
    public static void skipToFileList(Activity activity) {
        skipToFileList(activity, null);
    }

    /** Opens the system file chooser for the given MIME types (any when none is given). */
    public static void skipToFileList(Activity activity, String[] acceptTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // A web page's file input gives [""] when it names no type.
        if (acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null && acceptTypes[0].length() > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
    }

    /** File path of a Uri (file, document or content); null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // docId has the form volume:relativePath, e.g. "primary:Download/a.pdf" gives the
                // external storage root plus "/Download/a.pdf"; other volumes fall through to
                // null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download ids carry the file path straight after "raw:", which substring(4)
                // strips.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the id must be numeric; a non-numeric id makes parseLong throw and
                    // the method returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // docId is type:id, e.g. "image:42" queries the images table for _id 42; an
                // unknown type or a missing id gives null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from other providers have no known mapping and give null.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content Uris are queried directly for their _data column.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /** File path of a media content Uri through its _data column; the Uri's path otherwise. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = getDataColumn(context, uri, null, null);
        // Falls back to the Uri's own path, which for a content Uri is the provider's path
        // segment.
        return path != null ? path : uri.getPath();
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // The projection asks for _data only; try-with-resources closes the cursor, and any
        // exception from the query, such as a SecurityException, is logged and turns into null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 when the provider has no such column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e("getDataColumn: " + e.getMessage());
        }
        return null;
    }
}
