/*
 * Contract for location and area codes: locationC reports through LocalListener, province, city
 * and district lists are fetched level by level using the parent's code, and getLocation and
 * saveLocation read and store a city with its code.
 */
package com.dallelin.trade.model.api;

import android.content.Context;

import com.dallelin.trade.entity.local.AreaBean;

import java.util.List;

/**
 * 定位与地区编码
 */
public interface LocationModle {

    void locationC(Context cx, LocalListener listener);

    String getCityNameByCode(String code, Context context);

    String getCodeByCityName(String cityName, String type, String code, Context context);

    List<AreaBean> getProvinceList(Context context);

    List<AreaBean> getCityList(Context context, String provinceCode);

    List<AreaBean> getDistrictList(Context context, String cityCode);

    String getLocation(Context context);

    void saveLocation(Context context, String city, String cityCode);

    interface LocalListener {
        void getLocalAddress(String province, String city, String code);

        void getLocalAddressFail(String msg, String code);

        void changeLocation(String city, String code);
    }
}
