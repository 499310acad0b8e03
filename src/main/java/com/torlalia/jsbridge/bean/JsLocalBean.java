/*
 * Serializable request whose nested Params class mirrors the JSON shape, so a name-based JSON
 * parser fills params from the "params" object and fills downloadUrl and id from inside it. When
 * "params" is absent, getParams returns null, so callers must check it before reading the fields.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;

/**
 * 离线H5包请求 {params:{downloadUrl, id}}
 */
public class JsLocalBean implements Serializable {
    private Params params;

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params implements Serializable {
        private String downloadUrl;
        private String id;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
