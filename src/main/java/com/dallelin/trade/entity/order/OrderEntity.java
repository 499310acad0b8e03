/*
 * Holds one order as a flat set of mostly string fields plus several boolean flags. The strings
 * cover identifiers, the supplying and buying enterprises, goods, quantities and price, delivery
 * and receipt details, and status codes with their display texts. Values pass through plain
 * accessors with no validation or conversion, so every reference field is null until set except
 * isEnn, which starts as "0". A shallow clone lets callers copy an order before altering the copy.
 * A fixed serialVersionUID keeps serialized instances readable across compatible field changes.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * Implements Cloneable so that Object.clone, called from clone() below, copies the instance
 * instead of throwing CloneNotSupportedException.
 */
public class OrderEntity implements Serializable,Cloneable{
	/**
	 * Fixed explicitly, so adding fields does not change the id and older serialized orders still
	 * deserialize. Changing this number makes those streams fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = -125768015542745318L;
	private String orderId;
	private String orderNum;//订单编号
	private String orderDatetime;//订单时间
	private String goodsName;//商品名称
	private String sellerTel;//卖放电话
    private String supplyCustomerId;//卖放方企业ID
    private String clientCustomerId;//买放方企业ID
    private String supplyCustomerName;//卖方企业名称
    private String clientCustomerName;//买方企业名称
    /**
     * Each status code and its display text are separate fields: orderStatus/orderStatusText,
     * orderSource/orderSourceText and deliveryMode/deliveryModeText. Setting a code does not
     * update its text, so callers must set both.
     */
    private String orderStatus;//订单状态
    private String orderStatusText;//订单状态显示
    /**
     * Quantities, ratio and price (applySquare, goodsCounts, gasSourcesRatio, turnoverPrice) are
     * strings. Any arithmetic or comparison needs parsing first, and nothing here checks their
     * format.
     */
    private String applySquare;//合约量
    private String billsCheckStatus;
    private String goodsCounts;//提气量
    private String gasSourcesRatio;//气源占比
    /**
     * Several address fields coexist: deliveryAddress, deliveryAddr, receiptAddress,
     * receiptAddrDetail and receiptAddrId. Each has its own accessors, and none is derived from
     * another.
     */
    private String deliveryAddress;//卸气详细地址


    private String receiptAddress;//收货账单地址
	private String receiptAddrId;
    private String receiptAddrDetail;
    private String receiptCustomerName;//收货方名称
    private String receiptTel;//收货方电话
	
	/**
	 * Stored as the raw code. Nothing in this class restricts it to the values in the comment, so
	 * any string is accepted.
	 */
	private String trusteeship;//托管方状态（0.卖方托管 1.买方托管）
    private String deliveryAddr;
    private String planDeliveryTime;//送气时间
    private String arriveDatetime;//预计到场
    /**
     * Initialised to "0", so a new order holds this value rather than null. It is the only
     * instance field with a starting value.
     */
    private String isEnn = "0";
    private String sellerBillStatus;//卖方挂账状态（0.未挂 1.挂账）
    private String buyerBillStatus;//买方挂账状态（0.未挂 1.挂账）
    
    
    
    private String arrivalStatus;//到场
    /**
     * supCustomerId and supplierFirmName are stored apart from supplyCustomerId and
     * supplyCustomerName. No accessor copies one pair into the other.
     */
    private String supCustomerId;
    private String supplierFirmName;
    private String deliveryMode;//送气方式：1：陆运；2：铁路。多品种可以只选其中的一种。
    private String deliveryModeText;//送气方式文本
    private String orderSource;
	private String orderSourceText;//订单来源文本
	private String goosTempId;
    private String agreementStatus;
    private String relOrderNum;//关联订单号
    private String agreeNo;//协议号
    private String eOrderNum;//多品种総订单号
    private String clientUserName;//买方
    private String goodsInstId;//商品实例ID
    
    /**
     * orderChangStatus and orderChangStatusFlag are independent strings. Setting one does not set
     * the other.
     */
    private String orderChangStatus;//委托变更状态
    private String orderChangStatusFlag;//添加委托变更状态
    
    private String turnoverPrice;//成交价
    
    
    /**
     * These primitive flags default to false. Their accessors use the is prefix, so the bean
     * properties are unLoadFlag, loadFlag, getFlag and pcFlag.
     */
    private boolean unLoadFlag;
    private boolean loadFlag;
    private boolean getFlag;
    

    private boolean pcFlag;
    public String getClientCustomerId() {
        return clientCustomerId;
    }

    public void setClientCustomerId(String clientCustomerId) {
        this.clientCustomerId = clientCustomerId;
    }

    public String getBuyerBillStatus() {
        return buyerBillStatus;
    }

    public void setBuyerBillStatus(String buyerBillStatus) {
        this.buyerBillStatus = buyerBillStatus;
    }

    public String getClientUserName() {
		return clientUserName;
	}

	public void setClientUserName(String clientUserName) {
		this.clientUserName = clientUserName;
	}

	public String getSupplyCustomerId() {
		return supplyCustomerId;
	}

	public void setSupplyCustomerId(String supplyCustomerId) {
		this.supplyCustomerId = supplyCustomerId;
	}

	public String getGoodsInstId() {
		return goodsInstId;
	}

	public void setGoodsInstId(String goodsInstId) {
		this.goodsInstId = goodsInstId;
	}

	public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getDeliveryAddr() {
		return deliveryAddr;
	}

	public void setDeliveryAddr(String deliveryAddr) {
		this.deliveryAddr = deliveryAddr;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getReceiptCustomerName() {
		return receiptCustomerName;
	}

	public void setReceiptCustomerName(String receiptCustomerName) {
		this.receiptCustomerName = receiptCustomerName;
	}

	public String getArrivalStatus() {
		return arrivalStatus;
	}

	public void setArrivalStatus(String arrivalStatus) {
		this.arrivalStatus = arrivalStatus;
	}

	public String getReceiptAddress() {
		return receiptAddress;
	}

	public void setReceiptAddress(String receiptAddress) {
		this.receiptAddress = receiptAddress;
	}

	public boolean isUnLoadFlag() {
		return unLoadFlag;
	}

	public void setUnLoadFlag(boolean unLoadFlag) {
		this.unLoadFlag = unLoadFlag;
	}

	public boolean isLoadFlag() {
		return loadFlag;
	}

	public void setLoadFlag(boolean loadFlag) {
		this.loadFlag = loadFlag;
	}

	public boolean isGetFlag() {
		return getFlag;
	}

	public void setGetFlag(boolean getFlag) {
		this.getFlag = getFlag;
	}

	public boolean isPcFlag() {
		return pcFlag;
	}

	public void setPcFlag(boolean pcFlag) {
		this.pcFlag = pcFlag;
	}

	public String getOrderChangStatus() {
		return orderChangStatus;
	}

	public void setOrderChangStatus(String orderChangStatus) {
		this.orderChangStatus = orderChangStatus;
	}

	public String getOrderChangStatusFlag() {
		return orderChangStatusFlag;
	}

	public void setOrderChangStatusFlag(String orderChangStatusFlag) {
		this.orderChangStatusFlag = orderChangStatusFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderDatetime() {
		return orderDatetime;
	}

	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getIsEnn() {
		return isEnn;
	}

	public void setIsEnn(String isEnn) {
		this.isEnn = isEnn;
	}

	public String getSupCustomerId() {
		return supCustomerId;
	}

	public void setSupCustomerId(String supCustomerId) {
		this.supCustomerId = supCustomerId;
	}

	public String getPlanDeliveryTime() {
		return planDeliveryTime;
	}

	public void setPlanDeliveryTime(String planDeliveryTime) {
		this.planDeliveryTime = planDeliveryTime;
	}

	public String getSupplierFirmName() {
		return supplierFirmName;
	}

	public void setSupplierFirmName(String supplierFirmName) {
		this.supplierFirmName = supplierFirmName;
	}

	public String getTrusteeship() {
		return trusteeship;
	}

	public void setTrusteeship(String trusteeship) {
		this.trusteeship = trusteeship;
	}

	public String getApplySquare() {
		return applySquare;
	}

	public void setApplySquare(String applySquare) {
		this.applySquare = applySquare;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusText() {
		return orderStatusText;
	}

	public void setOrderStatusText(String orderStatusText) {
		this.orderStatusText = orderStatusText;
	}

	public String getSupplyCustomerName() {
		return supplyCustomerName;
	}

	public void setSupplyCustomerName(String supplyCustomerName) {
		this.supplyCustomerName = supplyCustomerName;
	}

	public String getArriveDatetime() {
		return arriveDatetime;
	}

	public void setArriveDatetime(String arriveDatetime) {
		this.arriveDatetime = arriveDatetime;
	}

	public String getAgreementStatus() {
		return agreementStatus;
	}

	public void setAgreementStatus(String agreementStatus) {
		this.agreementStatus = agreementStatus;
	}

	public String getGoodsCounts() {
		return goodsCounts;
	}

	public void setGoodsCounts(String goodsCounts) {
		this.goodsCounts = goodsCounts;
	}

	public String getSellerBillStatus() {
		return sellerBillStatus;
	}

	public void setSellerBillStatus(String sellerBillStatus) {
		this.sellerBillStatus = sellerBillStatus;
	}

	/**
	 * The accessor keeps the field's lower-case leading e, so JavaBeans introspection names the
	 * property eOrderNum. Renaming the accessor to getEOrderNum would make the property EOrderNum
	 * and break anything bound to it by name.
	 */
	public String geteOrderNum() {
		return eOrderNum;
	}

	public void seteOrderNum(String eOrderNum) {
		this.eOrderNum = eOrderNum;
	}

	public String getAgreeNo() {
		return agreeNo;
	}

	public void setAgreeNo(String agreeNo) {
		this.agreeNo = agreeNo;
	}

	public String getRelOrderNum() {
		return relOrderNum;
	}

	public void setRelOrderNum(String relOrderNum) {
		this.relOrderNum = relOrderNum;
	}

	public String getGoosTempId() {
		return goosTempId;
	}

	public void setGoosTempId(String goosTempId) {
		this.goosTempId = goosTempId;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getOrderSourceText() {
		return orderSourceText;
	}

	public void setOrderSourceText(String orderSourceText) {
		this.orderSourceText = orderSourceText;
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

    public String getReceiptTel() {
        return receiptTel;
    }

    public void setReceiptTel(String receiptTel) {
        this.receiptTel = receiptTel;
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

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getClientCustomerName() {
        return clientCustomerName;
    }

    public void setClientCustomerName(String clientCustomerName) {
        this.clientCustomerName = clientCustomerName;
    }

    public String getTurnoverPrice() {
		return turnoverPrice;
	}

	public void setTurnoverPrice(String turnoverPrice) {
		this.turnoverPrice = turnoverPrice;
	}

    public String getBillsCheckStatus() {
        return billsCheckStatus;
    }

    public void setBillsCheckStatus(String billsCheckStatus) {
        this.billsCheckStatus = billsCheckStatus;
    }

    /**
     * Returns a field-by-field copy made by Object.clone. Every field is a String or a boolean, so
     * reassigning a field on the copy leaves the original untouched. The covariant return type
     * spares callers a cast. Being protected, it can be called only from this package and from
     * subclasses.
     */
    @Override
    protected OrderEntity clone() throws CloneNotSupportedException {
        return (OrderEntity) super.clone();//浅拷贝   只要调用object的clone()方法就行了
    }

    /**
     * Static accessor for the serialization id. It reads the constant and needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
