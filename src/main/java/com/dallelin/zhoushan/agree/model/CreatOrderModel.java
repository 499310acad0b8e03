/*
 * Keeps the page info of one agreement and the order being built for it, and answers the page's
 * questions about what to show. setPageInfo must run first: it replaces the order with a fresh one
 * holding one empty row, picks the first delivery mode and works out the picking-date windows. The
 * edit methods change rows by index and ignore out-of-range positions. They also clear freight or
 * fees whenever a choice those values depend on changes. getTotalFee prices the current rows, and
 * checkSubmit validates them and, only on success, writes the submit list and total quantity into
 * the order.
 */
package com.dallelin.zhoushan.agree.model;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.CreateOrderBean;
import com.dallelin.zhoushan.agree.entity.CreateOrderInfoBean;
import com.dallelin.zhoushan.agree.entity.OrderInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.CreateOrderViewItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.DateLimitInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FxFeeItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.PriceInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZhouShanCreatOrderBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZsLimitOrderTimeBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State of the create-order page of one agreement: the page info from the server, and the order
 * being built (delivery mode, separate unloading, payment method and one row per unloading
 * station with its time, quantity, price, discount, freight and split-unloading fee). It answers
 * what the page shows, totals the cost and checks the order before it is submitted.
 */
public class CreatOrderModel {
    /**
     * Pattern used for the delivery start and end dates in the agreement info.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Starts as the constructor's value and is replaced by the agreement's own id whenever the
     * page info carries one.
     */
    private String agreeId;
    /**
     * null until setPageInfo is called. Readers reach it through null checks, so before then they
     * answer false, null, an empty string or a message.
     */
    private CreateOrderInfoBean createOrderPageInfo;
    /**
     * Never null, because the constructor and setPageInfo both replace it with newOrder().
     */
    private ZhouShanCreatOrderBean creatOrder;

    public CreatOrderModel(String agreeId) {
        this.agreeId = agreeId;
        this.creatOrder = newOrder();
    }

    /**
     * A fresh order always has exactly one row, so the page has a station to fill in, and separate
     * unloading starts off.
     */
    private ZhouShanCreatOrderBean newOrder() {
        ZhouShanCreatOrderBean order = new ZhouShanCreatOrderBean();
        order.setAgreeId(agreeId);
        order.setIfUnloading(ZhoushanConstance.IS_NOT_SEPARAT_UPLOAD);
        List<CreateOrderViewItemBean> list = new ArrayList<>();
        list.add(new CreateOrderViewItemBean());
        order.setOrdeList(list);
        return order;
    }

    public ZhouShanCreatOrderBean getCreatOrder() {
        return creatOrder;
    }

    public CreateOrderInfoBean getCreateOrderPageInfo() {
        return createOrderPageInfo;
    }

    /**
     * Takes the page info of the agreement and starts a new order on it: the delivery modes on offer
     * and the first of them, no separate unloading, one empty row and the picking-date window of
     * each mode.
     */
    public void setPageInfo(CreateOrderInfoBean pageInfo) {
        this.createOrderPageInfo = pageInfo;
        // The order is rebuilt here, so rows, prices and choices entered before new page info
        // arrives are all dropped.
        this.creatOrder = newOrder();
        OrderInfoBean info = getOrderInfo();
        // An empty id in the info leaves the constructor's id in place.
        if (info != null && StringUtil.isNotEmpty(info.getAgreeId())) {
            agreeId = info.getAgreeId();
            creatOrder.setAgreeId(agreeId);
        }
        // The agreement names its delivery modes ("01" pick-up, "02" delivery, or both); the
        // first one offered is chosen.
        List<SelectShowEntity> deliveryList = new ArrayList<>();
        // contains is used, so a mode string that names both codes offers both, with pick-up first
        // and therefore chosen.
        if (info != null && StringUtil.contains(info.getDeliveryMode(), ZhoushanConstance.DELIVERY_IS_SELF)) {
            deliveryList.add(new SelectItem("自提", ZhoushanConstance.DELIVERY_IS_SELF));
        }
        if (info != null && StringUtil.contains(info.getDeliveryMode(), ZhoushanConstance.DELIVERY_IS_NOT_SELF)) {
            deliveryList.add(new SelectItem("配送", ZhoushanConstance.DELIVERY_IS_NOT_SELF));
        }
        // The list is written back into the page info, where isCanSeparat, isStationListByDelivery
        // and getDeliveryModeStr read it.
        pageInfo.setDeliveryList(deliveryList);
        if (deliveryList.size() > 0) {
            creatOrder.setDeliveryMode((String) deliveryList.get(0).getValue());
        } else if (info != null) {
            creatOrder.setDeliveryMode(info.getDeliveryMode());
        }
        // Without agreement info, both date windows stay null.
        if (info != null) {
            creatOrder.setZtDateLimitInfo(getDateLimitInfo(info.getPickUpArrivalStartDate(), info.getPickUpArrivalEndDate(),
                    pageInfo.getZsLimitOrderTimeShip()));
            creatOrder.setPsDateLimitInfo(getDateLimitInfo(info.getArrivalStartDate(), info.getArrivalEndDate(),
                    pageInfo.getZsLimitOrderTimeDelivery()));
        }
    }

    private OrderInfoBean getOrderInfo() {
        return createOrderPageInfo == null ? null : createOrderPageInfo.getOrderInfo();
    }

    /**
     * The earliest picking time is today plus the days of the order-time rule (the rule before the
     * limit time of day, or the one after it), and not before the start of the delivery period; the
     * latest is the end of the last delivery day. 0 means no bound.
     */
    private DateLimitInfoBean getDateLimitInfo(String startDate, String endDate, ZsLimitOrderTimeBean limitTime) {
        Calendar now = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(now.getTimeInMillis());
        // Without a rule object, the earliest time is simply now, down to the millisecond.
        if (limitTime != null) {
            String rule = limitTime.getBeforeTimeRule();
            // The limit time of day is joined to today's date and parsed as one moment, so it is
            // compared with now on the same day. If the limit cannot be parsed, the before rule
            // stays in force.
            Date limit = parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now.getTime()) + " "
                    + limitTime.getLimitOrderTime(), "yyyy-MM-dd HH:mm");
            if (limit != null && now.getTime().after(limit)) {
                rule = limitTime.getAfterTimeRule();
            }
            // Example: a rule that converts to 2 moves min to midnight two days ahead, whatever
            // the hour now is. A rule that converts to 0 or less leaves min at now.
            int days = StringUtil.toInt(rule);
            if (days > 0) {
                min.add(Calendar.DATE, days);
                min.set(Calendar.HOUR_OF_DAY, 0);
                min.set(Calendar.MINUTE, 0);
                min.set(Calendar.SECOND, 0);
                min.set(Calendar.MILLISECOND, 0);
            }
        }
        long minDate = min.getTimeInMillis();
        Date start = parse(startDate, TIME_PATTERN);
        // The later of the rule-based time and the start of delivery wins. A start after min
        // replaces it; an earlier or missing start is ignored.
        if (start != null && start.getTime() > minDate) {
            minDate = start.getTime();
        }
        long maxDate = 0;
        Date end = parse(endDate, TIME_PATTERN);
        if (end != null) {
            Calendar max = Calendar.getInstance();
            max.setTime(end);
            // Moving the end to 23:59:59 makes the whole last day selectable, whatever time the
            // end date carries. With no end date, maxDate stays 0.
            max.set(Calendar.HOUR_OF_DAY, 23);
            max.set(Calendar.MINUTE, 59);
            max.set(Calendar.SECOND, 59);
            maxDate = max.getTimeInMillis();
        }
        DateLimitInfoBean bean = new DateLimitInfoBean();
        bean.setMinDate(minDate);
        bean.setMaxDate(maxDate);
        // A time may be picked when there is no upper bound or the window is not empty. Example:
        // min two days out and a delivery period ending tomorrow gives false.
        bean.setCanSelectTime(maxDate <= 0 || minDate <= maxDate);
        return bean;
    }

    /**
     * An empty string, or any text that fails to parse, gives null, which the callers treat as no
     * bound or no limit.
     */
    private static Date parse(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 交割协议
     */
    public boolean isPreAgree() {
        return getOrderInfo() != null && StringUtil.isQualsStr(ZhoushanConstance.AGREE_TYPE_PRE, getOrderInfo().getAgreeType());
    }

    /**
     * 交割协议且协议已变更
     */
    public boolean isPreAgree4Change() {
        // isPreAgree has already made sure the info exists, so getOrderInfo() is not null here.
        return isPreAgree() && StringUtil.isQualsStr(ZhoushanConstance.PRE_AGREE_TYPE_CHANGE, getOrderInfo().getPriceType());
    }

    /**
     * 代采（货代）协议
     */
    public boolean isForwarder() {
        return getOrderInfo() != null && StringUtil.isQualsStr(ZhoushanConstance.AGREE_TYPE_FORWARDER, getOrderInfo().getAgreeType());
    }

    /**
     * The agreement names no price, so each row gets its price for the chosen station.
     */
    public boolean isGetNewPrice() {
        // Delivery agreements are excluded even when they carry no price, and missing info gives
        // false.
        return getOrderInfo() != null && !isPreAgree() && StringUtil.isEmpty(getOrderInfo().getCifcost());
    }

    /**
     * Freight applies to delivered orders.
     */
    public boolean isShowFreight() {
        // Reads the order's current mode, so the answer changes as soon as the delivery mode is
        // switched.
        return StringUtil.isQualsStr(ZhoushanConstance.DELIVERY_IS_NOT_SELF, creatOrder.getDeliveryMode());
    }

    /**
     * The split-unloading mileage fee applies to delivered orders unloaded at several stations.
     */
    public boolean isShowFxFreeView() {
        return isShowFreight() && StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading());
    }

    /**
     * Separate unloading can be chosen when the agreement may be delivered.
     */
    public boolean isCanSeparat() {
        // The offered list is checked first. When no list was built, the agreement's raw mode
        // string is searched for the delivery code instead.
        if (createOrderPageInfo != null && createOrderPageInfo.getDeliveryList() != null) {
            for (SelectShowEntity item : createOrderPageInfo.getDeliveryList()) {
                if (StringUtil.isQualsStr(ZhoushanConstance.DELIVERY_IS_NOT_SELF, (String) item.getValue())) {
                    return true;
                }
            }
        }
        return StringUtil.contains(getOrderInfo() == null ? null : getOrderInfo().getDeliveryMode(), ZhoushanConstance.DELIVERY_IS_NOT_SELF);
    }

    /**
     * With both delivery modes offered, the stations to choose from depend on the mode.
     */
    public boolean isStationListByDelivery() {
        // True only when both modes were offered, because setPageInfo adds at most two entries.
        return createOrderPageInfo != null && createOrderPageInfo.getDeliveryList() != null
                && createOrderPageInfo.getDeliveryList().size() > 1;
    }

    public String getDeliveryModeStr() {
        // The label comes from the offered list when the current mode is in it, otherwise from the
        // two known codes. Any other mode gives an empty string.
        if (createOrderPageInfo != null && createOrderPageInfo.getDeliveryList() != null) {
            for (SelectShowEntity item : createOrderPageInfo.getDeliveryList()) {
                if (StringUtil.isQualsStr((String) item.getValue(), creatOrder.getDeliveryMode())) {
                    return item.getName();
                }
            }
        }
        if (StringUtil.isQualsStr(ZhoushanConstance.DELIVERY_IS_SELF, creatOrder.getDeliveryMode())) {
            return "自提";
        } else if (StringUtil.isQualsStr(ZhoushanConstance.DELIVERY_IS_NOT_SELF, creatOrder.getDeliveryMode())) {
            return "配送";
        }
        return "";
    }

    /**
     * A new list on each call; each value is the unloading code the order stores.
     */
    public List<SelectShowEntity> getSeparetTypeList() {
        List<SelectShowEntity> list = new ArrayList<>();
        list.add(new SelectItem("是", ZhoushanConstance.IS_SEPARAT_UPLOAD));
        list.add(new SelectItem("否", ZhoushanConstance.IS_NOT_SEPARAT_UPLOAD));
        return list;
    }

    public String getSeparatStr() {
        return StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading()) ? "是" : "否";
    }

    /**
     * The values here are Boolean, unlike the string codes in the other lists, so a caller reading
     * getValue must cast to Boolean.
     */
    public List<SelectShowEntity> getLimitLoadTypeList() {
        List<SelectShowEntity> list = new ArrayList<>();
        list.add(new SelectItem("是", Boolean.TRUE));
        list.add(new SelectItem("否", Boolean.FALSE));
        return list;
    }

    /**
     * The payment methods the agreement supports, or null when it names none.
     */
    public List<SelectShowEntity> getPayMethodsList() {
        // Returns a new list, so adding or removing entries does not change the agreement's own
        // list. Returning null rather than an empty list also means checkSubmit does not require a
        // payment method.
        if (getOrderInfo() == null || getOrderInfo().getSupportPayMethods() == null) {
            return null;
        }
        return new ArrayList<SelectShowEntity>(getOrderInfo().getSupportPayMethods());
    }

    public void setPayMethods(String payMethodCode) {
        creatOrder.setPaymentMethod(payMethodCode);
    }

    /**
     * Clears everything that came with the chosen stations, when the stations on offer change.
     */
    public void clearAllInfoWithStation() {
        // Quantity, picking time and limit-load settings are kept; only station-bound values are
        // cleared. The order-wide freight is cleared too, so the total leaves it out until freight
        // is fetched again.
        for (CreateOrderViewItemBean item : creatOrder.getOrdeList()) {
            item.setStationId(null);
            item.setStationName(null);
            item.setRemark(null);
            item.setContact(null);
            item.setContactTel(null);
            item.setCifcost(null);
            item.setDiscountAmountSum(null);
            item.setPromotionLineList(null);
            item.setFxFeeList(null);
            item.setSelectFxFeeBean(null);
            clearFreight(item);
        }
        creatOrder.setMaxFreight(null);
    }

    /**
     * An out-of-range position leaves the rows untouched, but the shared freight is still cleared.
     * Removing the last row leaves the list empty, and checkSubmit then asks for a station.
     */
    public void modifyDataByDelete(int pos) {
        if (pos >= 0 && pos < creatOrder.getOrdeList().size()) {
            creatOrder.getOrdeList().remove(pos);
        }
        if (StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading())) {
            // The freight of separate unloading covers all rows, so it is asked again.
            creatOrder.setMaxFreight(null);
        }
    }

    /**
     * After switching separate unloading on or off, the quantities fall back to the defaults of the
     * new mode, and freight and split-unloading fees are asked again.
     */
    public void modifyDateBySepType(String ifUnloading) {
        // Both the row limits and the order-wide limit are switched off, because checkSubmit uses
        // the order's limit under separate unloading and each row's limit otherwise.
        for (CreateOrderViewItemBean item : creatOrder.getOrdeList()) {
            item.setPickingNum(null);
            item.setFxFeeList(null);
            item.setSelectFxFeeBean(null);
            item.setLimitLoad(false);
            clearFreight(item);
        }
        creatOrder.setMaxFreight(null);
        creatOrder.setLimitLoad(false);
    }

    /**
     * pos -1 is the price of the whole order.
     */
    public void modifyOrgiPrice(int pos, String cifcost) {
        // The whole-order price goes to maxCifcost, and a position past the end is ignored.
        if (pos < 0) {
            creatOrder.setMaxCifcost(cifcost);
        } else if (pos < creatOrder.getOrdeList().size()) {
            creatOrder.getOrdeList().get(pos).setCifcost(cifcost);
        }
    }

    /**
     * The discount is a per-unit amount: getTotalFee subtracts it from the unit price before
     * multiplying by quantity.
     */
    public void modifyDisCountPrice(int pos, String discountAmountSum, List<PromotionInfoLines> promotionLineList) {
        if (pos >= 0 && pos < creatOrder.getOrdeList().size()) {
            CreateOrderViewItemBean item = creatOrder.getOrdeList().get(pos);
            item.setDiscountAmountSum(discountAmountSum);
            item.setPromotionLineList(promotionLineList);
        }
    }

    /**
     * With separate unloading the freight is one figure for all rows; otherwise it belongs to the
     * row. null clears it.
     */
    public void modifyFreight(int pos, PriceInfoBean priceInfo) {
        boolean isSeparat = StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading());
        // With separate unloading, pos is ignored and every row gets the same freight details, so
        // each submitted row carries the mileage data.
        if (isSeparat) {
            creatOrder.setMaxFreight(priceInfo == null ? null : priceInfo.getFare());
            for (CreateOrderViewItemBean item : creatOrder.getOrdeList()) {
                setFreight(item, priceInfo);
            }
        } else if (pos >= 0 && pos < creatOrder.getOrdeList().size()) {
            setFreight(creatOrder.getOrdeList().get(pos), priceInfo);
        }
    }

    /**
     * Copies every freight detail from one reply, so a row's fare and mileage always match.
     * clearFreight resets exactly the same fields, so the two methods must change together.
     */
    private void setFreight(CreateOrderViewItemBean item, PriceInfoBean priceInfo) {
        if (priceInfo == null) {
            clearFreight(item);
            return;
        }
        item.setFreight(priceInfo.getFare());
        item.setTransportMileage(priceInfo.getTransportMileage());
        item.setFcLogId(priceInfo.getFcLogId());
        item.setRegularFareUnit(priceInfo.getRegularFareUnit());
        item.setRegularFarePrice(priceInfo.getRegularFarePrice());
        item.setRegularMileage(priceInfo.getRegularMileage());
        item.setRegularMileageSource(priceInfo.getRegularMileageSource());
        item.setUnloadFarePrice(priceInfo.getUnloadFarePrice());
        item.setUnloadMileage(priceInfo.getUnloadMileage());
        item.setUnloadMileageSource(priceInfo.getUnloadMileageSource());
        item.setUnloadUnit(priceInfo.getUnloadUnit());
    }

    private void clearFreight(CreateOrderViewItemBean item) {
        item.setFreight(null);
        item.setTransportMileage(null);
        item.setFcLogId(null);
        item.setRegularFareUnit(null);
        item.setRegularFarePrice(null);
        item.setRegularMileage(null);
        item.setRegularMileageSource(null);
        item.setUnloadFarePrice(null);
        item.setUnloadMileage(null);
        item.setUnloadMileageSource(null);
        item.setUnloadUnit(null);
    }

    /**
     * Sets the mileage options of a row; a chosen option that is no longer offered is dropped.
     */
    public void modifyFxFee(int pos, List<FxFeeItemBean> fxFeeList) {
        // An out-of-range position changes nothing, including the current selection.
        if (pos < 0 || pos >= creatOrder.getOrdeList().size()) {
            return;
        }
        CreateOrderViewItemBean item = creatOrder.getOrdeList().get(pos);
        item.setFxFeeList(fxFeeList);
        // The kept choice is replaced by the entry in the new list with the same mileageId, so the
        // selection points at an object in the list being shown. A null list drops the selection.
        FxFeeItemBean select = item.getSelectFxFeeBean();
        if (select != null) {
            boolean isOffered = false;
            if (fxFeeList != null) {
                for (FxFeeItemBean fee : fxFeeList) {
                    if (StringUtil.isQualsStr(fee.getMileageId(), select.getMileageId())) {
                        item.setSelectFxFeeBean(fee);
                        isOffered = true;
                        break;
                    }
                }
            }
            if (!isOffered) {
                item.setSelectFxFeeBean(null);
            }
        }
    }

    /**
     * The agreement's price, when present, overrides every row's price; row prices count only when
     * it is empty (see isGetNewPrice).
     */
    private String getRowPrice(CreateOrderViewItemBean item) {
        OrderInfoBean info = getOrderInfo();
        return info != null && StringUtil.isNotEmpty(info.getCifcost()) ? info.getCifcost() : item.getCifcost();
    }

    /**
     * Total of the order: quantity × (unit price − discount + freight) for every row, plus the
     * split-unloading fees (per ton or per order). With separate unloading the freight is the one
     * figure for the whole load. "价格待卖方确认" while a price is unknown.
     */
    public String getTotalFee() {
        boolean isSeparat = StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading());
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal sumNum = BigDecimal.ZERO;
        for (CreateOrderViewItemBean item : creatOrder.getOrdeList()) {
            String price = getRowPrice(item);
            // A single row without any price makes the whole total unknown, even when the other
            // rows are priced.
            if (StringUtil.isEmpty(price)) {
                return "价格待卖方确认";
            }
            // An empty or unparsable quantity counts as zero, so an unfilled row adds nothing.
            BigDecimal num = decimal(item.getPickingNum());
            sumNum = sumNum.add(num);
            BigDecimal unitPrice = decimal(price).subtract(decimal(item.getDiscountAmountSum()));
            // Example without separate unloading: price 4000, discount 100, freight 300 and
            // quantity 2 give 2 × 4200 = 8400.
            if (isShowFreight() && !isSeparat) {
                unitPrice = unitPrice.add(decimal(item.getFreight()));
            }
            total = total.add(num.multiply(unitPrice));
            FxFeeItemBean fee = item.getSelectFxFeeBean();
            if (isShowFxFreeView() && fee != null) {
                // Per-ton fee: quantity 2 and fee 50 add 100. Any other price type adds the fee
                // once for the row.
                if (StringUtil.isQualsStr(ZhoushanConstance.FXFEE_PRICE, fee.getPriceType())) {
                    total = total.add(num.multiply(decimal(fee.getUnloadingPrice())));
                } else {
                    total = total.add(decimal(fee.getUnloadingPrice()));
                }
            }
        }
        // Separate unloading: the total quantity times the shared freight. Example: rows of 3 and
        // 2 tons with freight 200 add 1000.
        if (isShowFreight() && isSeparat) {
            total = total.add(sumNum.multiply(decimal(creatOrder.getMaxFreight())));
        }
        // Rounded half-up to two places and written without an exponent, e.g. 8400 becomes
        // ¥8400.00.
        return "¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Never throws: empty or non-numeric text becomes zero, so bad input lowers totals and fails
     * the quantity checks instead of raising an error.
     */
    private static BigDecimal decimal(String value) {
        if (StringUtil.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Checks the order and, when it is complete, builds the order details to submit and the total
     * quantity. Returns the message to show, or "" when the order may be submitted.
     */
    public String checkSubmit() {
        // Checks run in order and the first failure is returned, so only one message is shown at a
        // time.
        OrderInfoBean info = getOrderInfo();
        if (info == null) {
            return "未获取到协议信息";
        }
        if (StringUtil.isEmpty(creatOrder.getDeliveryMode())) {
            return "请选择交货方式";
        }
        // A payment method is required only when the agreement lists some.
        if (getPayMethodsList() != null && getPayMethodsList().size() > 0 && StringUtil.isEmpty(creatOrder.getPaymentMethod())) {
            return "请选择支付方式";
        }
        List<CreateOrderViewItemBean> list = creatOrder.getOrdeList();
        if (list == null || list.size() == 0) {
            return "请添加用气场站";
        }
        boolean isSeparat = StringUtil.isQualsStr(ZhoushanConstance.IS_SEPARAT_UPLOAD, creatOrder.getIfUnloading());
        // Pick-up orders ask for a picking time, delivery orders for an arrival time.
        String timeTitle = StringUtil.isQualsStr(ZhoushanConstance.DELIVERY_IS_SELF, creatOrder.getDeliveryMode()) ? "提货时间" : "到货时间";
        BigDecimal sumNum = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            CreateOrderViewItemBean item = list.get(i);
            // A row number appears only when there is more than one row, e.g. the second row gives
            // 第2个场站.
            String rowName = list.size() > 1 ? "第" + (i + 1) + "个场站" : "";
            if (StringUtil.isEmpty(item.getStationId())) {
                return "请选择" + rowName + "用气场站";
            }
            if (StringUtil.isEmpty(item.getPickingTime())) {
                return "请选择" + rowName + timeTitle;
            }
            if (decimal(item.getPickingNum()).compareTo(BigDecimal.ZERO) <= 0) {
                return "请输入" + rowName + "订单量";
            }
            // A mileage is required only when the fee applies and options were loaded for that
            // row.
            if (isShowFxFreeView() && item.getFxFeeList() != null && item.getFxFeeList().size() > 0
                    && item.getSelectFxFeeBean() == null) {
                return "请选择" + rowName + "分卸里程";
            }
            // Without separate unloading, each row has its own limit. With it, the order-wide
            // limit is checked after the loop.
            if (!isSeparat && item.isLimitLoad() && decimal(item.getLimitLoadNum()).compareTo(BigDecimal.ZERO) <= 0) {
                return "请输入" + rowName + "限装量";
            }
            sumNum = sumNum.add(decimal(item.getPickingNum()));
        }
        if (isSeparat && creatOrder.isLimitLoad() && decimal(creatOrder.getLimitLoadNum()).compareTo(BigDecimal.ZERO) <= 0) {
            return "请输入限装量";
        }
        // Example: a standard of 20 with rows of 12 and 10 tons fails, because 22 > 20.
        if (isSeparat && StringUtil.isNotEmpty(info.getTransportStandard())
                && sumNum.compareTo(decimal(info.getTransportStandard())) > 0) {
            return "分卸总量不能超过" + info.getTransportStandard() + "吨";
        }
        // The remaining quantity caps the total in both modes; an empty value means there is no
        // cap.
        if (StringUtil.isNotEmpty(info.getRemainingNum()) && sumNum.compareTo(decimal(info.getRemainingNum())) > 0) {
            return "订单量不能超过待提取量" + info.getRemainingNum() + "吨";
        }
        // Built only after every check passes, so a failed check leaves the previous submit list
        // in the order.
        List<CreateOrderBean> orderDelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CreateOrderViewItemBean item = list.get(i);
            CreateOrderBean bean = new CreateOrderBean();
            bean.setAgreeId(creatOrder.getAgreeId());
            bean.setDeliveryMode(creatOrder.getDeliveryMode());
            bean.setPaymentMethod(creatOrder.getPaymentMethod());
            bean.setStationId(item.getStationId());
            bean.setStationName(item.getStationName());
            bean.setPickingTime(item.getPickingTime());
            bean.setPickingNum(item.getPickingNum());
            bean.setRemark(item.getRemark());
            bean.setContact(item.getContact());
            bean.setContactTel(item.getContactTel());
            // Same price rule as the total: the agreement's price wins over the row's.
            bean.setCifcost(getRowPrice(item));
            // Separate unloading sends the shared freight on every row, falling back to the row's
            // own freight when none is set.
            bean.setFreight(isSeparat && StringUtil.isNotEmpty(creatOrder.getMaxFreight()) ? creatOrder.getMaxFreight() : item.getFreight());
            bean.setTransportMileage(item.getTransportMileage());
            bean.setFcLogId(item.getFcLogId());
            bean.setRegularFareUnit(item.getRegularFareUnit());
            bean.setRegularFarePrice(item.getRegularFarePrice());
            bean.setRegularMileage(item.getRegularMileage());
            bean.setRegularMileageSource(item.getRegularMileageSource());
            bean.setUnloadFarePrice(item.getUnloadFarePrice());
            bean.setUnloadMileage(item.getUnloadMileage());
            bean.setUnloadMileageSource(item.getUnloadMileageSource());
            bean.setUnloadUnit(item.getUnloadUnit());
            if (item.getSelectFxFeeBean() != null) {
                bean.setMileageId(item.getSelectFxFeeBean().getMileageId());
                bean.setUnloadingPrice(item.getSelectFxFeeBean().getUnloadingPrice());
            }
            if (isSeparat) {
                bean.setLimitLoad(creatOrder.isLimitLoad());
                bean.setLimitLoadNum(creatOrder.getLimitLoadNum());
            } else {
                bean.setLimitLoad(item.isLimitLoad());
                bean.setLimitLoadNum(item.getLimitLoadNum());
            }
            // sort is 1-based and follows the row order on the page.
            bean.setSort(i + 1);
            orderDelList.add(bean);
        }
        creatOrder.setOrderDelList(orderDelList);
        // Example: 20.0 and 10 give "30"; toPlainString also turns the stripped 1E+2 back into
        // "100".
        creatOrder.setSumPickingNum(sumNum.stripTrailingZeros().toPlainString());
        return "";
    }

    /**
     * A plain choice of the selection dialogs.
     */
    private static class SelectItem extends SelectShowEntity {
        /**
         * Fixed label and value. value is an Object so it can hold either a string code or a
         * Boolean.
         */
        private final String name;
        private final Object value;

        SelectItem(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }
}
