/*
 * Serializable contact entry that pairs one name with a list of numbers; the list is stored and
 * returned by reference, so callers share the same list object, which may be null.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录联系人：姓名和电话号码列表
 */
public class ContactInfoBean implements Serializable {
    private String name;
    private List<String> phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(List<String> phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
