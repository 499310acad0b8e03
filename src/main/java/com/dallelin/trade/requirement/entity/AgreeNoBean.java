/*
 * Serializable wrapper for a list of agreement numbers; the setter stores the given list and the
 * getter returns it.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;
import java.util.List;

public class AgreeNoBean  implements Serializable{
    private List<String> agreeNo;

	public List<String> getAgreeNo() {
		return agreeNo;
	}

	public void setAgreeNo(List<String> agreeNo) {
		this.agreeNo = agreeNo;
	}
}
