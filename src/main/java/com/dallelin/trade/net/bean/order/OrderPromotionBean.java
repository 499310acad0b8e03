/*
 * Carries an order's promotion pricing: several prices and discounts as strings, flags for load
 * limits, express pricing and freight display, and nested objects and lists for extra charges,
 * express discounts, promotion lines and coupons. The nested types are inner (non-static) classes,
 * so each needs an enclosing OrderPromotionBean, and serializing one also serializes that outer
 * object. Nothing is computed here; totals and their parts are held side by side and can disagree
 * if the source sends inconsistent values.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderPromotionBean implements Serializable {

    /**
     * The three booleans, limitLoad, isExpressPrice and freightShowFlag, start false, so an unset
     * flag behaves exactly like an explicit false.
     */
    private boolean limitLoad;
    /**
     * turnoverPrice, unloadingPrice, otherDiscount, couponDiscount, exclusivePrice, freight,
     * express and goodsGuidingPrice are text carried as received, and this class derives none of
     * them from another.
     */
    private String turnoverPrice;
    private String unloadingPrice;
    private String otherDiscount;
    private String otherDiscountRemark;//其他优惠的各细则
    private String goodsGuidingPrice;
    /**
     * Both the old and the current limit-load float prices are stored, and neither is computed
     * from the other, so a caller showing a change must parse both and compare them itself.
     */
    private String oldLimitLoadFloatPrice;
    private String limitLoadFloatPrice;
    private String couponDiscount;
    private String exclusivePrice;
    private String freight;
    private String express;
    /**
     * The accessors for isExpressPrice are isExpressPrice() and setExpressPrice(boolean), so
     * JavaBeans introspection sees a property named expressPrice rather than isExpressPrice. The
     * setter assigns without this because its parameter name differs from the field.
     */
    private boolean isExpressPrice;
    /**
     * promotionInfoLine items carry int amounts while expressPriceDel items carry string values,
     * so the two lists need different handling.
     */
    private ExtraPriceBean extraPrice;
    /**
     * The three lists are stored by reference and start null, and each getter returns that same
     * list. A caller must null-check before iterating, and any change made through a getter
     * changes this bean.
     */
    private List<ExpressPriceDelBean> expressPriceDel;
    private List<PromotionInfoLineBean> promotionInfoLine;
    private boolean freightShowFlag;
    private List<CouponShowBean> couponShowList;

    public String getOldLimitLoadFloatPrice() {
        return oldLimitLoadFloatPrice;
    }

    public void setOldLimitLoadFloatPrice(String oldLimitLoadFloatPrice) {
        this.oldLimitLoadFloatPrice = oldLimitLoadFloatPrice;
    }

    public String getLimitLoadFloatPrice() {
        return limitLoadFloatPrice;
    }

    public void setLimitLoadFloatPrice(String limitLoadFloatPrice) {
        this.limitLoadFloatPrice = limitLoadFloatPrice;
    }

    public boolean isLimitLoad() {
        return limitLoad;
    }

    public void setLimitLoad(boolean limitLoad) {
        this.limitLoad = limitLoad;
    }

    public String getOtherDiscountRemark() {
        return otherDiscountRemark;
    }

    public void setOtherDiscountRemark(String otherDiscountRemark) {
        this.otherDiscountRemark = otherDiscountRemark;
    }

    public List<PromotionInfoLineBean> getPromotionInfoLine() {
        return promotionInfoLine;
    }

    public void setPromotionInfoLine(List<PromotionInfoLineBean> promotionInfoLine) {
        this.promotionInfoLine = promotionInfoLine;
    }

    public List<ExpressPriceDelBean> getExpressPriceDel() {
        return expressPriceDel;
    }

    public void setExpressPriceDel(List<ExpressPriceDelBean> expressPriceDel) {
        this.expressPriceDel = expressPriceDel;
    }

    public ExtraPriceBean getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(ExtraPriceBean extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getGoodsGuidingPrice() {
        return goodsGuidingPrice;
    }

    public void setGoodsGuidingPrice(String goodsGuidingPrice) {
        this.goodsGuidingPrice = goodsGuidingPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(String exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public boolean isExpressPrice() {
        return isExpressPrice;
    }

    public void setExpressPrice(boolean expressPrice) {
        isExpressPrice = expressPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setUnloadingPrice(String unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    public String getOtherDiscount() {
        return otherDiscount;
    }

    public void setOtherDiscount(String otherDiscount) {
        this.otherDiscount = otherDiscount;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public boolean isFreightShowFlag() {
        return freightShowFlag;
    }

    public void setFreightShowFlag(boolean freightShowFlag) {
        this.freightShowFlag = freightShowFlag;
    }

    public List<CouponShowBean> getCouponShowList() {
        return couponShowList;
    }

    public void setCouponShowList(List<CouponShowBean> couponShowList) {
        this.couponShowList = couponShowList;
    }

    /**
     * Holds totalExtraPrice alongside its itemised del list, and the total is not summed from the
     * items. With items priced "30" and "20", the total reads whatever the source sent, not
     * necessarily "50".
     */
    public class ExtraPriceBean implements Serializable {

        private String totalExtraPrice;
        private List<DelBean> del;

        public String getTotalExtraPrice() {
            return totalExtraPrice;
        }

        public void setTotalExtraPrice(String totalExtraPrice) {
            this.totalExtraPrice = totalExtraPrice;
        }

        public List<DelBean> getDel() {
            return del;
        }

        public void setDel(List<DelBean> del) {
            this.del = del;
        }
    }

    /**
     * One itemised extra charge with a name and a price, both text; ExtraPriceBean.del is a list
     * of these.
     */
    public class DelBean implements Serializable {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One express price discount, with the source type, name, value and remark all held as text,
     * so a value such as "12.5" keeps its decimals as written.
     */
    public class ExpressPriceDelBean implements Serializable {

        private String sourceType;
        private String discountName;
        private String discountValue;
        private String remark;

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }

    public class PromotionInfoLineBean implements Serializable {

        /**
         * Here discountValue and discountAmount are ints, unlike the String discountValue in
         * ExpressPriceDelBean. They hold whole numbers only, an unset value reads as 0, and a
         * fractional amount cannot be stored.
         */
        private int discountValue;
        private int discountAmount;
        /**
         * createTime and the three ids are text and are not checked or parsed here.
         */
        private String createTime;
        private String discountName;
        private String policyId;
        private String promotionDelId;
        private String promotionLineId;
        private String remark;


        public int getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getPolicyId() {
            return policyId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getPromotionDelId() {
            return promotionDelId;
        }

        public void setPromotionDelId(String promotionDelId) {
            this.promotionDelId = promotionDelId;
        }

        public String getPromotionLineId() {
            return promotionLineId;
        }

        public void setPromotionLineId(String promotionLineId) {
            this.promotionLineId = promotionLineId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One coupon entry with a denomination, coupon name and count, all strings, so a count of "2"
     * must be parsed before any arithmetic.
     */
    public class CouponShowBean implements Serializable {

        private String denomination;
        private String useCouponName;
        private String useCouponCount;

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getUseCouponName() {
            return useCouponName;
        }

        public void setUseCouponName(String useCouponName) {
            this.useCouponName = useCouponName;
        }

        public String getUseCouponCount() {
            return useCouponCount;
        }

        public void setUseCouponCount(String useCouponCount) {
            this.useCouponCount = useCouponCount;
        }
    }
}
