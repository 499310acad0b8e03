/*
 * Serializable holder of a native-page request: a name string and a nested Params object carrying
 * the page's arguments. Both use plain accessors with no checks; params stays null until set, so
 * callers reading its fields check it first.
 */
package com.dallelin.zhoushan.model.jsModel.entity;

import java.io.Serializable;

/**
 * openNativePage request of a page: the native page name and its params.
 */
public class JsBean implements Serializable {
    private String name;
    private Params params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Params of the native page.
     */
    public static class Params implements Serializable {
        /**
         * The id fields are strings left null when not set; nothing here checks which ones a given
         * name needs.
         */
        private String proId;
        private String groupId;
        private String requirementId;
        /**
         * stationName and stationAddr are stored unchanged as free text and stay null until set.
         */
        private String stationName;
        private String stationAddr;
        /**
         * Coordinates are primitive doubles, so an unset value reads 0.0, which is a valid
         * coordinate and cannot be told apart from a real zero.
         */
        private double stationLongitude;
        private double stationLatitude;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getRequirementId() {
            return requirementId;
        }

        public void setRequirementId(String requirementId) {
            this.requirementId = requirementId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationAddr() {
            return stationAddr;
        }

        public void setStationAddr(String stationAddr) {
            this.stationAddr = stationAddr;
        }

        public double getStationLongitude() {
            return stationLongitude;
        }

        public void setStationLongitude(double stationLongitude) {
            this.stationLongitude = stationLongitude;
        }

        public double getStationLatitude() {
            return stationLatitude;
        }

        public void setStationLatitude(double stationLatitude) {
            this.stationLatitude = stationLatitude;
        }
    }
}
