/*
 * Groups three parts of an application record: an OrderBean with the order number and goods text,
 * a LoadBean with unload and net values, and a BillDetail with price and settlement values. The
 * three nested types are inner (non-static) classes, so each instance is tied to an enclosing
 * ApplyInfoBean and is created as outer.new LoadBean(). All values are Strings, held as given.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class ApplyInfoBean implements Serializable{

    private OrderBean order;
    private LoadBean load;
    private BillDetail billDetail;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public LoadBean getLoad() {
        return load;
    }

    public void setLoad(LoadBean load) {
        this.load = load;
    }

    public BillDetail getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(BillDetail billDetail) {
        this.billDetail = billDetail;
    }

    /**
     * Serializing a BillDetail also serializes the ApplyInfoBean it belongs to, because an inner
     * class keeps a hidden reference to its outer instance.
     */
    public class BillDetail implements Serializable {

        private String pressPrice;
        private String realSettleSuttle;

        public String getPressPrice() {
            return pressPrice;
        }

        public void setPressPrice(String pressPrice) {
            this.pressPrice = pressPrice;
        }

        public String getRealSettleSuttle() {
            return realSettleSuttle;
        }

        public void setRealSettleSuttle(String realSettleSuttle) {
            this.realSettleSuttle = realSettleSuttle;
        }
    }

    public class LoadBean implements Serializable {

        /**
         * The times and net quantities here are text; comparing loadNet with unloadNet needs both
         * parsed to numbers first, since as text "9" sorts after "10".
         */
        private String unloadEnd;
        private String unloadArrive;
        private String unloadEndTime;
        private String loadNet;
        private String unloadNet;

        public String getUnloadEnd() {
            return unloadEnd;
        }

        public void setUnloadEnd(String unloadEnd) {
            this.unloadEnd = unloadEnd;
        }

        public String getUnloadArrive() {
            return unloadArrive;
        }

        public void setUnloadArrive(String unloadArrive) {
            this.unloadArrive = unloadArrive;
        }

        public String getUnloadEndTime() {
            return unloadEndTime;
        }

        public void setUnloadEndTime(String unloadEndTime) {
            this.unloadEndTime = unloadEndTime;
        }

        public String getLoadNet() {
            return loadNet;
        }

        public void setLoadNet(String loadNet) {
            this.loadNet = loadNet;
        }

        public String getUnloadNet() {
            return unloadNet;
        }

        public void setUnloadNet(String unloadNet) {
            this.unloadNet = unloadNet;
        }
    }

    public class OrderBean implements Serializable {

        /**
         * orderNum and goodsNameText are plain strings and are not validated here.
         */
        private String orderNum;
        private String goodsNameText;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getGoodsNameText() {
            return goodsNameText;
        }

        public void setGoodsNameText(String goodsNameText) {
            this.goodsNameText = goodsNameText;
        }
    }
}
