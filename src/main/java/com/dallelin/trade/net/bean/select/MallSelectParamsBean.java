/*
 * Holds the filter choices for the mall list and turns raw area and time maps into lists of code
 * and name pairs, each led by an entry with code " " and name "全部". getAreaMapList and getTimeList
 * build their lists on the first call and cache them, so later changes to areaMap or timeMap show
 * only while the cached list is still null. getGoodsGasSourceHashMapHashMap groups
 * goodsGasSourceList by the area codes from getAreaMapList and caches the map, so areaMap and the
 * source list must be set before its first call.
 */
package com.dallelin.trade.net.bean.select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商城筛选bean
public class MallSelectParamsBean implements Serializable{
    private List<HashMapBean> timeList;
    private List<HashMapBean> areaMapList;
    private HashMap<String,String> areaMap;
    private HashMap<String,String> timeMap;
    private List<ProvinceBean> proviceList;
    /**
     * Records whether the 全部 entry is already in proviceList; being transient it reads back as
     * false after deserialization, so the next getProviceList call inserts another entry at index
     * 0.
     */
    private transient boolean proviceAllAdded;
    private List<GasResourceSelectBean> goodsGasSourceList;
    /**
     * Cache for the grouped sources; null means not built yet, and once built it is returned as
     * is, even if the source list changes.
     */
    private HashMap<String, List<GasResourceSelectBean>> goodsGasSourceHashMap;

    public HashMap<String, String> getAreaMap() {
        return areaMap;
    }

    public void setAreaMap(HashMap<String, String> areaMap) {
        this.areaMap = areaMap;
    }

    public HashMap<String, String> getTimeMap() {
        return timeMap;
    }

    public void setTimeMap(HashMap<String, String> timeMap) {
        this.timeMap = timeMap;
    }

    /**
     * Inserts an entry with code " " and name "全部" at index 0 of the stored list itself, once per
     * list set, then returns that same list. A null list fails here with a NullPointerException.
     */
    public List<ProvinceBean> getProviceList() {

        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setCode(" ");
        provinceBean.setName("全部");
        if (!proviceAllAdded) {
            proviceList.add(0,provinceBean);
            proviceAllAdded = true;
        }
        return proviceList;
    }

    public void setProviceList(List<ProvinceBean> proviceList) {
        this.proviceList = proviceList;
        // Clearing the flag lets the newly set list receive its own 全部 entry on the next get.
        this.proviceAllAdded = false;
    }

    public List<GasResourceSelectBean> getGoodsGasSourceList() {
        return goodsGasSourceList;
    }

    public void setGoodsGasSourceList(List<GasResourceSelectBean> goodsGasSourceList) {
        this.goodsGasSourceList = goodsGasSourceList;
    }

    /**
     * 将商品气源分组
     */
    public HashMap<String, List<GasResourceSelectBean>> getGoodsGasSourceHashMapHashMap(){
        if (goodsGasSourceHashMap == null){
            goodsGasSourceHashMap = new HashMap<>();
            if (getAreaMapList() != null){
                for (HashMapBean hashMapBean:getAreaMapList()){
                    // Creates an empty bucket per area code; since getAreaMapList already leads
                    // with code " ", that key exists before the next line replaces it with a fresh
                    // empty list.
                    goodsGasSourceHashMap.put(hashMapBean.getCode(),new ArrayList<>());
                }
            }
            // Makes sure the " " bucket exists even when there is no area map, since the 全部 item
            // is added to it below.
            goodsGasSourceHashMap.put(" ",new ArrayList<>());
            if (getAreaMapList() != null && goodsGasSourceList != null){
                for (GasResourceSelectBean gasResourceSelectBean:goodsGasSourceList){
                    // Sources whose area code has no bucket are dropped; with areaMap {"11": x}, a
                    // source with code "11" lands in bucket "11" and one with "12" is skipped.
                    if (goodsGasSourceHashMap.containsKey(gasResourceSelectBean.getAreaCode())){
                        goodsGasSourceHashMap.get(gasResourceSelectBean.getAreaCode()).add(gasResourceSelectBean);
                    }
                }
            }
            GasResourceSelectBean gasResourceSelectBean = new GasResourceSelectBean();
            gasResourceSelectBean.setAreaCode("");
            gasResourceSelectBean.setProvinceCode("");
            gasResourceSelectBean.setSourceId("");
            gasResourceSelectBean.setSourceName("全部");
            // The 全部 item has empty ids and is appended after any sources whose area code was " ".
            goodsGasSourceHashMap.get(" ").add(gasResourceSelectBean);
        }
        return goodsGasSourceHashMap;
    }

    public List<HashMapBean> getTimeList() {
        if (timeList != null){
            return timeList;
        }
        if (timeMap != null){
            timeList = new ArrayList<>();
            // Order follows HashMap iteration, not the order entries were added; map keys become
            // names and values become codes, so {"A": "1"} gives code "1", name "A".
            for (Map.Entry<String,String> entry:timeMap.entrySet()){
                HashMapBean hashMapBean = new HashMapBean();
                hashMapBean.setCode(entry.getValue());
                hashMapBean.setName(entry.getKey());
                timeList.add(hashMapBean);
            }

            HashMapBean hashMapBean = new HashMapBean();
            hashMapBean.setCode(" ");
            hashMapBean.setName("全部");
            timeList.add(0,hashMapBean);
        }
        return timeList;
    }

    public List<HashMapBean> getAreaMapList() {
        if (areaMapList != null){
            return areaMapList;
        }
        if (areaMap != null){
            areaMapList  = new ArrayList<>();
            // Unlike the time map, area keys become codes and values become names; null is
            // returned when areaMap is null and no list was built.
            for (Map.Entry<String,String> entry:areaMap.entrySet()){
                HashMapBean hashMapBean = new HashMapBean();
                hashMapBean.setName(entry.getValue());
                hashMapBean.setCode(entry.getKey());
                areaMapList.add(hashMapBean);
            }
            HashMapBean hashMapBean = new HashMapBean();
            hashMapBean.setCode(" ");
            hashMapBean.setName("全部");
            areaMapList.add(0,hashMapBean);
        }
        return areaMapList;
    }


}
