// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves.
// The fix comes from system properties: amap.location=lat,lng (plus optional amap.address,
// amap.province, amap.city, amap.adcode). With no amap.location set, the listener gets error code 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    /**
     * Ignores the context and never throws, whereas the SDK's constructor throws unless its
     * privacy-compliance calls were made first.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty("amap.location");
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length != 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location set (amap.location)");
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("bad location: " + value);
            return location;
        }
        // The accuracy is a fixed 10 m and the time is the current clock, not measured values.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setAddress(System.getProperty("amap.address", ""));
        location.setProvince(System.getProperty("amap.province", ""));
        location.setCity(System.getProperty("amap.city", ""));
        location.setAdCode(System.getProperty("amap.adcode", ""));
        return location;
    }
}
