/*
 * Shares files, text and images to WeChat through the IWXAPI held by the WxApi singleton. Each
 * share builds a media object and a WXMediaMessage, then a SendMessageToWX.Req with a time-based
 * transaction, and sends it with sendReq. Every share returns null after sendReq, or a message
 * string when input checks fail or the api is missing. Image shares decode the input into a
 * Bitmap, which share() shrinks into a thumbnail and recycles. File shares pass a FileProvider
 * content URI instead of a raw path when both the Android and WeChat version checks pass.
 */
package com.torlalia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.torlalia.jsbridge.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dallelin.share.WxApi;
import com.dallelin.utils.ImageUtil;
import com.dallelin.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtil {

    /**
     * Always targets a single chat (WXSceneSession), and the thumbnail comes from the launcher
     * icon rather than the file. Size rule: 10*1024*1024 = 10,485,760 bytes is accepted.
     */
    public static String shareFileToWeiXin(Context context,String title,String filePath){
        if (!TextUtils.isEmpty(filePath)){
            File fileObj = new File(filePath);
            if (!fileObj.exists()){
                return "\u6587\u4ef6\u4e0d\u5b58\u5728";
            }
            // 分享文件不能大于10M
            if (fileObj.length() > 10 * 1024 * 1024) {
                return "\u6587\u4ef6\u5927\u4e8e10M";
            }
            String shareFilePath = filePath;
            // Both checks must hold: a non-null api with a support level of at least 654314752,
            // and SDK_INT of at least 24. Otherwise the raw filesystem path is sent. getFileUri
            // cannot return null here, because existence was checked above.
            if (checkVersionValid(context) && checkAndroidNotBelowN()) {
                // android 7.0及以上通过FileProvider分享文件
                shareFilePath = getFileUri(context, fileObj);
            }
            WXFileObject mediaObj = new WXFileObject();
            mediaObj.setFilePath(shareFilePath);
            mediaObj.setContentLengthLimit(10 * 1024 * 1024);//设置文件大小限制，不能超过10M大小
            int indexSeparator = shareFilePath.lastIndexOf("/") + 1;
            int indexPoint = shareFilePath.length();
            WXMediaMessage msg = new WXMediaMessage(mediaObj);
            // Uri.decode turns percent escapes back into characters, so "a%20b" becomes "a b".
            msg.title = Uri.decode(title);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            msg.thumbData = ImageUtil.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //唯一标识请求
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (WxApi.getInstance().getApi() != null) {
                WxApi.getInstance().getApi().sendReq(req);
            } else {
                return "\u4ee3\u7801\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u5fae\u4fe1\u5206\u4eab\u5b9e\u4f8b";
            }
            return null;
        }else {
            return "\u8def\u5f84\u5730\u5740\u4e3a\u7a7a";
        }
    }

    /**
     * isFriend true sends to a single chat and false sends to the timeline. The same text also
     * fills the message description.
     */
    public static String shareText(String str,boolean isFriend) {
        if (StringUtil.isNotEmpty(str)) {
            // 初始化一个 WXTextObject 对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = str;
            // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = str;

            // 构造一个 Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //transaction 字段用于唯一标识一个请求（必须）
            req.transaction = buildTransaction("text");
            req.message = msg;
            if (isFriend){
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            if (WxApi.getInstance().getApi() != null) {
                WxApi.getInstance().getApi().sendReq(req);
            } else {
                return "\u4ee3\u7801\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u5fae\u4fe1\u5206\u4eab\u5b9e\u4f8b";
            }
            return null;
        }else {
            return "\u5206\u4eab\u5185\u5bb9\u4e3a\u7a7a";
        }
    }

    /**
     * A null result from either decoding step is reported as invalid data. The bitmap is recycled
     * inside share().
     */
    public static String shareImageWithBase64(Activity context, String base64ImgData, boolean isFriend) {
        if (StringUtil.isNotEmpty(base64ImgData)) {
            byte[] data = decodeBase64Image(base64ImgData);
            Bitmap bitmap = data == null ? null : ImageUtil.bytes2Bimap(data);
            if (bitmap == null) {
                return "base64\u56fe\u7247\u6570\u636e\u65e0\u6548";
            }
            return share(context, bitmap, isFriend);
        }
        return "base64\u6570\u636e\u4e3a\u7a7a";
    }

    /**
     * The bytes of base64 image text, or null when it is no base64. Strips a data-URI prefix: in
     * "data:image/png;base64,AAAA" only the part after the first comma is decoded. Input with
     * more than one comma keeps only its second segment. DDApi uses it too.
     */
    public static byte[] decodeBase64Image(String base64ImgData) {
        try {
            String base64Data = base64ImgData.contains(",") ? base64ImgData.split(",")[1] : base64ImgData;
            return Base64.decode(base64Data, Base64.DEFAULT);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Same 10 MiB rule as the file share; the decoded bitmap goes straight to share().
     */
    public static String shareImageWithFilePath(Activity context, String imgFilePath, boolean isFriend) {
        if (StringUtil.isNotEmpty(imgFilePath)) {
            File imgFile = new File(imgFilePath);
            if (!imgFile.exists()) {
                return "\u6587\u4ef6\u4e0d\u5b58\u5728";
            }
            if (imgFile.length() > 10 * 1024 * 1024) {
                return "\u6587\u4ef6\u5927\u4e8e10M";
            }
            Bitmap bitmap = ImageUtil.getBitmap(imgFile);
            return share(context, bitmap, isFriend);
        }
        return "\u6587\u4ef6\u8def\u5f84\u4e3a\u7a7a";
    }

    /**
     * imgObj is built before any recycling. thumbBmp is either the original bitmap, when its PNG
     * is at most 20*1024 = 20,480 bytes, or a resampled copy. In the first case bmpToByteArray
     * recycles the original, and in the second compressImage does. The later bitmap.recycle() then
     * meets an already recycled bitmap, which Android allows.
     */
    private static String share(Activity context, Bitmap bitmap, boolean isFriend) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = compressImage(bitmap, 20 * 1024);//缩略图大小上限
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (isFriend){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if (WxApi.getInstance().getApi() != null) {
            WxApi.getInstance().getApi().sendReq(req);
        } else {
            return "\u4ee3\u7801\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u5fae\u4fe1\u5206\u4eab\u5b9e\u4f8b";
        }
        return null;
    }

    /**
     * Returns "img" followed by the current milliseconds; a null type gives the milliseconds
     * alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 压缩bitmap大小，用于缩略图
     */
    public static Bitmap compressImage(byte[] file, int kb) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        float ratio = (float) file.length * 1.0f / (float) kb;
        int sampleSize = Math.round(ratio);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(file, 0, file.length, options);
        int size = bitmap.getByteCount();//得到压缩后实际大小
        bitmap = BitmapFactory.decodeByteArray(file, 0, file.length, options);
        return bitmap;
    }

    /**
     * 压缩bitmap，用于微信缩略图
     */
    public static Bitmap compressImage(Bitmap bmp, int kb) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int qualit = 50;// 默认压缩50%
        bmp.compress(Bitmap.CompressFormat.PNG, qualit, os);
        byte[] b = os.toByteArray();
        if (b.length > kb) {//如果第一次压缩后大于最大值，得进一步压缩
            try {
                Bitmap compressed = compressImage(b, kb);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                return compressed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * bitmap转为byte数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycled) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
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
     * file转uri
     */
    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri mUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            context.grantUriPermission("com.tencent.mm", mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return  mUri.toString();
        }
        return null;
    }

    /**
     * Returns false when WxApi holds no api, and true only for a support level of at least
     * 654314752.
     */
    public static boolean checkVersionValid(Context context) {
        IWXAPI wxapi = WxApi.getInstance().getApi();
        if (wxapi == null) {
            return false;
        }
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        if (wxSdkVersion >= 654314752) {
            return true;
        }
        return false;
    }

    /**
     * True from API 24 (Android 7.0) upward.
     */
    public static boolean checkAndroidNotBelowN() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if ((currentapiVersion >= 24)) {
            return true;
        }
        return false;
    }
}
