/*
 * Sends images, text and web-page links to a chat through the DingTalk share SDK, and a file
 * through a plain Android send intent. Each SDK sender creates an IDDShareApi with getmIDDShareApi
 * and runs checkDingClient. It then wraps a message object in a DDMediaMessage and a
 * SendMessageToDD.Req, writes the request into a Bundle and passes that Bundle to
 * DDMessageAct.sendDDFriend. All senders return null once the message is handed off, and a message
 * string when a check fails. The appId is static, so init must run before any send for its id to
 * be used.
 */
package com.torlalia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMessageAct;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.android.dingtalk.share.ddsharemodule.plugin.SignatureCheck;
import com.dallelin.utils.ImageUtil;
import com.dallelin.utils.StringUtil;
import com.torlalia.util.ShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DDApi {
    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still
     * create one instance.
     */
    private static DDApi instance;
    /**
     * Static and shared by every caller; init replaces it for all later sends.
     */
    private static String appId = "YOUR_DINGTALK_APP_ID";

    private DDApi() {
    }

    public synchronized static DDApi getInstance() {
        if (instance == null) {
            instance = new DDApi();
        }
        return instance;
    }

    /**
     * App初始化调用init
     */
    public void init(String appId) {
        // Calls made before this line use the initial value of appId.
        DDApi.appId = appId;
    }

    /**
     * Builds a new share API object on every call; each sender in this class passes true for
     * registerAppToDing.
     */
    public IDDShareApi getmIDDShareApi(Context context, boolean registerAppToDing) {
        return DDShareApiFactory.createDDShareApi(context, appId, registerAppToDing);
    }

    /**
     * Rejects empty input first, then runs the client checks, then decodes. An uninstalled client
     * is therefore reported even when the base64 text is invalid. A data-URI prefix is stripped by
     * ShareUtil.decodeBase64Image.
     */
    public String sendImageWithBase64(Activity context, String base64ImgData) {
        if (StringUtil.isEmpty(base64ImgData)) {
            return "\u5206\u4eab\u56fe\u7247\u5185\u5bb9\u4e3a\u7a7a";
        }
        IDDShareApi mIDDShareApi = getmIDDShareApi(context, true);
        String errorMsg = checkDingClient(context, mIDDShareApi);
        if (StringUtil.isNotEmpty(errorMsg)) {
            return errorMsg;
        }
        byte[] data = ShareUtil.decodeBase64Image(base64ImgData);
        if (data == null) {
            return "base64\u56fe\u7247\u6570\u636e\u65e0\u6548";
        }
        DDImageMessage mediaObject = new DDImageMessage();
        mediaObject.mImageData = data;

        DDMediaMessage mMediaMessage = new DDMediaMessage();
        mMediaMessage.mMediaObject = mediaObject;
        SendMessageToDD.Req request = new SendMessageToDD.Req();
        request.mMediaMessage = mMediaMessage;
        // Only this branch sends; the request exists only as the Bundle filled by toBundle, which
        // sendDDFriend receives together with the static appId.
        if (mIDDShareApi != null) {
            Bundle toBundle = new Bundle();
            request.attachContext(context);
            request.toBundle(toBundle);
            DDMessageAct.sendDDFriend(context, appId, toBundle);
        } else {
            return "\u4ee3\u7801\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u9489\u9489\u5206\u4eab\u5b9e\u4f8b";
        }
        return null;
    }

    /**
     * Checks run in this order: path not empty, file exists, size at most 10 MiB, then the client
     * checks. The image is then re-encoded by ImageUtil.compressImage with a target of 2048*1024 =
     * 2,097,152 before sending.
     */
    public String sendImageWithPath(Activity context, String imgFilePath) {
        if (!TextUtils.isEmpty(imgFilePath)) {
            File imgFile = new File(imgFilePath);
            if (!imgFile.exists()) {
                return "\u6587\u4ef6\u4e0d\u5b58\u5728";
            }
            // 10*1024*1024 = 10,485,760 bytes; a file of exactly that length passes, and one byte
            // more is rejected.
            if (imgFile.length() > 10 * 1024 * 1024) {
                return "\u6587\u4ef6\u5927\u4e8e10M";
            }
            IDDShareApi mIDDShareApi = getmIDDShareApi(context, true);
            String errorMsg = checkDingClient(context, mIDDShareApi);
            if (StringUtil.isNotEmpty(errorMsg)) {
                return errorMsg;
            }
            DDImageMessage mediaObject = new DDImageMessage();
            byte[] data = ImageUtil.compressImage(ImageUtil.getBitmap(imgFile), 2048 * 1024);
            mediaObject.mImageData = data;
            DDMediaMessage mMediaMessage = new DDMediaMessage();
            mMediaMessage.mMediaObject = mediaObject;
            SendMessageToDD.Req request = new SendMessageToDD.Req();
            request.mMediaMessage = mMediaMessage;
            if (mIDDShareApi != null) {
                Bundle toBundle = new Bundle();
                request.attachContext(context);
                request.toBundle(toBundle);
                DDMessageAct.sendDDFriend(context, appId, toBundle);
            } else {
                return "\u4ee3\u7801\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u9489\u9489\u5206\u4eab\u5b9e\u4f8b";
            }
            return null;
        } else {
            return "\u8def\u5f84\u5730\u5740\u4e3a\u7a7a";
        }
    }


    /**
     * 支持分享文件到icome
     */
    public String sendIcomeFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.alibaba.android.rimet.icome");
        intent.setType("*/*");
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return null;
    }


    /**
     * Builds a link card: the URL goes on the DDWebpageMessage, while the title, content and
     * thumbnail URL go on the DDMediaMessage. No field is checked for null or empty before
     * sending.
     */
    public String sendWebPageMessage(Context context, String mUrl, String mThumbUrl, String mTitle, String mContent) {
        IDDShareApi mIDDShareApi = getmIDDShareApi(context, true);
        String errorMsg = checkDingClient(context, mIDDShareApi);
        if (StringUtil.isNotEmpty(errorMsg)) {
            return errorMsg;
        }
        DDWebpageMessage webpageMessage = new DDWebpageMessage();
        webpageMessage.mUrl = mUrl;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpageMessage;
        mediaMessage.mTitle = mTitle;
        mediaMessage.mContent = mContent;
        mediaMessage.mThumbUrl = mThumbUrl;

        SendMessageToDD.Req request = new SendMessageToDD.Req();
        request.mMediaMessage = mediaMessage;
        Bundle toBundle = new Bundle();
        request.attachContext(context);
        request.toBundle(toBundle);
        DDMessageAct.sendDDFriend(context, appId, toBundle);
        return null;
    }

    /**
     * Same flow as the link card, with a DDTextMessage; mText is sent as given, even when empty.
     */
    public String sendTextMessage(Activity context, String mText) {
        IDDShareApi mIDDShareApi = getmIDDShareApi(context, true);
        String errorMsg = checkDingClient(context, mIDDShareApi);
        if (StringUtil.isNotEmpty(errorMsg)) {
            return errorMsg;
        }
        DDTextMessage ddTextMessage = new DDTextMessage();
        ddTextMessage.mText = mText;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = ddTextMessage;
        SendMessageToDD.Req request = new SendMessageToDD.Req();
        request.mMediaMessage = mediaMessage;
        Bundle toBundle = new Bundle();
        request.attachContext(context);
        request.toBundle(toBundle);
        DDMessageAct.sendDDFriend(context, appId, toBundle);
        return null;
    }

    /**
     * file转uri
     */
    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri mUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            context.grantUriPermission("com.alibaba.android.rimet.icome", mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return  mUri.toString();
        }
        return null;
    }


    /**
     * 校验钉钉客户端是否可用
     */
    private String checkDingClient(Context context, IDDShareApi api) {
        //校验是否安装icome
        if (!isAvilible(context, "com.alibaba.android.rimet.icome")) {
            //未安装该应用
            return "\u672a\u5b89\u88c5\u8be5\u5e94\u7528";
        }
        //校验签名
        if (!TextUtils.equals(SignatureCheck.getMD5Signature(context, "com.alibaba.android.rimet.icome"), "d2cef93010963d9273440efe6a05dd8d")){
            return "\u8bf7\u5b89\u88c5icome\u6b63\u5f0f\u7248\u672c";
        }
        if (!isDDSupportAPI(context)) {
            return "\u7248\u672c\u8fc7\u4f4e\u4e0d\u652f\u6301\u5206\u4eab\u81f3\u597d\u53cb\uff0c\u8bf7\u66f4\u65b0\u8be5\u5e94\u7528\u7248\u672c";
        }
        return null;
    }

    /**
     * Collects every installed package name and tests membership by a linear scan. On Android 11
     * and later, the list holds only packages visible to this app under its manifest queries.
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    private boolean isDDSupportAPI(Context context) {
        // Requires a metadata level of at least 20151201; a missing package or key yields 0, so
        // the check fails.
        return getSdkVersionFromMetaData(context, 0) >= 20151201;
    }

    /**
     * Returns defValue when the package is missing or has no metadata bundle. When metadata exists
     * but lacks the key, Bundle.getInt returns 0 rather than defValue.
     */
    private static int getSdkVersionFromMetaData(Context context, int defValue) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.alibaba.android.rimet.icome", PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                defValue = applicationInfo.metaData.getInt("android.intent.ding.SHARE_SDK_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
