/*
 * CardInfo carries the parameters of one IC gas card as public fields with matching getters and
 * setters. These cover identity codes, meter settings, purchase counters and totals, a three-step
 * tiered price table, raw card data and the text to write, two pairs of key fields, and error
 * details. Most setters store their argument as given. The four date setters first check the value
 * with DateUtil2.isValidDate and throw a RuntimeException instead of storing it. Every field is a
 * String, int or BigDecimal, so default Java serialization covers the whole object, and CardData
 * holds one as a field. toMap passes the object to BeanMapper.beanToMap, and toString prints
 * nearly every field.
 */
package cn.ralrovel.nfclib.dtos;

import cn.ralrovel.nfc.BeanMapper;
import cn.ralrovel.nfc.DateUtil2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * IC卡参数对象类
 */
public class CardInfo implements Serializable {

    /**
     * 公司编码
     */
    public String areaCode;
    /**
     * 厂商
     */
    public int manufacturer;

    /**
     * 卡类型
     */
    public int cardType;
    /**
     * 卡编号
     */
    public String cardId;
    /**
     * 用户号（客户号）
     */
    public String userID;
    /**
     * 户号（地址）
     */
    public String register;
    /**
     * 表类型
     */
    public int meterType;
    /**
     * 表用途
     */
    public int meterUsg;
    /**
     * 表号
     */
    public String meterID;
    /**
     * 表型号
     */
    public String meterModel;
    /**
     * 报警气量
     */
    public int alarmVal;
    /**
     * 关阀气量
     */
    public int closeValve;
    /**
     * 最高购气量
     */
    public int maxBuyVal;
    /**
     * 透支气量
     */
    public int overdrawVal;
    /**
     * 最高允许存气量
     */
    public int fillUpVal;
    /**
     * 已用气量
     */
    public int usedVal;
    /**
     * 表内气量(余气量)
     */
    public int rsdVal;
    /**
     * 对应缴费卡的购气/充值气量
     */
    public int buyVal;
    /**
     * 总累计购气气量（充值气量）
     */
    public int totalVal;
    /**
     * 公布状态
     */
    public int publish;
    /**
     * 备注字段
     */
    public int remark;
    /**
     * 购气次数
     */
    public int buyCount;

    /**
     * 补气次数
     */
    public int fillCount;

    /**
     * 气价模式
     */
    public int priceModel;
    /**
     * 价格版本号
     */
    public int priceVer;
    /**
     * 气价小数点位置
     */
    public int priceDecimal;
    /**
     * 当前气价
     */
    public int price;
    /**
     * 上次购气（充值）
     */
    public int buyValLast;
    /**
     * 上二次购气（充值）
     */
    public int buyValLastTwo;
    /**
     * 派单日期
     */
    public String orderDate;
    /**
     * 阶梯周期
     */
    public int stepCycle;
    /**
     * 阶梯周期起始日期，格式为yyyyMMdd
     */
    public String cycleStart;
    /**
     * 阶梯气价第一步的起始日期，格式为yyyyMMdd
     */
    public String stepDate1;
    /**
     * 阶梯气价第一步价格
     */
    public int stepPrice1;
    /**
     * 阶梯气价第一步阶梯用气量
     */
    public int stepCeiling1;
    /**
     * 阶梯气价第二步的起始日期，格式为yyyyMMdd
     */
    public String stepDate2;
    /**
     * 阶梯气价第二步阶梯气价
     */
    public int stepPrice2;
    /**
     * 阶梯气价第二步阶梯用气量
     */
    public int stepCeiling2;
    /**
     * 阶梯气价第三步的起始日期，格式为yyyyMMdd
     */
    public String stepDate3;
    /**
     * 阶梯气价第三步阶梯气价
     */
    public int stepPrice3;
    /**
     * 阶梯气价第三步阶梯用气量
     */
    public int stepCeiling3;
    /**
     * 卡内原始数据
     */
    public String cardData;
    /**
     * 待写内容
     */
    public String writeText;
    /**
     * 认证密钥
     */
    public String checkPin;
    /**
     * 修改密钥
     */
    public String modifyPin;
    /**
     * 提示信息
     */
    public String msg;

    /**
     * 卡内累计用气量
     */
    public BigDecimal cardGas;
    /**
     * 已用气量
     */
    public BigDecimal usedGas;
    /**
     * 表内累计用气量
     */
    public BigDecimal meterGas;

    /**
     * 卡用量
     */
    public int cardUsage;
    /**
     * The error number and text sit alongside the card values. No method here sets them except
     * their own setters, so errCode stays 0 and errMsg stays null until a setter or a direct
     * assignment changes them.
     */
    public int errCode;
    public String errMsg;

    /**
     * toString leaves this field out, so it never appears in that output. It is still reachable
     * through its getter and the public field.
     */
    public String encryptForBank;

    /**
     * 卡种类
     */
    public int cardKind = 1;


    /**
     * A second key pair, separate from checkPin and modifyPin. setCheckPWD writes only checkPWD,
     * so the two pairs can hold different values, and toString prints both pairs.
     */
    public String checkPWD;
    public String modifyPWD;

    /**
     * Each getter returns its field directly. String and BigDecimal values are immutable, so
     * callers cannot alter this object through what they receive, but the public fields can still
     * be written by anyone.
     */
    public int getAlarmVal() {
        return alarmVal;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyVal() {
        return buyVal;
    }

    public int getBuyValLast() {
        return buyValLast;
    }

    public int getBuyValLastTwo() {
        return buyValLastTwo;
    }

    public String getCardData() {
        return cardData;
    }

    /**
     * Null until setCardGas is called, because BigDecimal fields get no default value. The same
     * holds for usedGas and meterGas.
     */
    public BigDecimal getCardGas() {
        return cardGas;
    }

    /**
     * cardId can be written by two setters, setCardID and setCardId, so this returns whichever of
     * them ran last.
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Starts at 1 from its initializer, unlike the other int fields, which start at 0.
     */
    public int getCardKind() {
        return cardKind;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardUsage() {
        return cardUsage;
    }

    public String getCheckPWD() {
        return checkPWD;
    }

    public String getCheckPin() {
        return checkPin;
    }

    public int getCloseValve() {
        return closeValve;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public String getEncryptForBank() {
        return encryptForBank;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getFillUpVal() {
        return fillUpVal;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public int getMaxBuyVal() {
        return maxBuyVal;
    }

    public BigDecimal getMeterGas() {
        return meterGas;
    }

    public String getMeterID() {
        return meterID;
    }

    public String getMeterModel() {
        return meterModel;
    }

    public int getMeterType() {
        return meterType;
    }

    public int getMeterUsg() {
        return meterUsg;
    }

    public String getModifyPWD() {
        return modifyPWD;
    }

    public String getModifyPin() {
        return modifyPin;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getOverdrawVal() {
        return overdrawVal;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The value is only carried here. No method of this class scales price or the step prices by
     * it, so setPrice(350) stores 350 and toString prints price=350, whatever this holds.
     */
    public int getPriceDecimal() {
        return priceDecimal;
    }

    public int getPriceModel() {
        return priceModel;
    }

    public int getPriceVer() {
        return priceVer;
    }

    public int getPublish() {
        return publish;
    }

    public String getRegister() {
        return register;
    }

    public int getRemark() {
        return remark;
    }

    public int getRsdVal() {
        return rsdVal;
    }

    public int getStepCeiling1() {
        return stepCeiling1;
    }

    public int getStepCeiling2() {
        return stepCeiling2;
    }

    public int getStepCeiling3() {
        return stepCeiling3;
    }

    /**
     * setStepCycle drops its argument, so this returns 0, the int default, unless the public field
     * was assigned directly. toString prints the same value.
     */
    public int getStepCycle() {
        return stepCycle;
    }

    /**
     * Returns null until setStepDate1 succeeds. A value stored through the setter has passed
     * DateUtil2.isValidDate, but a direct write to the public field skips that check.
     */
    public String getStepDate1() {
        return stepDate1;
    }

    public String getStepDate2() {
        return stepDate2;
    }

    public String getStepDate3() {
        return stepDate3;
    }

    public int getStepPrice1() {
        return stepPrice1;
    }

    public int getStepPrice2() {
        return stepPrice2;
    }

    public int getStepPrice3() {
        return stepPrice3;
    }

    public int getTotalVal() {
        return totalVal;
    }

    public BigDecimal getUsedGas() {
        return usedGas;
    }

    public int getUsedVal() {
        return usedVal;
    }

    public String getUserID() {
        return userID;
    }

    public String getWriteText() {
        return writeText;
    }

    /**
     * The plain setters store the argument with no range or null check, so negative counts or
     * amounts are kept as given. Only cycleStart and the three step dates are validated.
     */
    public void setAlarmVal(int alarmVal) {
        this.alarmVal = alarmVal;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * No method here increments buyCount. It changes only through this setter or the public field.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyVal(int buyVal) {
        this.buyVal = buyVal;
    }

    public void setBuyValLast(int buyValLast) {
        this.buyValLast = buyValLast;
    }

    /**
     * No method shifts buyValLast into buyValLastTwo. Each one is set on its own, so keeping them
     * in order is left to the caller.
     */
    public void setBuyValLastTwo(int buyValLastTwo) {
        this.buyValLastTwo = buyValLastTwo;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCardGas(BigDecimal cardGas) {
        this.cardGas = cardGas;
    }

    /**
     * setCardID and setCardId both write the same cardId field, so whichever runs last wins.
     */
    public void setCardID(String cardID) {
        this.cardId = cardID;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Overwrites the initial value of 1. Passing 0 stores 0 like any other value.
     */
    public void setCardKind(int cardKind) {
        this.cardKind = cardKind;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardUsage(int cardUsage) {
        this.cardUsage = cardUsage;
    }

    public void setCheckPWD(String checkPWD) {
        this.checkPWD = checkPWD;
    }

    public void setCheckPin(String checkPin) {
        this.checkPin = checkPin;
    }

    public void setCloseValve(int closeValve) {
        this.closeValve = closeValve;
    }

    /**
     * The check runs before the assignment. When DateUtil2.isValidDate rejects the text, the
     * RuntimeException is thrown first and cycleStart keeps its previous value.
     */
    public void setCycleStart(String cycleStart) {
        if (!DateUtil2.isValidDate(cycleStart))
            throw new RuntimeException("cycleStart 日期格式为yyyyMMdd");
        this.cycleStart = cycleStart;
    }

    public void setEncryptForBank(String encryptForBank) {
        this.encryptForBank = encryptForBank;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public void setFillUpVal(int fillUpVal) {
        this.fillUpVal = fillUpVal;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMaxBuyVal(int maxBuyVal) {
        this.maxBuyVal = maxBuyVal;
    }

    public void setMeterGas(BigDecimal meterGas) {
        this.meterGas = meterGas;
    }

    public void setMeterID(String meterID) {
        this.meterID = meterID;
    }

    public void setMeterModel(String meterModel) {
        this.meterModel = meterModel;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public void setMeterUsg(int meterUsg) {
        this.meterUsg = meterUsg;
    }

    public void setModifyPWD(String modifyPWD) {
        this.modifyPWD = modifyPWD;
    }

    public void setModifyPin(String modifyPin) {
        this.modifyPin = modifyPin;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Unlike the cycle and step dates, the order date is stored without any format check.
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOverdrawVal(int overdrawVal) {
        this.overdrawVal = overdrawVal;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public void setPriceModel(int priceModel) {
        this.priceModel = priceModel;
    }

    public void setPriceVer(int priceVer) {
        this.priceVer = priceVer;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public void setRsdVal(int rsdVal) {
        this.rsdVal = rsdVal;
    }

    public void setStepCeiling1(int stepCeiling1) {
        this.stepCeiling1 = stepCeiling1;
    }

    public void setStepCeiling2(int stepCeiling2) {
        this.stepCeiling2 = stepCeiling2;
    }

    public void setStepCeiling3(int stepCeiling3) {
        this.stepCeiling3 = stepCeiling3;
    }

    /** 不保存传入的值 */
    public void setStepCycle(int stepCycle) {
    }

    /**
     * Same check-then-store pattern as setCycleStart. The exception message names the field, so a
     * failure shows which of the four dates was rejected.
     */
    public void setStepDate1(String stepDate1) {
        if (!DateUtil2.isValidDate(stepDate1))
            throw new RuntimeException("stepDate1 日期格式为yyyyMMdd");
        this.stepDate1 = stepDate1;
    }

    /**
     * Rejected input throws before the assignment, so stepDate2 keeps its old value.
     */
    public void setStepDate2(String stepDate2) {
        if (!DateUtil2.isValidDate(stepDate2))
            throw new RuntimeException("stepDate2 日期格式为yyyyMMdd");
        this.stepDate2 = stepDate2;
    }

    /**
     * As with the first two steps, a rejected value leaves stepDate3 unchanged.
     */
    public void setStepDate3(String stepDate3) {
        if (!DateUtil2.isValidDate(stepDate3))
            throw new RuntimeException("stepDate3 日期格式为yyyyMMdd");
        this.stepDate3 = stepDate3;
    }

    public void setStepPrice1(int stepPrice1) {
        this.stepPrice1 = stepPrice1;
    }

    public void setStepPrice2(int stepPrice2) {
        this.stepPrice2 = stepPrice2;
    }

    public void setStepPrice3(int stepPrice3) {
        this.stepPrice3 = stepPrice3;
    }

    /**
     * Stored as given. Nothing here adds buyVal to the total, so keeping totalVal in step with
     * purchases is up to the caller.
     */
    public void setTotalVal(int totalVal) {
        this.totalVal = totalVal;
    }

    public void setUsedGas(BigDecimal usedGas) {
        this.usedGas = usedGas;
    }

    public void setUsedVal(int usedVal) {
        this.usedVal = usedVal;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWriteText(String writeText) {
        this.writeText = writeText;
    }


    /**
     * Passes this object to BeanMapper.beanToMap and returns its result. Any
     * IllegalAccessException it raises goes straight to the caller, who must handle or declare it.
     */
    public Map<String, Object> toMap() throws IllegalAccessException {
        return BeanMapper.beanToMap(this);
    }

    /**
     * Builds one line from the fields in declaration order, with two exceptions: cardKind comes
     * last and encryptForBank is left out.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null cardId prints as cardId='null'. A
        // null BigDecimal prints bare, as cardGas=null.
        return "CardInfo{" +
                "areaCode='" + areaCode + '\'' +
                ", manufacturer=" + manufacturer +
                ", cardType=" + cardType +
                ", cardId='" + cardId + '\'' +
                ", userID='" + userID + '\'' +
                ", register='" + register + '\'' +
                ", meterType=" + meterType +
                ", meterUsg=" + meterUsg +
                ", meterID='" + meterID + '\'' +
                ", meterModel='" + meterModel + '\'' +
                ", alarmVal=" + alarmVal +
                ", closeValve=" + closeValve +
                ", maxBuyVal=" + maxBuyVal +
                ", overdrawVal=" + overdrawVal +
                ", fillUpVal=" + fillUpVal +
                ", usedVal=" + usedVal +
                ", rsdVal=" + rsdVal +
                ", buyVal=" + buyVal +
                ", totalVal=" + totalVal +
                ", publish=" + publish +
                ", remark=" + remark +
                ", buyCount=" + buyCount +
                ", fillCount=" + fillCount +
                ", priceModel=" + priceModel +
                ", priceVer=" + priceVer +
                ", priceDecimal=" + priceDecimal +
                ", price=" + price +
                ", buyValLast=" + buyValLast +
                ", buyValLastTwo=" + buyValLastTwo +
                ", orderDate='" + orderDate + '\'' +
                ", stepCycle=" + stepCycle +
                ", cycleStart='" + cycleStart + '\'' +
                ", stepDate1='" + stepDate1 + '\'' +
                ", stepPrice1=" + stepPrice1 +
                ", stepCeiling1=" + stepCeiling1 +
                ", stepDate2='" + stepDate2 + '\'' +
                ", stepPrice2=" + stepPrice2 +
                ", stepCeiling2=" + stepCeiling2 +
                ", stepDate3='" + stepDate3 + '\'' +
                ", stepPrice3=" + stepPrice3 +
                ", stepCeiling3=" + stepCeiling3 +
                ", cardData='" + cardData + '\'' +
                ", writeText='" + writeText + '\'' +
                ", checkPin='" + checkPin + '\'' +
                ", modifyPin='" + modifyPin + '\'' +
                ", msg='" + msg + '\'' +
                ", cardGas=" + cardGas +
                ", usedGas=" + usedGas +
                ", meterGas=" + meterGas +
                ", cardUsage=" + cardUsage +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", checkPWD='" + checkPWD + '\'' +
                ", modifyPWD='" + modifyPWD + '\'' +
                ", cardKind=" + cardKind +
                '}';
    }
}
