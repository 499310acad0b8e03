/*
 * Keeps local copies of H5 page bundles in the app cache directory in step with the server.
 * getAppIdList fetches a JSON array of appid/path pairs, saves each path against its appid and
 * starts getVersion for each entry. getVersion compares the remote version with the one kept by
 * H5CacheSpUtils; when they differ or the unpacked index.html is gone, it empties that app's unZip
 * folder and calls downloadCacheZip. The stored version is written only after a successful unzip
 * and is blanked on any failure, so the next check downloads again.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torlalia.util.H5CacheSpUtils;
import com.renladex.response.FailResponse;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.H5CacheApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5CacheManager {

    /**
     * 开始时间
     */
    private static long startTime;

    /**
     * 结束时间
     */
    private static long endTime;

    /**
     * 第一步：记录开始时间
     */
    public static void recodeStartTime(){
        startTime = System.currentTimeMillis();
    }

    /**
     * 第二步：记录结束时间
     */
    public static void recodeEndTime(){
        endTime = System.currentTimeMillis();
    }

    public static void toastTotalTime(Context context){
        // Shows endTime minus startTime in milliseconds. Both are shared statics, so
        // recodeStartTime must run before recodeEndTime. A field that was never set counts as 0,
        // so a start at 1000 with no end shows -1000.
        ToastUtils.showL(context,"共耗时："+(endTime - startTime));
    }

    /**
     * 获取缓存文件app及对应路径
     * @param context
     */
    public static void getAppIdList(final Context context) {

        // 调用API获取远程文件链接和版本号，并下载压缩包

        MyRequestDispatch.excute(new H5CacheApi().getAppIdList(), new TradeSubscriber<String>() {
            // Each array element must hold both appid and path. A missing key or malformed element
            // throws and is logged below. Because the whole loop sits inside one try, that element
            // and every later one are skipped.
            @Override
            public void call(String value) {
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject appIdAndPathObj = jsonArray.getJSONObject(i);
                        // Each appid's version check is started before its path is saved, and each
                        // check reports back through its own request callback.
                        H5CacheManager.getVersion(context,appIdAndPathObj.getString("appid"));
                        String path = appIdAndPathObj.getString("path");
                        // Stored paths always end with a slash, e.g. "/pages/order" is saved as
                        // "/pages/order/".
                        if (!path.endsWith("/")){
                            path += "/";
                        }
                        H5CacheSpUtils.setAppIdPathMap(context,path,appIdAndPathObj.getString("appid"));
                    }

                } catch (Exception e) {
                    Log.i("h5cache","getAppIdList错误："+e.getMessage());
                }

            }

            @Override
            public void fail(FailResponse error) {
                Log.i("h5cache","getAppIdList错误："+error.getFailMsg());
            }
        });

    }

    /**
     * 获取本地版本号并与远程对比
     * @param context
     */
    private static void getVersion(Context context,String appid){
        ////先检查本地的版本和服务端版本，如果不一致则跟新
        MyRequestDispatch.excute(new H5CacheApi().getH5Version(appid), new TradeSubscriber<String>() {
            @Override
            public void call(String version) {
                Log.i("h5cache",appid+"远程版本号："+version);
                Log.i("h5cache",appid+"本地版本号："+H5CacheSpUtils.getH5Version(context,appid));
                // Refuses an appid whose folder would resolve outside cache/h5cache/unZip before
                // anything is deleted or downloaded. For example, an appid of "../x" resolves to
                // cache/h5cache/x and is rejected.
                if (!isInsideDirectory(new File(context.getCacheDir(), "h5cache/unZip"),
                        context.getCacheDir()+"/h5cache/unZip/"+appid)) {
                    Log.i("h5cache",appid+"路径无效");
                    return;
                }
                //先判断本地index.html是否存在，如果不存在，则直接走更新流程
                File indexFile = new File(context.getCacheDir()+"/h5cache/unZip/"+appid+"/dist/index.html");
                // The update is skipped only when index.html exists and the remote version is
                // empty or equal to the stored one. With stored "3" and remote "4", the folder is
                // cleared and version 4 is downloaded. With index.html missing and an empty remote
                // version, the folder is only cleared.
                if (indexFile.exists() &&
                        (TextUtils.isEmpty(version) || version.equals(H5CacheSpUtils.getH5Version(context,appid)))){
                    //新旧版本一致，无需更新
                    Log.i("h5cache",appid+"H5已是最新版本 ");
                }else{
                    //还有一种情况，index文件被清空了，所以不管任何情况直接删除原解压文件，再走更新流程
                    clearDirectory(context.getCacheDir()+"/h5cache/unZip/"+appid);
                    //如果版本号为空，则不走更新流程
                    if (!TextUtils.isEmpty(version)) {
                        downloadCacheZip(context,appid,version);
                    }
                }
            }

            // On failure the stored version is blanked, so any non-empty remote version seen on
            // the next check will differ from it and force a fresh download.
            @Override
            public void fail(FailResponse error) {
                //版本号获取失败，则remove版本号，下次更新
                H5CacheSpUtils.setH5Version(context,appid,"");
                Log.i("h5cache",appid+"失败："+error.getFailMsg());
            }
        });
    }

    /**
     * 下载解压并配置生效
     * @param context
     */
    public static void downloadCacheZip(final Context context,final String appid,String version){
        //定义要保存到的文件路径
        String filePath = context.getCacheDir()+"/h5cache/"+appid+"_"+version+".zip";
        String unZipPath = context.getCacheDir()+"/h5cache/unZip/"+appid;
        // The zip name and the unpack folder are both built from appid and version, so each must
        // resolve inside its cache folder. For example, appid "app1" with version "4" gives
        // cache/h5cache/app1_4.zip, unpacked into cache/h5cache/unZip/app1.
        if (!isInsideDirectory(new File(context.getCacheDir(), "h5cache"), filePath)
                || !isInsideDirectory(new File(context.getCacheDir(), "h5cache/unZip"), unZipPath)) {
            H5CacheSpUtils.setH5Version(context,appid,"");
            Log.i("h5cache",appid+"路径无效");
            return;
        }
        Log.i("h5cache","下载保存路径："+filePath);
        // getCacheZip receives the target file path, and the success value is passed to
        // ZipUtils.unzip as the saved file's location.
        MyRequestDispatch.excute(new H5CacheApi().getCacheZip(appid,version,filePath), new TradeSubscriber<String>() {
            @Override
            public void call(String value) {
                Log.i("h5cache",appid+"下载的文件地址："+value);
                //unZip
                if (ZipUtils.unzip(value,unZipPath)) {
                    //解压成功，则设置版本号
                    H5CacheSpUtils.setH5Version(context,appid,version);
                    Log.i("h5cache",appid+"设置的本地版本号："+version);
                    Log.i("h5cache",appid+"再次获取的本地版本号："+H5CacheSpUtils.getH5Version(context,appid));
                    Log.i("h5cache",appid+"解压成功");
                } else{
                    // A failed unzip blanks the stored version, so the next getVersion call sees a
                    // mismatch and downloads again.
                    H5CacheSpUtils.setH5Version(context,appid,"");
                    Log.i("h5cache",appid+"解压失败");
                }


            }

            @Override
            public void fail(FailResponse error) {
                H5CacheSpUtils.setH5Version(context,appid,"");
                Log.i("h5cache",appid+"下载zip失败");
            }
        });
    }

    private static boolean isInsideDirectory(File baseDir, String path) {
        try {
            // Canonical paths resolve ".." segments and symbolic links. The appended separator
            // makes both the base directory itself and any sibling sharing its prefix fail; e.g.
            // base /c/h5cache/unZip/ rejects /c/h5cache/unZipOld. An IOException counts as
            // outside.
            String base = baseDir.getCanonicalPath() + File.separator;
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Matches only exact lower-case suffixes, so "a.js?v=2" and "A.PNG" both return false.
     */
    private boolean isResourceRequest(String urlString) {
        // 按文件扩展名判断URL是否为静态资源请求
        return urlString.endsWith(".js") || urlString.endsWith(".css")
                || urlString.endsWith(".png") || urlString.endsWith(".jpg") || urlString.endsWith(".gif");
    }

    /**
     * 清空path文件夹下的内容
     * @param path
     */
    private static void clearDirectory(String path) {

        // Removes everything inside path but keeps path itself. The java.nio route is taken only
        // from API 26 on, where java.nio.file is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clearDirectoryOreo(path);
        } else {
            clearDirectoryLegacy(path);
        }

    }

    /**
     * api 大于等于26的版本 删除文件夹方式
     * @param path
     */
    private static void clearDirectoryOreo(String path){
        Path directoryPath = Paths.get(path);
        if (Files.exists(directoryPath) && Files.isDirectory(directoryPath)) {
            // Files.list holds an open directory handle, which try-with-resources closes. An entry
            // that fails to delete is logged and the remaining entries are still processed.
            try (Stream<Path> files = Files.list(directoryPath)) {
                files.forEach(pathToDelete -> {
                    try {
                        if (Files.isDirectory(pathToDelete)) {
                            // A subdirectory is emptied first because Files.delete fails on a
                            // non-empty directory. clearDirectory picks the API branch again at
                            // each level.
                            clearDirectory(pathToDelete.toString());
                        }
                        Files.delete(pathToDelete);

                    } catch (Exception e) {
                        Log.e("ClearDirectory", "Failed to delete file: " + pathToDelete, e);
                    }
                });
            } catch (Exception e) {
                Log.e("ClearDirectory", "Failed to list directory: " + directoryPath, e);
            }
        }
    }

    /**
     * api 小于26的版本 删除文件夹方式
     * @param path
     */
    private static void clearDirectoryLegacy(String path) {
        File directory = new File(path);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    // File.delete on a directory succeeds only when it is empty, so its contents
                    // are cleared first. A failed delete just returns false and is ignored.
                    clearDirectory(file.getPath());
                }
                file.delete();
            }
        }
    }

    /**
     * 下载完成回调
     */
    public interface DownloadFinishListener{
        void onFinish();
    }


}
