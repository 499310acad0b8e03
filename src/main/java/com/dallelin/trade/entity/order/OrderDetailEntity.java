/*
 * Holds the values of one order's detail view as plain mutable fields. Each field has a getter and
 * setter that read or write it directly, with no checks, conversion or derived logic. Nothing in
 * the class ties fields together or requires an order of calls. Most fields start as null, 0 or
 * false; only the six bank and registration strings start as empty strings. Nested objects for
 * task data, contract monitoring and a waybill item are held by reference, and the class
 * implements Serializable so instances can pass through Java serialization.
 */
package com.dallelin.trade.entity.order;

import com.dallelin.trade.logistics.bean.WayBillItemBean;
import com.dallelin.trade.net.bean.order.ContractMonitoringBean;
import com.dallelin.trade.net.bean.order.TaskInfoBean;

import java.io.Serializable;

/**
 * Implementing Serializable means Java serialization writes every non-transient field. Any
 * non-null value in the Object-typed field or the three nested bean fields must itself be
 * serializable, or writing the instance throws NotSerializableException.
 */
public class OrderDetailEntity  implements Serializable {
    /**
     * These six bank and registration strings are the only fields given an initial value. Because
     * they start as the empty string, their getters return "" rather than null on a fresh instance
     * until a setter stores something else, including null.
     */
    private String bankAccount = "";//银行账号
    private String bankName = "";//银行名称
    private String companyName = "";//公司名称
    private String regAddress = "";//注册地址
    private String regTelephone = "";//注册电话
    private String taxpayerCode = "";//纳税人识别号

    /**
     * Unlike the six fields above, these strings start as null, so a getter whose setter was never
     * called returns null.
     */
    private String  sourceId; //来源id(demandId)
    private String  sourceName; //	来源单号
    private String  truckNo; //车牌号
    private String  lowerIslandTimeStr;//首次下岛时间
    private String  carrierId;//承运商Id
    private String  carrier;//承运商
    /**
     * Stored as text, so the documented 0 and 1 codes have to be compared as the strings "0" and
     * "1", not as numbers.
     */
    private String  clsCode;//免费下单状态 0默认走现有流程，1进行产生免费订单的流程
    private String syncCustomerId;
    /**
     * The status code and its display text are stored independently, so the text is not derived
     * from the code. A caller that changes one must set the other itself for the two to agree.
     */
    private String orderShowStatus;
    private String orderShowStatusText;
    /**
     * A primitive boolean, so an unset value reads as false. Callers cannot tell an explicit false
     * from a flag that was never set.
     */
    private boolean pushDispatchTag;
    private String unloadingSort;// 能否多车同放
    private String ifunloading; //是否开始卸车(0否，1是)，
    private String orderType;//	collectingOrder ：	采集订单oilOrder ：	石油订单gasOrder	绿色交易订单
    private String orderTypeText;//	collectingOrder ：	采集订单oilOrder ：	石油订单gasOrder	绿色交易订单
    /**
     * Both hold their whole list as a single string. The class does no splitting, and each getter
     * returns the string exactly as it was set.
     */
    private String btnNames;//	撤单、确认接单等
    private String btns;//	撤单，确认接单等
    /**
     * Primitive int defaulting to 0, which is the documented normal state. An order whose count
     * was never set therefore reads as having no appeal.
     */
    private int appealCount;//	订单申诉状态 订单申诉状态（0:正常，1:存在申诉单，2:无责赔付）
    /**
     * Both appeal flags are primitives that default to false. An instance whose setters were never
     * called reports that neither kind of appeal can be raised.
     */
    private boolean canAppealPress;//订单是否可发起按合同结算申诉单
    private boolean canAppealSuttle;//订单是否可发起按衔接结算申诉单,默认值：0
    /**
     * Independent of orderNum further down, with its own accessors, so writing one never changes
     * the other.
     */
    private String taskNo; //orderNum任务单号
    /**
     * The two documented values are the single letters T and F held as a String. A comparison with
     * String.equals is case-sensitive, so "t" matches neither.
     */
    private String dataOrigin;// 区分是固定还是临时的临时（T） 固定（F）
    private String ifTrade; //是否交易完成
    /**
     * Typed as Object, so any value is accepted. Readers must cast to the type they expect, and a
     * wrong cast fails with ClassCastException at the reader, not here.
     */
    private Object orderChange;// 订单变更详情
    private String changStatus;// 订单变更状态使用
    /**
     * Held by reference: the setter stores the given object and the getter returns that same
     * object. Changes made through either side are visible to the other.
     */
    private TaskInfoBean  taskInfoBean; //承运信息
    //订单关联Id
    private String rightsCouponActivityRecordId;

    /**
     * The switch is a String, not a boolean, and is stored separately from contractMonitoringBean.
     * Nothing here keeps the switch and the bean consistent, so a reader should check both.
     */
    private String enableContractMonitoring; // 判断是否开启了合同监控的功能
    private ContractMonitoringBean contractMonitoringBean; // 合同监控信息

    /**
     * Audit message, audit status and load end time are plain strings set independently. They have
     * no initial value, so they read as null until set.
     */
    private String auditMsg;
    private String auditStatus;
    private String loadEndTime;

    private String demandNum; // 需求编号
    /**
     * The documented values 1 and 2 are strings, and the default null matches neither.
     */
    private String demandPushYuntuFlag; //	推送运图标识（1：是；2：否）。包含运输的需求用于车辆管理下单使用
    private String warnTips;
    /**
     * The field name is a lowercase letter followed by a capital, which is why its accessors are
     * spelled geteOrdernum and seteOrdernum. Renaming either method breaks every caller that uses
     * these exact names.
     */
    private String eOrdernum;

    /**
     * The limit-load values are stored separately: a count and a float price as strings, and an
     * on/off flag as a primitive boolean. limitLoadResult, declared further down, is another
     * independent string.
     */
    private String limitLoadNum;

    private String limitLoadFloatPrice;

    /**
     * Defaults to false, so an instance whose setter was never called reports the limit as off.
     */
    private boolean limitLoad;

    public String getLimitLoadFloatPrice() {
        return limitLoadFloatPrice;
    }

    public void setLimitLoadFloatPrice(String limitLoadFloatPrice) {
        this.limitLoadFloatPrice = limitLoadFloatPrice;
    }

    /**
     * Accessors for primitive booleans use the is prefix, following the JavaBeans convention; all
     * other accessors use get.
     */
    public boolean isLimitLoad() {
        return limitLoad;
    }

    public void setLimitLoad(boolean limitLoad) {
        this.limitLoad = limitLoad;
    }

    public String getLimitLoadNum() {
        return limitLoadNum;
    }

    public void setLimitLoadNum(String limitLoadNum) {
        this.limitLoadNum = limitLoadNum;
    }

    public String getRightsCouponActivityRecordId() {
        return rightsCouponActivityRecordId;
    }

    public void setRightsCouponActivityRecordId(String rightsCouponActivityRecordId) {
        this.rightsCouponActivityRecordId = rightsCouponActivityRecordId;
    }

    public String getWarnTips() {
        return warnTips;
    }

    public void setWarnTips(String warnTips) {
        this.warnTips = warnTips;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(String demandNum) {
        this.demandNum = demandNum;
    }

    public String geteOrdernum() {
        return eOrdernum;
    }

    public void seteOrdernum(String eOrdernum) {
        this.eOrdernum = eOrdernum;
    }

    public String getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(String loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public String getEnableContractMonitoring() {
        return enableContractMonitoring;
    }

    public void setEnableContractMonitoring(String enableContractMonitoring) {
        this.enableContractMonitoring = enableContractMonitoring;
    }

    /**
     * Returns the stored ContractMonitoringBean itself, not a copy. Changes a caller makes to it
     * also show through this instance.
     */
    public ContractMonitoringBean getContractMonitoringBean() {
        return contractMonitoringBean;
    }

    public void setContractMonitoringBean(ContractMonitoringBean contractMonitoringBean) {
        this.contractMonitoringBean = contractMonitoringBean;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns the display text of the distance, which is kept apart from the numeric mileage and
     * mileageX values. The three are set independently.
     */
    public String getMileageText() {
        return mileageText;
    }

    public void setMileageText(String mileageText) {
        this.mileageText = mileageText;
    }

    public String getOrderShowStatus() {
        return orderShowStatus;
    }

    public void setOrderShowStatus(String orderShowStatus) {
        this.orderShowStatus = orderShowStatus;
    }

    public String getUnloadingSort() {
        return unloadingSort;
    }

    public void setUnloadingSort(String unloadingSort) {
        this.unloadingSort = unloadingSort;
    }

    public String getIfunloading() {
        return ifunloading;
    }

    public void setIfunloading(String ifunloading) {
        this.ifunloading = ifunloading;
    }

    /**
     * Returns false until set to true, since the field is a primitive boolean.
     */
    public boolean isPushDispatchTag() {
        return pushDispatchTag;
    }

    public void setPushDispatchTag(boolean pushDispatchTag) {
        this.pushDispatchTag = pushDispatchTag;
    }

    /**
     * remarkInfo is also read and written by getRemark and setRemark near the end of the class.
     * Both pairs touch the same field, so a value set through one pair is returned by the other.
     */
    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    /**
     * These fields are declared after accessors that already use them, such as those for
     * remarkInfo and mileageText. Java resolves field names across the whole class, so declaration
     * position has no effect on behaviour.
     */
    private String remarkInfo;
    private String planDeliveryTimeStr;
    private String planArriveTimeStr;
    private String mileageText;
    //到货时间
    /**
     * 到货开始时间，格式：yyyy-MM-dd
     */
    private String arrivalStartDate;

    /**
     * 到货结束时间，格式：yyyy-MM-dd，不传表示一天
     */
    private String arrivalEndDate;

    /**
     * Planned delivery and arrival times are stored as preformatted strings. No parsing or
     * time-zone handling happens here; whatever text is set is returned unchanged.
     */
    public String getPlanDeliveryTimeStr() {
        return planDeliveryTimeStr;
    }

    public void setPlanDeliveryTimeStr(String planDeliveryTimeStr) {
        this.planDeliveryTimeStr = planDeliveryTimeStr;
    }

    public String getPlanArriveTimeStr() {
        return planArriveTimeStr;
    }

    public void setPlanArriveTimeStr(String planArriveTimeStr) {
        this.planArriveTimeStr = planArriveTimeStr;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    /**
     * Returns null when the end date was never set. By the field's own note this stands for a
     * one-day window starting at arrivalStartDate, and callers handling a range must treat null
     * that way themselves.
     */
    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeText() {
        return orderTypeText;
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public String getOrderShowStatusText() {
        return orderShowStatusText;
    }

    public void setOrderShowStatusText(String orderShowStatusText) {
        this.orderShowStatusText = orderShowStatusText;
    }

    public String getBtnNames() {
        return btnNames;
    }

    public void setBtnNames(String btnNames) {
        this.btnNames = btnNames;
    }

    public String getBtns() {
        return btns;
    }

    public void setBtns(String btns) {
        this.btns = btns;
    }

    /**
     * Returns the int as stored. Nothing limits it to the three documented codes, so any other
     * integer passes through unchanged.
     */
    public int getAppealCount() {
        return appealCount;
    }

    public void setAppealCount(int appealCount) {
        this.appealCount = appealCount;
    }

    public boolean isCanAppealPress() {
        return canAppealPress;
    }

    public void setCanAppealPress(boolean canAppealPress) {
        this.canAppealPress = canAppealPress;
    }

    public boolean isCanAppealSuttle() {
        return canAppealSuttle;
    }

    public void setCanAppealSuttle(boolean canAppealSuttle) {
        this.canAppealSuttle = canAppealSuttle;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getDataOrigin() {
        return dataOrigin;
    }

    public void setDataOrigin(String dataOrigin) {
        this.dataOrigin = dataOrigin;
    }

    public String getIfTrade() {
        return ifTrade;
    }

    public void setIfTrade(String ifTrade) {
        this.ifTrade = ifTrade;
    }

    /**
     * Returns the stored reference as Object. A null return means nothing was set or null was
     * stored.
     */
    public Object getOrderChange() {
        return orderChange;
    }

    public void setOrderChange(Object orderChange) {
        this.orderChange = orderChange;
    }

    public String getChangStatus() {
        return changStatus;
    }

    public void setChangStatus(String changStatus) {
        this.changStatus = changStatus;
    }

    /**
     * Returns the same TaskInfoBean instance last passed to the setter, or null if none was set.
     */
    public TaskInfoBean getTaskInfoBean() {
        return taskInfoBean;
    }

    public void setTaskInfoBean(TaskInfoBean taskInfoBean) {
        this.taskInfoBean = taskInfoBean;
    }

    public String getLowerIslandTimeStr() {
        return lowerIslandTimeStr;
    }

    public void setLowerIslandTimeStr(String lowerIslandTimeStr) {
        this.lowerIslandTimeStr = lowerIslandTimeStr;
    }

    public String getDemandPushYuntuFlag() {
        return demandPushYuntuFlag;
    }

    public void setDemandPushYuntuFlag(String demandPushYuntuFlag) {
        this.demandPushYuntuFlag = demandPushYuntuFlag;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getSyncCustomerId() {
        return syncCustomerId;
    }

    public void setSyncCustomerId(String syncCustomerId) {
        this.syncCustomerId = syncCustomerId;
    }

    /**
     * Holds a single waybill item, not a list. Each call to the setter replaces the previous item.
     */
    private WayBillItemBean monitor; //子表数据
    private String proTitle;//产品标题
    private String pricingExplain;//收费说明
    /**
     * Like the other code fields this is a String, so the four documented codes compare as text,
     * for example "3" rather than 3.
     */
    private String agreeType;//合同类型 0中海油,1中石油,2其它,3LNG
    private String contact;//合同联系人
    private String contactTel;// 合同联系人电话
    private String buyerTelNo;
    private String buyerBillStatus;
    private String sellerBillStatus;
    private String orderBillStatus;
    private String taskState;
    private String agreeId;
    private String agreeNo;
    private String agreePoorGas;
    /**
     * The prices and counts agreePressPrice, freight, gasTotals, goodsCounts, goodsPrice,
     * paidPrice, totals and transUnitPrice are int, so they hold whole numbers only. By contrast,
     * mileage, mileageX and turnoverPrice are double.
     */
    private int agreePressPrice;
    private String agreePressTime;
    private String agreementStatus;
    private String arrivalStatus;
    private String arriveDatetimeStr;
    private String clientCustomerId;
    private String clientUserName;
    private String customerId;
    /**
     * deliveryAddr and deliveryAddress are two separate fields with separate accessors. Setting
     * one leaves the other unchanged.
     */
    private String deliveryAddr;
    private String deliveryAddress;
    private String deliveryMode;
    private String deliveryModeText;
    private String disbursetype;
    private int freight;
    /**
     * A one-letter prefix before a capital yields the accessor names getgCustomerName and
     * setgCustomerName. sCustomerName and eOrdernum follow the same pattern.
     */
    private String gCustomerName;
    private String gasSourcesRatio;
    private int gasTotals;
    private int goodsCounts;
    private String goodsInstId;
    private String goodsName;
    private String goodsNameText;
    private int goodsPrice;
    private String goodsPriceType;
    private String goosTempId;
    private String handlePoorGas;
    private String meterInstrument;
    /**
     * A double starting at 0.0, so an unset distance reads as zero rather than as missing.
     */
    private double mileage;
    private String oilHandlePoorGas;
    private String oilStdRange;
    private String operSCustomerId;
    private String orderChangStatus;
    private String orderDatetimeStr;
    private String orderFrom;
    private String orderId;
    private String orderNum;
    private String orderSource;
    private String orderSourceText;
    private String orderStatus;
    private String orderStatusText;
    private int paidPrice;
    private String paytype;
    private String paytypeText;
    private String quotationid;
    /**
     * The receipt address is kept as three independent strings (an id, a detail string and a full
     * address), and no accessor combines them.
     */
    private String receiptAddrDetail;
    private String receiptAddrId;
    private String receiptAddress;
    private String receiptCustomerName;
    private String receiptTel;
    private String sCustomerName;
    private String sellerContacts;
    private String sellerPhone;
    private String sellerTel;
    private String settlementMode;
    private String settlementModeText;
    private String supplierFirmName;
    private String supplyCustomerId;
    private String supplyDatetimeStr;
    private String supplyUserName;
    /**
     * totals is an int while totalsText holds a string form of it. They are set separately, so
     * nothing keeps the text in step with the number.
     */
    private int totals;
    private String totalsText;
    private int transUnitPrice;
    private String transUnitPriceSuffix;
    private double turnoverPrice;
    private String turnoverPriceText;
    private String turnoverPriceType;
    private String applySquare; //申请平方金额
    /**
     * Status values such as the documented accounted and unaccounted are kept as raw strings. The
     * class does not check them against the listed codes.
     */
    private String accountsStatus;;//	记账状态:	accounted:	已记账	unaccounted:	未记账
    private String accountsTimeStr;;//	已记账时间
    private String billsCheckStatus;//	账单核验状态,	storageUnaudited:	存储结账任务未审核,	stored:	存储已结账核验通过	unaccounted:	未记账
    private String delayPriceText;//	延时退气单价
    private String gasheadStdGapText;//	超差规定
    private String gasheadStdRangeText;//	气头沉舱范围
    private String goodsType;//	商品类型0:	气类1:	油类
    private String isenn;//	是否企园卡,	0:	否,	1:	是
    /**
     * Although the note describes a change marker, the field is a double. A marker of 1 is
     * therefore read back as 1.0, and a string comparison on it would see "1.0".
     */
    private double mileageX;//	行程变更标记(返回数字)
    private String oilheadStdGapText;//	（油头）超差规定
    private String oilheadStdRangeText;//	（油头）允许范围
    private String quoteStdTimeText;//	止沉和延时退气时间
    private String sellerTelNo;//	卖方电话号
    private String stdDelayText;//	到货延时退气时间
    private String trusteeship;//	是否有账号
    /**
     * The documented values are 1 and 2, with an empty value meaning no new result. With no
     * initializer the field starts as null, which callers see alongside the empty case.
     */
    private String pushWheresFlag; // 1 =已经推送上线,为空无新返回值 2=未启用
    private String buyerCompanyName; //买方公司

    /**
     * These accessors sit above the field they use; they read and write the limitLoadResult
     * declared just below.
     */
    public String getLimitLoadResult() {
        return limitLoadResult;
    }

    public void setLimitLoadResult(String limitLoadResult) {
        this.limitLoadResult = limitLoadResult;
    }

    private String limitLoadResult;


    /**
     * Returns the raw flag string, so callers compare it with "1" or "2" as text.
     */
    public String getPushWheresFlag() {
        return pushWheresFlag;
    }

    public void setPushWheresFlag(String pushWheresFlag) {
        this.pushWheresFlag = pushWheresFlag;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }

    public String getSellerTelNo() {
        return sellerTelNo;
    }

    public void setSellerTelNo(String sellerTelNo) {
        this.sellerTelNo = sellerTelNo;
    }

    public String getQuoteStdTimeText() {
        return quoteStdTimeText;
    }

    public void setQuoteStdTimeText(String quoteStdTimeText) {
        this.quoteStdTimeText = quoteStdTimeText;
    }

    public String getOilheadStdGapText() {
        return oilheadStdGapText;
    }

    public String getOilheadStdRangeText() {
        return oilheadStdRangeText;
    }

    public void setOilheadStdRangeText(String oilheadStdRangeText) {
        this.oilheadStdRangeText = oilheadStdRangeText;
    }

    /**
     * Returns the primitive double, which is 0.0 when never set.
     */
    public double getMileageX() {
        return mileageX;
    }

    public void setMileageX(double mileageX) {
        this.mileageX = mileageX;
    }

    public String getIsenn() {
        return isenn;
    }

    public void setIsenn(String isenn) {
        this.isenn = isenn;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * The documented codes 0 and 1 are strings, so a check for gas versus oil compares text such
     * as "0".
     */
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGasheadStdRangeText() {
        return gasheadStdRangeText;
    }

    public void setGasheadStdRangeText(String gasheadStdRangeText) {
        this.gasheadStdRangeText = gasheadStdRangeText;
    }

    public String getGasheadStdGapText() {
        return gasheadStdGapText;
    }

    public void setGasheadStdGapText(String gasheadStdGapText) {
        this.gasheadStdGapText = gasheadStdGapText;
    }

    public String getDelayPriceText() {
        return delayPriceText;
    }

    public void setDelayPriceText(String delayPriceText) {
        this.delayPriceText = delayPriceText;
    }

    public String getBillsCheckStatus() {
        return billsCheckStatus;
    }

    public void setBillsCheckStatus(String billsCheckStatus) {
        this.billsCheckStatus = billsCheckStatus;
    }

    public String getAccountsTimeStr() {
        return accountsTimeStr;
    }

    public void setAccountsTimeStr(String accountsTimeStr) {
        this.accountsTimeStr = accountsTimeStr;
    }

    public String getAccountsStatus() {
        return accountsStatus;
    }

    public void setAccountsStatus(String accountsStatus) {
        this.accountsStatus = accountsStatus;
    }

    public String getApplySquare() {
        return applySquare;
    }

    public void setApplySquare(String applySquare) {
        this.applySquare = applySquare;
    }

    public String getTurnoverPriceType() {
        return turnoverPriceType;
    }

    public void setTurnoverPriceType(String turnoverPriceType) {
        this.turnoverPriceType = turnoverPriceType;
    }

    public String getTurnoverPriceText() {
        return turnoverPriceText;
    }

    public void setTurnoverPriceText(String turnoverPriceText) {
        this.turnoverPriceText = turnoverPriceText;
    }

    /**
     * Returns the raw double. The related text and type live in turnoverPriceText and
     * turnoverPriceType and are set independently.
     */
    public double getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(double turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getTransUnitPriceSuffix() {
        return transUnitPriceSuffix;
    }

    public void setTransUnitPriceSuffix(String transUnitPriceSuffix) {
        this.transUnitPriceSuffix = transUnitPriceSuffix;
    }

    public int getTransUnitPrice() {
        return transUnitPrice;
    }

    public void setTransUnitPrice(int transUnitPrice) {
        this.transUnitPrice = transUnitPrice;
    }

    public String getTotalsText() {
        return totalsText;
    }

    public void setTotalsText(String totalsText) {
        this.totalsText = totalsText;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    /**
     * Returns "" on a fresh instance because the field is initialized to the empty string. The
     * neighbouring supply fields, by contrast, return null until set.
     */
    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getSupplyUserName() {
        return supplyUserName;
    }

    public void setSupplyUserName(String supplyUserName) {
        this.supplyUserName = supplyUserName;
    }

    public String getSupplyDatetimeStr() {
        return supplyDatetimeStr;
    }

    public void setSupplyDatetimeStr(String supplyDatetimeStr) {
        this.supplyDatetimeStr = supplyDatetimeStr;
    }

    public String getSupplyCustomerId() {
        return supplyCustomerId;
    }

    public void setSupplyCustomerId(String supplyCustomerId) {
        this.supplyCustomerId = supplyCustomerId;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getSettlementModeText() {
        return settlementModeText;
    }

    public void setSettlementModeText(String settlementModeText) {
        this.settlementModeText = settlementModeText;
    }

    public String getSettlementMode() {
        return settlementMode;
    }

    public void setSettlementMode(String settlementMode) {
        this.settlementMode = settlementMode;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getSellerContacts() {
        return sellerContacts;
    }

    public void setSellerContacts(String sellerContacts) {
        this.sellerContacts = sellerContacts;
    }

    /**
     * The accessor keeps the field's lowercase first letter, giving getsCustomerName and
     * setsCustomerName.
     */
    public String getsCustomerName() {
        return sCustomerName;
    }

    public void setsCustomerName(String sCustomerName) {
        this.sCustomerName = sCustomerName;
    }

    public String getRegTelephone() {
        return regTelephone;
    }

    public void setRegTelephone(String regTelephone) {
        this.regTelephone = regTelephone;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getReceiptTel() {
        return receiptTel;
    }

    public void setReceiptTel(String receiptTel) {
        this.receiptTel = receiptTel;
    }

    public String getReceiptCustomerName() {
        return receiptCustomerName;
    }

    public void setReceiptCustomerName(String receiptCustomerName) {
        this.receiptCustomerName = receiptCustomerName;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getReceiptAddrId() {
        return receiptAddrId;
    }

    public void setReceiptAddrId(String receiptAddrId) {
        this.receiptAddrId = receiptAddrId;
    }

    public String getReceiptAddrDetail() {
        return receiptAddrDetail;
    }

    public void setReceiptAddrDetail(String receiptAddrDetail) {
        this.receiptAddrDetail = receiptAddrDetail;
    }

    public String getQuotationid() {
        return quotationid;
    }

    public void setQuotationid(String quotationid) {
        this.quotationid = quotationid;
    }

    public String getPaytypeText() {
        return paytypeText;
    }

    public void setPaytypeText(String paytypeText) {
        this.paytypeText = paytypeText;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * The setter takes an int, so a caller holding a double must convert it first. Casting drops
     * any fraction, for example 12.9 becomes 12.
     */
    public int getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(int paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSourceText() {
        return orderSourceText;
    }

    public void setOrderSourceText(String orderSourceText) {
        this.orderSourceText = orderSourceText;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getOrderDatetimeStr() {
        return orderDatetimeStr;
    }

    public void setOrderDatetimeStr(String orderDatetimeStr) {
        this.orderDatetimeStr = orderDatetimeStr;
    }

    public String getOrderChangStatus() {
        return orderChangStatus;
    }

    public void setOrderChangStatus(String orderChangStatus) {
        this.orderChangStatus = orderChangStatus;
    }

    public String getOperSCustomerId() {
        return operSCustomerId;
    }

    public void setOperSCustomerId(String operSCustomerId) {
        this.operSCustomerId = operSCustomerId;
    }

    public String getOilStdRange() {
        return oilStdRange;
    }

    public void setOilStdRange(String oilStdRange) {
        this.oilStdRange = oilStdRange;
    }

    public String getOilHandlePoorGas() {
        return oilHandlePoorGas;
    }

    public void setOilHandlePoorGas(String oilHandlePoorGas) {
        this.oilHandlePoorGas = oilHandlePoorGas;
    }

    /**
     * Returns the numeric distance, independent of mileageText, which holds a text form set
     * separately.
     */
    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getMeterInstrument() {
        return meterInstrument;
    }

    public void setMeterInstrument(String meterInstrument) {
        this.meterInstrument = meterInstrument;
    }

    public String getHandlePoorGas() {
        return handlePoorGas;
    }

    public void setHandlePoorGas(String handlePoorGas) {
        this.handlePoorGas = handlePoorGas;
    }

    public String getGoosTempId() {
        return goosTempId;
    }

    public void setGoosTempId(String goosTempId) {
        this.goosTempId = goosTempId;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNameText() {
        return goodsNameText;
    }

    public void setGoodsNameText(String goodsNameText) {
        this.goodsNameText = goodsNameText;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public int getGoodsCounts() {
        return goodsCounts;
    }

    public void setGoodsCounts(int goodsCounts) {
        this.goodsCounts = goodsCounts;
    }

    public int getGasTotals() {
        return gasTotals;
    }

    public void setGasTotals(int gasTotals) {
        this.gasTotals = gasTotals;
    }

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getgCustomerName() {
        return gCustomerName;
    }

    public void setgCustomerName(String gCustomerName) {
        this.gCustomerName = gCustomerName;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getDisbursetype() {
        return disbursetype;
    }

    public void setDisbursetype(String disbursetype) {
        this.disbursetype = disbursetype;
    }

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getClientUserName() {
        return clientUserName;
    }

    public void setClientUserName(String clientUserName) {
        this.clientUserName = clientUserName;
    }

    public String getClientCustomerId() {
        return clientCustomerId;
    }

    public void setClientCustomerId(String clientCustomerId) {
        this.clientCustomerId = clientCustomerId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Like the other five bank and registration getters, returns "" until a setter stores another
     * value.
     */
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getArriveDatetimeStr() {
        return arriveDatetimeStr;
    }

    public void setArriveDatetimeStr(String arriveDatetimeStr) {
        this.arriveDatetimeStr = arriveDatetimeStr;
    }

    public String getArrivalStatus() {
        return arrivalStatus;
    }

    public void setArrivalStatus(String arrivalStatus) {
        this.arrivalStatus = arrivalStatus;
    }

    public String getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(String agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public String getAgreePressTime() {
        return agreePressTime;
    }

    public void setAgreePressTime(String agreePressTime) {
        this.agreePressTime = agreePressTime;
    }

    /**
     * Returns the agreed press price as an int, so only whole-number prices survive a round trip
     * through this field.
     */
    public int getAgreePressPrice() {
        return agreePressPrice;
    }

    public void setAgreePressPrice(int agreePressPrice) {
        this.agreePressPrice = agreePressPrice;
    }

    public String getAgreePoorGas() {
        return agreePoorGas;
    }

    public void setAgreePoorGas(String agreePoorGas) {
        this.agreePoorGas = agreePoorGas;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getOrderBillStatus() {
        return orderBillStatus;
    }

    public void setOrderBillStatus(String orderBillStatus) {
        this.orderBillStatus = orderBillStatus;
    }

    public String getSellerBillStatus() {
        return sellerBillStatus;
    }

    public void setSellerBillStatus(String sellerBillStatus) {
        this.sellerBillStatus = sellerBillStatus;
    }

    public String getBuyerBillStatus() {
        return buyerBillStatus;
    }

    public void setBuyerBillStatus(String buyerBillStatus) {
        this.buyerBillStatus = buyerBillStatus;
    }

    public String getBuyerTelNo() {
        return buyerTelNo;
    }

    public void setBuyerTelNo(String buyerTelNo) {
        this.buyerTelNo = buyerTelNo;
    }

    /**
     * Returns the same remarkInfo field as getRemarkInfo, so the two getters always agree.
     */
    public String getRemark() {
        return remarkInfo;
    }

    /**
     * Writes remarkInfo, the same field setRemarkInfo writes. Whichever of the two setters runs
     * last determines the value both getters return.
     */
    public void setRemark(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public String getPricingExplain() {
        return pricingExplain;
    }

    public void setPricingExplain(String pricingExplain) {
        this.pricingExplain = pricingExplain;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    /**
     * Returns the waybill item held in monitor by reference, or null if none was set.
     */
    public WayBillItemBean getMonitor() {
        return monitor;
    }

    public void setMonitor(WayBillItemBean monitor) {
        this.monitor = monitor;
    }

    /**
     * Returns the buyer company name, which starts as null, unlike companyName, which starts as
     * "".
     */
    public String getBuyerCompanyName() {
        return buyerCompanyName;
    }

    public void setBuyerCompanyName(String buyerCompanyName) {
        this.buyerCompanyName = buyerCompanyName;
    }
}
