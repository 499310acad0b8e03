/*
 * Holds a province → city → area → station tree and derives lists from it. Some methods return
 * flattened station lists, filtered by province, city or area id. Others build option lists for
 * cascading pickers. Every query walks the tree again from ennGasStationList, skips any level
 * whose children list is null, and returns a new ArrayList. That list holds the tree's own node
 * objects, not copies. The setter must be called first; until then every query returns an empty
 * list or only the "全部" entry. The ProvinceSelectBean options keep references back to the province
 * and city nodes they were read from.
 */
package com.dallelin.trade.entity;

import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.StationInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationGasListBean implements Serializable {
    /**
     * The root of the tree. When it is null or empty, the station queries and getAreaList return
     * empty lists, and getProvinceList and getCityList return only the leading "全部" option.
     */
    private List<ProvinceListBean> ennGasStationList;

    /**
     * Returns the root list itself. Changes to it through the returned reference show up in every
     * later query.
     */
    public List<ProvinceListBean> getMemberStationList() {
        return ennGasStationList;
    }

    /**
     * Stores the caller's list by reference. Nothing is copied or checked here; null checks happen
     * later, in each query.
     */
    public void setMemberStationList(List<ProvinceListBean> ennGasStationList) {
        this.ennGasStationList = ennGasStationList;
    }

    /**
     * Collects every station from every area, in tree order. A null or empty list at province or
     * city level is skipped, and so is an area whose station list is null.
     */
    public List<StationInfoListBean> getStationSelectList() {
        List<StationInfoListBean> multiStationList = new ArrayList<StationInfoListBean>();
        if (ennGasStationList != null && ennGasStationList.size() > 0) {
            for (ProvinceListBean provinceListBean : ennGasStationList) {
                if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                    for (CityListBean cityListBean : provinceListBean.getChildren()) {
                        if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                            for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                // addAll adds the same station objects rather than copies.
                                if (areaListBean.getChildren() != null) multiStationList.addAll(areaListBean.getChildren());
                            }
                        }
                    }
                }
            }
        }
        // Never null: a missing or empty tree yields an empty new list.
        return multiStationList;
    }

    /**
     * Stations under every province whose id matches.
     */
    public List<StationInfoListBean> getProvinceSelectList(String id) {
        // The result starts empty and is filled only from provinces that match.
        List<StationInfoListBean> stationListBeans = new ArrayList<StationInfoListBean>();
        if (ennGasStationList != null && ennGasStationList.size() > 0) {
            for (ProvinceListBean provinceListBean : ennGasStationList) {
                // Matching uses StringUtil.isQualsStr. The loop does not stop at the first match,
                // so several provinces with the same id all contribute, in list order. An empty
                // city list needs no size check: looping over it adds nothing.
                if (StringUtil.isQualsStr(provinceListBean.getId(), id) && provinceListBean.getChildren() != null) {
                    for (CityListBean cityListBean : provinceListBean.getChildren()) {
                        if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                            for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                if (areaListBean.getChildren() != null) stationListBeans.addAll(areaListBean.getChildren());
                            }
                        }
                    }
                }
            }
        }
        return stationListBeans;
    }


    /**
     * Collects the stations under every city whose id matches, across all provinces. Cities that
     * share an id in different provinces all contribute. The province id is never looked at.
     */
    public List<StationInfoListBean> getCitySelectList(String id) {
        List<StationInfoListBean> stationBeanList = new ArrayList<StationInfoListBean>();
        if (ennGasStationList != null && ennGasStationList.size() > 0) {
            for (ProvinceListBean provinceListBean : ennGasStationList) {
                if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                    for (CityListBean cityListBean : provinceListBean.getChildren()) {
                        // The id is tested before the city's children, so a matching city with no
                        // areas simply adds nothing.
                        if (StringUtil.isQualsStr(cityListBean.getId(), id)) {
                            if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                                for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                    if (areaListBean.getChildren() != null) stationBeanList.addAll(areaListBean.getChildren());
                                }
                            }
                        }
                    }
                }
            }
        }
        return stationBeanList;
    }

    /**
     * Stations of the matching area only. A matched area with a null station list adds none.
     */
    public List<StationInfoListBean> getAreaSelectList(String id) {
        // The area id is matched only at the lowest level. Every province and city is walked, and
        // parent ids are never compared.
        List<StationInfoListBean> stationBeanList = new ArrayList<StationInfoListBean>();
        if (ennGasStationList != null && ennGasStationList.size() > 0) {
            for (ProvinceListBean provinceListBean : ennGasStationList) {
                if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                    for (CityListBean cityListBean : provinceListBean.getChildren()) {
                        if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                            for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                if (StringUtil.isQualsStr(areaListBean.getId(), id)) {
                                    if (areaListBean.getChildren() != null) stationBeanList.addAll(areaListBean.getChildren());
                                }
                            }
                        }
                    }
                }
            }
        }
        return stationBeanList;
    }

    /**
     * Builds the province picker. A first entry named "全部" has an empty code. After it comes one
     * entry per province, carrying the province's text and id and null parent references. For
     * example, a tree with two provinces gives three entries, and a null tree gives one.
     */
    public List<ProvinceSelectBean> getProvinceList() {
        List<ProvinceSelectBean> provinceSelectBeans = new ArrayList<ProvinceSelectBean>();
        // The "全部" entry is always added first, even when no provinces follow.
        provinceSelectBeans.add(new ProvinceSelectBean("全部", "", null, null));
        if (ennGasStationList != null && ennGasStationList.size() > 0) {

            for (ProvinceListBean provinceListBean : ennGasStationList) {
                String name = provinceListBean.getText();
                String code = provinceListBean.getId();
                provinceSelectBeans.add(new ProvinceSelectBean(name, code, null, null));
            }
        }
        return provinceSelectBeans;
    }

    /**
     * Builds the city picker, again starting with "全部". If provinceId matches "" under isQualsStr,
     * every province's cities are listed. Otherwise only cities of provinces whose id equals
     * provinceId are listed. Each entry keeps a reference to its province node, and its city
     * reference is null.
     */
    public List<ProvinceSelectBean> getCityList(String provinceId) {
        List<ProvinceSelectBean> provinceSelectBeans = new ArrayList<ProvinceSelectBean>();
        provinceSelectBeans.add(new ProvinceSelectBean("全部", "", null, null));
        // This is an empty-string test. Any non-empty provinceId, including one that matches no
        // province, goes to the filtered branch and returns only "全部".
        if (StringUtil.isQualsStr(provinceId, "")) {
            if (ennGasStationList != null && ennGasStationList.size() > 0) {
                for (ProvinceListBean provinceListBean : ennGasStationList) {
                    if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                        for (CityListBean cityListBean : provinceListBean.getChildren()) {
                            String name = cityListBean.getText();
                            String code = cityListBean.getId();
                            provinceSelectBeans.add(new ProvinceSelectBean(name, code, provinceListBean, null));
                        }
                    }
                }
            }
        } else {
            if (ennGasStationList != null && ennGasStationList.size() > 0) {
                for (ProvinceListBean provinceListBean : ennGasStationList) {
                    // The filtered branch compares ids with String.equals, not isQualsStr. The
                    // children checks run first, so provinces without cities are skipped before
                    // any comparison.
                    if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0 && provinceListBean.getId().equals(provinceId)) {
                        for (CityListBean cityListBean : provinceListBean.getChildren()) {
                            String name = cityListBean.getText();
                            String code = cityListBean.getId();
                            provinceSelectBeans.add(new ProvinceSelectBean(name, code, provinceListBean, null));
                        }
                    }
                }
            }
        }
        return provinceSelectBeans;
    }


    /**
     * Builds the area picker, with no "全部" entry, unlike the province and city pickers. The three
     * branches cover every input. With both ids empty, all areas are listed. With only provinceId
     * set, the areas of that province are listed. Whenever cityId is set, the areas of that city
     * are listed and provinceId is ignored. For example, ("P1", "") takes the second branch, while
     * ("", "C2") and ("P1", "C2") both take the third. Each entry references both its province and
     * its city node.
     */
    public List<ProvinceSelectBean> getAreaList(String provinceId, String cityId) {
        List<ProvinceSelectBean> provinceSelectBeans = new ArrayList<ProvinceSelectBean>();
        if (StringUtil.isQualsStr(provinceId, "") && StringUtil.isQualsStr(cityId, "")) {
            if (ennGasStationList != null && ennGasStationList.size() > 0) {
                for (ProvinceListBean provinceListBean : ennGasStationList) {
                    if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                        for (CityListBean cityListBean : provinceListBean.getChildren()) {
                            if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                                for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                    String name = areaListBean.getText();
                                    String code = areaListBean.getId();
                                    provinceSelectBeans.add(new ProvinceSelectBean(name, code, provinceListBean, cityListBean));
                                }
                            }

                        }
                    }

                }
            }
        } else if (!StringUtil.isQualsStr(provinceId, "") && StringUtil.isQualsStr(cityId, "")) {
            if (ennGasStationList != null && ennGasStationList.size() > 0) {
                for (ProvinceListBean provinceListBean : ennGasStationList) {
                    if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0 && provinceListBean.getId().equals(provinceId)) {
                        for (CityListBean cityListBean : provinceListBean.getChildren()) {
                            if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0) {
                                for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                    String name = areaListBean.getText();
                                    String code = areaListBean.getId();
                                    provinceSelectBeans.add(new ProvinceSelectBean(name, code, provinceListBean, cityListBean));
                                }
                            }
                        }
                    }
                }
            }
        } else if (!StringUtil.isQualsStr(cityId, "")) {
            if (ennGasStationList != null && ennGasStationList.size() > 0) {
                for (ProvinceListBean provinceListBean : ennGasStationList) {
                    if (provinceListBean.getChildren() != null && provinceListBean.getChildren().size() > 0) {
                        for (CityListBean cityListBean : provinceListBean.getChildren()) {
                            if (cityListBean.getChildren() != null && cityListBean.getChildren().size() > 0 && cityListBean.getId().equals(cityId)) {
                                for (AreaListBean areaListBean : cityListBean.getChildren()) {
                                    String name = areaListBean.getText();
                                    String code = areaListBean.getId();
                                    provinceSelectBeans.add(new ProvinceSelectBean(name, code, provinceListBean, cityListBean));
                                }
                            }
                        }
                    }
                }
            }
        }
        return provinceSelectBeans;
    }

    /**
     * One picker option: a display name, a code, and the province and city nodes it sits under.
     * provinceId and cityId hold those node objects, not strings. They are null where a level does
     * not apply, as for province options and "全部".
     */
    public static class ProvinceSelectBean implements Serializable{
        public ProvinceSelectBean(String name, String code, ProvinceListBean provinceId, CityListBean cityId) {
            this.name = name;
            this.code = code;
            this.provinceId = provinceId;
            this.cityId = cityId;
        }

        private String name;
        private String code;
        private ProvinceListBean provinceId;
        private CityListBean cityId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ProvinceListBean getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(ProvinceListBean provinceId) {
            this.provinceId = provinceId;
        }

        public CityListBean getCityId() {
            return cityId;
        }

        public void setCityId(CityListBean cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * A province node: getText and getId expose label and value, and children holds its cities.
     */
    public static class ProvinceListBean implements Serializable {

        private String label;
        private String value;
        private List<CityListBean> children;

        public List<CityListBean> getChildren() {
            return children;
        }

        public void setChildren(List<CityListBean> children) {
            this.children = children;
        }

        public String getText() {
            return label;
        }

        public void setText(String label) {
            this.label = label;
        }

        public String getId() {
            return value;
        }

        public void setId(String value) {
            this.value = value;
        }
    }

    /**
     * A city node with the same label and value mapping; children holds its areas.
     */
    public static class CityListBean implements Serializable {
        private String label;
        private String value;
        private List<AreaListBean> children;

        public String getId() {
            return value;
        }

        public void setId(String value) {
            this.value = value;
        }

        public String getText() {
            return label;
        }

        public void setText(String label) {
            this.label = label;
        }

        public List<AreaListBean> getChildren() {
            return children;
        }

        public void setChildren(List<AreaListBean> children) {
            this.children = children;
        }
    }

    /**
     * An area node; children holds the station leaves that the station queries collect.
     */
    public static class AreaListBean implements Serializable {
        private String label;
        private String value;
        private List<StationInfoListBean> children;

        public List<StationInfoListBean> getChildren() {
            return children;
        }

        public void setChildren(List<StationInfoListBean> children) {
            this.children = children;
        }

        public String getText() {
            return label;
        }

        public void setText(String label) {
            this.label = label;
        }

        public String getId() {
            return value;
        }

        public void setId(String value) {
            this.value = value;
        }
    }

    /**
     * A tree leaf: the station's label and value, plus a StationInfoBean payload. The leaf objects
     * themselves are what the station lists return.
     */
    public static class StationInfoListBean implements Serializable {
        private String label;
        private String value;
        private StationInfoBean stationInfo;

        public String getId() {
            return value;
        }

        public void setId(String value) {
            this.value = value;
        }

        public String getText() {
            return label;
        }

        public void setText(String label) {
            this.label = label;
        }

        public StationInfoBean getStationInfo() {
            return stationInfo;
        }

        public void setStationInfo(StationInfoBean stationInfo) {
            this.stationInfo = stationInfo;
        }
    }


}
