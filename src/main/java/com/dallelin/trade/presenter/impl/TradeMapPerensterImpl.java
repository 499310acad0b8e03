package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.mvp.BaseView;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.GasPriceHisActivity;
import com.dallelin.trade.entity.local.ProvinceLocalBean;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.entity.map.MapItemListEntity;
import com.dallelin.trade.entity.map.TradeMapMarkerOptions;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.MapListEntity;
import com.dallelin.trade.network.response.SourceFactoryInfoResponse;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.SPFactory;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradeMapPerensterImpl implements ICallback, UserManger.IRefushLoginChange {

    /**
     * Level types make up the second half of every cache key, currentListStyle + "_" + type, so
     * list type 1 with province markers gives "1_markerts_province".
     */
    public static final String MARKETS_ITEMS = "markerts_items";
    public static final String MARKETS_PROVINCE = "markerts_province";
    /**
     * List types make up the first half of the cache keys and, as "1" or "2", the whole key of
     * showMapData; getData treats any value other than LISTYPE_ARRIVED as the factory-out list.
     */
    public static final int LISTYPE_ARRIVED = 1;//到货地
    public static final int LISTYPE_OUT = 2;//出厂地

    //外部调用
    public static final int MSG_CODE_IN_DEFAULT_AREA = 2;
    /**
     * When the UI thread receives this code, it starts geocoding the last default area instead of
     * telling the view.
     */
    public static final int MSG_CODE_NOT_IN_DEFAULT_AREA = 3;
    public static final int MSG_CODE_NOT_SET_DEFAULT_AREA = 4;
    public static final int MSG_CODE_CHANGE_TO_DEFAULT_AREA = 6;
    //内部调用
    private static final int MSG_CODE_SHOW_DATA = 1;
    /**
     * The UI thread turns this code into the one-shot in-area check, and only when current_city is
     * already known.
     */
    private static final int MSG_CODE_HAVE_DEFAULT_AREA = 5;
    /**
     * It is sent from the worker threads that reload default areas, before the rebuilt markers are
     * posted, so the view hears "7" ahead of the refreshed data.
     */
    public static final int MSG_CODE_REFUSH_DEFALUT_AREA_ON_CHANE = 7;


    /**
     * Split on "_" by isInDefaultArea, and appended to defaulAreaList once addLocationCity is set.
     */
    private String current_city;//当前定位得城市

    private List<ProvinceLocalBean> provinceLocalBeanList;
    /**
     * Raw server data, one list per list type. An empty list makes getData fetch again, so
     * resetting a list to empty forces a reload.
     */
    private List<MapItemEntity> mapDataForArrive, mapData;//原始数据,
    /**
     * Filtered copies of the raw lists, keyed by list type as text. A value is null when the raw
     * list was empty.
     */
    private HashMap<String, List<MapItemEntity>> showMapData;
    /**
     * These start at the same coordinates as the default fields, so a logged-out fetch has a
     * position before any location arrives.
     */
    private String current_longitude = "116.407417", current_latitude = "39.904172";
    /**
     * Replaced on the UI thread by whatever the cache holds for the posted key, which can be null
     * when there was no data.
     */
    private ArrayList<TradeMapMarkerOptions> markerOptions;//显示当前点
    /**
     * Each key such as "2_markerts_items" maps to a built marker list, or to null when the
     * filtered data was empty; checkData rebuilds a key that is missing or null.
     */
    private HashMap<String, ArrayList<TradeMapMarkerOptions>> cachMarkerOptions;//缓存每一种显示Option
    private LocationModelImp locationModel;
    private int currentListStyle = LISTYPE_OUT;//当前选择的排序类型

    /**
     * setLocationPoint passes default_location_x as the latitude argument and default_loaction_y
     * as the longitude argument of getData.
     */
    private final String default_loaction_y = "116.407417";
    private final String default_location_x = "39.904172";
    /**
     * It is written on the calling thread before any worker starts, so later rebuilds and cache
     * edits use the most recently requested level.
     */
    private String currentMapLevlType = MARKETS_ITEMS;
    /**
     * Read and set only under isLock, so the in-area check runs once, from whichever of
     * setLocationPoint or the UI handler has both the city and the area list first.
     */
    private boolean hasCheckIsInDefaultArea = false;


    /**
     * Pairs with the registration made in the constructor; until it is called, UserManger keeps a
     * reference to this presenter and keeps delivering login changes.
     */
    public void removeLoginChangeListener() {
        UserManger.getInstance().removeLoginChangeListener(this);
    }


    public int getCurrentListStyle() {
        return currentListStyle;
    }

    public String getCurrentMapLevelType() {
        return currentMapLevlType;
    }

    /**
     * The cast holds because addMapData always builds an ArrayList. The result is null before the
     * current type has been filtered, or when its raw data was empty.
     */
    public ArrayList<MapItemEntity> currentDate() {
        return (ArrayList<MapItemEntity>) showMapData.get("" + currentListStyle);
    }


    /**
     * When logged out, the caches and both raw lists are emptied so getData always refetches,
     * using the given point or the defaults. When logged in, no fetch happens here; only the
     * default-area check may run.
     */
    public void setLocationPoint(String city, String latitude_current, String longitude_current) {
        current_latitude = latitude_current;
        current_longitude = longitude_current;
        current_city = city;

        if (!UserManger.getInstance().isLogin()) {
            initCachData();
            mapData = new ArrayList<>();
            mapDataForArrive = new ArrayList<>();
            // Both arguments fall back together, and only when the latitude is empty; a non-empty
            // latitude keeps the given longitude as it is.
            getData(StringUtil.isNotEmpty(current_latitude) ? current_latitude : default_location_x,
                    StringUtil.isNotEmpty(current_latitude) ? current_longitude : default_loaction_y);
        }

        if (UserManger.getInstance().isLogin()) {
            // The same lock guards the handler's MSG_CODE_HAVE_DEFAULT_AREA branch. Whichever path
            // runs second sees the flag already set and skips the check.
            synchronized (isLock) {
                if (defaulAreaList != null && defaulAreaList.size() > 0 && !hasCheckIsInDefaultArea) {
                    hasCheckIsInDefaultArea = true;
                    Log.e("map", "setLocationPoint");
                    checkisInDefaultArea(city, defaulAreaList);
                }
            }
        }
    }

    @Override
    public void loginIn(String reason) {
        refushDataChangeLogin();
    }

    @Override
    public void loginOut(String reason) {
        refushDataChangeLogin();
    }

    /**
     * Emptying the raw lists makes getData fetch instead of reusing stale data. Logged-in requests
     * send empty coordinates, while logged-out requests are skipped unless both coordinates are
     * known.
     */
    public void refushDataChangeLogin() {
        this.initCachData();
        mapData = new ArrayList<>();
        mapDataForArrive = new ArrayList<>();
        if (baseView != null) {
            baseView.torefush();
        }
        if (UserManger.getInstance().isLogin()) {
            getData("", "");
        } else {
            if (StringUtil.isNotEmpty(current_latitude) && StringUtil.isNotEmpty(current_longitude)) {
                getData(current_latitude, current_longitude);
            }
        }
    }

    /**
     * Arguments are latitude, then longitude. If the raw list for the current type already has
     * data, the markers are rebuilt from it and no request is made.
     */
    private void getData(String current_latitude, String current_latlongpont) {
        if (currentListStyle == LISTYPE_ARRIVED) {
            if (mapDataForArrive == null || mapDataForArrive.size() == 0) {
                getArrivedPriceList(current_latitude, current_latlongpont);
            } else {
                checkDataInThread(currentMapLevlType);
            }
        } else {
            if (mapData == null || mapData.size() == 0) {
                getOutFactoryPriceList(current_latitude, current_latlongpont);
            } else {
                checkDataInThread(currentMapLevlType);
            }
        }
    }

    //城市达货地
    private void getArrivedPriceList(String current_latitude, String current_longitude) {
        CommonServerApi serverApi = new CommonServerApi();
        MyRequestDispatch.excute(serverApi.getArrFactoryInfoForApp(current_latitude, current_longitude), new TradeSubscriber<MapListEntity>() {
            @Override
            public void call(MapListEntity dataBean) {
                // The new list replaces the old one, and markers are rebuilt on a new worker
                // thread at the current level.
                mapDataForArrive = dataBean.getData();
                checkDataInThread(currentMapLevlType);
            }

            @Override
            public void fail(FailResponse failMsg) {
                // A failed request leaves mapDataForArrive as it was, so an empty list stays empty
                // and the next getData asks again.
                if (baseView != null) {
                    baseView.toDoFail(failMsg.getFailMsg());
                }
            }
        });
    }


    //城市出厂
    private void getOutFactoryPriceList(String current_latitude, String current_longitude) {
        CommonServerApi serverApi = new CommonServerApi();
        MyRequestDispatch.excute(serverApi.getFactoryPriceForApp(current_latitude, current_longitude), new TradeSubscriber<MapListEntity>() {
            @Override
            public void call(MapListEntity dataBean) {
                // Same handling as the arrival request, but it fills mapData, the list used for
                // every type other than LISTYPE_ARRIVED.
                mapData = dataBean.getData();
                checkDataInThread(currentMapLevlType);
            }

            @Override
            public void fail(FailResponse failMsg) {
                if (baseView != null) {
                    baseView.toDoFail(failMsg.getFailMsg());
                }
            }
        });
    }

    @Override
    public void success(BaseRes res) {
        if (res instanceof SourceFactoryInfoResponse) {
            SourceFactoryInfoResponse response = (SourceFactoryInfoResponse) res;
            if (response.getResults() != null && response.getResults().size() > 0
                    && response.getResults().get(0) != null && response.getResults().get(0).getData() != null) {
                if (currentListStyle == LISTYPE_OUT) {
                    mapData = response.getResults().get(0).getData();
                } else {
                    mapDataForArrive = response.getResults().get(0).getData();
                }
                checkDataInThread(currentMapLevlType);
            } else if (baseView != null) {
                // A missing or empty first result becomes a fixed failure message for the view.
                baseView.toDoFail("获取数据失败，请稍后重试");
            }
        }
    }

    @Override
    public void fail(FailMessageRes error) {
        if (baseView != null) {
            baseView.toDoFail(error.getMessage());
        }
    }


    /**
     * ------------------------------------------------------------------------以下代码处理数据，在子线程---------
     * <p>
     * 保持当前现状
     */
    public void modifyItemMarkerListInThread(final boolean isRomve, final TradeMapMarkerOptions marker) {
        // Every call starts its own thread. These threads are not ordered against checkData
        // threads or each other, and all of them replace the same cache entry.
        new Thread() {
            @Override
            public void run() {
                super.run();
                modifyItemMarkerList(isRomve, marker);
            }
        }.start();
    }

    /**
     * Runs on a worker thread on a copy of the cached list, which then replaces it in the cache, so
     * the list that uiHandler may have published as markerOptions is never changed. Removal
     * matches by LocationY/LocationX string equality and drops only the first match. It throws if
     * the cache has no entry or a null entry for the current key, for example when the data was
     * empty.
     */
    public void modifyItemMarkerList(boolean isRomve, TradeMapMarkerOptions marker) {
        ArrayList<TradeMapMarkerOptions> tempItems = new ArrayList<>(cachMarkerOptions.get(currentListStyle + "_" + currentMapLevlType));
        TradeMapMarkerOptions needRomveMarker = null;
        if (isRomve) {
            for (TradeMapMarkerOptions item : tempItems) {
                if (item.getEntity().getLocationY().equals(marker.getEntity().getLocationY()) && item.getEntity().getLocationX().equals(marker.getEntity().getLocationX())) {
                    needRomveMarker = item;
                    break;
                }
            }
            if (needRomveMarker != null) {
                tempItems.remove(needRomveMarker);
            }
        } else {
            // The marker is appended to the cached copy only; markerOptions, which the view reads,
            // still shows the old list until the next MSG_CODE_SHOW_DATA for this key.
            tempItems.add(marker);
        }
        cachMarkerOptions.put(currentListStyle + "_" + currentMapLevlType, tempItems);
    }

    /**
     * Returns the list published by the most recent MSG_CODE_SHOW_DATA; it can be null, or the
     * empty list left by initCachData.
     */
    public ArrayList<TradeMapMarkerOptions> getShowMarkerOptions() {
        return markerOptions;
    }


    /**
     * New containers replace the old ones, so every cache key and filtered list is rebuilt from
     * the raw lists on the next checkData.
     */
    private void initCachData() {
        markerOptions = new ArrayList<>();
        cachMarkerOptions = new HashMap<>();
        showMapData = new HashMap<>();
    }

    /**
     * The level is stored before the thread starts so that later calls, such as refreshes and
     * marker edits, use the requested level even while this rebuild runs.
     */
    public void checkDataInThread(final String showType) {
        this.currentMapLevlType = showType;
        new Thread() {
            @Override
            public void run() {
                super.run();
                checkData(showType);
            }
        }.start();
    }

    /**
     * Runs on a worker thread. Nothing happens unless the stored default areas differ from the
     * current list. Otherwise the caches are reset, the located city is added back when
     * addLocationCity is set, the view is told "7", and the current level is rebuilt.
     */
    public void refushDefaultAreatChange() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<String> newList = ToolUtils.getDefaultAreas(cx);
                if (!ToolUtils.isTheSameForCompareLists(defaulAreaList, newList)) {
                    initCachData();
                    defaulAreaList = newList;
                    if (addLocationCity) {
                        defaulAreaList.add(current_city);
                    }
                    Message msg = uiHandler.obtainMessage();
                    msg.what = MSG_CODE_REFUSH_DEFALUT_AREA_ON_CHANE;
                    msg.sendToTarget();
                    checkData(currentMapLevlType);
                }
            }
        }.start();
    }


    /**
     * Each list is built only when its cache key is missing or null, so a key that yielded no
     * markers is tried again on the next call. The key is always posted, even when its value is
     * null.
     */
    private void checkData(String showType) {
        if (showType.equals(MARKETS_PROVINCE)) {
            if (!cachMarkerOptions.containsKey(currentListStyle + "_" + MARKETS_PROVINCE) || cachMarkerOptions.get(currentListStyle + "_" + MARKETS_PROVINCE) == null) {
                cachMarkerOptions.put(currentListStyle + "_" + MARKETS_PROVINCE, resetMarketsForProvince(currentListStyle));
            }
        }
        if (showType.equals(MARKETS_ITEMS)) {
            if (!cachMarkerOptions.containsKey(currentListStyle + "_" + MARKETS_ITEMS) || cachMarkerOptions.get(currentListStyle + "_" + MARKETS_ITEMS) == null) {
                cachMarkerOptions.put(currentListStyle + "_" + MARKETS_ITEMS, resetMarketsForItem(currentListStyle));
            }
        }

        Message msg = uiHandler.obtainMessage();
        msg.what = MSG_CODE_SHOW_DATA;
        msg.obj = currentListStyle + "_" + showType;
        msg.sendToTarget();
    }

    /**
     * The filtered list is cached per type, but an empty or null result is recomputed on every
     * call, for example while no item lies in a default area.
     */
    private List<MapItemEntity> getMapData(int listTypr) {
        if (!showMapData.containsKey("" + listTypr) || showMapData.get("" + listTypr) == null || showMapData.get("" + listTypr).size() <= 0) {
            List<MapItemEntity> temDatas = listTypr == LISTYPE_ARRIVED ? mapDataForArrive : mapData;
            List<MapItemEntity> showList = addMapData(temDatas);
            showMapData.put("" + listTypr, showList);
        }
        return showMapData.get("" + listTypr);
    }

    /**
     * Returns null for null or empty input; otherwise it returns a new list, possibly empty, of
     * the items that pass the default-area filter, or of all items when no areas are set.
     */
    private List<MapItemEntity> addMapData(List<MapItemEntity> needDatas) {
        List<MapItemEntity> temData = null;
        if (needDatas != null && needDatas.size() > 0) {
            temData = new ArrayList<>();
            for (MapItemEntity item : needDatas) {
                if (isInDefaultAreaForMapData(defaulAreaList, item)) {
                    temData.add(item);
                }
            }
        }
        return temData;
    }

    /**
     * Groups items by province. Example: three items in one province, two of them with a tomorrow
     * price, give num 3 and haveTomorrowPrice 2, so the marker shows "3 " and, for the factory-out
     * type, the more icon.
     */
    private ArrayList<TradeMapMarkerOptions> resetMarketsForProvince(int listTypr) {
        List<MapItemEntity> showList = getMapData(listTypr);
        if (showList == null || showList.size() == 0) {
            return null;
        }

        HashMap<String, ProvinceOptions> hashMarks = new HashMap<>();
        for (MapItemEntity item : showList) {
            if (item.getProvinceName() == null) {
                // The entity itself is changed, so the placeholder province name stays on the
                // shared raw item for later filtering and display.
                item.setProvinceName("其他");
            }
            if (hashMarks.containsKey(item.getProvinceName())) {
                ProvinceOptions provinceOptions = hashMarks.get(item.getProvinceName());
                provinceOptions.setNum(provinceOptions.getNum() + 1);
                if (StringUtil.isNotEmpty(item.getTommorrowPrice()))
                    provinceOptions.setHaveTomorrowPrice(provinceOptions.getHaveTomorrowPrice() + 1);

                hashMarks.put(item.getProvinceName(), provinceOptions);
            } else {
                ProvinceOptions provinceOptions = new ProvinceOptions();
                provinceOptions.setNum(1);
                // The province table lookup must return a bean, since its coordinates are read
                // without a check. Each missing coordinate falls back to the first item seen in
                // that province.
                ProvinceLocalBean bean = locationModel.getProvinceLocalBeanByName(item.getProvinceName(), provinceLocalBeanList);
                provinceOptions.setLocationx(bean.getLatitude() == null ? item.getLocationY() : bean.getLatitude());
                provinceOptions.setLocationy(bean.getLongitude() == null ? item.getLocationX() : bean.getLongitude());

                if (StringUtil.isNotEmpty(item.getTommorrowPrice())) {
                    provinceOptions.setHaveTomorrowPrice(1);
                } else {
                    provinceOptions.setHaveTomorrowPrice(0);
                }
                hashMarks.put(item.getProvinceName(), provinceOptions);
            }
        }
        ArrayList<TradeMapMarkerOptions> temArray = new ArrayList<>();
        for (Map.Entry<String, ProvinceOptions> entry : hashMarks.entrySet()) {
            LatLng provincelatLng = new LatLng(StringUtil.str2Double(entry.getValue().getLocationx()), StringUtil.str2Double(entry.getValue().getLocationy()));
            // Only the first two characters of the province name are used as its label. A name
            // shorter than two characters throws StringIndexOutOfBoundsException. HashMap order
            // decides the marker order.
            temArray.add(drawMarkerOptionsForProvince(provincelatLng, entry.getKey().substring(0, 2), entry.getValue().getNum(), listTypr, entry.getValue().getHaveTomorrowPrice()));
        }
        return temArray;
    }


    /**
     * Items whose LocationY and LocationX strings are identical share one marker. For example, two
     * items at "39.9,116.4" give one bubble listing both. LocationY is used as latitude and
     * LocationX as longitude.
     */
    private ArrayList<TradeMapMarkerOptions> resetMarketsForItem(int listTypr) {
        List<MapItemEntity> showList = getMapData(listTypr);
        if (showList == null || showList.size() == 0) {
            return null;
        }
        Hashtable<String, MapItemListEntity> hashtable = new Hashtable();
        ArrayList<TradeMapMarkerOptions> temArray = new ArrayList<>();
        for (MapItemEntity item : showList) {
            String locationKey = item.getLocationY() + "," + item.getLocationX();
            if (hashtable.containsKey(locationKey)) {
                hashtable.get(locationKey).getMapItemList().add(item);
            } else {
                LatLng latLng = new LatLng(StringUtil.str2Double(item.getLocationY()), StringUtil.str2Double(item.getLocationX()));
                MapItemListEntity listEntity = new MapItemListEntity();
                List<MapItemEntity> mapItems = new ArrayList<>();
                mapItems.add(item);
                listEntity.setLatLng(latLng);
                listEntity.setMapItemList(mapItems);
                hashtable.put(locationKey, listEntity);
            }
        }

        // Hashtable iteration order decides the marker order, not the server order.
        for (Map.Entry<String, MapItemListEntity> entry : hashtable.entrySet()) {
            temArray.add(drawMarkerOptionsForItem(entry.getValue(), listTypr));
        }
        return temArray;
    }

    /**
     * locationx carries the latitude and locationy the longitude, as LatLng is built from them in
     * that order.
     */
    private class ProvinceOptions {
        String locationy;
        String locationx;
        int num;
        int haveTomorrowPrice;

        public int getHaveTomorrowPrice() {
            return haveTomorrowPrice;
        }

        public void setHaveTomorrowPrice(int haveTomorrowPrice) {
            this.haveTomorrowPrice = haveTomorrowPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getLocationx() {
            return locationx;
        }

        public void setLocationx(String locationx) {
            this.locationx = locationx;
        }

        public String getLocationy() {
            return locationy;
        }

        public void setLocationy(String locationy) {
            this.locationy = locationy;
        }
    }

    /**
     * Positions with latitude of zero or less return a TradeMapMarkerOptions without a title,
     * position or icon, and it is still added to the list. Otherwise the inflated view becomes the
     * icon, centred on the point: blue for arrival and green for factory-out, with the more icon
     * shown only when at least one item has a tomorrow price.
     */
    private TradeMapMarkerOptions drawMarkerOptionsForProvince(LatLng latLng, String name, int num, int listType, int tomorrowPriceNum) {
        TradeMapMarkerOptions tradeMapMarkerOptions = new TradeMapMarkerOptions();
        if (latLng.latitude > 0) {
            tradeMapMarkerOptions.getMarkerOptions().title(name);
            View view = LayoutInflater.from(cx).inflate(R.layout.t_map_options_province_item, null);
            ImageView t_map_more_img = (ImageView) view.findViewById(R.id.t_map_more_img);
            TextView textView = (TextView) view.findViewById(R.id.t_map_marker_province_name_tv);
            TextView numTv = (TextView) view.findViewById(R.id.t_map_marker_num_tv);
            LinearLayout proviceLayout = (LinearLayout) view.findViewById(R.id.t_map_marker_province_layout);

            textView.setText(name);
            // The count gets a trailing space before it is rendered.
            numTv.setText(num + " ");
            t_map_more_img.setVisibility(View.GONE);
            if (listType == LISTYPE_ARRIVED) {
                proviceLayout.setBackground(cx.getResources().getDrawable(R.drawable.t_blue_yuan));
            } else {
                proviceLayout.setBackground(cx.getResources().getDrawable(R.drawable.t_green_yuan));
                if (tomorrowPriceNum > 0) {
                    t_map_more_img.setVisibility(View.VISIBLE);
                }
            }

            MarkerOptions markerOptions = tradeMapMarkerOptions.getMarkerOptions();
            markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromView(view)).draggable(false).anchor(0.5f, 0.5f);
            tradeMapMarkerOptions.setTitle(markerOptions.getTitle());
            tradeMapMarkerOptions.setMarkerOptions(markerOptions);
        }
        return tradeMapMarkerOptions;
    }


    /**
     * Builds one text line per item, giving the city name (arrival) or source name (factory-out)
     * plus today's price or a placeholder. Dotted dividers separate the lines, and the title joins
     * the names with commas, for example "A,B". Latitude of zero or less gives an empty option as
     * in the province case.
     */
    private TradeMapMarkerOptions drawMarkerOptionsForItem(MapItemListEntity listEntity, int listType) {
        TradeMapMarkerOptions tradeMapMarkerOptions = new TradeMapMarkerOptions();
        if (listEntity.getLatLng().latitude > 0) {
            View view = LayoutInflater.from(cx).inflate(R.layout.t_map_options_item_layout, null);
            LinearLayout picopoLayout = (LinearLayout) view.findViewById(R.id.t_map_marker_item_name_tv);
            ImageView tomorrow = (ImageView) view.findViewById(R.id.t_map_maker_item_have_tomorrow);
            tomorrow.setVisibility(View.GONE);
            boolean istomrrow = false;
            if (listType == LISTYPE_ARRIVED) {
                picopoLayout.setBackground(cx.getResources().getDrawable(R.drawable.t_blue_qipao));
            } else {
                picopoLayout.setBackground(cx.getResources().getDrawable(R.drawable.t_green_qipao));
                // For factory-out, the tomorrow icon starts enabled and the loop turns it off as
                // soon as any item lacks a tomorrow price.
                istomrrow = true;
            }
            LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dividers are 2dp tall with 3dp above and below, sized in pixels for this screen.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(cx, 2));
            dividerParams.setMargins(0, ScreenUtil.dip2px(cx, 3), 0, ScreenUtil.dip2px(cx, 3));
            int listSize = listEntity.getMapItemList().size();
            StringBuffer name = new StringBuffer("");
            for (int index = 0; index < listSize; index++) {
                MapItemEntity mapItemEntity = listEntity.getMapItemList().get(index);
                StringBuffer tex = new StringBuffer("");
                if (listType == LISTYPE_ARRIVED) {
                    tex.append(mapItemEntity.getCityName());
                    name.append(mapItemEntity.getCityName());
                } else {
                    tex.append(mapItemEntity.getSourceName());
                    name.append(mapItemEntity.getSourceName());
                    // Once the flag is false it stays false, so items [has price, missing price]
                    // end false; the icon needs every item to have one.
                    if (istomrrow && StringUtil.isNotEmpty(mapItemEntity.getTommorrowPrice())) {
                        istomrrow = true;
                    } else {
                        istomrrow = false;
                    }
                }

                String price = mapItemEntity.getTodayPrice();
                if (StringUtil.isNotEmpty(price)) {
                    tex.append("  " + price);
                } else {
                    tex.append("  暂无");
                }
                TextView textView = new TextView(cx);
                textView.setLayoutParams(textViewparams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(cx.getResources().getColor(R.color.white));
                textView.setText(tex.toString());
                picopoLayout.addView(textView);
                // No separator follows the last item, so three items produce two commas and two
                // dividers.
                if (index < listSize - 1) {
                    name.append(",");
                    View dashline = new View(cx);
                    dashline.setLayoutParams(dividerParams);
                    dashline.setBackgroundResource(R.drawable.bg_dotted_line);
                    picopoLayout.addView(dashline);
                }
            }

            tomorrow.setVisibility(istomrrow ? View.VISIBLE : View.GONE);
            MarkerOptions markerOptions = tradeMapMarkerOptions.getMarkerOptions();
            markerOptions.title(name.toString());
            tradeMapMarkerOptions.setTitle(markerOptions.getTitle());
            markerOptions.position(listEntity.getLatLng()).draggable(false).icon(BitmapDescriptorFactory.fromView(view));
            tradeMapMarkerOptions.setMarkerOptions(markerOptions);
            tradeMapMarkerOptions.setListEntity(listEntity);
        }
        return tradeMapMarkerOptions;
    }


    /**
     * The source line follows currentListStyle at call time, not the marker's origin. Setting the
     * entity lets modifyItemMarkerList match this marker by coordinates, and the detail flag marks
     * it as a detail marker. The history link opens GasPriceHisActivity with the entity under
     * "item_detail".
     */
    public TradeMapMarkerOptions drawMarkerOptionsForDetail(LatLng latLng, MapItemEntity entity) {
        TradeMapMarkerOptions tradeMapMarkerOptions = new TradeMapMarkerOptions();
        if (latLng.latitude > 0) {
            View view = LayoutInflater.from(cx).inflate(R.layout.t_map_detail_item_layout, null);
            TextView provinceTv = (TextView) view.findViewById(R.id.t_map_detail_province_tv);
            TextView priceTv = (TextView) view.findViewById(R.id.t_map_detail_price_tv);
            TextView sourceTv = (TextView) view.findViewById(R.id.t_map_detail_source_tv);
            ImageView chatTv = (ImageView) view.findViewById(R.id.t_map_detail_chat_tv);
            TextView timeTv = (TextView) view.findViewById(R.id.t_map_detail_time_tv);
            TextView historyTv = (TextView) view.findViewById(R.id.t_map_detail_history_tv);
            provinceTv.setText(entity.getAreaName() + " " + entity.getProvinceName());

            String tempPrice = entity.getTodayPrice();
            // Only all-digit prices get the unit format; "6800" is formatted, while "6800.5" fails
            // on '.' and is shown raw. An empty string counts as numeric.
            if (tempPrice != null && isNumeric(tempPrice)) {//数字化才拼接
                priceTv.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei, entity.getTodayPrice()));
            } else {
                priceTv.setText(entity.getTodayPrice() == null ? "暂无" : entity.getTodayPrice());
            }

            if (currentListStyle == LISTYPE_ARRIVED) {
                sourceTv.setText(entity.getCityName());
            } else {
                sourceTv.setText(entity.getSourceName());
            }

            // createTime must have at least 12 characters in yyyyMMddHHmm form, or substring
            // throws. A null time shows the current time instead.
            timeTv.setText(entity.getCreateTime() == null ? DateUtil.getCurrentDate("yyyy-MM-dd HH:mm") : DateUtil.getDateStringByFormat(entity.getCreateTime().substring(0, 12), "yyyyMMddHHmm", "yyyy-MM-dd HH:mm"));
            historyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(cx, GasPriceHisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item_detail", entity);
                    intent.putExtras(bundle);
                    cx.startActivity(intent);
                }
            });

            MarkerOptions markerOptions = tradeMapMarkerOptions.getMarkerOptions();
            markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromView(view)).draggable(false);
            tradeMapMarkerOptions.setMarkerOptions(markerOptions);
            tradeMapMarkerOptions.setEntity(entity);
            tradeMapMarkerOptions.setDetail(true);
        }
        return tradeMapMarkerOptions;
    }

    /**
     * Scans from the last character back. An empty string returns true, null throws, and
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * The view may be null; every callback checks it before use. The context is used for inflating
     * views, preferences and starting activities.
     */
    private BaseView baseView;
    private Context cx;

    /**
     * The caches are created before the login listener is registered, so callbacks always find
     * them. The province table must be loaded before province markers are built. No fetch starts
     * here; data first comes through setLocationPoint, refushMapData or changeShowType.
     */
    public TradeMapPerensterImpl(Context cx, BaseView baseView) {
        this.baseView = baseView;
        this.cx = cx;
        initCachData();
        UserManger.getInstance().addLoginChangeListener(this);
        getProvinceList();
        defaulAreaList = ToolUtils.getDefaultAreas(cx);
    }

    private void getProvinceList() {
        locationModel = new LocationModelImp(false);
        provinceLocalBeanList = locationModel.getProvinceLocalBeanFromJson(cx);
    }

    /**
     * Clears the raw lists and caches, so getData always fetches. Logged-in users send empty
     * coordinates; logged-out users send the last known point.
     */
    public void refushMapData() {
        initAllData();
        if (UserManger.getInstance().isLogin()) {
            getData("", "");
        } else {
            getData(current_latitude, current_longitude);
        }
    }

    /**
     * Everything is cleared before the type changes, so stale markers of the old type are never
     * published under the new one.
     */
    public void changeShowType(int type) {
        initAllData();
        this.currentListStyle = type;
        if (UserManger.getInstance().isLogin()) {
            getData("", "");
        } else {
            getData(current_latitude, current_longitude);
        }
    }

    private void initAllData() {
        mapData = new ArrayList<>();
        mapDataForArrive = new ArrayList<>();
        this.initCachData();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construction must happen on a Looper thread. Each code is tested separately, and only the
     * in-area code returns early.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_SHOW_DATA) {
                String showType = (String) msg.obj;
                // The view is told it succeeded even when the cache entry is null and nothing will
                // be drawn.
                markerOptions = cachMarkerOptions.get(showType);
                if (baseView != null) {
                    baseView.toDone("切换成功");
                }
            }

            if (msg.what == MSG_CODE_REFUSH_DEFALUT_AREA_ON_CHANE && baseView != null) {
                baseView.toDone("" + MSG_CODE_REFUSH_DEFALUT_AREA_ON_CHANE);
            }

            if (msg.what == MSG_CODE_NOT_SET_DEFAULT_AREA && baseView != null) {
                baseView.toDone("" + MSG_CODE_NOT_SET_DEFAULT_AREA);
            }

            if (msg.what == MSG_CODE_HAVE_DEFAULT_AREA) {
                synchronized (isLock) {
                    // current_city must be known. If the location has not arrived yet,
                    // setLocationPoint runs the check later instead.
                    if (current_city != null && !hasCheckIsInDefaultArea && defaulAreaList != null && defaulAreaList.size() > 0) {
                        hasCheckIsInDefaultArea = true;
                        Log.e("map", "handle MSG_CODE_HAVE_DEFAULT_AREA");
                        checkisInDefaultArea(current_city, defaulAreaList);
                    }
                }
            }

            // The matching area was already saved by checkisInDefaultArea, so nothing is left to
            // do.
            if (msg.what == MSG_CODE_IN_DEFAULT_AREA) {
                return;
            }

            if (msg.what == MSG_CODE_NOT_IN_DEFAULT_AREA) {
                // The returned value is ignored; the position arrives later through the geocode
                // callback into lastDefaultLatlng.
                getLastDefaultPosition();
            }

            if (msg.what == MSG_CODE_CHANGE_TO_DEFAULT_AREA && baseView != null) {
                baseView.toDone("" + MSG_CODE_CHANGE_TO_DEFAULT_AREA);
            }
        }
    };

    private boolean hasDefaultArea(List<String> needDatas) {
        if (needDatas != null && needDatas.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stays null until a geocode succeeds. changeToDefaultArea only sends its message once this is
     * set.
     */
    private LatLng lastDefaultLatlng;

    public LatLng getLastDefaultLatlng() {
        return lastDefaultLatlng;
    }

    /**
     * Runs under isLock from the caller or the UI thread. The matching default-area entry is
     * stored in preferences before the result code is posted.
     */
    private void checkisInDefaultArea(String city, List<String> needDatas) {
        Message msg = uiHandler.obtainMessage();
        String city_ = isInDefaultArea(city, needDatas);
        if (city_ != null) {
            msg.what = MSG_CODE_IN_DEFAULT_AREA;
            saveLastDefaultArea(city_);
        } else {
            msg.what = MSG_CODE_NOT_IN_DEFAULT_AREA;
        }
        msg.sendToTarget();
    }

    /**
     * An entry of "province_city" must match both the item's province and city; a single
     * "province" entry matches on province alone. For example, "AB_CD" accepts an item whose
     * province contains "AB" and whose city contains "CD".
     */
    private boolean isInDefaultAreaForMapData(List<String> needDatas, MapItemEntity entity) {
        if (needDatas != null && needDatas.size() > 0) {
            for (String temp : needDatas) {
                String temArry[] = temp.split("_");
                if (temArry.length > 1) {
                    if (isMatche(temArry[0], entity.getProvinceName()) && isMatche(temArry[1], entity.getCityName())) {
                        return true;
                    }
                } else {
                    if (isMatche(temArry[0], entity.getProvinceName())) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only the first two characters of the pattern are compiled as a regular expression and
     * searched anywhere in the target. An empty pattern never matches, a null target throws, and
     * regex symbols in names keep their regex meaning.
     */
    private boolean isMatche(String regex, String target) {
        if (StringUtil.isEmpty(regex)) {
            return false;
        }
        String temRegex = regex.length() > 2 ? regex.substring(0, 2) : regex;
        Pattern pattern = Pattern.compile(temRegex);
        Matcher matcher = pattern.matcher(target);
        boolean temBoolean = matcher.find();
        if (temBoolean) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The city is split on "_". A "province_city" entry compares its city part with the city's
     * second part, or its first when there is none. A single entry compares with the first part.
     * For example, entry "AB_CDE" against city "XY_CDZ" finds "CD" and returns "AB_CDE". A part
     * shorter than two characters throws.
     */
    private String isInDefaultArea(String city, List<String> defauleAreas) {
        String city_current[] = city.split("_");
        if (defauleAreas != null && defauleAreas.size() > 0) {
            for (String temp : defauleAreas) {
                String temArry[] = temp.split("_");
                String temRegex = temp;
                String temTarget = city;
                if (temArry.length > 1) {
                    temRegex = temArry[1];
                    temTarget = city_current.length > 1 ? city_current[1] : city_current[0];
                } else {
                    temTarget = city_current[0];
                }
                temRegex = temRegex.substring(0, 2);
                Pattern pattern = Pattern.compile(temRegex);
                Matcher matcher = pattern.matcher(temTarget);
                boolean temBoolean = matcher.find();
                if (temBoolean) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Re-arms the one-time in-area check and drops any pending change request. hasChangeDefault
     * stays as it is, so a change message already sent is not sent again.
     */
    public void resetDefaultParams() {
        hasCheckIsInDefaultArea = false;
        isChangeToDefaultArea = false;
    }

    /**
     * Guards hasCheckIsInDefaultArea and hasChangeDefault across the caller thread, the UI thread
     * and the geocode callback.
     */
    private Object isLock = new Object();

    /**
     * Reloads the areas, then posts MSG_CODE_HAVE_DEFAULT_AREA, which leads to the in-area check
     * on the UI thread, or the not-set code, which reaches the view as "4".
     */
    public void checkHasDefaultArea() {
        defaulAreaList = ToolUtils.getDefaultAreas(cx);
        Message msg = uiHandler.obtainMessage();
        if (hasDefaultArea(defaulAreaList)) {
            msg.what = MSG_CODE_HAVE_DEFAULT_AREA;
        } else {
            msg.what = MSG_CODE_NOT_SET_DEFAULT_AREA;
        }
        msg.sendToTarget();
    }

    /**
     * isChangeToDefaultArea records that the view asked to move, hasChangeDefault keeps the move
     * message to one send, and addLocationCity keeps the located city in the area list across
     * refreshes.
     */
    private boolean isChangeToDefaultArea = false;
    private boolean hasChangeDefault = false;
    private boolean addLocationCity = false;

    /**
     * The flag is set at once, but the city is appended on a worker thread, which then resets the
     * caches, tells the view "7" and rebuilds the current level.
     */
    public void addLocationCityInDefault() {
        addLocationCity = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                defaulAreaList.add(current_city);
                initCachData();
                Message msg = uiHandler.obtainMessage();
                msg.what = MSG_CODE_REFUSH_DEFALUT_AREA_ON_CHANE;
                msg.sendToTarget();
                checkData(currentMapLevlType);
            }
        }.start();
    }


    /**
     * Covers both orders. If the geocoded position is already known, the message is sent now;
     * otherwise the flag lets the geocode callback send it when the position arrives.
     * hasChangeDefault ensures only one of them does.
     */
    public void changeToDefaultArea() {
        this.isChangeToDefaultArea = true;
        synchronized (isLock) {
            if (lastDefaultLatlng != null && !hasChangeDefault) {
                hasChangeDefault = true;
                Message msg = uiHandler.obtainMessage();
                msg.what = MSG_CODE_CHANGE_TO_DEFAULT_AREA;
                msg.sendToTarget();
            }
        }
    }

    /**
     * A saved area that is no longer in the list, including none saved, is replaced by the first
     * list entry, so the list must not be empty. That holds on the only path here, which follows
     * an in-area check on a non-empty list. The method always returns null, and a thrown exception
     * leaves lastDefaultLatlng unchanged.
     */
    private LatLng getLastDefaultPosition() {
        String lastPosition = new SPFactory(cx).getStringVale("price_default_last_area_name_key", "");
        if (isInDefaultArea(lastPosition, defaulAreaList) == null) {
            lastPosition = defaulAreaList.get(0);
        }
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(cx);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    Log.e("reach", "i=" + i);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    Log.e("reach", "i=" + i);
                    LatLonPoint loction_temp;
                    // 1000 is the AMap search success code; any other code, or a search that
                    // finds no address, leaves lastDefaultLatlng unchanged.
                    if (i == AMapException.CODE_AMAP_SUCCESS && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                        loction_temp = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                        Log.e("reach", "i=" + i + "LatLng =" + loction_temp.getLatitude() + "," + loction_temp.getLongitude());
                        lastDefaultLatlng = new LatLng(loction_temp.getLatitude(), loction_temp.getLongitude());
                        // The position is now known, so a change request made earlier is fulfilled
                        // here, under the same lock that changeToDefaultArea uses.
                        synchronized (isLock) {
                            if (isChangeToDefaultArea && !hasChangeDefault) {
                                hasChangeDefault = true;
                                Message msg = uiHandler.obtainMessage();
                                msg.what = MSG_CODE_CHANGE_TO_DEFAULT_AREA;
                                msg.sendToTarget();
                            }
                        }
                    }
                }
            });
            // The area text serves as both the address and the city of the query.
            GeocodeQuery geocodeQuery = new GeocodeQuery(lastPosition, lastPosition);
            geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * The stored value is the whole matching entry, for example "AB_CDE", which
     * getLastDefaultPosition and getLastDefaultArea read back.
     */
    private void saveLastDefaultArea(String areaNameAndCityName) {
        SPFactory spFactory = new SPFactory(cx);
        spFactory.setValue("price_default_last_area_name_key", areaNameAndCityName);
    }

    /**
     * Returns the city part of the saved area, or of the first default area when the saved one is
     * empty or no longer listed. For example, "AB_CDE" gives "CDE" and "AB" gives "AB". With no
     * list and nothing saved, the empty string comes back.
     */
    public String getLastDefaultArea() {
        SPFactory spFactory = new SPFactory(cx);
        String temp = spFactory.getStringVale("price_default_last_area_name_key", "");
        if (StringUtil.isEmpty(temp) || isInDefaultArea(temp, defaulAreaList) == null) {
            if (defaulAreaList != null && defaulAreaList.size() > 0) {
                temp = defaulAreaList.get(0);
            }
        }
        return StringUtil.isNotEmpty(temp) && temp.split("_").length > 1 ? temp.split("_")[1] : temp;
    }

    /**
     * Entries are "province" or "province_city" strings. An empty or null list lets all map data
     * through the filter.
     */
    private List<String> defaulAreaList;

    /**
     * Values of 6 and above select per-location markers; lower values, including negatives, select
     * province markers.
     */
    public String checkShowType(int listType) {
        if (listType >= 6) {
            return MARKETS_ITEMS;
        } else {
            return MARKETS_PROVINCE;
        }
    }


}
