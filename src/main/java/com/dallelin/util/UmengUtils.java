/*
 * Static helpers forward analytics events and page timing to Umeng's MobclickAgent and build Umeng
 * ShareAction requests for web links, bitmaps and files. A separate path shares a file to WeChat
 * directly, reading the file into memory through inputStreamToByte. The share helpers catch and
 * print every exception instead of throwing it. A failure before share() runs therefore reaches
 * the caller only as a stack trace, with no UMShareListener callback.
 */
package com.dallelin.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallelin.base.R;
import com.dallelin.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

public class UmengUtils {
    public static void onCountEvent(Context context, String eventId){
        // An event id rejected by StringUtil.isNotEmpty is dropped silently instead of being sent.
        if(StringUtil.isNotEmpty(eventId))
            MobclickAgent.onEvent(context, eventId);
    }

    public static void onCountEvent(Context context, String eventId,HashMap map){
        // Unlike the two-argument overload, this forwards eventId with no emptiness check.
        MobclickAgent.onEvent(context, eventId,map);
    }

    public static void onPageStart(String pageid){
        MobclickAgent.onPageStart(pageid);
    }
    public static void onPageEnd(String pageid){
        MobclickAgent.onPageEnd(pageid);
    }

    /**
     * 网页分享，缩略图取自资源id
     */
    public static void share(final String url, final String title, String conent, int iconId, final Activity activity, SHARE_MEDIA platform, final UMShareListener listener){
        // The thumbnail is decoded from the drawable resource iconId. If that or the share setup
        // throws, the exception is printed and the listener is never called.
        try {
            UMWeb web=new UMWeb(url);
            web.setTitle(title);
            Bitmap bitmap= BitmapFactory.decodeResource(activity.getResources(),iconId);
            UMImage image = new UMImage(activity,bitmap);
            web.setThumb(image);  //缩略图
            web.setDescription(conent);//描述
            new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void share(final String url, final String title, String conent,String iconId, final Activity activity, SHARE_MEDIA platform, final UMShareListener listener){
        try {
            UMWeb web=new UMWeb(url);
            web.setTitle(title);
            UMImage image=null;
            // A non-empty iconId string goes straight to UMImage. An empty one falls back to the
            // base_noshuju drawable, so the link always carries a thumbnail.
            if(StringUtil.isNotEmpty(iconId)){
                image=new UMImage(activity, iconId);
            } else {
                Bitmap bitmap= BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_noshuju);
                image = new UMImage(activity,bitmap);
            }
            web.setThumb(image);  //缩略图
            web.setDescription(conent);//描述
            new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static void share(Activity context,Bitmap bitmap,SHARE_MEDIA platform,final UMShareListener listener){
        // Only QQ is gated. On API 23 and above without write-storage permission, the method
        // requests both storage permissions and returns without sharing. The caller must call
        // share again once the grant arrives through the activity's permission result.
        if(platform==SHARE_MEDIA.QQ){//分享图片到QQ需要获取内存读写权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            !=PackageManager.PERMISSION_GRANTED) {
                String[] permisssions={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(context, permisssions, 123);
                return;
            }
        }
        try {
            UMImage image = new UMImage(context,bitmap);
            // The same bitmap serves as both the shared image and its thumbnail.
            image.setThumb(new UMImage(context,bitmap));
            new ShareAction(context).withMedia(image).setPlatform(platform).setCallback(listener).share();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void share(Activity context, File file,SHARE_MEDIA platform,final UMShareListener listener){
        try {
            // The file is passed as-is to ShareAction; any exception is printed and swallowed.
            new ShareAction(context).withFile(file).setPlatform(platform).setCallback(listener).share();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 分享文件到微信
     * @param context
     * @param path
     * @param title 分享文件描述
     */
    public static void ShareFileToWeiXin(Activity context, String path, String title){
        WXFileObject fileObject=new WXFileObject();
        // If reading fails, fileData is null while filePath is still set, and the request is sent
        // anyway.
        fileObject.fileData= UmengUtils.inputStreamToByte(path);
        fileObject.filePath = path;
        WXMediaMessage msg=new WXMediaMessage(fileObject);
        // The message title is fixed, and only the description comes from the caller's title
        // argument.
        msg.title="文件";
        msg.description=title;

        SendMessageToWX.Req req=new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag, so two requests in the
        // same millisecond share one tag.
        req.transaction=String.valueOf(System.currentTimeMillis());
        req.message=msg;
        // WXSceneSession targets a chat conversation rather than another sharing scene.
        req.scene=SendMessageToWX.Req.WXSceneSession;//分享到微信
        // A new API object is created on every call, and the boolean return of sendReq is ignored.
        final IWXAPI WXapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        WXapi.sendReq(req);
    }
    /**
     * This reads one byte per read() call into a growing buffer until read() returns -1, then
     * returns the whole file. On any exception, such as a missing path, it prints the trace and
     * returns null.
     */
    public static byte[] inputStreamToByte(String path){
        try {
            InputStream inputStream=new FileInputStream(path);
            ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
            int buffer;
            while((buffer=inputStream.read())!=-1){
                outputStream.write(buffer);
            }
            inputStream.close();
            byte[] bytes = outputStream.toByteArray();
            outputStream.close();
            return bytes;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
