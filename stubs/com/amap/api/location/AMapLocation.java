// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: a fix with its address fields.
package com.amap.api.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String province = "";
    private String city = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Always unknown (-1) here, whereas the SDK reports whether the GPS signal is good or bad.
     */
    public int getGpsAccuracyStatus() {
        return GPS_ACCURACY_UNKNOWN;
    }

    /** The fields of this fix as JSON (the type argument selects the set in the SDK; all are given here). */
    public JSONObject toJson(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("errorInfo", errorInfo);
            json.put("latitude", getLatitude());
            json.put("longitude", getLongitude());
            json.put("accuracy", getAccuracy());
            json.put("provider", getProvider());
            json.put("time", getTime());
            json.put("address", address);
            json.put("province", province);
            json.put("city", city);
            json.put("adCode", adCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
