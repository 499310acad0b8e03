/*
 * Fetches one shop's details by instId. It sends a single instId entry to GETSHOPDETAIL and parses
 * the reply as ShopDetailResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.ShopDetailResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailRequest extends TradePostRequest {
	private String instId;

	public void setInstId(String instId) {
		this.instId = instId;
	}

	public ShopDetailRequest(String url, ICallback callback) {
		super(url, callback);
	}

	@Override
	public JSONArray getJSONArrayParmas(JSONArray jsonArray)
			throws JSONException {
		// If instId was never set, Android's org.json put drops the null value, so the array holds
		// a single empty object.
		jsonArray.put(new JSONObject().put("instId", instId));
		return jsonArray;
	}

	@Override
	public String getUrl() {
		return TradeConstanceConfig.GETSHOPDETAIL;
	}

	@Override
	public Class<? extends BaseRes> getResClass() {
		return ShopDetailResponse.class;
	}
}
