/*
 * Carries the details of one order bill as a set of String fields, each read and written through
 * its own getter and setter. No method computes, checks or links one field from another, so
 * totals, subtotals, weights, gas differences and the several customer ids stay exactly as a
 * caller sets them. Every field starts as null and stays null until its setter runs. toString
 * writes all fields in declaration order for logging or debugging. Because the class is
 * Serializable, instances can be written out by standard Java serialization.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes that value and breaks reading data written by the earlier
 * shape.
 */
public class BillInfoBean implements Serializable {

    /**
     * Kept apart from orderBillId and orderId; nothing links the three, so each must be set on its
     * own.
     */
    private String billDetailsId;//账单Id
    /**
     * Separate from agreePressTime further down; neither is derived from the other, so a caller
     * that changes one must update the other itself if both are shown.
     */
    private String agreePressTimeText;

    private String supplyCustomerName;//供方名称
    /**
     * Separate from loadSuttle; the bean does no subtraction or comparison between load and unload
     * values.
     */
    private String unloadSuttle;

    /**
     * One of three related fields with realSettleSuttle, settleSuttle and settleSuttles; each has
     * its own accessor pair and none is copied into another.
     */
    private String realSettleSuttle;
    private String goodsCounts;
    /**
     * Held as text with toStationTime; no parsing or ordering check is done, so a "to" time
     * earlier than the "from" time is stored as given.
     */
    private String fromStationTime;

    private String otherPrice;
    /**
     * settlePoorGas, actualPoorGas and agreePoorGas are three independent values; the bean does
     * not work out a difference between them.
     */
    private String settlePoorGas;

    private String actualPoorGas;
    /**
     * unloadClearing, otherClearing and gasClearing are stored as given; none feeds into subtotal
     * or billTotal here.
     */
    private String unloadClearing;
    private String settleSuttle;
    /**
     * Not summed from subtotal or any other field; whatever the caller sets is what getBillTotal
     * returns.
     */
    private String billTotal;
    /**
     * supplyCustomerId, sCustomerId, gCustomerId and clientCustomerId are four separate fields,
     * and setting one leaves the others unchanged.
     */
    private String supplyCustomerId;

    private String deliveryMode;
    private String orderNum;
    private String settlePressTime;
    private String sCustomerId;
    private String subtotal;

    /**
     * Independent of orderBillStatus; the bean allows any pairing of the two values.
     */
    private String orderStatus;
    private String otherClearing;
    private String realGoodsPrice;//商品实际价格
    private String clientCustomerName;//采购方名称
    private String actualPressTime;

    private String gCustomerId;
    private String settleGasPrice;//供方结算气价
    private String remarkSeller;
    private String settleSuttles;
    private String receiptAddress;//收货地址
    /**
     * Distinct from otherPrice and otherClearing; each of the three has its own accessors and its
     * own entry in toString.
     */
    private String other;

    private String orderBillStatus;//账单状态
    private String truckNo;
    private String agreePressTime;
    private String toStationTime;
    private String pressPrice;
    private String settleMileage;

    private String orderId;
    private String clientCustomerId;//采购方id
    private String relOrderNum;//关联订单号
    private String orderSource;//订单来源
    /**
     * The getter, setter and toString label all use this exact spelling, so renaming the field
     * means changing all three together, or the bean property name changes.
     */
    private String settleFreightr;//结算运费

    private String gasClearing;
    private String agreePoorGas;//商定气差
    private String loadSuttle;
    private String remarkBuyer;
    private String taskNo;
    private String orderBillId;//订单账单id
    /**
     * The lowercase i carries into getQuotationid and setQuotationid, so the bean property name is
     * quotationid; using getQuotationId instead would give the property quotationId.
     */
    private String quotationid;//报价Id

    /**
     * Each getter returns the stored reference unchanged, which is null if its setter was never
     * called.
     */
    public String getBillDetailsId() {
        return billDetailsId;
    }

    /**
     * Each setter stores the value as given, with no trimming, format check or null check; passing
     * null clears the field.
     */
    public void setBillDetailsId(String billDetailsId) {
        this.billDetailsId = billDetailsId;
    }

    public String getAgreePressTimeText() {
        return agreePressTimeText;
    }

    public void setAgreePressTimeText(String agreePressTimeText) {
        this.agreePressTimeText = agreePressTimeText;
    }

    public String getSupplyCustomerName() {
        return supplyCustomerName;
    }

    public void setSupplyCustomerName(String supplyCustomerName) {
        this.supplyCustomerName = supplyCustomerName;
    }

    public String getUnloadSuttle() {
        return unloadSuttle;
    }

    public void setUnloadSuttle(String unloadSuttle) {
        this.unloadSuttle = unloadSuttle;
    }

    public String getRealSettleSuttle() {
        return realSettleSuttle;
    }

    public void setRealSettleSuttle(String realSettleSuttle) {
        this.realSettleSuttle = realSettleSuttle;
    }

    public String getGoodsCounts() {
        return goodsCounts;
    }

    public void setGoodsCounts(String goodsCounts) {
        this.goodsCounts = goodsCounts;
    }

    public String getFromStationTime() {
        return fromStationTime;
    }

    public void setFromStationTime(String fromStationTime) {
        this.fromStationTime = fromStationTime;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getSettlePoorGas() {
        return settlePoorGas;
    }

    public void setSettlePoorGas(String settlePoorGas) {
        this.settlePoorGas = settlePoorGas;
    }

    public String getActualPoorGas() {
        return actualPoorGas;
    }

    public void setActualPoorGas(String actualPoorGas) {
        this.actualPoorGas = actualPoorGas;
    }

    public String getUnloadClearing() {
        return unloadClearing;
    }

    public void setUnloadClearing(String unloadClearing) {
        this.unloadClearing = unloadClearing;
    }

    public String getSettleSuttle() {
        return settleSuttle;
    }

    public void setSettleSuttle(String settleSuttle) {
        this.settleSuttle = settleSuttle;
    }

    public String getBillTotal() {
        return billTotal;
    }

    public void setBillTotal(String billTotal) {
        this.billTotal = billTotal;
    }

    public String getSupplyCustomerId() {
        return supplyCustomerId;
    }

    public void setSupplyCustomerId(String supplyCustomerId) {
        this.supplyCustomerId = supplyCustomerId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSettlePressTime() {
        return settlePressTime;
    }

    public void setSettlePressTime(String settlePressTime) {
        this.settlePressTime = settlePressTime;
    }

    /**
     * The lowercase s after get keeps the JavaBeans property name equal to the field name
     * sCustomerId. Under JavaBeans decapitalization, a getter named getSCustomerId would give the
     * property SCustomerId, because its first two letters would be uppercase.
     */
    public String getsCustomerId() {
        return sCustomerId;
    }

    public void setsCustomerId(String sCustomerId) {
        this.sCustomerId = sCustomerId;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOtherClearing() {
        return otherClearing;
    }

    public void setOtherClearing(String otherClearing) {
        this.otherClearing = otherClearing;
    }

    public String getRealGoodsPrice() {
        return realGoodsPrice;
    }

    public void setRealGoodsPrice(String realGoodsPrice) {
        this.realGoodsPrice = realGoodsPrice;
    }

    public String getClientCustomerName() {
        return clientCustomerName;
    }

    public void setClientCustomerName(String clientCustomerName) {
        this.clientCustomerName = clientCustomerName;
    }

    public String getActualPressTime() {
        return actualPressTime;
    }

    public void setActualPressTime(String actualPressTime) {
        this.actualPressTime = actualPressTime;
    }

    /**
     * The same naming as getsCustomerId applies here: getgCustomerId maps to the property
     * gCustomerId, while getGCustomerId would map to GCustomerId.
     */
    public String getgCustomerId() {
        return gCustomerId;
    }

    public void setgCustomerId(String gCustomerId) {
        this.gCustomerId = gCustomerId;
    }

    public String getSettleGasPrice() {
        return settleGasPrice;
    }

    public void setSettleGasPrice(String settleGasPrice) {
        this.settleGasPrice = settleGasPrice;
    }

    public String getRemarkSeller() {
        return remarkSeller;
    }

    public void setRemarkSeller(String remarkSeller) {
        this.remarkSeller = remarkSeller;
    }

    public String getSettleSuttles() {
        return settleSuttles;
    }

    public void setSettleSuttles(String settleSuttles) {
        this.settleSuttles = settleSuttles;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOrderBillStatus() {
        return orderBillStatus;
    }

    public void setOrderBillStatus(String orderBillStatus) {
        this.orderBillStatus = orderBillStatus;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getAgreePressTime() {
        return agreePressTime;
    }

    public void setAgreePressTime(String agreePressTime) {
        this.agreePressTime = agreePressTime;
    }

    public String getToStationTime() {
        return toStationTime;
    }

    public void setToStationTime(String toStationTime) {
        this.toStationTime = toStationTime;
    }

    public String getPressPrice() {
        return pressPrice;
    }

    public void setPressPrice(String pressPrice) {
        this.pressPrice = pressPrice;
    }

    public String getSettleMileage() {
        return settleMileage;
    }

    public void setSettleMileage(String settleMileage) {
        this.settleMileage = settleMileage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getClientCustomerId() {
        return clientCustomerId;
    }

    public void setClientCustomerId(String clientCustomerId) {
        this.clientCustomerId = clientCustomerId;
    }

    public String getRelOrderNum() {
        return relOrderNum;
    }

    public void setRelOrderNum(String relOrderNum) {
        this.relOrderNum = relOrderNum;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getSettleFreightr() {
        return settleFreightr;
    }

    public void setSettleFreightr(String settleFreightr) {
        this.settleFreightr = settleFreightr;
    }

    public String getGasClearing() {
        return gasClearing;
    }

    public void setGasClearing(String gasClearing) {
        this.gasClearing = gasClearing;
    }

    public String getAgreePoorGas() {
        return agreePoorGas;
    }

    public void setAgreePoorGas(String agreePoorGas) {
        this.agreePoorGas = agreePoorGas;
    }

    public String getLoadSuttle() {
        return loadSuttle;
    }

    public void setLoadSuttle(String loadSuttle) {
        this.loadSuttle = loadSuttle;
    }

    public String getRemarkBuyer() {
        return remarkBuyer;
    }

    public void setRemarkBuyer(String remarkBuyer) {
        this.remarkBuyer = remarkBuyer;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getOrderBillId() {
        return orderBillId;
    }

    public void setOrderBillId(String orderBillId) {
        this.orderBillId = orderBillId;
    }

    public String getQuotationid() {
        return quotationid;
    }

    public void setQuotationid(String quotationid) {
        this.quotationid = quotationid;
    }

    /**
     * Each value is wrapped in single quotes, and a null field prints as 'null'. For example, with
     * only orderNum set to A1 the output contains orderNum='A1' and truckNo='null'. A field
     * holding the text null therefore looks the same as an unset one.
     */
    @Override
    public String toString() {
        // String concatenation follows declaration order, so a new field appears here only if it
        // is added by hand.
        return "BillInfoBean{" +
                "billDetailsId='" + billDetailsId + '\'' +
                ", agreePressTimeText='" + agreePressTimeText + '\'' +
                ", supplyCustomerName='" + supplyCustomerName + '\'' +
                ", unloadSuttle='" + unloadSuttle + '\'' +
                ", realSettleSuttle='" + realSettleSuttle + '\'' +
                ", goodsCounts='" + goodsCounts + '\'' +
                ", fromStationTime='" + fromStationTime + '\'' +
                ", otherPrice='" + otherPrice + '\'' +
                ", settlePoorGas='" + settlePoorGas + '\'' +
                ", actualPoorGas='" + actualPoorGas + '\'' +
                ", unloadClearing='" + unloadClearing + '\'' +
                ", settleSuttle='" + settleSuttle + '\'' +
                ", billTotal='" + billTotal + '\'' +
                ", supplyCustomerId='" + supplyCustomerId + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", settlePressTime='" + settlePressTime + '\'' +
                ", sCustomerId='" + sCustomerId + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", otherClearing='" + otherClearing + '\'' +
                ", realGoodsPrice='" + realGoodsPrice + '\'' +
                ", clientCustomerName='" + clientCustomerName + '\'' +
                ", actualPressTime='" + actualPressTime + '\'' +
                ", gCustomerId='" + gCustomerId + '\'' +
                ", settleGasPrice='" + settleGasPrice + '\'' +
                ", remarkSeller='" + remarkSeller + '\'' +
                ", settleSuttles='" + settleSuttles + '\'' +
                ", receiptAddress='" + receiptAddress + '\'' +
                ", other='" + other + '\'' +
                ", orderBillStatus='" + orderBillStatus + '\'' +
                ", truckNo='" + truckNo + '\'' +
                ", agreePressTime='" + agreePressTime + '\'' +
                ", toStationTime='" + toStationTime + '\'' +
                ", pressPrice='" + pressPrice + '\'' +
                ", settleMileage='" + settleMileage + '\'' +
                ", orderId='" + orderId + '\'' +
                ", clientCustomerId='" + clientCustomerId + '\'' +
                ", relOrderNum='" + relOrderNum + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", settleFreightr='" + settleFreightr + '\'' +
                ", gasClearing='" + gasClearing + '\'' +
                ", agreePoorGas='" + agreePoorGas + '\'' +
                ", loadSuttle='" + loadSuttle + '\'' +
                ", remarkBuyer='" + remarkBuyer + '\'' +
                ", taskNo='" + taskNo + '\'' +
                ", orderBillId='" + orderBillId + '\'' +
                ", quotationid='" + quotationid + '\'' +
                '}';
    }
}
