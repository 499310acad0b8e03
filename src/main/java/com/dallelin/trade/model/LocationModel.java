/*
 * Starts AMap positioning for the given context in continuous mode with address lookup, and
 * registers itself as the listener for the resulting fixes.
 */
package com.dallelin.trade.model;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationModel implements AMapLocationListener {

    public Context context;
    public Handler handler;
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient aMapLocationClient;


    /**
     * The context is later used to build the location client.
     */
    public LocationModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * 初始化定位客户端并设置监听
     */
    public void startLocationByDevice() {
        try {
            // The client is created once and reused. Later calls reapply the options and the
            // listener and start location again.
            if (aMapLocationClient == null) {
                aMapLocationClient = new AMapLocationClient(context);
            }
            aMapLocationClient.setLocationOption(initOption());
            aMapLocationClient.setLocationListener(this);
            aMapLocationClient.startLocation();
        } catch (Exception e) {
            // Any exception while building or starting the client is only printed, so location
            // silently does not start.
            e.printStackTrace();
        }
    }

    //初始化配置location对象
    private AMapLocationClientOption initOption() {
        // A new option object is built on each start; continuous mode means the listener keeps
        // receiving fixes until the client is stopped.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //启动连续定位即按照间隔时间定位，false为单次定位
        option.setOnceLocation(false);
        //是否需要地址信息
        option.setNeedAddress(true);
        return option;
    }

}
