/*
 * Serializable bean for one activity deduction line, holding an activity record ID, the activity
 * name and the amount used this time, all as Strings stored and returned unchanged with no checks.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

public class QuanYiJuanDetailEntity implements Serializable{
	private String activityRecordId;  //活动记录Id
	private String usedNum;   //本次抵用数量
	private String activityName;//活动名称
	


	public String getActivityRecordId() {
		return activityRecordId;
	}

	public void setActivityRecordId(String activityRecordId) {
		this.activityRecordId = activityRecordId;
	}

	public String getUsedNum() {
		return usedNum;
	}

	public void setUsedNum(String usedNum) {
		this.usedNum = usedNum;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	
	
	
	
}
