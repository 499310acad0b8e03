/*
 * Serializable list of appeal records. Each AppealItemBean holds the appeal's type, times,
 * duration, fee, reason, two status strings, an id and a list of AttachsBean attachments, each
 * with a file name and path. All values are strings, so times, amounts and statuses arrive as
 * text, and any parsing or comparison is left to the caller. The outer list and each attachment
 * list stay null until set.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;
import java.util.List;

public class AppealListBean implements Serializable {

    /**
     * This is null when unset, so callers must check it before looping; an empty list and null are
     * different states here.
     */
    private List<AppealItemBean> list;

    public List<AppealItemBean> getList() {
        return list;
    }

    public void setList(List<AppealItemBean> list) {
        this.list = list;
    }

    /**
     * One appeal record, declared as a static nested class so it can be created and serialized
     * without an outer AppealListBean instance.
     */
    public static class AppealItemBean implements Serializable {

        private String appealType;
        private String unloadArrive;
        private String departureTime;
        private String duration;
        /**
         * The fee is kept as text rather than a number, so sums or comparisons need parsing first.
         */
        private String appealFee;
        /**
         * The name realSettleSuttle is used as it stands, and its accessors use the same spelling.
         */
        private String realSettleSuttle;
        private String createTime;
        private String updateTime;
        private String appealReason;
        /**
         * Two separate status strings are kept, appealStatus and approvalStatus, and nothing here
         * links one to the other or derives one from the other.
         */
        private String appealStatus;
        private String approvalStatus;
        private String appealId;
        /**
         * Attachments for this appeal, each an AttachsBean below; this is null when none are set.
         */
        private List<AttachsBean> attachs;

        public String getAppealType() {
            return appealType;
        }

        public void setAppealType(String appealType) {
            this.appealType = appealType;
        }

        public String getUnloadArrive() {
            return unloadArrive;
        }

        public void setUnloadArrive(String unloadArrive) {
            this.unloadArrive = unloadArrive;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAppealFee() {
            return appealFee;
        }

        public void setAppealFee(String appealFee) {
            this.appealFee = appealFee;
        }

        public String getRealSettleSuttle() {
            return realSettleSuttle;
        }

        public void setRealSettleSuttle(String realSettleSuttle) {
            this.realSettleSuttle = realSettleSuttle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAppealReason() {
            return appealReason;
        }

        public void setAppealReason(String appealReason) {
            this.appealReason = appealReason;
        }

        public String getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(String appealStatus) {
            this.appealStatus = appealStatus;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getAppealId() {
            return appealId;
        }

        public void setAppealId(String appealId) {
            this.appealId = appealId;
        }

        public List<AttachsBean> getAttachs() {
            return attachs;
        }

        public void setAttachs(List<AttachsBean> attachs) {
            this.attachs = attachs;
        }
    }

    /**
     * Static nested type for one attachment, holding only its file name and path as strings.
     */
    public static class AttachsBean implements Serializable {

        private String fileName;
        private String filePath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
