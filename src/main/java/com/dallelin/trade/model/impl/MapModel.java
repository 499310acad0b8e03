/*
 * Runs AMap searches for a map screen: a keyword POI search, and a reverse geocode of a coordinate
 * into an address. Each search answers by putting its result in a caller-supplied Message and
 * sending it to its target. Searches are built and started inside try blocks that drop their
 * exceptions, so a search that fails to start sends nothing. An empty or failed POI search shows a
 * toast instead of a message, while a failed reverse geocode stays silent.
 */
package com.dallelin.trade.model.impl;

import android.content.Context;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dallelin.trade.utils.ToastUtils;

/**
 * Name search results come back on the given Message, which is stored in one field, so a new name
 * search replaces the target of any name search still running.
 */
public class MapModel implements GeocodeSearch.OnGeocodeSearchListener{
    private PoiSearch poiSearch;
    /**
     * Written by both search methods; the callbacks of this class's own listener read it.
     */
    private Message msg;
    private Context cx;
    /**
     * Set by searchByName; onGeocodeSearched answers only when the query's location name matches
     * it.
     */
    private String keyWord;
    /**
     * The constructor's GeocodeSearch reports to this instance, so its results use the msg field.
     */
    public MapModel(Context cx){
        this.cx=cx;
        try {
            // Construction errors are ignored, so geocoderSearch can stay null.
            geocoderSearch = new GeocodeSearch(cx);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }catch(Exception e){

        }

    }

    /**
     * Builds the query with empty category and city strings and starts it asynchronously. The
     * callback gets the msg passed to this call, which is captured by the anonymous listener.
     */
    public void  searchByName(String key, final Message msg){
        keyWord=key;
        this.msg=msg;
        try {
            PoiSearch.Query query=new PoiSearch.Query(key,"","");
            poiSearch = new PoiSearch(cx, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    if(resultCode==AMapException.CODE_AMAP_SUCCESS){
                        // The POI list is sent only on success with at least one item; zero items
                        // and non-success codes show the same toast.
                        if(poiResult!=null&&poiResult.getPois().size()>0) {
                            msg.obj = poiResult.getPois();
                            poiResult.getPois();
                            msg.sendToTarget();
                        }else{
                            ToastUtils.showS(cx, "未搜到结果，请输入更多关键字，建议加上“城市”名");
                        }
                    }else{
                        ToastUtils.showS(cx,"未搜到结果，请输入更多关键字，建议加上“城市”名");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    ToastUtils.showS(cx,"未搜到结果，请输入更多关键字，建议加上“城市”名");
                }

            });
            poiSearch.searchPOIAsyn();
        }catch(Exception e){

        }

    }

    /**
     * Created in the constructor with this object as listener; getLocalNameByLatlng builds its own
     * GeocodeSearch instead of using this one.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Stores msg in the field, but the per-call listener sends the reverse-geocode address to the
     * msg passed here. Forward-geocode callbacks are routed to this object's onGeocodeSearched,
     * which uses the field.
     */
    public void getLocalNameByLatlng(LatLng laltlng, final Message msg){
        this.msg=msg;
        LatLonPoint point=new LatLonPoint(laltlng.latitude,laltlng.longitude);
        // Reverse-geocodes within a 200-metre radius, treating the point as AMap coordinates.
        RegeocodeQuery query=new RegeocodeQuery(point ,200,GeocodeSearch.AMAP);
        try {
            GeocodeSearch search = new GeocodeSearch(cx);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    sendAddress(msg, regeocodeResult, i);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    MapModel.this.onGeocodeSearched(geocodeResult, i);
                }
            });
            search.getFromLocationAsyn(query);
        }catch(Exception e){

        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        sendAddress(msg, regeocodeResult, i);
    }

    /**
     * Sends the address only on a success code; any other code leaves msg unsent.
     */
    private static void sendAddress(Message msg, RegeocodeResult regeocodeResult, int i) {
        if(i==AMapException.CODE_AMAP_SUCCESS){
            msg.obj=regeocodeResult.getRegeocodeAddress();
            msg.sendToTarget();
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Sends the geocode address list only on success and when the query's location name
        // matches keyWord.
        if(i==AMapException.CODE_AMAP_SUCCESS&&geocodeResult.getGeocodeQuery().getLocationName()==keyWord){
            msg.obj=geocodeResult.getGeocodeAddressList();
            msg.sendToTarget();
        }
    }
}
