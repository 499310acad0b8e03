/*
 * Holds a list of summary rows, one DetailList per row, each with customer, goods and station
 * names plus supply quantity and cost. Every value, quantities and prices included, is a String.
 * cifcostDecimal and goodsPriceDecimalPlaces travel beside cifcost as separate text, and nothing
 * here parses or applies them.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;
import java.util.List;

public class AgreeDetailListBean implements Serializable {

    /**
     * Null until setDetailList is called; the getter returns the stored list itself, so edits to
     * it change this bean.
     */
    private List<DetailList> detailList;

    public List<DetailList> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailList> detailList) {
        this.detailList = detailList;
    }

    /**
     * An inner class, not a static one: each DetailList keeps a hidden reference to an enclosing
     * AgreeDetailListBean and must be created through one (outer.new DetailList()). Java
     * serialization of a DetailList therefore also writes that enclosing object.
     */
    public class DetailList implements Serializable {

        private String gasCustomerName;
        private String goodsName;
        private String stationName;
        private String agreeSupplyNum;
        private String cifcost;
        private String cifcostDecimal;
        private String goodsPriceDecimalPlaces;

        public String getGasCustomerName() {
            return gasCustomerName;
        }

        public void setGasCustomerName(String gasCustomerName) {
            this.gasCustomerName = gasCustomerName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAgreeSupplyNum() {
            return agreeSupplyNum;
        }

        public void setAgreeSupplyNum(String agreeSupplyNum) {
            this.agreeSupplyNum = agreeSupplyNum;
        }

        public String getCifcost() {
            return cifcost;
        }

        public void setCifcost(String cifcost) {
            this.cifcost = cifcost;
        }

        public String getCifcostDecimal() {
            return cifcostDecimal;
        }

        public void setCifcostDecimal(String cifcostDecimal) {
            this.cifcostDecimal = cifcostDecimal;
        }

        public String getGoodsPriceDecimalPlaces() {
            return goodsPriceDecimalPlaces;
        }

        public void setGoodsPriceDecimalPlaces(String goodsPriceDecimalPlaces) {
            this.goodsPriceDecimalPlaces = goodsPriceDecimalPlaces;
        }
    }
}
