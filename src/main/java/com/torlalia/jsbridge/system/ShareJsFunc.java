/*
 * Shares content chosen by mediaType (FILE, IMAGE, LINK or TEXT; default FILE) to the platform
 * named by platForm (WEIXIN, WEIXIN_CIRCLE or ICOME; default WEIXIN). A filePath given as a URI is
 * first resolved to a plain path. Each branch calls ShareUtil, DDApi or UmengUtils and turns the
 * result into one page callback. A null error string means success, and any other string is sent
 * as the failure message.
 */
package com.torlalia.jsbridge.system;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.system.share.MyUmShareListener;
import com.torlalia.share.DDApi;
import com.torlalia.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.Locale;

import org.json.JSONObject;

public class ShareJsFunc extends BaseNativeJsFunc {

    @Override
    public void process(String param) {
        try {
            JSONObject json = new JSONObject(param);
            String platForm = json.optString("platForm", "WEIXIN");
            String mediaType = json.optString("mediaType", "FILE");
            String filePath = json.optString("filePath");
            String fileName = json.optString("fileName");
            if (StringUtil.isNotEmpty(filePath)) {
                // Any path containing a colon is treated as a URI and resolved through FileUtils:
                // getPath above KITKAT, getRealPathFromURI otherwise.
                if (filePath.contains(":")) {
                    Uri shareUri = Uri.parse(filePath);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        filePath = FileUtils.getPath(getJsBridge().getContext(), shareUri);
                    } else {
                        filePath = FileUtils.getRealPathFromURI(getJsBridge().getContext(), shareUri);
                    }
                }
                LogUtil.e("shareFilePath=" + filePath);
                if (filePath.contains("file://")) {
                    filePath = filePath.substring(7);
                }
            }

            // File sharing is supported only for WEIXIN, and it needs a non-empty fileName.
            if (StringUtil.isQualsStr(mediaType, "FILE")) {
                if (StringUtil.isQualsStr(platForm, "WEIXIN")) {
                    if (TextUtils.isEmpty(fileName)) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("文件名为空"));
                        return;
                    }
                    String err = ShareUtil.shareFileToWeiXin(getJsBridge().getmActivity(), fileName, filePath);
                    if (err == null) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(err));
                    }
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("不支持该平台分享"));
                }

            } else if (StringUtil.isQualsStr(mediaType, "IMAGE")) {
                // err starts as the unsupported-platform message, so a platForm that matches no
                // branch ends in a failure callback.
                String err = "不支持该平台分享";
                if (StringUtil.isNotEmpty(filePath)) {
                    int index = filePath.lastIndexOf(".");
                    // The extension check runs only when a dot appears after the first character;
                    // a path with no dot goes straight to sharing.
                    if (index > 0) {
                        // Lower-casing lets an upper-case extension pass; for example, photo.PNG
                        // yields .png.
                        String endStr = filePath.substring(index, filePath.length()).toLowerCase(Locale.getDefault());
                        if (StringUtil.isQualsStr(endStr, ".jpeg")
                                || StringUtil.isQualsStr(endStr, ".jpg")
                                || StringUtil.isQualsStr(endStr, ".gif")
                                || StringUtil.isQualsStr(endStr, ".bmp")
                                || StringUtil.isQualsStr(endStr, ".png")) {

                        } else {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("不是图片文件类型"));
                            return;
                        }
                    }
                    if (StringUtil.isQualsStr(platForm, "WEIXIN")) {
                        err = ShareUtil.shareImageWithFilePath(getJsBridge().getmActivity(), filePath, true);
                    } else if (StringUtil.isQualsStr(platForm, "WEIXIN_CIRCLE")) {
                        err = ShareUtil.shareImageWithFilePath(getJsBridge().getmActivity(), filePath, false);
                    } else if (StringUtil.isQualsStr(platForm, "ICOME")) {
                        err = DDApi.getInstance().sendImageWithPath(getJsBridge().getmActivity(), filePath);
                    }
                } else {
                    // When there is no file path, the image is taken from base64Str instead.
                    String base64Str = json.optString("base64Str");
                    if (StringUtil.isQualsStr(platForm, "WEIXIN")) {
                        err = ShareUtil.shareImageWithBase64(getJsBridge().getmActivity(), base64Str, true);
                    } else if (StringUtil.isQualsStr(platForm, "WEIXIN_CIRCLE")) {
                        err = ShareUtil.shareImageWithBase64(getJsBridge().getmActivity(), base64Str, false);
                    } else if (StringUtil.isQualsStr(platForm, "ICOME")) {
                        err = DDApi.getInstance().sendImageWithBase64(getJsBridge().getmActivity(), base64Str);
                    }
                }


                if (err == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(err));
                }
            } else if (StringUtil.isQualsStr(mediaType, "LINK")) {

                // As in the image branch, an unmatched platForm keeps this message and produces a
                // failure callback.
                String err = "不支持该平台分享";
                String link = json.optString("link");
                String title = json.optString("title");
                String imgUrl = json.optString("imgUrl");
                String desc = json.optString("desc");

                if (StringUtil.isQualsStr(platForm, "WEIXIN")) {
                    UmengUtils.share(link, title, desc,
                            imgUrl, getJsBridge().getmActivity(),
                            SHARE_MEDIA.WEIXIN,
                            new MyUmShareListener(getJsBridge().getmActivity())
                    );
                    // For both UmengUtils paths, success is reported as soon as the share is
                    // started, and the outcome goes to MyUmShareListener.
                    err = null;
                } else if (StringUtil.isQualsStr(platForm, "WEIXIN_CIRCLE")) {
                    UmengUtils.share(link, title, desc,
                            imgUrl, getJsBridge().getmActivity(),
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            new MyUmShareListener(getJsBridge().getmActivity())
                    );
                    err = null;
                } else if (StringUtil.isQualsStr(platForm, "ICOME")) {
                    err = DDApi.getInstance().sendWebPageMessage(getJsBridge().getmActivity(), link, imgUrl, title, desc);
                }

                if (err == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(err));
                }

            } else if (StringUtil.isQualsStr(mediaType, "TEXT")) {
                String msg = json.optString("text");
                if (StringUtil.isNotEmpty(msg)) {
                    // The text-share calls return no result here, so each matched platform is
                    // answered with success right after the call.
                    if (StringUtil.isQualsStr(platForm, "ICOME")) {
                        DDApi.getInstance().sendTextMessage((getJsBridge().getmActivity()), msg);
                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                    } else if (StringUtil.isQualsStr(platForm, "WEIXIN")) {
                        ShareUtil.shareText(msg, true);
                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                    } else if (StringUtil.isQualsStr(platForm, "WEIXIN_CIRCLE")) {
                        ShareUtil.shareText(msg, false);
                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("不支持该平台分享"));
                    }


                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("分享内容为空"));
                }

            }


        } catch (Exception e) {

        }
    }
}
