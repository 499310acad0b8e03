/*
 * Connects the JS Bluetooth actions to BleUtils and reports BLE events back to the page. process
 * handles init, close and command writes. Before init and write it stores the page callback name
 * in the shared JsConstants.callBackHtmlName, which callBack later reads to route every BLE
 * result. When location permission is missing at init, the bridge is asked to forward the
 * permission result here, and a grant is then handed on to BleUtils.
 */
package com.torlalia.jsbridge.device;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.bean.BleResultBean;
import com.torlalia.jsbridge.constant.EventCode;
import com.torlalia.jsbridge.constant.JsConstants;
import com.torlalia.jsbridge.utils.BleUtils;
import com.torlalia.jsbridge.utils.JsonUils;

/**
 * 蓝牙设备
 */
public class BlueJsFunc extends BaseNativeJsFunc implements BleUtils.BleResultCallBack, BaseJsBridge.PermissionCallBack {

    @Override
    public void process(String data) {
        // Parsed for every action, but only bt.writeBleCmd reads it.
        BlueParams jsBean = JsonUils.parseStringToGson(data, BlueParams.class);
        switch (getAction()) {
            case "bt.initBluetooth":
                //当前js调用的
                JsConstants.callBackHtmlName = getCallBack();
                // initBle runs whether or not permission is granted; registering here only makes
                // the later permission result reach onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getJsBridge().getmActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    getJsBridge().setPermissionCallBack(this);
                }
                BleUtils.initBle(getJsBridge().getmActivity(), this);
                break;
            case "bt.closeBluetooth":
                BleUtils.closeBle();
                break;
            case "bt.writeBleCmd":
                //当前js调用的
                JsConstants.callBackHtmlName = getCallBack();
                String cmd = jsBean.getBleCMD();
                BleUtils.writeCMD(getJsBridge().getContext(), cmd);
                break;
        }

    }

    @Override
    public void callBack(BleResultBean bleResultBean) {
        // Status keys are passed through as their numeric code. The data-success key becomes code
        // "1" with speed, temperature and displacement nested under data. Any other key sends
        // nothing to the page.
        switch (bleResultBean.getKey()) {
            case EventCode.KEY_BLE_CONNECT_FAILED:
            case EventCode.KEY_BLE_CONNECT_SUCCESS:
            case EventCode.KEY_BLE_CONNECTED:
            case EventCode.KEY_BLE_GET_DATA_FAILED:
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", String.valueOf(bleResultBean.getKey()));
                jsonObject.put("desc", bleResultBean.getMessage());
                //调用js返回结果
                getJsBridge().callBackHtmlVaule(JsConstants.callBackHtmlName, jsonObject);
                break;
            case EventCode.KEY_BLE_GET_DATA_SUCCESS:
                JSONObject result = new JSONObject();
                result.put("code", "1");
                result.put("desc", bleResultBean.getMessage());
                JSONObject data = new JSONObject();
                data.put("speed", bleResultBean.getSpeed());
                data.put("temperature", bleResultBean.getTemperature());
                data.put("displacement", bleResultBean.getDisplacement());
                result.put("data", data);
                //调用js返回结果
                getJsBridge().callBackHtmlVaule(JsConstants.callBackHtmlName, result);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the BLE location request code is handled. The callback unregisters itself first so
        // it fires once per request, then a grant on the first permission resumes BleUtils.
        if (requestCode == BleUtils.REQUEST_CODE_PERMISSION_LOCATION) {
            getJsBridge().removePermissionCallBack(this);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BleUtils.onPermissionGranted(getJsBridge().getmActivity(), permissions[0]);
            }
        }
    }

    /**
     * Gson target for the command payload; bleCMD is its only field.
     */
    public class BlueParams {
        private String bleCMD;

        public String getBleCMD() {
            return bleCMD;
        }

        public void setBleCMD(String bleCMD) {
            this.bleCMD = bleCMD;
        }
    }


}
