/*
 * Shares a local file to a WeChat chat through the WeChat open SDK held by WxApi.
 * shareFileToWeiXin checks, in this order, for an empty path, a missing file, the 10 MB size limit
 * and SDK setup. It returns null once the request is handed to the SDK and a message string
 * otherwise. When checkVersionValid passes on Android N or later, the plain path is replaced by a
 * FileProvider content URI that WeChat is granted read access to.
 */
package com.dallelin.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;

public class ShareUtil {

    /**
     * A null result means the request was sent. Any non-null result is a message describing why
     * nothing was sent.
     */
    public static String shareFileToWeiXin(Context activity, String title, String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            long fileSize = file.length();
            if (!file.exists()) {
                return "文件不存在";
            }
            // 10 * 1024 * 1024 is 10485760 bytes: a file of exactly that size passes, one byte
            // more is rejected, and the same limit is set on the WXFileObject.
            if (fileSize > 10 * 1024 * 1024) {
                return "文件大于10M";
            }
            if (checkVersionValid(activity) && checkAndroidNotBelowN()) {
                path = getFileUri(activity, file);
            }
            WXFileObject fileObject = new WXFileObject();
            fileObject.setFilePath(path);
            fileObject.setContentLengthLimit(10 * 1024 * 1024);
            int pos = path.lastIndexOf("/") + 1;
            path.length();

            String fileName = Uri.decode(title);

            WXMediaMessage mediaMessage = new WXMediaMessage(fileObject);
            mediaMessage.title = fileName;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            // WXSceneSession targets a single chat rather than the timeline or favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            if (WxApi.getInstance().getApi() != null) {
                WxApi.getInstance().getApi().sendReq(req);
                return null;
            } else {
                return "代码错误：未初始化微信分享实例";
            }

        }

        return "路径地址为空";
    }

    /**
     * 获取文件的uri
     */
    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            // The authority is the package name plus ".fileProvider". It must match the provider
            // the app declares, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        // Returns null for a missing file. shareFileToWeiXin calls this only after the existence
        // check has passed.
        return null;
    }


    /**
     * 通过getWXAppSupportAPI判断当前微信版本是否满足要求
     */
    public static boolean checkVersionValid(Context activity) {
        // Returns false both when WxApi.init has not run and when the installed WeChat reports a
        // supported API level below the threshold.
        if (WxApi.getInstance().getApi() != null
                && WxApi.getInstance().getApi().getWXAppSupportAPI() >= 654314752) {
            return true;
        }
        return false;
    }
    /**
     * android 7.0后要通过FileProvider找到相应的访问路径
     */
    public static boolean checkAndroidNotBelowN() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return true;
        return false;
    }

}
