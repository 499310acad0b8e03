/*
 * Groups six public String values: a company code, a data payload, an external code, a device id,
 * a platform and a sign. Each has a getter and a setter that store and return the value unchecked.
 */
package cn.ralrovel.nfclib.dtos;

public class ParameterDto {
    /**
     * All six fields start as null. Nothing here fills in sign or checks it against the other
     * fields, so producing it is up to whoever builds the object.
     */
    public String  companyCode;
    public String  data;
    public String  externalCode;
    public String  deviceId;
    public String  platform;
    public String  sign;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExternalCode() {
        return externalCode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSign() {
        return sign;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
