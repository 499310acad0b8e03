/*
 * Bundles a user session, its authentication data and a fromIcome flag into one serializable
 * result object, with plain accessors and no checks.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class UserSessionBeanResultBean implements Serializable {


    /**
     * fromIcome is false until set. Because its getter is isFromIcome, its bean property name is
     * fromIcome.
     */
    private boolean fromIcome;
    private UserSessionBean userSession;
    private AuthenticationBean authentication;


    public boolean isFromIcome() {
        return fromIcome;
    }

    public void setFromIcome(boolean fromIcome) {
        this.fromIcome = fromIcome;
    }


    public UserSessionBean getUserSession() {
        return userSession;
    }

    public void setUserSession(UserSessionBean userSession) {
        this.userSession = userSession;
    }


    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }


    /**
     * Only userSession and authentication are printed, so fromIcome does not appear in this
     * output.
     */
    @Override
    public String toString() {
        return "UserSessionBeanResultBean{" +
                "userSession=" + userSession +
                ", authentication=" + authentication +
                '}';
    }


}
