/*
 * Lazily builds one shared table from file extension to MIME type on the first request, then hands
 * out that same map on every later call. FileUtil looks up the lowercase extension including its
 * dot, such as ".pdf", and falls back to a default type when the key is absent.
 */
package com.torlalia.jsbridge.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件后缀（含点，小写）与 MIME 类型的对应表
 */
public class MyMimeMap {

    /**
     * Null until the first getMimeMap call; after that it is never replaced.
     */
    private static Map<String, String> mimeMap;

    /**
     * synchronized stops two threads from building the table at once, so no caller sees a
     * half-filled map. The returned HashMap is the shared instance itself, so a put by any caller
     * changes lookups for every caller.
     */
    public static synchronized Map<String, String> getMimeMap() {
        if (mimeMap == null) {
            mimeMap = new HashMap<>();
            // Keys are lowercase with a leading dot, so an extension given without the dot or in
            // upper case misses; a double extension such as ".tar.gz" matches ".gz" only when the
            // caller takes the text after the last dot.
            mimeMap.put(".3gp", "video/3gpp");
            mimeMap.put(".apk", "application/vnd.android.package-archive");
            mimeMap.put(".avi", "video/x-msvideo");
            mimeMap.put(".bmp", "image/bmp");
            mimeMap.put(".c", "text/plain");
            mimeMap.put(".conf", "text/plain");
            mimeMap.put(".css", "text/css");
            mimeMap.put(".csv", "text/csv");
            mimeMap.put(".doc", "application/msword");
            mimeMap.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            mimeMap.put(".gif", "image/gif");
            mimeMap.put(".gz", "application/x-gzip");
            mimeMap.put(".htm", "text/html");
            mimeMap.put(".html", "text/html");
            // Some extensions are aliases that share one type: ".jpeg" and ".jpg", ".htm" and
            // ".html", and ".mpeg" and ".mpg".
            mimeMap.put(".jpeg", "image/jpeg");
            mimeMap.put(".jpg", "image/jpeg");
            mimeMap.put(".js", "application/x-javascript");
            mimeMap.put(".json", "application/json");
            mimeMap.put(".log", "text/plain");
            mimeMap.put(".m4a", "audio/mp4a-latm");
            mimeMap.put(".mov", "video/quicktime");
            mimeMap.put(".mp3", "audio/x-mpeg");
            mimeMap.put(".mp4", "video/mp4");
            mimeMap.put(".mpeg", "video/mpeg");
            mimeMap.put(".mpg", "video/mpeg");
            mimeMap.put(".ogg", "audio/ogg");
            mimeMap.put(".pdf", "application/pdf");
            mimeMap.put(".png", "image/png");
            mimeMap.put(".ppt", "application/vnd.ms-powerpoint");
            mimeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            mimeMap.put(".rar", "application/x-rar-compressed");
            mimeMap.put(".rtf", "application/rtf");
            mimeMap.put(".svg", "image/svg+xml");
            mimeMap.put(".tar", "application/x-tar");
            mimeMap.put(".txt", "text/plain");
            mimeMap.put(".wav", "audio/x-wav");
            mimeMap.put(".webp", "image/webp");
            mimeMap.put(".wps", "application/vnd.ms-works");
            mimeMap.put(".xls", "application/vnd.ms-excel");
            mimeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            mimeMap.put(".xml", "text/xml");
            mimeMap.put(".zip", "application/zip");
        }
        return mimeMap;
    }
}
