/*
 * Groups a press application for one order: an ApplyInfo record with the request details and a
 * list of AttachInfo attachments. The nested ApplyInfo is static and Serializable, so it can be
 * built and serialized on its own. Its fields start null or false until set.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.net.bean.common.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class PressApplyBean implements Serializable {

    /**
     * Exposed as the appealInfo property though its type is ApplyInfo; null until setAppealInfo
     * runs.
     */
    private ApplyInfo appealInfo;
    private List<AttachInfo> attachs;


    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<AttachInfo> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<AttachInfo> attachs) {
        this.attachs = attachs;
    }


    public ApplyInfo getAppealInfo() {
        return appealInfo;
    }


    public void setAppealInfo(ApplyInfo appealInfo) {
        this.appealInfo = appealInfo;
    }


    public static  class ApplyInfo implements Serializable{
        /**
         * Fee, duration and weight are strings, so callers must parse them before any arithmetic
         * and cope with null or non-numeric text.
         */
        private String appealFeeNum;//施压费多少元
        /**
         * Read through getAppealFlag rather than isAppealFlag; defaults to false.
         */
        private boolean appealFlag;//是否已申请
        private String appealReason;//申请原因
        private String appealType;
        /**
         * Times are plain strings; no format is checked here.
         */
        private String departureTime;
        private String duration;//压港多少小时
        private String orderId;
        private String settleSuttleTon;
        private String unloadArrive;//何时到港


        public String getAppealReason() {
            return appealReason;
        }

        public void setAppealReason(String appealReason) {
            this.appealReason = appealReason;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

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

        public String getSettleSuttleTon() {
            return settleSuttleTon;
        }

        public void setSettleSuttleTon(String settleSuttleTon) {
            this.settleSuttleTon = settleSuttleTon;
        }

        public String getAppealFeeNum() {
            return appealFeeNum;
        }

        public void setAppealFeeNum(String appealFeeNum) {
            this.appealFeeNum = appealFeeNum;
        }

        public boolean getAppealFlag() {
            return appealFlag;
        }

        public void setAppealFlag(boolean appealFlag) {
            this.appealFlag = appealFlag;
        }
    }
}
