/*
 * Pairs a forward URL string with a result string in a mutable bean whose setters store values
 * without any checks.
 */
package com.dallelin.trade.entity.std;

public class ResStrBean {
	private String forwardUrl;
	private String res;
	
	public String getForwardUrl() {
		return forwardUrl;
	}
	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}
	public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
}
