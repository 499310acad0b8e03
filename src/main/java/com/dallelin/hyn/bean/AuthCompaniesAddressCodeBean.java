/*
 * A serializable reply holder made of a flag and a nested Data object, each with plain getters and
 * setters.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Address codes of a registered company (customer/qualification/getAddressCode).
 */
public class AuthCompaniesAddressCodeBean implements Serializable {
    /**
     * Read and written through getIsExist and setIsExist, so its bean property is named isExist;
     * it is false when never set.
     */
    private boolean isExist;
    /**
     * Null until set, so callers check it before reading any codes.
     */
    private Data data;

    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Region codes and address.
     */
    public static class Data implements Serializable {
        /**
         * One code per level, province, city and county, each kept as a string.
         */
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String provinceCityCountyName;
        private String registAddress;

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getProvinceCityCountyName() {
            return provinceCityCountyName;
        }

        public void setProvinceCityCountyName(String provinceCityCountyName) {
            this.provinceCityCountyName = provinceCityCountyName;
        }

        public String getRegistAddress() {
            return registAddress;
        }

        public void setRegistAddress(String registAddress) {
            this.registAddress = registAddress;
        }
    }
}
