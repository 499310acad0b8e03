/*
 * Serializable list of accounts, where each AccountBean holds a grandCode, a photo URL, a phone, a
 * user name and a customer id as strings. The outer list is null until set.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;
import java.util.List;

public class MutiAccountBean implements Serializable {

    private List<AccountBean> list;

    public List<AccountBean> getList() {
        return list;
    }

    public void setList(List<AccountBean> list) {
        this.list = list;
    }

    /**
     * Static nested account record, so it can be built and serialized on its own without an outer
     * MutiAccountBean.
     */
    public static class AccountBean implements Serializable {

        private String grandCode;
        private String photoUrl;
        private String phone;
        private String userName;
        /**
         * Each field is independent, and nothing checks that the phone, the user name or
         * customerId is present, so any of them may be null.
         */
        private String customerId;

        public String getGrandCode() {
            return grandCode;
        }

        public void setGrandCode(String grandCode) {
            this.grandCode = grandCode;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
