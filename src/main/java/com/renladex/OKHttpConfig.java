/*
 * Holds OkHttp settings (three timeouts, an optional interceptor and an HTTPS flag) that can only
 * be made through Builder, since the constructor and setters are private. Builder collects values
 * with chained setters. builder() copies them into a new config and swaps any timeout left at 0
 * for the matching DefaultHttpParams value. Once built, a config exposes only getters, so its
 * values stay as built.
 */
package com.renladex;

import okhttp3.Interceptor;

public class OKHttpConfig {


    /**
     * Timeouts in milliseconds; after builder() each holds the caller's nonzero value or 15000.
     */
    private int connectTimeOut;
    private int readTimeOut;
    private int writeTimeOut;
    /**
     * Null when the Builder was given no interceptor.
     */
    private Interceptor interceptor;
    private boolean isHttps = false;

    private OKHttpConfig() {

    }


    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    private void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    private void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    private void setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    private void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public boolean isHttps() {
        return isHttps;
    }

    private void setHttps(boolean https) {
        isHttps = https;
    }

    /**
     * Timeouts start at 0, which builder() reads as unset.
     */
    public static class Builder {
        private int connectTimeOut = 0;
        private int readTimeOut = 0;
        private int writeTimeOut = 0;
        private Interceptor interceptor;
        private boolean isHttps = false;

        public Builder setConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder setReadTimeOut(int readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder setWriteTimeOut(int writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }


        public Builder setHttps(boolean https) {
            isHttps = https;
            return this;
        }

        /**
         * Each call makes a fresh config, so one Builder can produce several. Example: calling
         * only setConnectTimeOut(5000) gives connect 5000, read 15000 and write 15000.
         */
        public OKHttpConfig builder() {
            OKHttpConfig config = new OKHttpConfig();
            // 0 means "not set", so an explicit 0 cannot be requested and becomes 15 s from
            // DefaultHttpParams; negative values are passed through unchanged.
            if (connectTimeOut != 0) {
                config.setConnectTimeOut(connectTimeOut);
            } else {

                config.setConnectTimeOut(DefaultHttpParams.Connect_time_out);
            }
            if (readTimeOut != 0) {
                config.setReadTimeOut(readTimeOut);
            } else {
                config.setReadTimeOut(DefaultHttpParams.Read_time_out);
            }
            if (writeTimeOut != 0) {
                config.setWriteTimeOut(writeTimeOut);
            } else {
                config.setWriteTimeOut(DefaultHttpParams.write_time_out);
            }
            // A null interceptor is skipped, which leaves the config's field null.
            if (interceptor != null) {
                config.setInterceptor(interceptor);
            }

            config.setHttps(isHttps);
            return config;

        }

    }


}
