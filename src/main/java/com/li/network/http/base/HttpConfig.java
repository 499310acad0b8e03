package com.li.network.http.base;

/**
 * Supplies the client parameters and the response type used to read server status.
 */
public interface HttpConfig{
	/**
	 * 获取当前的请求客户端参数（连接池，超时时间等）
	 * @return 参数
	 */
	public HttpClientPramas getHttpClientPramas();
	/**
	 * 获取http服务器状态响应类型
	 * @return 状态响应类型
	 */
	public Class<? extends StateRes> getStateRs();
}
