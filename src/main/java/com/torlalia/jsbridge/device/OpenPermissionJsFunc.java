/*
 * Asks for a named permission group on behalf of a web page. process maps the page's name to
 * Android permission strings, and for LOCATION it first makes sure location services are on, with
 * the answer to that prompt returning through onActivityResult under code 48. openPerssion then
 * answers at once, asks the system under code 46 with the reply handled in
 * onRequestPermissionsResult, or shows a settings dialog when a rationale is due. Answers are JSON
 * objects: code 0 for success, code 1 when the settings dialog is accepted, or a failure object.
 * The permissions and permissionCode fields carry the current request across these steps.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.view.DialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OpenPermissionJsFunc extends BaseNativeJsFunc implements BaseJsBridge.ActivityCallBack, BaseJsBridge.PermissionCallBack {

    /**
     * Gson target for the page's parameters; permission holds the group name, such as LOCATION.
     */
    public class PermissionJsParams implements Serializable {

        private String permission;

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }
    }

    /**
     * Android permission strings mapped from the requested name; each new process call overwrites
     * this field and permissionCode.
     */
    private String[] permissions;
    /**
     * The name the page asked for, used to label the settings dialog text.
     */
    private String permissionCode;

    //处理结果方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 48 matches the services dialog that process opens for LOCATION.
        if (requestCode == 48) {
            getJsBridge().removeCallBack(this);
            if (MyPermissionUtils.isLocationEnabled(getJsBridge().getContext())) {
                //打开了GPS  继续打开权限
                openPerssion("LOCATION");
            } else {
                //没打开GPS
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailLocationService());
            }
            getJsBridge().removeCallBack(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // 46 is the code passed to requestPermissions in openPerssion.
        if (requestCode == 46) {
            boolean hasAllGranted = true;
            // An empty grant array leaves hasAllGranted true and reports success.
            for (int grantResult : grantResults) {
                hasAllGranted = hasAllGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (hasAllGranted) {
                sendH5CallBack();
            } else {
                // When any permission is refused, the settings dialog replaces a direct failure;
                // only its negative button sends the failure object.
                MyPermissionUtils.showSettingDialog(getJsBridge().getmActivity(), "使用该功能需要获取您的" + MyPermissionUtils.getPermissionStr(permissionCode), -1, new DialogListener() {

                    @Override
                    public void positive() {
                        JSONObject backHtmlJSON = creatJSON();
                        addParams(backHtmlJSON, "code", 1);
                        addParams(backHtmlJSON, "message", "跳转至权限设置页面");
                        getJsBridge().callBackHtmlVaule(getCallBack(), backHtmlJSON);
                    }

                    @Override
                    public void negative() {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission());
                    }

                });
            }
            // Unregisters only for code 46.
            getJsBridge().removePermissionCallBack(this);
        }
    }

    @Override
    public void process(String params) {
        // Null params and a missing or unparsable permission both answer with the parameter error.
        if (params == null) {
            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误"));
        } else {
            PermissionJsParams permissionJsParams = JsonUils.parseStringToGson(params, PermissionJsParams.class);
            if (permissionJsParams != null && permissionJsParams.getPermission() != null) {
                permissions = MyPermissionUtils.getPermissMap().get(permissionJsParams.getPermission());
                permissionCode = permissionJsParams.getPermission();
                // Names with no entry in getPermissMap are refused before any prompt.
                if (permissions == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("暂不支持该权限获取"));
                    return;
                }
                if (permissionJsParams.getPermission().equals("LOCATION")) {
                    if (!MyPermissionUtils.isLocationEnabled(getJsBridge().getContext())) {
                        //没打开GPS 提示打开
                        getJsBridge().setActivityCallBack(OpenPermissionJsFunc.this);
                        // positive is empty because the outcome returns through onActivityResult.
                        MyPermissionUtils.showOpenGPSDialog(getJsBridge().getmActivity(), 48, new DialogListener() {
                            @Override
                            public void positive() {

                            }

                            @Override
                            public void negative() {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission());
                            }
                        });
                        //打开中  返回在onActivityResult
                    } else {
                        openPerssion(permissionCode);
                    }
                } else {
                    openPerssion(permissionCode);
                }
            } else {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误"));
            }
        }
    }

    private void openPerssion(String permissionStr) {
        //android 6.0以上使用runtime permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 no runtime check is made, so success is sent straight away.
            sendH5CallBack();
        } else {
            List<String> needPermission = new ArrayList<>();
            boolean isShowTip = false;
            // Only permissions not yet held are collected; once any of them needs a rationale,
            // isShowTip stays true while the rest are still gathered.
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(getJsBridge().getmActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                    if (isShowTip || ActivityCompat.shouldShowRequestPermissionRationale(getJsBridge().getmActivity(), perm)) {
                        isShowTip = true;
                    }
                    needPermission.add(perm);
                }
            }
            // With a rationale due, no request is made, and the settings dialog answers the page
            // with code 1 on positive or the failure object on negative.
            if (isShowTip) {
                MyPermissionUtils.showSettingDialog(getJsBridge().getmActivity(), "使用该功能需要获取您的" + MyPermissionUtils.getPermissionStr(permissionStr), -1, new DialogListener() {
                    @Override
                    public void positive() {
                        JSONObject backHtmlJSON = creatJSON();
                        addParams(backHtmlJSON, "code", 1);
                        addParams(backHtmlJSON, "message", "跳转至权限设置页面");
                        getJsBridge().callBackHtmlVaule(getCallBack(), backHtmlJSON);
                    }

                    @Override
                    public void negative() {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission());
                    }
                });
            } else {  //没有设置不在重新显示   权限申请提示
                // Registered before requesting so the reply reaches onRequestPermissionsResult; an
                // empty list means all are held, and success is sent at once.
                if (!needPermission.isEmpty()) {
                    getJsBridge().setPermissionCallBack(OpenPermissionJsFunc.this);
                    ActivityCompat.requestPermissions(getJsBridge().getmActivity(), needPermission.toArray(new String[0]), 46);
                } else {
                    sendH5CallBack();
                }
            }
        }
    }

    /**
     * Re-reads every mapped permission without prompting and sends success only if all are held;
     * null permissions fail too.
     */
    private void reCheckPerssion() {
        if (permissions != null) {
            boolean isAllSuccess = true;
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(getJsBridge().getmActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                    isAllSuccess = false;
                }
            }
            if (isAllSuccess) {
                sendH5CallBack();
            } else {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission());
            }
        } else {
            getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission());
        }
    }

    /**
     * The success payload is code 0 with message success, the same shape the settings-dialog path
     * sends with code 1.
     */
    private void sendH5CallBack() {
        JSONObject backHtmlJSON = creatJSON();
        addParams(backHtmlJSON, "code", 0);
        addParams(backHtmlJSON, "message", "success");
        getJsBridge().callBackHtmlVaule(getCallBack(), backHtmlJSON);
    }

}
