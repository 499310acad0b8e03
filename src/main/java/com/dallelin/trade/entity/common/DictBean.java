/*
 * Holds one dictionary row as five String fields and adapts it to SelectShowEntity: the shown text
 * is dictValue and the value handed back is the bean itself, so a caller of getValue gets the
 * whole row, dictKey included.
 */
package com.dallelin.trade.entity.common;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/****************************************
 * 字典dict 表查询到Bean
 * 
 * ***************************************
 */
public class DictBean extends SelectShowEntity implements Serializable{
	private String dictAppId;

	public String getDictAppId() {
		return dictAppId;
	}

	public void setDictAppId(String dictAppId) {
		this.dictAppId = dictAppId;
	}

	private String dictExplain;

	public String getDictExplain() {
		return dictExplain;
	}

	public void setDictExplain(String dictExplain) {
		this.dictExplain = dictExplain;
	}

	private String dictKey;

	public String getDictKey() {
		return dictKey;
	}

	public void setDictKey(String dictKey) {
		this.dictKey = dictKey;
	}

	private String dictModule;

	public String getDictModule() {
		return dictModule;
	}

	public void setDictModule(String dictModule) {
		this.dictModule = dictModule;
	}

	private String dictValue;

	public String getDictValue() {
		return dictValue;
	}

	public void setDictValue(String dictValue) {
		this.dictValue = dictValue;
	}

	/**
	 * Returns dictValue, not dictKey, so the text is null until setDictValue runs, and two rows
	 * with the same value show the same text.
	 */
	@Override
	public String getName() {
		return dictValue;
	}

	@Override
	public DictBean getValue() {
		return this;
	}
}
