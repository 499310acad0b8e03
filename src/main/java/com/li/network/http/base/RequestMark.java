/*
 * Carries the identity of one request: a name, an object name and the time the mark was created.
 * getKey joins only the two names, so requests that share them share a key. equals and hashCode
 * also compare the creation time, so two marks built with the same names are usually unequal.
 */
package com.li.network.http.base;

import java.util.Date;

/**
 * 请求唯一标识和说明的封装 类
 * 保证每个请求都是独立的
 * @see RequestDispatch
 *
 */
public class RequestMark {
	/**
	 * Set once, when the object is constructed, so two marks created in different milliseconds
	 * differ under equals.
	 */
	private Date requestTime=new Date(); // 请求调用的时间
	private String requestName; //请求的名字防止名字重复的tag
	private String requestObjectName; //请求的HashName 
	
	public RequestMark(String requestName,String requestObjectName){
		this.requestName=requestName;
		this.requestObjectName=requestObjectName;
	}
	/**
	 * 返回作为key的string
	 * @return
	 */
	public String getKey(){
		// A null in either part yields the empty key, so all such marks share one key.
		if(requestName==null||requestObjectName==null){
			return "";
		}else{
			// For example, ("login", "a1") gives "login||a1"; the time plays no part here.
			return requestName+"||"+requestObjectName;
		}
	}

	/**
	 * Mixes both names and the time with the usual 31 multiplier, matching the fields equals
	 * compares; changing any of them through a setter changes the hash while the mark sits in a
	 * hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((requestName == null) ? 0 : requestName.hashCode());
		result = prime * result
				+ ((requestObjectName == null) ? 0 : requestObjectName.hashCode());
		result = prime * result
				+ ((requestTime == null) ? 0 : requestTime.hashCode());
		return result;
	}
/**
 * 保证每个请求都是独立的
 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RequestMark other = (RequestMark) obj;
		if (requestName == null) {
			if (other.requestName != null)
				return false;
		} else if (!requestName.equals(other.requestName))
			return false;
		if (requestObjectName == null) {
			if (other.requestObjectName != null)
				return false;
		} else if (!requestObjectName.equals(other.requestObjectName))
			return false;
		// Comparing the time is what keeps two marks with identical names from counting as the
		// same request.
		if (requestTime == null) {
			if (other.requestTime != null)
				return false;
		} else if (!requestTime.equals(other.requestTime))
			return false;
		return true;
	}
	//==================get==============
	public String getRequestName() {
		return requestName;
	}
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}
	public String getRequestObjectName() {
		return requestObjectName;
	}
	public void setRequestObjectName(String requestObjectName) {
		this.requestObjectName = requestObjectName;
	}
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}
	@Override
	public String toString() {
		return "RequestMark [requestObjectName=" + requestObjectName
				+ ", requestTime=" + requestTime + ", requestName="
				+ requestName + "]";
	}
	
	
}
