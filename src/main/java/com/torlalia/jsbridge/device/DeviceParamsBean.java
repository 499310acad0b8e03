/*
 * Serializable holder for the parameters a device bridge call may carry: a callback name, phone
 * number, NFC type, map type, IP address, and file URL and name. Each is exposed only through a
 * plain getter and setter with no checks.
 */
package com.torlalia.jsbridge.device;

import java.io.Serializable;

public class DeviceParamsBean implements Serializable {

    private String callBack;
    private String tel;
    private String nfcType;

    /**
     * Being a primitive int, mapType reads as 0 when never set, while the String fields stay null.
     */
    private int mapType;
    private String ipAddress;
    private String fileUrl;
    private String fileName;

    public String getNfcType() {
        return nfcType;
    }

    public void setNfcType(String nfcType) {
        this.nfcType = nfcType;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }


    public int getMapType() {
        return mapType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
