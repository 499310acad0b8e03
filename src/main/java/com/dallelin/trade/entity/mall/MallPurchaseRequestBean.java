/*
 * Collects one purchase request for a mall item: the delivery, payment and invoicing choices, the
 * invoice company, the item id, prices, an agreed supply quantity, a remark and a list of
 * per-station delivery requirements. Prices and quantities are Strings, so they carry text and
 * must be parsed before use, and no getter or setter checks or converts anything. Each delivery
 * requirement is a nested DeliverQuireInfo that gives a quantity, a date-time and a station id.
 */
package com.dallelin.trade.entity.mall;

import java.io.Serializable;
import java.util.List;

public class MallPurchaseRequestBean implements Serializable {

    /**
     * 提货方式
     */
    private String deliveryMode;
    /**
     * 付款方式
     */
    private String payMethod;
    /**
     * 开票方式
     */
    private String voteType;

    /**
     * 发票单位id
     */
    private String invoiceId;
    /**
     * 发票单位名称
     */
    private String invoiceCompanyName;

    /**
     *要货方和人库时间数据集合
     */
    private List<DeliverQuireInfo> deliveryRequireInfos;

    /**
     * 商品id
     */
    private String goodsInstId;
    /**
     * 申请价格
     */
    private String applyPrice;
    /**
     * 周转价格
     */
    private String turnoverPrice;
    /**
     * 同意供给量
     */
    private String agreeSupplyNum;
    /**
     * 备注
     */
    private String remark;

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    /**
     * Returns the stored list itself, so entries added through it become part of this request.
     */
    public List<DeliverQuireInfo> getDeliveryRequireInfos() {
        return deliveryRequireInfos;
    }

    /**
     * Keeps the caller's list by reference, and passing null leaves deliveryRequireInfos null.
     */
    public void setDeliveryRequireInfos(List<DeliverQuireInfo> deliveryRequireInfos) {
        this.deliveryRequireInfos = deliveryRequireInfos;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getApplyPrice() {
        return applyPrice;
    }

    /**
     * applyPrice and turnoverPrice are stored separately, and neither is computed from the other.
     */
    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Because the class is static, it can be built without an outer instance. Because it is
     * Serializable, the elements of deliveryRequireInfos can be serialized along with the request.
     */
    public static class DeliverQuireInfo implements Serializable{
        /**
         * goodsNum, deliveryDateTime and stationId are all text, and the format of the date-time
         * is set by whoever builds the request, not by this class.
         */
        private String goodsNum;
        private String deliveryDateTime;
        private String stationId;

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getDeliveryDateTime() {
            return deliveryDateTime;
        }

        public void setDeliveryDateTime(String deliveryDateTime) {
            this.deliveryDateTime = deliveryDateTime;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}
