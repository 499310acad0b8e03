/*
 * Serializable holder for one coupon activity's details: the outer class wraps a single
 * ActivityDetailBean, a flat set of fields with plain getters and setters and no logic. Several
 * values appear twice, as an int and as a text field with a Cn suffix. The class never derives one
 * from the other or checks them against each other, so whoever fills it must keep them consistent.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;

public class CouponActivityDetailBean implements Serializable {

    /**
     * The only state of the outer class; it stays null until setActivityDetailBean is called or a
     * mapper fills it, so readers must check for null before reading details.
     */
    private ActivityDetailBean activityDetail;

    /**
     * Returns the stored inner object itself, so edits made through its setters are seen by every
     * holder of this wrapper. The accessor name ends in Bean while the field is activityDetail, so
     * JavaBeans-style tools see the property as activityDetailBean and field-based tools see
     * activityDetail.
     */
    public ActivityDetailBean getActivityDetailBean() {
        return activityDetail;
    }

    /**
     * Stores the given reference as is; null is accepted and clears the details.
     */
    public void setActivityDetailBean(ActivityDetailBean activityDetail) {
        this.activityDetail = activityDetail;
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * CouponActivityDetailBean and must be created through one, as in outer.new
     * ActivityDetailBean(); serializing an instance also serializes that enclosing object. Int
     * fields read 0, the boolean false and String fields null until set, so a 0 cannot be told
     * apart from a value never supplied.
     */
    public class ActivityDetailBean implements Serializable {

        /**
         * Numeric form of the activity coupon count; activityCouponNumCn below is stored
         * separately and is not computed from it.
         */
        private int activityCouponNum;

        private String activityCouponNumCn;

        private String activityDescription;

        private String activityId;

        private String activityName;

        /**
         * Kept as an int next to activityReceiveRuleCn; the class does not map one to the other.
         */
        private int activityReceiveRule;

        private String activityReceiveRuleCn;

        private String activityRemark;

        /**
         * Plain int with no range check here; any value set is kept.
         */
        private int activityState;

        /**
         * Independent of the type field further down; both are stored and nothing here relates
         * them.
         */
        private int activityType;

        /**
         * Only a text form exists for this value; there is no numeric twin to keep in step.
         */
        private String amountCn;

        /**
         * These three coupon effective ints are stored side by side with no cross-check; this
         * class leaves their combined meaning to the code that reads them.
         */
        private int couponEffectiveDays;

        private int couponEffectivePre;

        private int couponEffectiveRule;

        private String couponExpireCn;

        private String couponId;

        private String couponName;

        /**
         * Receive limits are only stored; no method here compares receiveCount or any other count
         * against them.
         */
        private int couponReceiveDayMaxNum;

        private int couponReceiveMaxNum;

        private String couponReceiveNumCn;

        private int couponReceiveType;

        private String couponTypeCn;

        /**
         * Dates and times in this class are kept as raw strings; nothing here parses or validates
         * their format.
         */
        private String createdDate;

        private String customerId;

        /**
         * Delivery start and end are independent strings, with no check that the start comes
         * before the end.
         */
        private String deliveryEndTime;

        private String deliveryMode;

        private String deliveryModeCn;

        private String deliveryStartTime;

        /**
         * Held as a String, so callers must parse it before any arithmetic.
         */
        private String denomination;

        /**
         * Like the delivery and ship windows, startTime and endTime are separate strings with no
         * order check.
         */
        private String endTime;

        /**
         * The field is named isLongEffective, but its accessors are isLongEffective and
         * setLongEffective, so bean-based tools expose the property as longEffective.
         */
        private boolean isLongEffective;

        private String issueDate;

        /**
         * The counts issueNum, receiveCount, totalNum, unUseNum and usedNum are set one by one;
         * none is derived from another, and no total is checked.
         */
        private int issueNum;

        private String lastModifiedDate;

        private int receiveCount;

        private String shipEndTime;

        private String startTime;

        private int totalNum;

        /**
         * Numeric type with its typeCn text twin; the two are set separately.
         */
        private int type;

        private String typeCn;

        private int unUseNum;

        /**
         * Kept as text and not computed from usedNum or totalNum here.
         */
        private String usedApr;

        private int usedNum;

        private String shipStartTime;

        /**
         * Names are held as one string each; any splitting or joining of several names happens
         * outside this class.
         */
        private String stationNames;

        private String couponConditionNames;

        /**
         * Stored as a String, unlike the int receive limits above.
         */
        private String numberRestrict;

        private String availableGoods;

        public int getActivityCouponNum() {
            return activityCouponNum;
        }

        public void setActivityCouponNum(int activityCouponNum) {
            this.activityCouponNum = activityCouponNum;
        }

        public String getActivityCouponNumCn() {
            return activityCouponNumCn;
        }

        public void setActivityCouponNumCn(String activityCouponNumCn) {
            this.activityCouponNumCn = activityCouponNumCn;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getActivityReceiveRule() {
            return activityReceiveRule;
        }

        public void setActivityReceiveRule(int activityReceiveRule) {
            this.activityReceiveRule = activityReceiveRule;
        }

        public String getActivityReceiveRuleCn() {
            return activityReceiveRuleCn;
        }

        public void setActivityReceiveRuleCn(String activityReceiveRuleCn) {
            this.activityReceiveRuleCn = activityReceiveRuleCn;
        }

        public String getActivityRemark() {
            return activityRemark;
        }

        public void setActivityRemark(String activityRemark) {
            this.activityRemark = activityRemark;
        }

        public int getActivityState() {
            return activityState;
        }

        public void setActivityState(int activityState) {
            this.activityState = activityState;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getAmountCn() {
            return amountCn;
        }

        public void setAmountCn(String amountCn) {
            this.amountCn = amountCn;
        }

        public int getCouponEffectiveDays() {
            return couponEffectiveDays;
        }

        public void setCouponEffectiveDays(int couponEffectiveDays) {
            this.couponEffectiveDays = couponEffectiveDays;
        }

        public int getCouponEffectivePre() {
            return couponEffectivePre;
        }

        public void setCouponEffectivePre(int couponEffectivePre) {
            this.couponEffectivePre = couponEffectivePre;
        }

        public int getCouponEffectiveRule() {
            return couponEffectiveRule;
        }

        public void setCouponEffectiveRule(int couponEffectiveRule) {
            this.couponEffectiveRule = couponEffectiveRule;
        }

        public String getCouponExpireCn() {
            return couponExpireCn;
        }

        public void setCouponExpireCn(String couponExpireCn) {
            this.couponExpireCn = couponExpireCn;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponReceiveDayMaxNum() {
            return couponReceiveDayMaxNum;
        }

        public void setCouponReceiveDayMaxNum(int couponReceiveDayMaxNum) {
            this.couponReceiveDayMaxNum = couponReceiveDayMaxNum;
        }

        public int getCouponReceiveMaxNum() {
            return couponReceiveMaxNum;
        }

        public void setCouponReceiveMaxNum(int couponReceiveMaxNum) {
            this.couponReceiveMaxNum = couponReceiveMaxNum;
        }

        public String getCouponReceiveNumCn() {
            return couponReceiveNumCn;
        }

        public void setCouponReceiveNumCn(String couponReceiveNumCn) {
            this.couponReceiveNumCn = couponReceiveNumCn;
        }

        public int getCouponReceiveType() {
            return couponReceiveType;
        }

        public void setCouponReceiveType(int couponReceiveType) {
            this.couponReceiveType = couponReceiveType;
        }

        public String getCouponTypeCn() {
            return couponTypeCn;
        }

        public void setCouponTypeCn(String couponTypeCn) {
            this.couponTypeCn = couponTypeCn;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getDeliveryEndTime() {
            return deliveryEndTime;
        }

        public void setDeliveryEndTime(String deliveryEndTime) {
            this.deliveryEndTime = deliveryEndTime;
        }

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(String deliveryMode) {
            this.deliveryMode = deliveryMode;
        }

        public String getDeliveryModeCn() {
            return deliveryModeCn;
        }

        public void setDeliveryModeCn(String deliveryModeCn) {
            this.deliveryModeCn = deliveryModeCn;
        }

        public String getDeliveryStartTime() {
            return deliveryStartTime;
        }

        public void setDeliveryStartTime(String deliveryStartTime) {
            this.deliveryStartTime = deliveryStartTime;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns false when never set, since that is the boolean default.
         */
        public boolean isLongEffective() {
            return isLongEffective;
        }

        /**
         * Assigns without this. because the parameter name longEffective differs from the field
         * name.
         */
        public void setLongEffective(boolean longEffective) {
            isLongEffective = longEffective;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public int getIssueNum() {
            return issueNum;
        }

        public void setIssueNum(int issueNum) {
            this.issueNum = issueNum;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public String getShipEndTime() {
            return shipEndTime;
        }

        public void setShipEndTime(String shipEndTime) {
            this.shipEndTime = shipEndTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeCn() {
            return typeCn;
        }

        public void setTypeCn(String typeCn) {
            this.typeCn = typeCn;
        }

        public int getUnUseNum() {
            return unUseNum;
        }

        public void setUnUseNum(int unUseNum) {
            this.unUseNum = unUseNum;
        }

        public String getUsedApr() {
            return usedApr;
        }

        public void setUsedApr(String usedApr) {
            this.usedApr = usedApr;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        public String getShipStartTime() {
            return shipStartTime;
        }

        public void setShipStartTime(String shipStartTime) {
            this.shipStartTime = shipStartTime;
        }

        public String getStationNames() {
            return stationNames;
        }

        public void setStationNames(String stationNames) {
            this.stationNames = stationNames;
        }

        public String getCouponConditionNames() {
            return couponConditionNames;
        }

        public void setCouponConditionNames(String couponConditionNames) {
            this.couponConditionNames = couponConditionNames;
        }

        public String getNumberRestrict() {
            return numberRestrict;
        }

        public void setNumberRestrict(String numberRestrict) {
            this.numberRestrict = numberRestrict;
        }

        public String getAvailableGoods() {
            return availableGoods;
        }

        public void setAvailableGoods(String availableGoods) {
            this.availableGoods = availableGoods;
        }
    }
}
