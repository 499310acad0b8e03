/*
 * Serializable row describing one supplier's quotation on a requirement. It holds the time, id,
 * number, vehicle count, maximum supply, supplier name and status as Strings, plus two lists of
 * per-source prices and an int count. ReqQuoteListDetailBean holds a list of these rows. Nothing
 * here computes or checks values. Lists are stored and returned as the same objects, so edits made
 * through a getter change this item.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;
import java.util.List;

public class QuoteMapItem implements Serializable{

    private String createTime;  //报价时间
    private String quotationId;  //报价单id
    private String quotationNo; //报价单号
    private String supplyVehicleNum; //供应车辆数
    private String supplyNum;//最大供应量
    private String sellerFirmName;//供应单位名称
    private String status;//供应状态
    private List<QuoteInfo4Price> sellerQuoteList;  //供应气源报价
    /**
     * A second price list, of QuoteInfo4PriceWithMutiSource rather than QuoteInfo4Price. It is
     * independent of sellerQuoteList, and either list stays null if it is never set.
     */
    private List<QuoteInfo4PriceWithMutiSource> sourceSupplyPriceList;
    /**
     * The only non-String scalar here; as an int it reads 0, never null, when it is never set.
     */
    private int maxSupplySourceNum;


    public List<QuoteInfo4PriceWithMutiSource> getSourceSupplyPriceList() {
        return sourceSupplyPriceList;
    }

    public void setSourceSupplyPriceList(List<QuoteInfo4PriceWithMutiSource> sourceSupplyPriceList) {
        this.sourceSupplyPriceList = sourceSupplyPriceList;
    }

    public int getMaxSupplySourceNum() {
		return maxSupplySourceNum;
	}
	public void setMaxSupplySourceNum(int maxSupplySourceNum) {
		this.maxSupplySourceNum = maxSupplySourceNum;
	}

	public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }

    public String getSupplyVehicleNum() {
        return supplyVehicleNum;
    }

    public void setSupplyVehicleNum(String supplyVehicleNum) {
        this.supplyVehicleNum = supplyVehicleNum;
    }

    public String getSupplyNum() {
        return supplyNum;
    }
    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }
    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public List<QuoteInfo4Price> getSellerQuoteList() {
		return sellerQuoteList;
	}
	public void setSellerQuoteList(List<QuoteInfo4Price> sellerQuoteList) {
		this.sellerQuoteList = sellerQuoteList;
	}
    
}
