/*
 * Fixed name and value pair, set in the constructor, that satisfies SelectShowEntity through
 * getName and getValue; the value may be any object, including null.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class AuthCompaniesAuthorizerEntity extends SelectShowEntity implements Serializable {

    private String mName;

    private Object mValue;

    public AuthCompaniesAuthorizerEntity(String mName, Object mValue) {
        this.mName = mName;
        this.mValue = mValue;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Object getValue() {
        return mValue;
    }
}
