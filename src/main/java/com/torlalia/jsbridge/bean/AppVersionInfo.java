/*
 * Plain mutable record describing an app version: identifiers, three boolean switches and some
 * text fields. Each field is read and written through a matching getter and setter, with no checks
 * or conversion.
 */
package com.torlalia.jsbridge.bean;

public class AppVersionInfo {
        private String appCode;
        /**
         * Kept as text, so nothing here orders versions; a plain string comparison would put "10"
         * before "9".
         */
        private String versionCode;
        /**
         * All three flags start false until a setter runs, so an unset record reads as no tip, no
         * forced update and not enabled.
         */
        private boolean itTipsUpdate;
        private boolean itForceUpdate;
        private boolean itEnabled;
        /**
         * Stored exactly as given; no date parsing or format check happens in this class.
         */
        private String beginTime;
        private String androidFileUrl;
        private String remarks;

        public String getAppCode() {
                return appCode;
        }

        public void setAppCode(String appCode) {
                this.appCode = appCode;
        }

        public String getVersionCode() {
                return versionCode;
        }

        public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
        }

        public boolean isItTipsUpdate() {
                return itTipsUpdate;
        }

        public void setItTipsUpdate(boolean itTipsUpdate) {
                this.itTipsUpdate = itTipsUpdate;
        }

        public boolean isItForceUpdate() {
                return itForceUpdate;
        }

        public void setItForceUpdate(boolean itForceUpdate) {
                this.itForceUpdate = itForceUpdate;
        }

        public boolean isItEnabled() {
                return itEnabled;
        }

        public void setItEnabled(boolean itEnabled) {
                this.itEnabled = itEnabled;
        }

        public String getBeginTime() {
                return beginTime;
        }

        public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
        }

        public String getAndroidFileUrl() {
                return androidFileUrl;
        }

        public void setAndroidFileUrl(String androidFileUrl) {
                this.androidFileUrl = androidFileUrl;
        }

        public String getRemarks() {
                return remarks;
        }

        public void setRemarks(String remarks) {
                this.remarks = remarks;
        }
}
