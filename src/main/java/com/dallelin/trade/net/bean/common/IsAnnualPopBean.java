/*
 * Wraps a nested PopUpData pair, made of a year string and a popUpFlag boolean, in one
 * serializable object. Its toString prints both the outer and the inner level.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class IsAnnualPopBean implements Serializable {

    private PopUpData popUpData;

    public PopUpData getPopUpData() {
        return popUpData;
    }

    public void setPopUpData(PopUpData popUpData) {
        this.popUpData = popUpData;
    }

    @Override
    public String toString() {
        return "IsAnnualPopBean{" +
                "popUpData=" + popUpData +
                '}';
    }

    /**
     * As a static nested class it can be built without an outer IsAnnualPopBean. Until set, year
     * is null and popUpFlag is false.
     */
    public static class PopUpData implements Serializable{
        private String year;
        private boolean popUpFlag;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public boolean isPopUpFlag() {
            return popUpFlag;
        }

        public void setPopUpFlag(boolean popUpFlag) {
            this.popUpFlag = popUpFlag;
        }

        /**
         * Quotes year in single quotes but prints the boolean bare; a null year shows as
         * year='null'.
         */
        @Override
        public String toString() {
            return "PopUpData{" +
                    "year='" + year + '\'' +
                    ", popUpFlag=" + popUpFlag +
                    '}';
        }
    }
}
