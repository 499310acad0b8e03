/*
 * Answers a page's location request through the JS bridge. process checks on the bridge handler
 * whether location services are on, and if they are not it shows a dialog whose outcome comes back
 * through onActivityResult with request code 48. Once services are on it asks for the location
 * permission under request code 100. A grant, whether immediate or later through
 * onRequestPermissionsResult, leads to getLocation, which asks the AMap helper for a fix and sends
 * a JSON result to the page's callback. The object registers itself on the bridge before each
 * asynchronous step and removes itself afterwards.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.view.DialogListener;
import com.dallelin.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationJsFunc extends BaseNativeJsFunc implements BaseJsBridge.ActivityCallBack, BaseJsBridge.PermissionCallBack {

    //处理结果方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 48 is the one passed to showOpenGPSDialog in process, so this runs when the
        // user comes back from the location-services prompt.
        if (requestCode == 48) {
            getJsBridge().removeCallBack(this);
            if (MyPermissionUtils.isLocationEnabled(getJsBridge().getContext())) {
                //打开了GPS  继续打开权限
                getJsBridge().setPermissionCallBack(this);
                // A true result means the permission is already held, so the fix is fetched at
                // once; otherwise the answer arrives later in onRequestPermissionsResult under
                // code 100.
                if (MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), MyPermissionUtils.getPermissionStr("LOCATION"), 100)) {
                    //权限成功
                    getLocation(mapType);
                }
            } else {
                //没打开GPS
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailLocationService());
            }
            getJsBridge().removeCallBack(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty result array returns here, before the removal at the end of this method.
            if (grantResults.length < 1) {
                return;
            }
            // Only the first grant result decides the outcome.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation(mapType);
            } else {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailPermission("定位"));
            }
        }
        // This runs for any request code, so a result for another request also unregisters this
        // object.
        getJsBridge().removePermissionCallBack(this);

    }

    /**
     * Shared by process, both callbacks and getLocation; getLocation acts only on 0, which is also
     * the int default.
     */
    private int mapType;

    public class LocationParamsBean implements Serializable {
        private int mapType = 0;

        public int getMapType() {
            return mapType;
        }

        public void setMapType(int mapType) {
            this.mapType = mapType;
        }
    }


    @Override
    public void process(String params) {
        LocationParamsBean paramsBean = JsonUils.parseStringToGson(params, LocationParamsBean.class);
        // The service check, the dialog and the permission request run later as a task posted to
        // the bridge handler, so process returns before any of them happen.
        getJsBridge().getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!MyPermissionUtils.isLocationEnabled(getJsBridge().getContext())) {
                    //没打开GPS 提示打开
                    getJsBridge().setActivityCallBack(LocationJsFunc.this);
                    // positive is empty because its outcome comes back through onActivityResult;
                    // only negative answers the page, with the location-service failure.
                    MyPermissionUtils.showOpenGPSDialog(getJsBridge().getmActivity(), 48, new DialogListener() {
                        @Override
                        public void positive() {

                        }

                        @Override
                        public void negative() {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailLocationService());
                        }
                    });
                    //打开中  返回在onActivityResult
                } else {
                    // Forcing 0 makes getLocation take its AMap branch.
                    mapType = 0;
                    //已经打开GPS  检查权限
                    getJsBridge().setPermissionCallBack(LocationJsFunc.this);
                    if (MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "LOCATION", 100)) {
                        //权限成功
                        getLocation(mapType);
                    }
                    //权限检查中
                }
            }
        });
    }

    private void getLocation(int mapType) {
        // Drops the activity callback registered for the services dialog, so later activity
        // results no longer reach this object.
        getJsBridge().removeCallBack(this);
        // Any other mapType returns without answering the page.
        if (mapType == 0) {
            try {
                // Requests to AMapLocationUtil are serialized on its shared lock object.
                synchronized (AMapLocationUtil.lock) {
                    AMapLocationUtil.getInstance().getLocation(getJsBridge().getContext(), new AMapLocationUtil.MyLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation amapLocation) {
                            try {
                                JSONObject json = new JSONObject();
                                JSONObject jsonObject = amapLocation.toJson(3);
                                // code is always 0 here, even when errorCode reports a failed fix,
                                // so the page has to check errorCode as well.
                                json.put("code",0);
                                json.put("errorCode", amapLocation.getErrorCode());
                                json.put("latitude", amapLocation.getLatitude());
                                json.put("longitude", amapLocation.getLongitude());
                                json.put("address", amapLocation.getAddress());
                                // getString throws JSONException when accuracy is absent; the
                                // catch below then prints it and the page gets no answer.
                                json.put("accuracy", jsonObject.getString("accuracy"));
                                json.put("adCode", amapLocation.getAdCode());
                                LogUtil.i("高德位置js：" + json.toString());
                                getJsBridge().callBackHtmlVaule(getCallBack(), json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
