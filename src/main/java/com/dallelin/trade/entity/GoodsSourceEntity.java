/*
 * Carries one goods-source record as text fields plus one boolean and one int, and lets it cross
 * Android component boundaries through Parcelable. writeToParcel writes the fields in a fixed
 * sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two methods share one layout. Only the Parcel constructor is declared, so new
 * instances come from CREATOR or from code that can reach a protected constructor. The getters and
 * setters then read and replace single fields with no checks or conversion.
 */
package com.dallelin.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSourceEntity implements Parcelable {

    /**
     * Prices, counts and dates below are held as text exactly as given. Nothing in this class
     * parses or validates them, so callers must convert them and handle null or non-numeric values
     * themselves.
     */
    private String createTime;
    private String remark;
    private String supplierFirmName;
    private String dealNum;
    private String lockNum;
    private String stationId;
    private String goodsDeliveryBeg;
    private String sourceId;
    private String customerId;
    private String listPrice;
    private String sourceName;
    private String supplyDate;
    private String stationName;
    private String updaterId;
    private String customerFirmName;
    private String supplyCustomerId;
    private String goodsDeliveryEnd;
    private String status;
    private String updateTime;
    private String updaterName;
    private String deliveryMode;
    private String discount;
    private String restNum;
    private String gasifRatio;
    private String stationAddr;
    private String sellerId;
    private String purchasingPlanNo;
    private String operaterName;
    private String turnoverPrice;
    private String isPriceChange;
    private String operaterId;
    private String companyId;
    /**
     * isSpecial and isPriceChange are strings, not booleans, so their getters return whatever text
     * was stored, including null.
     */
    private String isSpecial;
    /**
     * This is the only boolean field. It travels through the parcel as a single byte, 1 for true
     * and 0 for false, and it defaults to false.
     */
    private boolean isCheck;
    private String realSellPrice;
    /**
     * This is the only int field, so it defaults to 0 rather than null when never set. It is
     * parcelled with writeInt and readInt, not as a string.
     */
    private int supplySum;
    private String arriveTime;

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel writes them,
     * which differs from the field declaration order. Parcel data carries no field names, so any
     * change in one method must be mirrored at the same position in the other. Otherwise strings
     * land in the wrong fields, or the byte and int reads near the end consume string data. For
     * example, sourceId is written first and listPrice second, so they must be read first and
     * second.
     */
    protected GoodsSourceEntity(Parcel in) {
        sourceId = in.readString();
        listPrice = in.readString();
        createTime = in.readString();
        remark = in.readString();
        supplierFirmName = in.readString();
        dealNum = in.readString();
        lockNum=in.readString();
        stationId=in.readString();
        goodsDeliveryBeg= in.readString();
        customerId=in.readString();
        sourceName=in.readString();
        supplyDate=in.readString();
        stationName=in.readString();
        updaterId=in.readString();
        customerFirmName=in.readString();
        supplyCustomerId=in.readString();
        goodsDeliveryEnd=in.readString();
        status=in.readString();
        updateTime=in.readString();
        updaterName=in.readString();
        deliveryMode=in.readString();
        discount=in.readString();
        restNum=in.readString();
        gasifRatio=in.readString();
        stationAddr=in.readString();
        sellerId=in.readString();
        purchasingPlanNo=in.readString();
        operaterName=in.readString();
        turnoverPrice=in.readString();
        isPriceChange=in.readString();
        operaterId=in.readString();
        companyId=in.readString();
        isSpecial=in.readString();
        // Any nonzero byte counts as true, and writeToParcel only writes 1 or 0.
        isCheck = in.readByte() != 0;
        realSellPrice=in.readString();
        // Read as a raw int between realSellPrice and arriveTime, matching the writeInt at the
        // same position in writeToParcel.
        supplySum = in.readInt();
        arriveTime = in.readString();
    }

    public String getRealSellPrice() {
        return realSellPrice;
    }

    public void setRealSellPrice(String realSellPrice) {
        this.realSellPrice = realSellPrice;
    }

    public int getSupplySum() {
        return supplySum;
    }

    public void setSupplySum(int supplySum) {
        this.supplySum = supplySum;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<GoodsSourceEntity> CREATOR = new Creator<GoodsSourceEntity>() {
        @Override
        public GoodsSourceEntity createFromParcel(Parcel in) {
            return new GoodsSourceEntity(in);
        }

        @Override
        public GoodsSourceEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. It creates no
            // entries.
            return new GoodsSourceEntity[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getLockNum() {
        return lockNum;
    }

    public void setLockNum(String lockNum) {
        this.lockNum = lockNum;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getGoodsDeliveryBeg() {
        return goodsDeliveryBeg;
    }

    public void setGoodsDeliveryBeg(String goodsDeliveryBeg) {
        this.goodsDeliveryBeg = goodsDeliveryBeg;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSupplyDate() {
        return supplyDate;
    }

    public void setSupplyDate(String supplyDate) {
        this.supplyDate = supplyDate;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    public String getCustomerFirmName() {
        return customerFirmName;
    }

    public void setCustomerFirmName(String customerFirmName) {
        this.customerFirmName = customerFirmName;
    }

    public String getSupplyCustomerId() {
        return supplyCustomerId;
    }

    public void setSupplyCustomerId(String supplyCustomerId) {
        this.supplyCustomerId = supplyCustomerId;
    }

    public String getGoodsDeliveryEnd() {
        return goodsDeliveryEnd;
    }

    public void setGoodsDeliveryEnd(String goodsDeliveryEnd) {
        this.goodsDeliveryEnd = goodsDeliveryEnd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRestNum() {
        return restNum;
    }

    public void setRestNum(String restNum) {
        this.restNum = restNum;
    }

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getPurchasingPlanNo() {
        return purchasingPlanNo;
    }

    public void setPurchasingPlanNo(String purchasingPlanNo) {
        this.purchasingPlanNo = purchasingPlanNo;
    }

    public String getOperaterName() {
        return operaterName;
    }

    public void setOperaterName(String operaterName) {
        this.operaterName = operaterName;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getIsPriceChange() {
        return isPriceChange;
    }

    public void setIsPriceChange(String isPriceChange) {
        this.isPriceChange = isPriceChange;
    }

    public String getOperaterId() {
        return operaterId;
    }

    public void setOperaterId(String operaterId) {
        this.operaterId = operaterId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * The boolean accessor pair follows the is/set pattern, isCheck() and setCheck(), instead of a
     * get-prefixed getter.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(listPrice);
        dest.writeString(createTime);
        dest.writeString(remark);
        dest.writeString(supplierFirmName);
        dest.writeString(dealNum);
        dest.writeString(lockNum);
        dest.writeString(stationId);
        dest.writeString(goodsDeliveryBeg);
        dest.writeString(customerId);
        dest.writeString(sourceName);
        dest.writeString(supplyDate);
        dest.writeString(stationName);
        dest.writeString(updaterId);
        dest.writeString(customerFirmName);
        dest.writeString(supplyCustomerId);
        dest.writeString(goodsDeliveryEnd);
        dest.writeString(status);
        dest.writeString(updateTime);
        dest.writeString(updaterName);
        dest.writeString(deliveryMode);
        dest.writeString(discount);
        dest.writeString(restNum);
        dest.writeString(gasifRatio);
        dest.writeString(stationAddr);
        dest.writeString(sellerId);
        dest.writeString(purchasingPlanNo);
        dest.writeString(operaterName);
        dest.writeString(turnoverPrice);
        dest.writeString(isPriceChange);
        dest.writeString(operaterId);
        dest.writeString(companyId);
        dest.writeString(isSpecial);
        // The boolean is encoded as 1 or 0 so it fits in one byte, and the constructor reads it
        // back with readByte at this same position.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(realSellPrice);
        // This must stay writeInt so that the constructor's readInt at the matching position
        // consumes exactly this value.
        dest.writeInt(supplySum);
        dest.writeString(arriveTime);
    }
}
