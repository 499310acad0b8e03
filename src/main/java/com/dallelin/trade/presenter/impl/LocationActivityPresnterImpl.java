/*
 * Drives a province, city and district picker alongside device location. onCreate builds the
 * location model and starts a location request. Its result arrives through getLocalAddress or
 * getLocalAddressFail and is kept in locationStr. getCityList and getCountryList load the next
 * level and remember the chosen province and city, and isFinish uses those two fields to step back
 * one level at a time. onCreate must run before the list methods, since they use the model it
 * creates.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.model.api.LocationModle;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.presenter.api.LocationActivityPresnter;
import com.dallelin.trade.viewapi.LocationActivityView;

import java.util.List;

public class LocationActivityPresnterImpl extends BasePresenter<LocationActivityView> implements LocationActivityPresnter, LocationModle.LocalListener {


    private Context cx;
    private LocationModle locationModle;

    /**
     * These fields record the picker's position: a null provinceBean means the province list is
     * showing, and a set cityBean means the district list is.
     */
    private AreaBean provinceBean, cityBean, countyCode;

    public LocationActivityPresnterImpl(Context cx) {

        this.cx = cx;
    }

    @Override
    public void onCreate() {
        locationModle = new LocationModelImp(true);
        getCurrentCity(cx);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public AreaBean getProvinceBean() {
        return provinceBean;
    }

    public AreaBean getCityBean() {
        return cityBean;
    }

    public AreaBean getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(AreaBean countyCode) {
        this.countyCode = countyCode;
    }


    /**
     * A null bean requests the province list and also clears provinceBean; otherwise the bean
     * becomes the selected province and its cities are returned.
     */
    @Override
    public List<AreaBean> getCityList(AreaBean bean, Context cx) {

        provinceBean = bean;

        if (bean == null) {
            return locationModle.getProvinceList(cx);
        } else {
            return locationModle.getCityList(cx,bean.getArea_code());
        }
    }

    public List<AreaBean> getCountryList(AreaBean cityCode, Context cx) {

        this.cityBean = cityCode;

        return locationModle.getDistrictList(cx, cityCode.getArea_code());
    }

    /**
     * The lookup finishes later through the listener callbacks, so the list view is shown at once
     * and the returned string is always empty.
     */
    @Override
    public String getCurrentCity(Context cx) {

        locationModle.locationC(cx, this);

        if(mView!=null){
            mView.toShowlistView();
        }

        return "";
    }

    private String locationStr;

    @Override
    public void getLocalAddress(String cityName, String cityCode, String districtCode) {
        // Stored so isFinish can show the same text again after stepping back. The name and code
        // are joined with no separator.
        locationStr = cityName + cityCode;
        if (mView != null) {
            mView.toShowLocationView(locationStr);
        }


    }

    @Override
    public void getLocalAddressFail(String msg, String code) {
        locationStr = "无法定位，请选择省份城市";
        if (mView != null) {
            mView.toShowLocationView("无法定位，请选择省份城市");
        }
    }

    @Override
    public void changeLocation(String msg, String code) {
    }

    /**
     * Returns true only when no province is selected, so the screen may close. Otherwise it undoes
     * the most recent level (city first, then province), redraws and returns false. Example: with
     * a province and a city chosen, three calls yield false, false, true. With no view attached
     * nothing is cleared, and it keeps returning false.
     */
    public boolean isFinish() {
        if (provinceBean == null) {
            return true;
        } else {
            if (mView != null) {
                if (cityBean != null) {
                    cityBean = null;
                } else {
                    provinceBean = null;
                }
                mView.toShowlistView();
                mView.toShowLocationView(locationStr);
            }
            return false;
        }
    }

    /**
     * Persists the chosen city name and code, then calls saveLocation; both use the Context given
     * at construction.
     */
    public void toChooseCity(String msg, String code) {
        AppConfig.saveLoactionCity(cx, msg, code);
        AppConfig.saveLocation(cx);
    }
}
