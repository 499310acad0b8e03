/*
 * Keeps one process-wide manager that starts downloads. A static map records the running
 * FileDownloadFun for each URL, and a table behind a WeakReference holds one listener per URL.
 * isCompleteDownloadFile registers the caller's listener and then takes one of three paths. It
 * replays the state of a running download, reports an already saved or local file at once, or
 * starts a new FileDownloadFun with this manager as its listener. The manager's own callbacks
 * forward each event to that URL's listener, and success or failure removes the URL from the map
 * so a later call can download again. getInstance must come first, since it also creates the map.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

public class FileDowloadManger implements FileDownloadFun.DownloadListener {

    private static FileDowloadManger instance;
    /**
     * Maps each URL to its listener. This strong field keeps the table alive, while the methods
     * read it through the WeakReference below.
     */
    private Hashtable<String, FileDownloadFun.DownloadListener> mDowloadProListener = new Hashtable<String, FileDownloadFun.DownloadListener>();
    private WeakReference<Hashtable<String, FileDownloadFun.DownloadListener>> weakReference4DowloadProListener;
    /**
     * Maps each URL to its active download; it is static and is created together with the instance
     * in getInstance.
     */
    private static ConcurrentHashMap<String, FileDownloadFun> hashMap;

    private FileDowloadManger() {
        weakReference4DowloadProListener = new WeakReference<Hashtable<String, FileDownloadFun.DownloadListener>>(mDowloadProListener);
    }

    public synchronized static FileDowloadManger getInstance() {
        if (instance == null) {
            instance = new FileDowloadManger();
            hashMap = new ConcurrentHashMap<String, FileDownloadFun>();
        }
        return instance;
    }

    /**
     * Clearing the reference makes setmDowloadProListener build a new table on its next call.
     */
    public void removeDowloadProListener() {
        mDowloadProListener.clear();
        weakReference4DowloadProListener.clear();
    }

    //加入进度监听
    public void setmDowloadProListener(String url, FileDownloadFun.DownloadListener mOnDowloadProListener) {
        // Recreates the table after removeDowloadProListener or a cleared reference, so get()
        // below is non-null.
        if (weakReference4DowloadProListener == null || weakReference4DowloadProListener.get() == null) {
            mDowloadProListener = new Hashtable<String, FileDownloadFun.DownloadListener>();
            weakReference4DowloadProListener = new WeakReference<Hashtable<String, FileDownloadFun.DownloadListener>>(mDowloadProListener);
        }
        if (weakReference4DowloadProListener.get().contains(url)) {
            weakReference4DowloadProListener.get().remove(url);
        }
        // A later listener for the same URL replaces the earlier one; only the newest caller hears
        // about that download.
        weakReference4DowloadProListener.get().put(url, mOnDowloadProListener);
    }

    /**
     * Example: for url .../docs/report.pdf and fileName v2, the result is the CreatFileUtil disk
     * root plus report_v2.pdf.
     */
    public String getFilePath(Context context, String url, String fileName,boolean isInAppCache) {
        String filePath = CreatFileUtil.getDisk(context, !isInAppCache) + File.separator + creatFilePath(url, fileName);
        return filePath;
    }

    public String creatFilePath(String url, String fileName) {
        String creatFileName = "";
        // Uses the decoded last URL segment; if the only slash is at index 0 or there is none, the
        // name stays empty.
        int firstIndex = url.lastIndexOf("/");
        if (firstIndex > 0)
            creatFileName = toPathSegment(Uri.decode(url.substring(firstIndex + 1)));
        if (!TextUtils.isEmpty(fileName)) {
            fileName = toPathSegment(fileName);
            // Examples for url .../b.pdf: fileName x gives b_x.pdf and fileName x.doc gives
            // b_x.doc. For a url ending in b with no dot, the result is b/x, a subdirectory.
            int decIndex = creatFileName.lastIndexOf(".");
            if (decIndex > 0) {
                String dec = creatFileName.substring(decIndex);
                if (fileName.contains(".")) {
                    creatFileName = creatFileName.substring(0, decIndex) + "_" + fileName;
                } else {
                    creatFileName = creatFileName.substring(0, decIndex) + "_" + fileName + dec;
                }
            } else {
                creatFileName = creatFileName + File.separator + fileName;
            }
        }
        // Question marks become underscores, so a segment file.apk?v=1 with no fileName becomes
        // file.apk_v=1.
        return creatFileName.replace("?", "_");
    }

    /**
     * Flattens a name to a single path segment: slashes become underscores, and the names . and ..
     * become _, so the result adds no directory and names neither the current nor the parent one.
     */
    private static String toPathSegment(String name) {
        String segment = name.replace("/", "_").replace("\\", "_");
        if (".".equals(segment) || "..".equals(segment)) {
            segment = "_";
        }
        return segment;
    }

    /**
     * Only checks that the file exists, not its size.
     */
    public boolean isComplete(Context context, String url, String fileName,boolean isInAppCache) {
        String filePath = getFilePath(context,url, fileName,isInAppCache);
        File file = new File(filePath);
        return file.exists();
    }

    public boolean isCompleteDownloadFile(Context context, String url, String fileName, FileDownloadFun.DownloadListener downloadListener, boolean isInAppCache) {
        boolean isComplete = false;
        if (StringUtil.isNotEmpty(url) && url.startsWith("file://")) {
            downloadListener.downloadSuccess(url, url.substring(7, url.length()));
            return true;
        }
        setmDowloadProListener(url, downloadListener);
        // A download for this URL is already running, so the new listener gets the known size and
        // current percentage instead of a second request.
        if (hashMap.get(url) != null) {
            if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get().get(url) != null) {
                if (hashMap.get(url).getFileSize() != null) {
                    weakReference4DowloadProListener.get().get(url).getFileSize(url, hashMap.get(url).getFileSize());
                }
                weakReference4DowloadProListener.get().get(url).progress(url, hashMap.get(url).getPercentage());
            }
        } else if (isWebStr(url)) {
            String savepath = getFilePath(context, url, fileName,isInAppCache);
            File file = new File(savepath);
            // A saved file larger than 5120 bytes counts as finished and is reported as 100
            // percent without a network call.
            if (file.exists() && file.length() > 5120) {
                if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get().get(url) != null) {
                    weakReference4DowloadProListener.get().get(url).getFileSize(url, FileUtil.getDataSize(file.length()));
                    weakReference4DowloadProListener.get().get(url).progress(url, 100);
                    weakReference4DowloadProListener.get().get(url).downloadSuccess(url, savepath);
                }
                return true;
            }
            // The constructor starts the request at once; adding it to the map then marks the URL
            // as in progress.
            FileDownloadFun fileDownloadFun = new FileDownloadFun(context, url, fileName, this,isInAppCache);
            hashMap.put(url, fileDownloadFun);
        } else {
            // Anything that is not a single http or https URL is treated as a local file path.
            if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get().get(url) != null) {
                File file = new File(url);
                if (file.exists()) {
                    weakReference4DowloadProListener.get().get(url).getFileSize(url, FileUtil.getDataSize(file.length()));
                    weakReference4DowloadProListener.get().get(url).progress(url, 100);
                    weakReference4DowloadProListener.get().get(url).downloadSuccess(url, url);
                } else {
                    weakReference4DowloadProListener.get().get(url).downloadFail(url, "文件不存在");
                }
            }
        }
        return isComplete;
    }

    @Override
    public void progress(String url, int progress) {
        // Events for a URL with no registered listener, or after removeDowloadProListener, are
        // dropped.
        if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get() != null && weakReference4DowloadProListener.get().get(url) != null)
            weakReference4DowloadProListener.get().get(url).progress(url, progress);
    }

    @Override
    public void getFileSize(String url, String fileSize) {
        if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get() != null && weakReference4DowloadProListener.get().get(url) != null)
            weakReference4DowloadProListener.get().get(url).getFileSize(url, fileSize);
    }

    @Override
    public void downloadFail(String url, String errorMsg) {
        // Removing the URL first lets the caller's failure handler retry with a new download.
        hashMap.remove(url);
        if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get() != null && weakReference4DowloadProListener.get().get(url) != null)
            weakReference4DowloadProListener.get().get(url).downloadFail(url, errorMsg);
    }

    @Override
    public void downloadSuccess(String url, String filePath) {
        LogUtil.e("downloadSuccess=");
        if (weakReference4DowloadProListener != null && weakReference4DowloadProListener.get() != null && weakReference4DowloadProListener.get().get(url) != null)
            weakReference4DowloadProListener.get().get(url).downloadSuccess(url, filePath);
        // Removed after notifying, so a listener that asks again inside the callback still finds
        // this download running.
        hashMap.remove(url);
    }

    private boolean isWebStr(String url) {
        if (StringUtil.isEmpty(url))
            return false;
        if (url.split("http").length > 2 || url.split("ftp").length > 2 || url.split("https").length > 2)
            return false;
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
