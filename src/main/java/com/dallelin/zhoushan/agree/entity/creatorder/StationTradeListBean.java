/*
 * Holds a province list in which each province has cities, each city has areas and each area has
 * stations, and answers two kinds of lookup over it. The SelectList methods walk the tree and
 * return the stations under every node whose id matches. getProvinceList, getCityList and
 * getAreaList return ProvinceSelectBean rows for one level, each row linked to its parent objects.
 * memberStationList must be set before any lookup; until then each returns an empty list, or only
 * its leading fixed row. Entries in the results are the tree's own objects, so editing one edits
 * the tree.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.StationInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Province -> city -> area -> station tree. Each lookup returns a fresh list and never null.
 */
public class StationTradeListBean implements Serializable {

    /**
     * Root of the tree. The lookups null-check this list and the city and area lists, but not
     * their elements. Each ProvinceListBean, CityListBean and AreaListBean entry must be non-null,
     * because a lookup calls getChildren on it directly.
     */
    private List<ProvinceListBean> memberStationList;

    public List<ProvinceListBean> getMemberStationList() {
        return memberStationList;
    }

    public void setMemberStationList(List<ProvinceListBean> memberStationList) {
        this.memberStationList = memberStationList;
    }


    /**
     * Flattens every station in tree order. Province, city and area children are null-checked.
     */
    public List<StationInfoListBean> getStationSelectList() {
        List<StationInfoListBean> mStationList = new ArrayList<>();
        if (memberStationList != null && memberStationList.size() > 0) {
            for (ProvinceListBean item : memberStationList) {
                // A null children list and an empty one are both skipped; the size check only
                // avoids starting an empty loop.
                if(item.getChildren()!=null && item.getChildren().size()>0){
                    for(CityListBean item1:item.getChildren()){
                        if(item1.getChildren()!=null && item1.getChildren().size()>0){
                            for(AreaListBean item2:item1.getChildren()){
                                // Unlike the levels above, only null is tested here; an empty
                                // station list simply adds nothing.
                                if(item2.getChildren()==null) continue;
                                for(StationInfoListBean sitem:item2.getChildren()){


                                    // Stations are appended one by one in province, city, area
                                    // order, so one station listed under two areas appears twice.
                                    mStationList.add(sitem);
                                }
                            }
                        }
                    }
                }
            }
        }

        return mStationList;
    }

    /**
     * Matches provinces by id and collects their stations. A matching province or area with null
     * children is skipped. Duplicate province ids add their stations twice.
     */
    public List<StationInfoListBean> getProvinceSelectList(String provinceId) {
        List<StationInfoListBean> mStationList = new ArrayList<>();
        if (memberStationList != null && memberStationList.size() > 0) {
            for (ProvinceListBean item : memberStationList) {
                // Matching stops at the province level: every city and area under a matched
                // province contributes, with no filter on their own ids.
                if(StringUtil.isQualsStr(item.getId(),provinceId) && item.getChildren()!=null){
                    for(CityListBean item1:item.getChildren()){
                        if(item1.getChildren()!=null && item1.getChildren().size()>0){
                            for(AreaListBean item2:item1.getChildren()){
                                // addAll appends the area's whole station list in its own order;
                                // the entries are shared with the tree, not copied.
                                if(item2.getChildren()!=null) mStationList.addAll(item2.getChildren());
                            }
                        }
                    }
                }
            }
        }

        return mStationList;
    }

    /**
     * Collects stations from every city whose id matches, whatever its province; an area with a
     * null children list under a match is skipped.
     */
    public List<StationInfoListBean> getCitySelectList(String cityId) {
        List<StationInfoListBean> mStationList = new ArrayList<>();
        if (memberStationList != null && memberStationList.size() > 0) {
            for (ProvinceListBean item : memberStationList) {
                if(item.getChildren()!=null && item.getChildren().size()>0){
                    for(CityListBean item1:item.getChildren()){
                        // The province is not tested, so cities with the same id under two
                        // provinces both contribute. For example, cityId "C1" present under P1 and
                        // P2 yields P1's C1 stations followed by P2's.
                        if(StringUtil.isQualsStr(item1.getId(),cityId)) {
                            if (item1.getChildren() != null && item1.getChildren().size() > 0) {
                                for (AreaListBean item2 : item1.getChildren()) {
                                    if(item2.getChildren()!=null) mStationList.addAll(item2.getChildren());
                                }
                            }
                        }
                    }
                }
            }
        }

        return mStationList;
    }


    /**
     * Collects the stations of every area whose id passes StringUtil.isQualsStr against areaId,
     * searching all provinces and cities. A matching area with a null station list adds nothing.
     * Two areas sharing the id both add their stations, in tree order.
     */
    public List<StationInfoListBean> getAreaSelectList(String areaId) {
        List<StationInfoListBean> mStationList = new ArrayList<>();
        if (memberStationList != null && memberStationList.size() > 0) {
            for (ProvinceListBean item : memberStationList) {
                if(item.getChildren()!=null && item.getChildren().size()>0){
                    for(CityListBean item1:item.getChildren()){
                        if(item1.getChildren()!=null && item1.getChildren().size()>0){
                            for(AreaListBean item2:item1.getChildren()){
                                if(StringUtil.isQualsStr(item2.getId(),areaId)) {

                                    if(item2.getChildren()!=null) mStationList.addAll(item2.getChildren());
                                }
                            }
                        }
                    }
                }
            }
        }

        return mStationList;
    }


    /**
     * Returns a fixed leading row labelled 全部 with an empty code, then one row per province with
     * its text and id. Both parent links are null, because a province has no parent.
     */
    public List<StationTradeListBean.ProvinceSelectBean> getProvinceList() {
        List<ProvinceSelectBean> stationList = new ArrayList<>();
        // This row is added before the null check, so even with no data the list has one entry.
        stationList.add(new ProvinceSelectBean("全部","",null,null));
        if (memberStationList != null && memberStationList.size() > 0) {
            for (ProvinceListBean item : memberStationList) {
                String name = item.getText();
                String code = item.getId();
                stationList.add(new ProvinceSelectBean(name,code,null,null));
            }
        }

        return stationList;
    }

    /**
     * Builds city rows, always led by the same fixed 全部 row. When
     * StringUtil.isQualsStr(provinceId, "") holds, every city of every province is listed;
     * otherwise only cities under provinces whose id equals provinceId. Each city row links back
     * to its ProvinceListBean and has a null city link. For example, provinceId "P1" with cities
     * C1 and C2 gives three rows: the fixed row, then C1 and C2, both linked to P1.
     */
    public List<StationTradeListBean.ProvinceSelectBean> getCityList(String provinceId) {
        List<ProvinceSelectBean> stationList = new ArrayList<>();
        stationList.add(new ProvinceSelectBean("全部","",null,null));
        if(StringUtil.isQualsStr(provinceId,"")) {
            if (memberStationList != null && memberStationList.size() > 0) {
                for (ProvinceListBean item : memberStationList) {
                    if(item.getChildren()!=null && item.getChildren().size()>0) {
                        for (CityListBean item1 : item.getChildren()) {
                            String name = item1.getText();
                            String code = item1.getId();
                            stationList.add(new ProvinceSelectBean(name, code, item, null));
                        }
                    }
                }
            }
        }else{
            if (memberStationList != null && memberStationList.size() > 0) {
                for (ProvinceListBean item : memberStationList) {
                    if(item.getChildren()!=null && item.getChildren().size()>0) {
                        // This branch compares with String.equals, so each province reaching it
                        // must have a non-null id. Provinces whose children list is null or empty
                        // are skipped before the id is read. A provinceId matching no province
                        // leaves just the fixed row.
                        if (item.getId().equals(provinceId)) {
                            for (CityListBean item1 : item.getChildren()) {
                                String name = item1.getText();
                                String code = item1.getId();
                                stationList.add(new ProvinceSelectBean(name, code, item, null));
                            }
                        }
                    }
                }
            }
        }
        return stationList;
    }

    /**
     * Builds area rows with no fixed leading row, so it returns an empty list when nothing
     * matches. Each id is tested with StringUtil.isQualsStr against "", and the result picks one
     * of three cases. If the test holds for both ids, every area everywhere is listed. If it holds
     * only for cityId, the list holds the areas of all cities under provinces whose id equals
     * provinceId. If it fails for cityId, the list holds the areas of cities whose id equals
     * cityId, whatever provinceId is. Each row links to both its ProvinceListBean and its
     * CityListBean.
     */
    public List<ProvinceSelectBean> getAreaList(String provinceId,String cityId) {
        List<ProvinceSelectBean> stationList = new ArrayList<>();
        if(StringUtil.isQualsStr(provinceId,"") && StringUtil.isQualsStr(cityId,"")) {
            if (memberStationList != null && memberStationList.size() > 0) {
                for (ProvinceListBean item : memberStationList) {
                    if(item.getChildren()!=null && item.getChildren().size()>0) {
                        for (CityListBean item1 : item.getChildren()) {
                            if(item1.getChildren()!=null && item1.getChildren().size()>0) {
                                for (AreaListBean item2 : item1.getChildren()) {
                                    String name = item2.getText();
                                    String code = item2.getId();
                                    stationList.add(new ProvinceSelectBean(name, code, item, item1));
                                }
                            }
                        }
                    }
                }
            }
        }else if(!StringUtil.isQualsStr(provinceId,"") && StringUtil.isQualsStr(cityId,"")){
            if (memberStationList != null && memberStationList.size() > 0) {
                for (ProvinceListBean item : memberStationList) {
                    if(item.getChildren()!=null && item.getChildren().size()>0) {
                        if (item.getId().equals(provinceId)) {
                            for (CityListBean item1 : item.getChildren()) {
                                if(item1.getChildren()!=null && item1.getChildren().size()>0) {
                                    for (AreaListBean item2 : item1.getChildren()) {
                                        String name = item2.getText();
                                        String code = item2.getId();
                                        stationList.add(new ProvinceSelectBean(name, code, item, item1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else if(!StringUtil.isQualsStr(cityId,"")){
            // This case ignores provinceId: with provinceId "P1" and cityId "C5", where C5 sits
            // under P2, the rows are C5's areas, linked to P2.
            if (memberStationList != null && memberStationList.size() > 0) {
                for (ProvinceListBean item : memberStationList) {
                    if(item.getChildren()!=null && item.getChildren().size()>0) {
                        for (CityListBean item1 : item.getChildren()) {
                            if(item1.getChildren()!=null && item1.getChildren().size()>0) {
                                if (item1.getId().equals(cityId)) {
                                    for (AreaListBean item2 : item1.getChildren()) {
                                        String name = item2.getText();
                                        String code = item2.getId();
                                        stationList.add(new ProvinceSelectBean(name, code, item, item1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return stationList;
    }

    /**
     * One row type serves provinces, cities and areas alike. provinceId and cityId hold the parent
     * ProvinceListBean and CityListBean objects, not id strings. Province rows and the fixed
     * leading row have both links null, and city rows have only cityId null.
     */
    public static class ProvinceSelectBean  implements Serializable {

        public ProvinceSelectBean(String name,String code,ProvinceListBean provinceId,CityListBean cityId){
            this.name = name;
            this.code = code;
            this.provinceId = provinceId;
            this.cityId = cityId;
        }
        private String name;
        private String code;

        private ProvinceListBean provinceId;
        private CityListBean cityId;

        public String getName(){
            return name;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getCode(){
            return code;
        }

        public void setCode(String code){
            this.code = code;
        }


        public ProvinceListBean getProvinceId(){
            return provinceId;
        }

        public void setProvinceId(ProvinceListBean provinceId){
            this.provinceId= provinceId;
        }

        public CityListBean getCityId(){
            return cityId;
        }

        public void setCityId(CityListBean cityId){
            this.cityId = cityId;
        }

    }
    /**
     * A station leaf whose label and value are read and written through getText and getId, the
     * same accessor names the province, city and area nodes use. stationInfo is a separate field
     * that no lookup here fills or reads.
     */
    public static class StationInfoListBean implements Serializable {
        private String label; //name
        private String value; //网点id
        public  String getId(){
            return value;
        }

        public void setId(String value){
            this.value = value;
        }

        public String getText(){
            return label;
        }

        public void setText(String label){
            this.label = label;
        }

        private  StationInfoBean   stationInfo;


        public  StationInfoBean  getStationInfo(){
            return stationInfo;
        }

        public void setStationInfo(StationInfoBean stationInfo){
            this.stationInfo = stationInfo;
        }

    }
    /**
     * Its children are stations. The lookups above skip an area whose list is null.
     */
    public static class AreaListBean implements Serializable {
        private String label;
        private String value;


       private List<StationInfoListBean>   children;


        public List<StationInfoListBean> getChildren() {
            return children;
        }

        public void setChildren(List<StationInfoListBean> children) {
            this.children = children;
        }

        public String getText(){
            return label;
        }

        public void setText(String label){
            this.label = label;
        }

        public String getId(){
            return value;
        }

        public void setId(String value){
            this.value = value;
        }
    }

    /**
     * Middle level of the tree: label and value are exposed as getText and getId. Its children are
     * the areas that getAreaList and the SelectList methods descend into.
     */
    public static class CityListBean implements Serializable {
        private String label;
        private String value;

        public String getId(){
            return value;
        }

        public void setId(String value){
            this.value = value;
        }
        public String getText(){
            return label;
        }

        public void setText(String label){
            this.label = label;
        }

        private List<AreaListBean>   children;

        public  List<AreaListBean> getChildren(){
            return children;
        }

        public void setChildren(List<AreaListBean> children){
            this.children = children;
        }


    }

    /**
     * Top level of the tree and the element type of memberStationList. getProvinceList turns each
     * one into a row, and getCityList links each city row back to it.
     */
    public static class ProvinceListBean implements Serializable {
        private String label;
        private String value;
        private List<CityListBean>   children;


        public List<CityListBean> getChildren() {
            return children;
        }

        public void setChildren(List<CityListBean> children) {
            this.children = children;
        }

        public String getText(){
            return label;
        }

        public void setText(String label){
            this.label = label;
        }

        public String getId(){
            return value;
        }

        public void setId(String value){
            this.value = value;
        }
    }

}
