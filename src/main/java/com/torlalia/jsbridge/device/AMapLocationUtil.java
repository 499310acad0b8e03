/*
 * Runs one-shot AMap location fixes and sends each result to every caller that asked while that
 * fix was pending. Callers queue a MyLocationListener through getLocation, which starts a client
 * only when none is running, so overlapping requests share one fix. The client's callback caches
 * the last successful location and substitutes it when a later fix reports an error. It then swaps
 * out the queued listeners, tears down the client, and notifies the detached batch outside the
 * locks. The static lock guards the listener list, and the singleton's own monitor guards creating
 * and releasing the client.
 */
package com.torlalia.jsbridge.device;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dallelin.utils.LogUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationUtil {

    /**
     * Last fix whose error code was 0; it stands in for a failed later fix, so listeners still get
     * a position when one was seen before.
     */
    private AMapLocation aMapLocation;
    /**
     * Listeners waiting for the fix in progress. The list is swapped for a fresh one under lock
     * before delivery, so one fix answers each queued listener once.
     */
    private CopyOnWriteArrayList<AMapLocationUtil.MyLocationListener> tradeSubscriberList = new CopyOnWriteArrayList();
    /**
     * Public static monitor taken around every add to and swap of the listener list, from
     * getLocation, the client callback and the failure path.
     */
    public static Object lock = new Object();

    /**
     * Holder idiom: the JVM creates INSTANCE on the first call of getInstance, lazily and once,
     * without explicit locking.
     */
    private static class LocationHolder {
        private static final AMapLocationUtil INSTANCE = new AMapLocationUtil();
    }

    public static AMapLocationUtil getInstance() {
        return AMapLocationUtil.LocationHolder.INSTANCE;
    }

    private AMapLocationUtil() {
    }

    /**
     * Only appends to the pending list and starts nothing. A listener added only here waits until
     * a later getLocation call starts a client.
     */
    public void setLocationListener(MyLocationListener tradeSubscriber) {
        if (tradeSubscriberList == null) {
            tradeSubscriberList = new CopyOnWriteArrayList();
        }
        tradeSubscriberList.add(tradeSubscriber);
    }

    /**
     * Static client that is non-null only while a fix is in flight; the callback or the failure
     * path sets it back to null.
     */
    private static AMapLocationClient locationClient = null;

    /**
     * 定位接口回调
     */
    public interface MyLocationListener {
        void onLocationChanged(AMapLocation amapLocation);
    }

    /**
     * Synchronized on the singleton, so the null check and the client creation act as one step. A
     * second caller during a pending fix only queues its listener and returns.
     */
    public synchronized void getLocation(Context context, MyLocationListener tradeSubscriber) {
        try {
            synchronized (lock) {
                setLocationListener(tradeSubscriber);
            }
            // A client is created only when no fix is running; otherwise the listener just joins
            // the pending batch.
            if (locationClient == null) {
                //初始化client
                locationClient = new AMapLocationClient(context);
                //设置定位参数
                AMapLocationClientOption defaultOption = new AMapLocationClientOption();
                defaultOption.setNeedAddress(true);
                // One-shot mode: the client reports once, and the callback then destroys it.
                defaultOption.setOnceLocation(true);
                defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(defaultOption);
                // 设置定位监听
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        LogUtil.i("定位成功，" + (amapLocation != null ? amapLocation.getAddress() : null));
                        if ( amapLocation != null) {
                            // Error code 0 marks success, and that fix is cached. On an error with
                            // a cached fix, listeners receive the cached one instead; for example,
                            // a success followed by a failure delivers the earlier success.
                            if (amapLocation.getErrorCode() == 0) {
                                aMapLocation = amapLocation;
                            } else if(aMapLocation != null) {
                                amapLocation = aMapLocation;
                            }
                        }
                        CopyOnWriteArrayList<MyLocationListener> delivered = null;
                        // Swaps the list and releases the client under the same monitor as
                        // getLocation, so a listener added after the swap starts the next round
                        // instead of being dropped.
                        synchronized (AMapLocationUtil.this) {
                            // With a null location the queued listeners stay in the list for the
                            // next round, but the client is still released.
                            if (amapLocation != null) {
                                synchronized (lock) {
                                    delivered = tradeSubscriberList;
                                    tradeSubscriberList = new CopyOnWriteArrayList();
                                }
                            }
                            locationClient.stopLocation();
                            locationClient.onDestroy();
                            locationClient = null;
                        }
                        // Listeners run outside both locks, so a listener may call getLocation
                        // again; that call builds a new client because locationClient is already
                        // null.
                        if (delivered != null) {
                            for (Iterator<MyLocationListener> iterator = delivered.iterator(); iterator.hasNext(); ) {
                                AMapLocationUtil.MyLocationListener tradeSubscriber = iterator.next();
                                tradeSubscriber.onLocationChanged(amapLocation);
                            }
                            // The list is already detached from the field, so clearing it leaves
                            // later rounds untouched.
                            delivered.clear();
                        }
                    }
                });
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No client runs to answer the queued listeners, so they get a failed location now,
            // and the next call creates a new client.
            locationClient = null;
            // Synthetic location that carries the failure code and the exception message;
            // String.valueOf turns a null message into the text "null".
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo(String.valueOf(e.getMessage()));
            CopyOnWriteArrayList<MyLocationListener> delivered;
            synchronized (lock) {
                delivered = tradeSubscriberList;
                tradeSubscriberList = new CopyOnWriteArrayList();
            }
            // Listeners run after lock is released, but the getLocation monitor is still held
            // here.
            for (MyLocationListener listener : delivered) {
                listener.onLocationChanged(failed);
            }
        }
    }


    /**
     * Builds a fuller option set (GPS first, 30 s timeout, cached fixes); getLocation builds its
     * own options inline instead.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(5000);//设置定位间隔为5秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(true);//设置等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

}
