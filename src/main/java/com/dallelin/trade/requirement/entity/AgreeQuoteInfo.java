/*
 * Serializable request-style bean for agreeing to one quotation. It holds the quotation id, a
 * status, deletion ids and a transport standard as Strings, plus a list of per-station
 * AgreeInfo4SupplyVehicleNums lines. Nothing here validates or converts values.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;
import java.util.List;

public class AgreeQuoteInfo implements Serializable {

	private String quotationId;

	private String status;

	/**
	 * Held as one String, while each per-station entry in the list below also carries its own
	 * delId.
	 */
	private String delIds;
	private String transportStandard;

	private List<AgreeInfo4SupplyVehicleNums> supplyVehicleNums;

	public String getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(String quotationId) {
		this.quotationId = quotationId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDelIds() {
		return delIds;
	}

	public void setDelIds(String delIds) {
		this.delIds = delIds;
	}

	public String getTransportStandard() {
		return transportStandard;
	}

	public void setTransportStandard(String transportStandard) {
		this.transportStandard = transportStandard;
	}

	public List<AgreeInfo4SupplyVehicleNums> getSupplyVehicleNums() {
		return supplyVehicleNums;
	}

	public void setSupplyVehicleNums(List<AgreeInfo4SupplyVehicleNums> supplyVehicleNums) {
		this.supplyVehicleNums = supplyVehicleNums;
	}
}
