/*
 * Builds the body of a POST that submits a customer's license details and front image reference to
 * the UPLOADIMAGE endpoint, with the reply parsed as UpLoadQualityImageResponse. Callers fill the
 * fields through the setters, then the base request asks for the parameters in either org.json or
 * fastjson form. Both methods emit the same six single-key objects in the same order, so a change
 * to one should be mirrored in the other.
 */
package com.dallelin.trade.network.request;

import com.alibaba.fastjson.JSONObject;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.UpLoadQualityImageResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UpLoadQualityImageRequest extends TradePostRequest {
    private String fileInputBack,licenseId,fileInputFront,customerId,
            licenseType,licenseNo;
    private boolean isModify;
    public void setModify(boolean isModify) {
        this.isModify = isModify;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFileInputFront(String fileInputFront) {
        this.fileInputFront = fileInputFront;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setFileInputBack(String fileInputBack) {
        this.fileInputBack = fileInputBack;
    }

    public UpLoadQualityImageRequest(String url, ICallback callback) {
        super(url, callback);
        // Turns on the base request's fastjson flag; getPostDataForFast below supplies the
        // fastjson form of the same parameters.
        setIsfastJson(true);
    }

    @Override
    public JSONArray getJSONArrayParmas(JSONArray arr) throws JSONException {
        // Each parameter is appended as its own one-key object rather than as a key in one shared
        // object, so the array ends up with six entries.
        arr.put(getJSONObject("fileInputFront",fileInputFront));
        arr.put(getJSONObject("customerId",customerId));
        arr.put(getJSONObject("licenseType",licenseType));
        arr.put(getJSONObject("licenseNo",licenseNo));
        arr.put(getJSONObject("licenseId",licenseId));
        arr.put(getJSONObject("fileInputBack",""));

        return arr;
    }

    @Override
    public JSONObject getPostDataForFast() {
        JSONObject js = new JSONObject();
        List<JSONObject> lis = new ArrayList<>();
        lis.add(getJsonObject("fileInputFront",fileInputFront));
        lis.add(getJsonObject("customerId",customerId));
        lis.add(getJsonObject("licenseType",licenseType));
        lis.add(getJsonObject("licenseNo",licenseNo));
        lis.add(getJsonObject("licenseId",licenseId));
        lis.add(getJsonObject("fileInputBack",""));


        // Result shape, e.g. {"arguments":[{"fileInputFront":"f.jpg"},{"customerId":"7"},...]},
        // with one element per parameter in the order added.
        js.put("arguments",lis);

        return js;
    }

    private JSONObject getJsonObject(String key,String value){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key,value);
        return jsonObject;
    }


    @Override
    public String getUrl() {
        return TradeConstanceConfig.UPLOADIMAGE;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return UpLoadQualityImageResponse.class;
    }
}
