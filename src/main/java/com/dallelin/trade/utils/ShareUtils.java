/*
 * Sends content to WeChat through its open SDK: images to a chat or the timeline, files of up to
 * 10 MB to a chat, and mini-program launch requests. Every request goes through getWxapi, which
 * lazily builds and registers one IWXAPI, keeps it in a static field and reuses it. Image sharing
 * shrinks a thumbnail with compressImage and turns it into PNG bytes with bmpToByteArray. On
 * Android N and later, file sharing swaps the path for a FileProvider content URI when the
 * installed WeChat is new enough.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallelin.trade.ApplictaionConfig;
import com.dallelin.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 微信分享工具
 */
public class ShareUtils {


    /**
     * Created by the first getWxapi call and reused by every later request, whatever context those
     * requests pass.
     */
    private static IWXAPI api;

    /**
     * 分享图片
     *
     * @param activity      上下文
     * @param bitmap        要分享的位图
     * @param isShareFriend true时分享微信好友，false时分享微信朋友圈
     */
    public static void share(Activity activity, Bitmap bitmap, boolean isShareFriend) {
        // The image object gets bitmap before the thumbnail step, which may recycle it.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail targets 20 * 1024 = 20480 bytes. A bitmap whose PNG encoding is already
        // that small is used as is.
        Bitmap mediaData = compressImage(bitmap, 20 * 1024);
        msg.thumbData = bmpToByteArray(mediaData, true);
        // If compressImage has already recycled bitmap, this second recycle call does nothing.
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (isShareFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信聊天
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈
        }
        IWXAPI api = getWxapi(activity);
        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 按要压缩到的大小对图片字节流进行采样压缩。
     *
     * @param picturedata 文件转成的byte流。
     * @param size        要压缩到的大小
     */
    public static Bitmap compressImage(byte[] picturedata, int size) {
        //1.获取图片的压缩比例
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The sample size is the byte length divided by the target, rounded: 81920 bytes with a
        // 20480 target gives 4, so each side is decoded at a quarter. A ratio under 0.5 rounds to
        // 0, which the decoder treats as 1.
        options.inSampleSize = Math.round(1.0f * picturedata.length / size);
        //2.按照压缩比例把字节流转化成bitmap
        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeByteArray(picturedata, 0, picturedata.length, options);
        bitmap.getByteCount();
        return BitmapFactory.decodeByteArray(picturedata, 0, picturedata.length, options);
    }

    public static Bitmap compressImage(Bitmap bitmap, int size) {
        final Bitmap bmp = bitmap;
        final int w = bmp.getWidth();
        final int h = bmp.getHeight();
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 is ignored. The encoded length only decides
        // whether to downsample.
        bmp.compress(Bitmap.CompressFormat.PNG, 50, output);
        final byte[] b = output.toByteArray();

        if (b.length > size) {
            try {
                final Bitmap bmp2 = compressImage(b, size);
                // The input is recycled only when a smaller copy is returned. If decoding throws,
                // the stack trace is printed and the original bitmap comes back unrecycled.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return bmp2;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * 把位图转成byte[]
     *
     * @param bmp          要转换的位图
     * @param needRecycled true需要回收bmp
     * @return 字节流
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycled) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is recycled only after it has been encoded, because its pixels are needed for
        // the bytes in output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycled) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 分享文件到微信
     *
     * @param context
     * @param path
     * @return 出错时的提示信息，成功时为null
     */
    public static String shareFileToWeiXin(Activity context, String path) {
        // Returns a message for the first check that fails instead of throwing. Null means the
        // request was handed to the SDK.
        if (TextUtils.isEmpty(path)) {
            return "路径地址为空";
        }
        final File file = new File(path);
        if (!file.exists()) {
            return "文件不存在";
        }
        // The limit is 10 * 1024 * 1024 = 10485760 bytes, the same value set below as the content
        // length limit.
        if (file.length() > 10 * 1024 * 1024) {
            return "文件大于10M";
        }
        // Both checks must hold to switch to a content URI. Otherwise the plain file path is sent.
        if (checkVersionValid(context) && checkAndroidNotBelowN()) {
            path = getFileUri(context, file);
        }
        final WXFileObject fileObj = new WXFileObject();
        fileObj.setFilePath(path);
        fileObj.setContentLengthLimit(10 * 1024 * 1024);
        // The title is the text after the last slash, with percent escapes decoded:
        // ".../a%20b.pdf" becomes "a b.pdf". With no slash, -1 becomes 0 and the whole string is
        // used. With a trailing slash, the title is "/".
        int startIndex = path.lastIndexOf("/");
        if (startIndex + 1 < path.length()) {
            startIndex++;
        }
        final String fileName = Uri.decode(path.substring(startIndex));
        final WXMediaMessage msg = new WXMediaMessage(fileObj);
        msg.title = fileName;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxapi(context).sendReq(req);
        return null;

    }

    public void shareToWechat(final Context context) {
    }

    private static IWXAPI getWxapi(Context context) {
        // The app is registered with WeChat once, when the shared instance is first made.
        if (api == null) {
            // Signature checking is on only for the release build under package com.dallelin.trade.
            boolean checkSignature = AppUtils.getPackageName(context).equals("com.dallelin.trade") && !ApplictaionConfig.isApkInDebug(context);
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", checkSignature);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }


    public static String getFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        // The authority is the package name plus ".fileProvider". It must match a provider the app
        // declares, or getUriForFile throws IllegalArgumentException.
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        // Gives WeChat's package read access to this URI so it can open the file named in the
        // share request.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * 检查微信版本是否支持通过FileProvider分享文件
     *
     * @param context
     * @return
     */
    public static boolean checkVersionValid(Context context) {
        int wxSdkVersion = getWxapi(context).getWXAppSupportAPI();
        // Compares the API level reported by the installed WeChat against a fixed minimum.
        if (wxSdkVersion >= 0x27000D00) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机版本，小于7.0就不做处理，否则要使用uri替换path
     *
     * @return
     */
    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }


    public static void enterWeixin(Context context, String id, String path, boolean isRelease) {
        final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 拉起小程序的原始ID
        if (StringUtil.isEmpty(id)) {
            // An empty id falls back to a fixed default mini-program id. An empty path below
            // leaves req.path unset.
            id = "YOUR_MINI_PROGRAM_ID";
        }
        req.userName = id;
        if (StringUtil.isNotEmpty(path)) {
            req.path = path;
        }
        if (isRelease) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//预览版
        }
        final IWXAPI api = getWxapi(context);
        api.sendReq(req);
    }
}
