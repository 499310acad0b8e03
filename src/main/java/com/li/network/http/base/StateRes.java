package com.li.network.http.base;

/**
 * Http 状态基类，
 */
public abstract class StateRes extends BaseRes{
	
	/**
	 * 获取服务器响应 状态
	 * @return 是否成功，为空代表没有这个字段
	 */
	 public abstract String getState();
	/**
	 * 获取服务器响应状态msg，结果说明
	 * @return 错误状态描述，为空代表没有这个字段
	 */
	 public abstract String  getDescribe();
	/**
	 * 获取状态后成功后描述
	 * @return true代表成功，无此描述默认成功，false代表失败
	 */
	 public abstract String getSuccessCode();
	 
	 /**
	  * Fields are joined with no separators between pairs.
	  */
	 public String toString() {
		return "state="+getState()+"decribe="+getDescribe()+"successsCode="+getSuccessCode();
		 
	};
}
