/*
 * Gets the device's current city once through the AMap location client, and maps place names to
 * area codes against a province, city and county tree loaded lazily from AreaCodeModel. locationC
 * checks the coarse-location permission and starts a single high-accuracy fix. In the callback it
 * either stores and reports the first located city, or reports a changed city on a background
 * thread, and then stops and destroys the client. The lookup methods share the cached
 * areaListBean, and each one fills it on first use. They map codes to names, names to codes, or a
 * parent code to its children, and one reads a bundled latitude/longitude JSON asset.
 */
package com.dallelin.trade.model.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.entity.local.ProvinceLocalBean;
import com.dallelin.trade.entity.local.area.AreaListBean;
import com.dallelin.trade.entity.local.area.CityBean;
import com.dallelin.trade.entity.local.area.CountyBean;
import com.dallelin.trade.entity.local.area.NewAreaBean;
import com.dallelin.trade.entity.local.area.ProvinceBean;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.model.AreaCodeModel;
import com.dallelin.trade.model.api.LocationModle;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationModelImp implements LocationModle {
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private AreaListBean areaListBean;
    private Context cx;

    /**
     * When true, every successful fix takes the first branch and reports through getLocalAddress,
     * even after a city is stored, instead of reporting only city changes.
     */
    private boolean isMustCallBack = false;

    public LocationModelImp(boolean isMustCallBack) {
        this.isMustCallBack = isMustCallBack;
    }

    @Override
    public void locationC(final Context cx, final LocalListener listener) {
        // Runtime permission checks apply from Android 6.0 (API 23). If the permission is denied,
        // the listener gets failure code "0001" and no location client is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(cx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (listener != null)
                    listener.getLocalAddressFail("没有授予定位权限", "0001");
                return;
            }
        }

        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(cx);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            // Taken when no location is stored yet or a callback is forced. The
                            // city and its code are saved only if nothing is stored, so a forced
                            // callback never overwrites the stored city. The code is resolved from
                            // the reported city and province names.
                            if (!AppConfig.isLocation(cx) || isMustCallBack) {
                                if (!AppConfig.isLocation(cx)) {
                                    AppConfig.saveLoactionCity(cx, amapLocation.getCity(), getCodeByLoactionName(cx, amapLocation.getCity(), amapLocation.getProvince()));
                                    AppConfig.saveLocation(cx);
                                }
                                if (listener != null)
                                    listener.getLocalAddress(amapLocation.getProvince(), amapLocation.getCity(), getCodeByLoactionName(cx, amapLocation.getCity(), amapLocation.getProvince()));
                            } else if (!AppConfig.getLocationCity(cx).equals(amapLocation.getCity())) {
                                // Reached only when a location is already stored, the callback is
                                // not forced, and the located city differs from the stored one.
                                // The listener hears about it through changeLocation on a new
                                // thread, and the stored city is left unchanged. If the cities
                                // match, nothing is reported.
                                Thread t = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        if (listener != null)
                                            listener.changeLocation(amapLocation.getCity(), getCodeByLoactionName(cx, amapLocation.getCity(), amapLocation.getProvince()));
                                    }
                                };
                                t.start();
                            }


                        } else {
//定位失败
                            LogUtil.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            // The AMap error code is passed on as a string, alongside a message
                            // asking the user to pick a city by hand.
                            if (listener != null)
                                listener.getLocalAddressFail("未能获取到您的位置，请手动选择城市", amapLocation.getErrorCode() + "");
                        }
                        // Runs after both the success and the error paths for a non-null result,
                        // ending the single request. A null amapLocation skips both the listener
                        // and this teardown.
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                    }

                }

            });
            //设置定位参数
            /**
             * 设置定位模式，有高精度、低功耗、设备传感器
             */
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 上面的三种模式
            // Asks for one fix rather than continuous updates, which matches the teardown in the
            // callback.
            mLocationOption.setOnceLocation(true);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);


            mlocationClient.startLocation();
        } catch (Exception e) {

        }

    }

    /**
     * type picks the level searched: "0" compares province codes, "1" city codes, and any other
     * value county codes. The first match in tree order wins, and "" means nothing matched.
     */
    public String getCityNameByCode(Context context, String code, String type) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                if (StringUtil.isQualsStr(type, "0")) {
                    if (StringUtil.isQualsStr(pvb.getProvinceCode(), code)) {
                        return pvb.getProvinceName();
                    }
                } else {
                    for (CityBean city : pvb.getCities()) {
                        if (StringUtil.isQualsStr(type, "1")) {
                            if (StringUtil.isQualsStr(city.getCityCode(), code)) {
                                return city.getCityName();
                            }
                        } else {
                            for (CountyBean county : city.getCounties()) {
                                if (StringUtil.isQualsStr(county.getCountyCode(), code)) {
                                    return county.getCountyName();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String getCityNameByCode(String code, Context context) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        if (!StringUtil.isEmpty(code) && areaListBean != null) {
            for (NewAreaBean areaBean : areaListBean.getAreas()) {
                for (ProvinceBean pvb : areaBean.getProvinces()) {
                    if (StringUtil.isQualsStr(code, pvb.getProvinceCode())) {
                        return pvb.getProvinceName();
                    } else {
                        for (CityBean city : pvb.getCities()) {
                            if (StringUtil.isQualsStr(city.getCityCode(), code)) {
                                return city.getCityName();
                            } else {
                                for (CountyBean county : city.getCounties()) {
                                    if (StringUtil.isQualsStr(county.getCountyCode(), code)) {
                                        return county.getCountyName();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String getCodeByCityName(String cityName, String type, String code, Context context) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                if (StringUtil.isQualsStr(type, "0")) {
                    if (StringUtil.isQualsStr(pvb.getProvinceName(), cityName)) {
                        return pvb.getProvinceCode();
                    }
                } else {
                    for (CityBean city : pvb.getCities()) {
                        if (StringUtil.isQualsStr(type, "1")) {
                            if (StringUtil.isQualsStr(city.getCityName(), cityName)) {
                                return city.getCityCode();
                            }
                        } else {
                            for (CountyBean county : city.getCounties()) {
                                if (StringUtil.isQualsStr(county.getCountyName(), cityName)) {
                                    return county.getCountyCode();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the name of the first bean whose area code is a prefix of code, so list order
     * decides between nested codes. For example, code "110105" matches a "11" entry before a
     * "1101" entry if the "11" entry comes first.
     */
    private String getName(List<AreaBean> list, String code) {
        for (AreaBean bean : list) {
            if (code.startsWith(bean.getArea_code())) {
                return bean.getArea_name();
            }
        }
        return "";
    }

    /**
     * Finds the first bean whose name is a prefix of name. A bean with a parent code must have
     * that parent code equal code exactly, otherwise the search goes on. A province-level bean,
     * which has no parent code, returns its own code only if that code starts with code, and
     * otherwise ends the search with "". A null or empty code becomes "", which every province
     * code starts with.
     */
    private String getCode(List<AreaBean> list, String name, String code) {
        for (AreaBean bean : list) {
            if (name.startsWith(bean.getArea_name())) {
                if (StringUtil.isEmpty(code))
                    code = "";
                if (StringUtil.isNotEmpty(bean.getP_code())) {
                    if (bean.getP_code().equals(code)) {
                        return bean.getArea_code();
                    }
                } else {
                    //省级别
                    if (bean.getArea_code().startsWith(code)) {
                        return bean.getArea_code();
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }


    /**
     * Looks in every province whose name equals provinceName and keeps the last city there whose
     * name equals cityName. It returns the city code if one was found, else the province code,
     * else "". For example, a known province with an unknown city name yields the province code.
     */
    private String getCodeByLoactionName(Context context, String cityName, String provinceName) {
        if (areaListBean == null) {
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        }
        if (areaListBean == null) {
            return "";
        }
        String provinceCode = "";
        String cityCode = "";
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                if (StringUtil.isQualsStr(pvb.getProvinceName(), provinceName)) {
                    provinceCode = pvb.getProvinceCode();
                    for (CityBean city : pvb.getCities()) {
                        if (StringUtil.isQualsStr(city.getCityName(), cityName)) {
                            cityCode = city.getCityCode();
                        }
                    }
                }
            }
        }
        return StringUtil.isNotEmpty(cityCode) ? cityCode : provinceCode;
    }


    @Override
    public List<AreaBean> getProvinceList(Context context) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        if (areaListBean == null)
            return null;
        List<AreaBean> list = new ArrayList<>();
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                AreaBean provinceBean = new AreaBean();
                provinceBean.setArea_code(pvb.getProvinceCode());
                provinceBean.setArea_name(pvb.getProvinceName());
                list.add(provinceBean);
            }
        }
        return list;
    }

    @Override
    public List<AreaBean> getCityList(Context context, String provinceCode) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        if (areaListBean == null)
            return null;
        List<AreaBean> list = new ArrayList<>();
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                // A province is included on an exact match or when its code starts with
                // provinceCode, so a shorter prefix can pull in cities from several provinces, and
                // an empty one pulls in all of them. Each city's parent code is set to the
                // requested provinceCode, not to the code of the province it came from.
                if (StringUtil.isQualsStr(pvb.getProvinceCode(), provinceCode) || pvb.getProvinceCode().startsWith(provinceCode)) {
                    for (CityBean city : pvb.getCities()) {
                        AreaBean cityBean = new AreaBean();
                        cityBean.setArea_code(city.getCityCode());
                        cityBean.setArea_name(city.getCityName());
                        cityBean.setP_code(provinceCode);
                        list.add(cityBean);
                    }
                }
            }
        }

        return list;
    }

    @Override
    public List<AreaBean> getDistrictList(Context context, String cityCode) {
        if (areaListBean == null)
            areaListBean = AreaCodeModel.getInstance().getAllAreaCode(context);
        if (areaListBean == null)
            return null;
        List<AreaBean> list = new ArrayList<>();
        for (NewAreaBean areaBean : areaListBean.getAreas()) {
            for (ProvinceBean pvb : areaBean.getProvinces()) {
                for (CityBean city : pvb.getCities()) {
                    // Matches cities the same way as getCityList, by exact code or by code prefix,
                    // and gathers all their counties. No parent code is set on these entries.
                    if (StringUtil.isQualsStr(city.getCityCode(), cityCode) || city.getCityCode().startsWith(cityCode)) {
                        for (CountyBean county : city.getCounties()) {
                            AreaBean cityBean = new AreaBean();
                            cityBean.setArea_code(county.getCountyCode());
                            cityBean.setArea_name(county.getCountyName());
                            list.add(cityBean);
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    public String getLocation(Context context) {
        return AppConfig.getLocationCity(context);
    }

    @Override
    public void saveLocation(Context context, String city, String cityCode) {
        // The same two calls the first-fix path makes, so a city chosen by hand is stored the same
        // way as a located one.
        AppConfig.saveLoactionCity(context, city, cityCode);
        AppConfig.saveLocation(context);
    }

    public List<ProvinceLocalBean> getProvinceLocalBeanFromJson(Context context) {
        List<ProvinceLocalBean> data = null;
        // Reads the bundled asset as UTF-8. A null read makes the method return null rather than
        // an empty list.
        String jsonData = FileUtils.readAssetsByName(context.getApplicationContext(), "location/locallatlng.json", "utf-8");
        if (jsonData != null) {
            data = JSON.parseArray(jsonData, ProvinceLocalBean.class);
        }
        return data;
    }

    public ProvinceLocalBean getProvinceLocalBeanByName(String name, List<ProvinceLocalBean> datas) {
        if (datas != null && datas.size() > 0) {
            for (ProvinceLocalBean bean : datas) {
                // Each province name is compiled as a regular expression and searched for inside
                // name. The first bean whose name occurs anywhere in name wins, so a name with
                // extra text around the province name still matches. Any regex metacharacters in a
                // province name act as pattern syntax.
                Pattern p = Pattern.compile(bean.getProvincename());
                Matcher m = p.matcher(name);
                if (m.find()) {
                    return bean;
                }
            }
        }
        return null;
    }
}
