/*
 * Holds a response whose payload is a list of company registration records, each record an inner
 * Data object with plain string get and set pairs. Values are kept as the server sends them, with
 * no parsing or checks, so coordinates, capital and dates stay text and callers must convert them
 * themselves.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;

import java.io.Serializable;
import java.util.List;

public class AuthCompaniesResponseBean extends HynBaseResponse {
    /**
     * The list is stored in a field named list while its accessors are getData and setData, so
     * anything that binds by field name sees the key list, whereas anything that binds by property
     * sees data.
     */
    private List<Data> list;

    public List<Data> getData() {
        return list;
    }

    public void setData(List<Data> data) {
        this.list = data;
    }

    @Override
    public String toString() {
        return "HqwModelsResponse{" +
                "data=" + list +
                '}';
    }

    /**
     * Data is an inner, not static, class, so every instance keeps a reference to an enclosing
     * AuthCompaniesResponseBean and can only be built through one, which matters to any code that
     * creates records itself.
     */
    public class Data implements Serializable {
        private String creditNo;
        /**
         * Latitude and longitude are kept as strings and an absent value stays null, so a numeric
         * conversion such as Double.parseDouble throws on null or on non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String operName;
        private String registAddress;
        private String registCapi;
        private String registName;
        private String registNo;
        private String registStartDate;
        private String scope;
        private String stage;
        private String status;
        private String termStart;

        public String getCreditNo() {
            return creditNo;
        }

        public void setCreditNo(String creditNo) {
            this.creditNo = creditNo;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getRegistAddress() {
            return registAddress;
        }

        public void setRegistAddress(String registAddress) {
            this.registAddress = registAddress;
        }

        public String getRegistCapi() {
            return registCapi;
        }

        public void setRegistCapi(String registCapi) {
            this.registCapi = registCapi;
        }

        public String getRegistName() {
            return registName;
        }

        public void setRegistName(String registName) {
            this.registName = registName;
        }

        public String getRegistNo() {
            return registNo;
        }

        public void setRegistNo(String registNo) {
            this.registNo = registNo;
        }

        public String getRegistStartDate() {
            return registStartDate;
        }

        public void setRegistStartDate(String registStartDate) {
            this.registStartDate = registStartDate;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTermStart() {
            return termStart;
        }

        public void setTermStart(String termStart) {
            this.termStart = termStart;
        }
    }
}
