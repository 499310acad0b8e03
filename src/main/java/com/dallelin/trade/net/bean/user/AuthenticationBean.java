/*
 * Holds the two unified authentication token strings with a tenant id and grant code as plain
 * settable fields. Values pass through unchanged.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {

    /**
     * Both tokens are stored as given; nothing here checks format, expiry or that the two match.
     */
    private String ennUnifiedAuthorization;//统一认证令牌
    private String ennUnifiedCsrfToken;//令牌

    private String tenantId;
    private String grantCode;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getGrantCode() {
        return grantCode;
    }

    public void setGrantCode(String grantCode) {
        this.grantCode = grantCode;
    }

    public String getEnnUnifiedAuthorization() {
        return ennUnifiedAuthorization;
    }

    public void setEnnUnifiedAuthorization(String ennUnifiedAuthorization) {
        this.ennUnifiedAuthorization = ennUnifiedAuthorization;
    }

    public String getEnnUnifiedCsrfToken() {
        return ennUnifiedCsrfToken;
    }

    public void setEnnUnifiedCsrfToken(String ennUnifiedCsrfToken) {
        this.ennUnifiedCsrfToken = ennUnifiedCsrfToken;
    }

    /**
     * Includes all four fields, each wrapped in single quotes, so a null field prints as null
     * inside quotes.
     */
    @Override
    public String toString() {
        return "AuthenticationBean{" +
                "ennUnifiedAuthorization='" + ennUnifiedAuthorization + '\'' +
                ", ennUnifiedCsrfToken='" + ennUnifiedCsrfToken + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", grantCode='" + grantCode + '\'' +
                '}';
    }
}
