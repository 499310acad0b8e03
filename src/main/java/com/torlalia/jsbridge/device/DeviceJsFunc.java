/*
 * Dispatches device-level JS actions by action name: network type, IP, reachability and connection
 * state, device id and form factor, dialing, NFC on and off, QR scanning, file preview, settings
 * screens and a microphone permission request. Arguments come from one DeviceParamsBean parsed
 * from the payload. Results go back to the page either directly through callBackHtml or from
 * permission and UI-thread callbacks. NFC instead stores the callback name in JsConstants and
 * signals over EventBus, and QR scanning saves the callback in the bridge under the action name
 * before opening ScanQRCodeActivity.
 */
package com.torlalia.jsbridge.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.constant.JsConstants;
import com.torlalia.jsbridge.utils.EquipUtils;
import com.torlalia.jsbridge.utils.IComUtils;
import com.torlalia.jsbridge.utils.JsfuncUtlis;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.utils.NfcUtils;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.torlalia.jsbridge.view.ScanQRCodeActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设备相关
 * 获取网络类型
 * 获取设备唯一标识
 * 拨打电话
 * 获取手机网络状态
 */
public class DeviceJsFunc extends BaseNativeJsFunc implements BaseJsBridge.PermissionCallBack {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 46 is handled; results with any other code are ignored.
        if (46 == requestCode) {
            // allRequest ends true only when every entry is granted. Once one entry is denied it
            // stays false, so {granted, denied, granted} yields false, and an empty array leaves
            // it true.
            boolean allRequest = true;
            for (int grantResult : grantResults) {
                if (!(allRequest && grantResult == PackageManager.PERMISSION_GRANTED)) {
                    allRequest = false;
                }
            }
            // A denial with a live activity opens the settings dialog about storage permission.
            if (!allRequest && getJsBridge().getmActivity() != null) {
                MyPermissionUtils.showSettingDialog(getJsBridge().getmActivity(), "使用该功能需要获取存储权限", -1, null);
            }
        }
    }

    @Override
    public void process(String data) {
        // jsBean can be null when data does not parse; only openNFC, pingIpAddress and previewFile check this,
        // other actions dereference it.
        final DeviceParamsBean jsBean = JsonUils.parseStringToGson(data, DeviceParamsBean.class);
        switch (getAction()) {
            case "device.getNetworkType":
                //获取当前网络型
                String currentNetworkType = IComUtils.getCurrentNetworkType(getJsBridge().getContext());
                // The reply is the plain string, not a JSON object.
                getJsBridge().callBackHtml(getCallBack(), currentNetworkType);
                break;
            case "device.getLocalIpAddress":
                //获取WIFI下的IPaddress
                String ipaddress = IComUtils.getLocalIPAddress(getJsBridge().getContext());
                getJsBridge().callBackHtml(getCallBack(), ipaddress);
                break;
            case "devices.getEquipId":
                getJsBridge().callBackHtml(getCallBack(), EquipUtils.getAndroidId(getJsBridge().getContext()));
                break;
            case "device.call":
                // Both branches dial the same number: with permission, the dialer opens with a
                // tel: URI; without it, JsfuncUtlis.goCallPhone handles the number.
                MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CALL", new MyPermissionUtils.PermissionCallBack() {
                    @Override
                    public void OnPermissionCallBack(boolean openFlag, String message) {
                        if (openFlag) {
                            Uri data = Uri.parse("tel:" + jsBean.getTel());
                            Intent intent = new Intent(Intent.ACTION_DIAL, data);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else {
                            JsfuncUtlis.goCallPhone(getJsBridge().getContext(), jsBean.getTel());
                        }
                    }
                });
                break;
            case "device.openNFC":
                // Missing params or a missing nfcType select the default NFC mode, which this
                // class drives itself by recording the callback name and enabling foreground
                // dispatch on the activity.
                if (jsBean == null || jsBean.getNfcType() == null) {
                    NFCSetting.NFCTYPE = NFCSetting.DEFALUTTYPE;
                    JsConstants.callBackHtmlName = getCallBack();
                    NfcUtils.init(getJsBridge().getmActivity());
                    NfcUtils.enableForegroundDispatch(getJsBridge().getmActivity());
                } else {
                    // With a nfcType, the type and the callback name (falling back to the action's
                    // callback) are stored and no dispatch is enabled here. Both branches then
                    // post device.openNFC on EventBus.
                    NFCSetting.NFCTYPE = jsBean.getNfcType();
                    JsConstants.callBackHtmlName = jsBean.getCallBack() != null ? jsBean.getCallBack() : getCallBack();
                }
                EventBus.getDefault().post(new MessageEvent("device.openNFC"));
                break;
            case "device.closeNFC":
                // closeNFC branches on the type that openNFC stored: default mode closes NFC here,
                // and other modes are asked to close through EventBus.
                if (StringUtil.isQualsStr(NFCSetting.NFCTYPE, NFCSetting.DEFALUTTYPE)) {
                    NfcUtils.closeNfc(getJsBridge().getmActivity());
                } else {
                    EventBus.getDefault().post(new MessageEvent("device.closeNFC"));
                }
                break;
            case "device.pingIpAddress":
                if (jsBean == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误"));
                    break;
                }
                String ipAddress = jsBean.getIpAddress();
                // An empty address sends no callback.
                if (!TextUtils.isEmpty(ipAddress)) {
                    // The ping runs inline on the calling thread, and its boolean is sent as
                    // "true" or "false".
                    boolean isIpAddressReachable = IComUtils.pingIpAddress(ipAddress);
                    getJsBridge().callBackHtml(getCallBack(), isIpAddressReachable + "");
                }
                break;
            case "device.getNetworkConnect":
                // A connected network maps to "0", and no connection maps to "-1".
                getJsBridge().callBackHtml(getCallBack(), IComUtils.isNetworkConnect(getJsBridge().getContext()) ? "0" : "-1");
                break;
            case "device.scanQRCode":
                MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CAMERA", new MyPermissionUtils.PermissionCallBack() {
                    @Override
                    public void OnPermissionCallBack(boolean openFlag, String message) {
                        if (openFlag) {
                            // Saved before launching, so the scan result can be matched to this
                            // page's callback under the key device.scanQRCode.
                            getJsBridge().saveJsCallBack("device.scanQRCode", getCallBack());
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getmActivity(), ScanQRCodeActivity.class);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else {
                            //异常回调
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(message));
                        }
                    }
                });
                break;
            case "device.previewFile"://预览文件
                if (jsBean == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误"));
                    return;
                }
                final String fileUrl = jsBean.getFileUrl();
                final String fileName = jsBean.getFileName();
                // The launch and the success reply both run on the UI thread; success means only
                // that the preview screen was started.
                getJsBridge().getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(getJsBridge().getmActivity(), FileDowloadActivity.class);
                        Bundle bundle = FileDowloadActivity.getBundle(fileUrl, fileName);
                        intent.putExtras(bundle);
                        getJsBridge().getmActivity().startActivity(intent);
                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                    }
                });
                break;
            case "device.deviceType":
                boolean isPad = ScreenUtils.isPad(getJsBridge().getContext());
                getJsBridge().callBackHtml(getCallBack(), isPad ? "pad" : "phone");
                break;
            case "device.openNFCSetting":
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                getJsBridge().getmActivity().startActivity(intent);
                break;
            case "device.openSettings":
                MyPermissionUtils.getAppDetailSettingIntent(getJsBridge().getmActivity(), 0);
                break;
            case "device.recordPermission":
                try {
                    // The reply object is built once and reused by both outcomes: code 1 for
                    // granted, code 2 for denied.
                    final JSONObject jsonObject = creatJSON();
                    XXPermissions.with(getJsBridge().getmActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    try {
                                        jsonObject.put("code", 1);
                                        getJsBridge().callBackHtmlVaule(getCallBack(), jsonObject);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    try {
                                        jsonObject.put("code", 2);
                                        getJsBridge().callBackHtmlVaule(getCallBack(), jsonObject);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
