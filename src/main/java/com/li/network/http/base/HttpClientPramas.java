/*
 * Holds client settings for requests: four timeouts in milliseconds, the header value sent as
 * User-Agent, a cookie flag, session and token identifiers, and device details. The constructor is
 * private, so instances come from Builder. Each Builder setter writes into one instance and
 * returns the builder for chaining. builder() hands back that same instance, so later setter calls
 * on either the object or the builder still change it.
 */
package com.li.network.http.base;

/**
 * Describe:http基础配置
 */
public class HttpClientPramas {
    /**
     * Each timeout defaults to 60 * 1000 = 60000 ms, which is one minute.
     */
    private int connectTimeOut = 60*1000;
    private int timeOut = 60*1000;
    private int readTimeOut = 60*1000;
    private int writeTimeOut = 60*1000;
    //设置http header头部信息
    private String headerAccept = "application/json,text/javascript,*/*";
    private boolean isSaveCookies = false;
    /**
     * The GET and POST bases send headerAccept as the User-Agent, not this value.
     */
    private String UserAgent;
    /**
     * This field starts as an empty string rather than null, while the token and device fields
     * start as null.
     */
    private String seesionId="";
    private String TOKEN_ID;
    private String deviceId;
    private String deviceName;
    private HttpClientPramas(){}

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getHeaderAccept() {
        return headerAccept;
    }

    public void setHeaderAccept(String headerAccept) {
        this.headerAccept = headerAccept;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public boolean isSaveCookies() {
        return isSaveCookies;
    }

    public void setSaveCookies(boolean saveCookies) {
        isSaveCookies = saveCookies;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public String getTOKEN_ID() {
        return TOKEN_ID;
    }

    public void setTOKEN_ID(String TOKEN_ID) {
        this.TOKEN_ID = TOKEN_ID;
    }

    public String getSeesionId() {
        return seesionId;
    }

    public void setSeesionId(String seesionId) {
        this.seesionId = seesionId;
    }
    public static class Builder {
        /**
         * The single instance that every setter writes to. builder() returns this instance rather
         * than a copy, so reusing one Builder shares the object.
         */
        private HttpClientPramas mBuilder;
        public Builder() {
            mBuilder = new HttpClientPramas();
        }
        public  Builder setConnectTimeOut(int connectTimeOut) {
            mBuilder.setConnectTimeOut( connectTimeOut);
            return this;
        }
        public Builder setTimeOut(int timeOut) {
            // Writes the field directly, unlike the other setters, with the same effect, since
            // setTimeOut only assigns the value.
            mBuilder.timeOut = timeOut;
            return this;
        }
        public Builder setReadTimeOut(int readTimeOut) {
            mBuilder.setReadTimeOut(readTimeOut);
            return this;
        }

        public Builder setWriteTimeOut(int writeTimeOut) {
            mBuilder.setWriteTimeOut(writeTimeOut);
            return this;
        }
        //设置http header头部信息
        public Builder setHeaderAccept(String headerAccept) {
            mBuilder.setHeaderAccept(headerAccept);
            return this;
        }

        public Builder setSaveCookies(boolean isSaveCookies) {
            mBuilder.setSaveCookies(isSaveCookies);
            return this;
        }

        public Builder setUserAgent(String UserAgent) {
            mBuilder.setUserAgent(UserAgent);
            return this;
        }
        public Builder setSeesionId(String seesionId) {
            mBuilder.setSeesionId(seesionId);
            return this;
        }
        public Builder setTOKEN_ID(String TOKEN_ID) {
            mBuilder.setTOKEN_ID(TOKEN_ID);
            return this;
        }
        /**
         * Device name has no builder setter, so it must be set on the built object.
         */
        public Builder setDeviceId(String deviceId) {
            mBuilder.setDeviceId(deviceId);
            return this;
        }
        /**
         * Can be called more than once, and each call returns the same instance.
         */
        public HttpClientPramas builder() {
            return mBuilder;
        }

    }
}
