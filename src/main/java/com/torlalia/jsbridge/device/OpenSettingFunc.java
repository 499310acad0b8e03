/*
 * Shows a dialog telling the page user which permission a feature needs, and its button opens this
 * app's system details settings screen so the permission can be granted by hand. The builder is
 * prepared on the calling thread, while creation and display run on the UI thread. The positive
 * button dismisses the dialog through the shared mDialog field before it launches settings.
 */
package com.torlalia.jsbridge.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.MyPermissionUtils;

import org.json.JSONObject;

public class OpenSettingFunc extends BaseNativeJsFunc {
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private AlertDialog mDialog;

    @Override
    public void process(String paramsStr) {
        try {
            String msg = "";
            // With null params the dialog still appears, and an empty permission label is inserted
            // into the message.
            if (paramsStr != null) {// 传来的是需要打开设置手动授权的权限
                JSONObject paramsJson = new JSONObject(paramsStr);
                String permissionStr = paramsJson.optString("permission");
                msg = MyPermissionUtils.getPermissionStr(permissionStr);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getJsBridge().getmActivity());
            builder.setTitle("授权");
            builder.setMessage("该功能需要允许" + msg + "授权才可使用");
            builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getJsBridge().getmActivity().getPackageName(), null);
                    intent.setData(uri);
                    // Request code 0x02 comes back to the activity's result handling; nothing in
                    // this class waits for it.
                    getJsBridge().getmActivity().startActivityForResult(intent, 0x02);
                }
            });
            // runOnUiThread makes creation and show happen on the UI thread whatever thread
            // process ran on, and mDialog is replaced on every call.
            getJsBridge().getmActivity().runOnUiThread(() -> {
            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            });
        } catch (Exception e) {
        }

    }

}
