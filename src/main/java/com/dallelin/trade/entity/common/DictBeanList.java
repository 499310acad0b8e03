/*
 * Wraps a list of DictBean rows; the setter stores the given list itself and the getter returns
 * it, null until set.
 */
package com.dallelin.trade.entity.common;

import java.io.Serializable;
import java.util.List;

/****************************************
 * 字典dict集合
 * ***************************************
 */

public class DictBeanList implements Serializable {
	
	private List<DictBean> sysDictionaryList;

	public List<DictBean> getSysDictionaryList() {
		return sysDictionaryList;
	}

	public void setSysDictionaryList(List<DictBean> sysDictionaryList) {
		this.sysDictionaryList = sysDictionaryList;
	}
	
}
