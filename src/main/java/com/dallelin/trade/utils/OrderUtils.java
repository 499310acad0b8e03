/*
 * Holds static helpers shared by the order list and order detail screens. Boolean checks turn
 * order status code strings into which actions to offer: change application, confirm receipt,
 * confirm bill and pound-slip upload. Navigation helpers open the H5 change pages, sometimes only
 * after a server call succeeds. Request helpers send confirm-receipt and confirm-bill calls and
 * report through OrderUiCallBack. Status builders fill an OrderStatusBean with status texts and
 * button flags, either from the server's show text and button keys or from raw status codes split
 * by buyer and seller; permissions come from the UserManger singleton.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.OrderEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderStatusBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.BaseResult;
import com.dallelin.trade.network.request.ConfirmBillRequest;
import com.dallelin.trade.network.request.ConfirmGetRequest;
import com.dallelin.trade.presenter.impl.OrderDetailPresenterImp;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.StringUtil;

/**
 * @Description 这里是提供一些订单列表和详情共用的方法
 */
public class OrderUtils {

    /**
     * The checks run in order and the first match decides. A change in progress gives false. Order
     * status "02" gives true when pcFlag is off, or when it is on but neither load nor unload flag
     * is set. After that the role decides. `obj` is dereferenced at once, so it must be non-null.
     * Example: status "02", pcFlag false and change status "3" gives true for buyer and seller
     * alike.
     */
    public static boolean isCanChangeApply(OrderEntity obj,boolean isBuyer){
        //变更中时不能申请变更
        if(isOrderChangeing(obj.getOrderChangStatus())){
            // This return comes first so that a change status of "1" or "2" blocks every true case
            // below.
            return false;
        }
        //采购单、供应单 未配送完成没上传磅单
        if(StringUtil.isNotEmpty(obj.getOrderStatus()) && obj.getOrderStatus().equals("02") && !obj.isPcFlag()){
            return true;
        }
        //采购单、供应单 未配送完成上传磅单
        if(StringUtil.isNotEmpty(obj.getOrderStatus()) && obj.getOrderStatus().equals("02") && obj.isPcFlag() && !obj.isLoadFlag() && !obj.isUnLoadFlag()){
            return true;
        }
        //采购单 双方未上传全部磅单，云厂商物流
        if(isBuyer){
            // The buyer case does not look at order status. It needs loading done and unloading
            // not done, delivery mode "02" and arrival status "01".
            if(!obj.isUnLoadFlag() && obj.isLoadFlag() && StringUtil.isNotEmpty(obj.getDeliveryMode()) && (obj.getDeliveryMode().equals("02")) &&
                    StringUtil.isNotEmpty(obj.getArrivalStatus()) && (obj.getArrivalStatus().equals("01"))){
                return true;
            }
        }else {
            //供应单 双方未上传全部磅单，云厂商物流
            if(!obj.isUnLoadFlag() && obj.isLoadFlag() && StringUtil.isNotEmpty(obj.getDeliveryMode()) && obj.getDeliveryMode().equals("02") &&
                    StringUtil.isNotEmpty(obj.getOrderStatus()) && obj.getOrderStatus().equals("03")){
                // The seller case checks the same flags and delivery mode "02", but needs order
                // status "03" instead of an arrival status.
                return true;
            }
        }
        // Reached by any order the rules above do not match, for example order status "01".
        return false;
    }

    //判断是否是托运委托单据 订单来源为单据推送
    public static boolean isPushOrder(String orderSource, String orderType){
        // True only when the source is "07" and the type is "10"; both are compared with
        // StringUtil.isQualsStr.
        return StringUtil.isQualsStr(orderSource,"07") && StringUtil.isQualsStr(orderType,"10");
    }

    //订单来源为03且订单类型为08
    public static boolean isRecOrder(String orderSource, String orderType){
        // Same shape as isPushOrder, for source "03" with type "08". getStatusBeanByShowKeys uses
        // both checks to let the change buttons through.
        return StringUtil.isQualsStr(orderSource,"03") && StringUtil.isQualsStr(orderType,"08");
    }

    //点击「变更申请」和「审核」按钮
    public static void enterOrderChangePage(Activity context, String orderNum, boolean isBuyer, boolean isSure, boolean isReview,boolean isPushOrder){
        // A review or a confirmation opens the H5 page at once. A plain change application first
        // asks the server through checkIfChange and opens the page only if that call succeeds.
        if(isReview || isSure){
            //跳转审核页面 or 跳转变更申请页面
            TradeX5WebView4BuisActivity.enterX5Page(context, getOrderChangeUrl(orderNum,isBuyer,isSure,isReview,isPushOrder));
        }else {
            //跳转变更申请页面
            ProgressDialogUtils.showDialog(context, "正在进入，请稍后");
            OrderServerApi orderServerApi = new OrderServerApi();
            // The response body is ignored; only success or failure matters. isSure and isReview
            // are both false on this path, so the URL is the change page without an isSure
            // parameter.
            MyRequestDispatch.excute(orderServerApi.checkIfChange(orderNum), new TradeSubscriber<Object>() {
                @Override
                public void call(Object detailVo) {
                    ProgressDialogUtils.closeDialog();
                    TradeX5WebView4BuisActivity.enterX5Page(context, getOrderChangeUrl(orderNum,isBuyer,isSure,isReview,isPushOrder));
                }

                @Override
                public void fail(FailResponse failResponse) {
                    ProgressDialogUtils.closeDialog();
                    // The server's failure message is shown as is, and no page is opened.
                    Toast.makeText(context, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //点击「变更复核」
    public static void enterOrderRevisePage(Activity context, String orderNum, boolean isBuyer, boolean isSure, boolean isReview,boolean isPushOrder) {
        // The direct path builds its URL with getOrderChangeUrl rather than the revise URL, and
        // passes orderNum as an extra argument to enterX5Page.
        if(isReview || isSure){
            //跳转审核页面 or 跳转变更申请页面
            TradeX5WebView4BuisActivity.enterX5Page(context, getOrderChangeUrl(orderNum,isBuyer,isSure,isReview,isPushOrder),orderNum);
        }else {
            //跳转变更复核页面
            ProgressDialogUtils.showDialog(context, "正在进入，请稍后");
            OrderServerApi orderServerApi = new OrderServerApi();
            // The order's revision status is set to "LOCK" before the revise page opens. If that
            // request fails, the page is not opened.
            MyRequestDispatch.excute(orderServerApi.modifyOrderRevisionStatus("LOCK", orderNum), new TradeSubscriber<Object>() {
                @Override
                public void call(Object detailVo) {
                    ProgressDialogUtils.closeDialog();
                    // Only this path uses getOrderChangeReviseUrl, so only here does the URL carry
                    // "&revoke=1". It also passes orderNum and "1" to enterX5Page.
                    TradeX5WebView4BuisActivity.enterX5Page(context, getOrderChangeReviseUrl(orderNum,isBuyer,isSure,isReview,isPushOrder),orderNum,"1");
                }

                @Override
                public void fail(FailResponse failResponse) {
                    ProgressDialogUtils.closeDialog();
                    Toast.makeText(context, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 变更页面
     * @param orderNum 订单号
     * @param isBuyer 是否是采购商
     * @param isSure 是否是确认变更
     * @param isReview 是否是审核
     * @param isPushOrder 是否是托运委托单据
     */
    private static String getOrderChangeUrl(String orderNum, boolean isBuyer, boolean isSure, boolean isReview,boolean isPushOrder) {
        // Review mode always uses the review page, even for push orders. Otherwise push orders use
        // the push-order page, or its review variant when isSure is set, and every other order
        // uses the plain change page.
        StringBuffer buffer = new StringBuffer("");
        if(isReview){ //审核变更
            buffer.append(NetApiConfig.H5_REVIEW_ORDER_CHANGE_PAGE);
        }else {
            if(isPushOrder){ //托运委托单据变更
                buffer.append(isSure ? NetApiConfig.H5_REVIEW_ORDER_CHANGE_PUSHORDER_PAGE : NetApiConfig.H5_ORDER_CHANGE_PUSHORDER_PAGE);
            }else { //普通订单变更
                buffer.append(NetApiConfig.H5_ORDER_CHANGE_PAGE);
            }
        }
        //==========订单号===========
        if(StringUtil.isNotEmpty(orderNum)){
            buffer.append("orderNum=");
            buffer.append(orderNum);
        }
        //==========角色===========
        buffer.append("&role=");
        // Role "2" means buyer and "1" means seller. The pages receive these codes as is.
        buffer.append(isBuyer ? "2" : "1");
        //==========是否是确认变更===========
        if(isSure){
            buffer.append("&isSure=");
            buffer.append(1);
        }
        return buffer.toString();
    }

    /**
     * 变更复核页面
     * @param orderNum 订单号
     * @param isBuyer 是否是采购商
     * @param isReview 是否是审核
     */
    private static String getOrderChangeReviseUrl(String orderNum, boolean isBuyer, boolean isSure, boolean isReview,boolean isPushOrder) {
        // Builds the same base and parameters as getOrderChangeUrl, with the same empty-orderNum
        // handling, then always appends "&revoke=1". Example: seller, orderNum "A1", no isSure
        // gives base + "orderNum=A1&role=1&revoke=1".
        StringBuffer buffer = new StringBuffer("");
        if(isReview){ //审核变更
            buffer.append(NetApiConfig.H5_REVIEW_ORDER_CHANGE_PAGE);
        }else {
            if(isPushOrder){ //托运委托单据变更
                buffer.append(isSure ? NetApiConfig.H5_REVIEW_ORDER_CHANGE_PUSHORDER_PAGE : NetApiConfig.H5_ORDER_CHANGE_PUSHORDER_PAGE);
            }else { //普通订单变更
                buffer.append(NetApiConfig.H5_ORDER_CHANGE_PAGE);
            }
        }
        //==========订单号===========
        if(StringUtil.isNotEmpty(orderNum)){
            buffer.append("orderNum=");
            buffer.append(orderNum);
        }
        //==========角色===========
        buffer.append("&role=");
        buffer.append(isBuyer ? "2" : "1");
        //=======是否是确认变更===========
        if(isSure){
            buffer.append("&isSure=");
            buffer.append(1);
        }
        //=======变更复核===========
        buffer.append("&revoke=");
        buffer.append("1");
        return buffer.toString();
    }

    /**
     * Returns exactly what isOrderChangeing returns: true only while the change status is "1" or
     * "2".
     */
    public static boolean isCanDoOrderChange(String orderChangStatus) {
        return isOrderChangeing(orderChangStatus);
    }

    //确认收货
    public static boolean isConfrimGet(String orderChangStatus, boolean isBuyer, boolean isLoadFlag,
                                       boolean isUnLoadFlag, boolean selfPickupFlag, boolean canConfirmGet){
        // canConfirmGet must be set and no change may be in progress; otherwise the result is
        // false for every other argument.
        if(canConfirmGet && !isOrderChangeing(orderChangStatus)){
            // Buyer with delivery: loading done, unloading not done and not self pickup. The else
            // branch covers buyer self pickup while unloading is not done; there the load flag is
            // ignored. A seller always gets false.
            if(isBuyer && isLoadFlag && !isUnLoadFlag && !selfPickupFlag){
                return true;
            }else return isBuyer && !isUnLoadFlag && selfPickupFlag;

        }else return false;
    }

    public static boolean isConfirmBill(String orderStatus,boolean isBuyer){
        // Only a buyer with order status "01" may confirm the bill.
        return isBuyer && StringUtil.isQualsStr(orderStatus,"01");
    }

    //未变更中、配送方式为01、买方且订单状态为02时可上传磅单
    public static boolean isUploadPoundForSelf(String orderChangStatus, String orderDeliveryMode, String orderStatus,boolean isBuyer){
        // Every condition must hold: no change in progress, delivery mode "01", buyer role and
        // order status "02". An empty delivery mode or order status gives false.
        return !isOrderChangeing(orderChangStatus)
            && StringUtil.isNotEmpty(orderDeliveryMode)
            && orderDeliveryMode.equals("01")
            && isBuyer && StringUtil.isNotEmpty(orderStatus) && orderStatus.equals("02");
    }

    //订单变更中
    private static boolean isOrderChangeing(String changeStatus){
        // Only the one-character codes "1" and "2" count as a change in progress. Null, empty, and
        // two-digit codes such as "01" or "03" give false.
        return StringUtil.isNotEmpty(changeStatus) &&
            ("1".equals(changeStatus) || "2".equals(changeStatus));
    }

    /**
     * 确认收货
     */
    public static void confrimGet(String orderNum, String mode,String isEnn, OrderDetailPresenterImp.OrderUiCallBack callBack){
        // The callback may be null. In that case the request is still sent and its outcome is
        // dropped.
        ConfirmGetRequest request = new ConfirmGetRequest("ConfirmGetRequest", new ICallback() {
            @Override
            public void success(BaseRes baseRes) {
                if(callBack!=null){
                    callBack.success("确认收货成功");
                }
            }

            @Override
            public void fail(FailMessageRes failMessageRes) {
                if(callBack!=null){
                    // The failure message from FailMessageRes is passed straight to the UI
                    // callback.
                    callBack.fail(failMessageRes.getMessage());
                }
            }
        });
        // The fields are set after construction, and requestUIcallBack must come last so the
        // request is sent with them filled in.
        request.settOrderNum(orderNum);
        request.setDeliveryMode(mode);
        request.setIsEnn(isEnn);
        request.requestUIcallBack();
    }

    /**
     * 确认账单
     * @param orderBillId 当前账单id
     * @param clientCustomerName 企业名称（账单抬头）
     * @param orderNum 订单编号（单据号）
     * @param goodsCounts 数量
     * @param deliveryAddress 交货地址
     * @param orderId 订单主键id
     * @param supplyCustomerId 供应商id
     */
    public static void confirmBill(String orderBillId,String clientCustomerName,String orderNum,String goodsCounts,
                                   String deliveryAddress,String orderId,String supplyCustomerId, OrderDetailPresenterImp.OrderUiCallBack callBack){
        // The request succeeds at the network level first; the business result is then read from
        // the body.
        ConfirmBillRequest request = new ConfirmBillRequest("ConfirmBillRequest", new ICallback() {
            @Override
            public void success(BaseRes baseRes) {
                // The success response is cast to BaseResult, so the request is expected to
                // deliver that type.
                BaseResult result = (BaseResult)baseRes;
                // With null or empty results, neither success nor fail is called, and the caller
                // gets no answer.
                if(result.getResults()!=null && result.getResults().size()>0){
                    // The results list is written to JSON and parsed back so that its first
                    // element, whatever its class, can be read as a JSONObject.
                    JSONObject jsonObject = (JSONObject) JSON.parseArray(JSON.toJSONString(result.getResults())).get(0);
                    String res = jsonObject.getString("confirmBill");
                    // Only the exact value "succeed" counts as success. Any other value, or a
                    // missing key, reports the fixed failure text.
                    if("succeed".equals(res)){
                        if(callBack!=null){
                            callBack.success("确认账单成功!");
                        }
                    }else {
                        if(callBack!=null){
                            callBack.fail("确认账单失败!");
                        }
                    }
                }
            }

            @Override
            public void fail(FailMessageRes failMessageRes) {
                if(callBack!=null){
                    callBack.fail(failMessageRes.getMessage());
                }
            }
        });
        // All seven fields are set before the request is sent. None of them is checked for null
        // here.
        request.setDeliveryAddress(deliveryAddress);
        request.setOrderBillId(orderBillId);
        request.setClientCustomerName(clientCustomerName);
        request.setOrderNum(orderNum);
        request.setGoodsCounts(goodsCounts);
        request.setOrderId(orderId);
        request.setSupplyCustomerId(supplyCustomerId);
        request.requestUIcallBack();
    }

    //无承运方时是否处于待承运状态
    private static boolean isForCarryStatusOnNoCarrier(OrderDetailEntity orderDetailEntity) {
        //舟山接收站资源且无物流公司
        if (OrderUtils.isZhoushanResouces(orderDetailEntity) && StringUtil.isEmpty(orderDetailEntity.getCarrierId()) && StringUtil.isEmpty(orderDetailEntity.getCarrier())) {
            // Resources whose goods name contains the Zhoushan receiving-station text count as
            // waiting for a carrier only when both the carrier id and the carrier name are empty.
            return true;
        } else if (!OrderUtils.isZhoushanResouces(orderDetailEntity) && ((StringUtil.isQualsStr(orderDetailEntity.getTaskState(), "01") && StringUtil.isEmpty(orderDetailEntity.getCarrier())) || StringUtil.isEmpty(orderDetailEntity.getTaskState()))) {
            // For other goods, the order is waiting when task state is "01" with no carrier name,
            // or when task state is empty, whatever the carrier.
            return true;
        }
        return false;
    }

    /**
     * Builds the bean from server-supplied data: the show-status text and a comma-separated list
     * of button keys. Each flag is then gated by role and permission codes from UserManger.
     * allActionCancel is always false here.
     */
    public static OrderStatusBean getStatusBeanByShowKeys(OrderDetailEntity orderDetailEntity, boolean isBuyer) {
        OrderStatusBean bean = new OrderStatusBean();
        bean.setAllActionCancel(false);
        if (StringUtil.isNotEmpty(orderDetailEntity.getOrderShowStatusText())) {
            // Parts are split on "-". Example: "A-B-C" gives status "A" and detail "B,C". "A-B"
            // gives detail "B". Java's split drops trailing empty parts, so "A-B-" also yields two
            // parts.
            String[] showStatus = orderDetailEntity.getOrderShowStatusText().split("-");
            if (showStatus.length > 0)
                bean.setStatusText(showStatus[0]);
            if (showStatus.length > 1)
                bean.setDetailStatusText(showStatus[1]);
            if (showStatus.length > 2 && StringUtil.isNotEmpty(showStatus[2]))
                bean.setDetailStatusText(showStatus[1] + "," + showStatus[2]);
        }
        // A null button string leaves every key-driven flag false, because the loop below is
        // skipped.
        String[] btnkeys = (orderDetailEntity.getBtns() != null) ? orderDetailEntity.getBtns().split(",") : null;
        boolean canPressApply = false;
        boolean canDeliveryForBuyer = false;
        boolean canChangeBuyer = false;
        boolean confirmChangeBuyer = false;
        boolean reviseChange = false;
        boolean canDeliveryForSeller = false;
        boolean canChangeSeller = false;
        boolean confirmChangeSeller = false;
        boolean canConfirmDelivey4Seller = false;
        boolean canModifyCar = false;
        boolean confirmBill = false;

        // Most flags only go from false to true as keys are seen, so the order of keys does not
        // matter for them.
        if (null != btnkeys) {
            for (String key : btnkeys) {
                if (StringUtil.isQualsStr(key, "taskBtn") || StringUtil.isQualsStr(key, "buyerDeliveryBtn")) {
                    canDeliveryForBuyer = true;
                }
                // 舟山、天津、托运委托等单据显示发起变更按钮
                if (StringUtil.isQualsStr(key, "changeBtn") && (OrderUtils.isZhouShan(orderDetailEntity) || OrderUtils.isTianjin(orderDetailEntity) || OrderUtils.isPushOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()) || OrderUtils.isRecOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()))) {
                    canChangeBuyer = true;
                    canChangeSeller = true;
                }
                // 舟山、天津、托运委托等单据显示确认变更按钮
                if (StringUtil.isQualsStr(key, "confirmChangeBtn") && (OrderUtils.isZhouShan(orderDetailEntity) || OrderUtils.isTianjin(orderDetailEntity) || OrderUtils.isPushOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()) || OrderUtils.isRecOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()))) {
                    confirmChangeBuyer = true;
                    confirmChangeSeller = true;
                }
                // 舟山、天津、托运委托等单据显示复核变更按钮
                if (StringUtil.isQualsStr(key, "reviseChangeBtn") && (OrderUtils.isZhouShan(orderDetailEntity) || OrderUtils.isTianjin(orderDetailEntity) || OrderUtils.isPushOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()) || OrderUtils.isRecOrder(orderDetailEntity.getOrderSource(), orderDetailEntity.getOrderType()))) {
                    reviseChange = true;
                }
                // Role is fixed for the whole loop. So the flag forced false in each branch stays
                // false, and each role can only gain its own delivery flag. Both require
                // pushDispatchTag to be off.
                if (!isBuyer) {
                    if (!orderDetailEntity.isPushDispatchTag() && StringUtil.isQualsStr(key, "deliveryBtn")) {
                        canDeliveryForSeller = true;
                    }
                    canConfirmDelivey4Seller = false;
                } else {
                    if (!orderDetailEntity.isPushDispatchTag() && StringUtil.isQualsStr(key, "sureDeliveryBtn")) {
                        canConfirmDelivey4Seller = true;
                    }
                    canDeliveryForSeller = false;
                }
                //推送标识为02时不可确认账单，为00时按按钮显示
                if (StringUtil.isQualsStr(orderDetailEntity.getPushWheresFlag(), "02")) {
                    confirmBill = false;
                } else if (StringUtil.isQualsStr(orderDetailEntity.getPushWheresFlag(), "00") && StringUtil.isQualsStr(key, "confirmBillBtn")) {
                    confirmBill = true;
                }
                if (StringUtil.isQualsStr(key, "taskModifyBtn")) {
                    canModifyCar = true;
                }
                // The appeal flags are written to the bean at once. For a seller they are cleared
                // again at the end.
                if (StringUtil.isQualsStr(key, "appealSuttleBtn")) {
                    bean.setCanQiChaApply(true);
                }
                if (StringUtil.isQualsStr(key, "appealPressBtn")) {
                    bean.setCanYaCheApply(true);
                }
            }
        }
        // The press-apply button needs the show status to contain "D02-S05", buyer role, and at
        // least one appeal flag on the entity.
        if (orderDetailEntity.getOrderShowStatus().contains("D02-S05")) {
            if ((orderDetailEntity.isCanAppealPress()||orderDetailEntity.isCanAppealSuttle())&& isBuyer) {
                canPressApply = true;
            }
        }

        // Buyer flags each need one permission code. reviseChange is passed through without a
        // permission check, and canDeliveryForSeller is always false at this point.
        if (isBuyer) {
            //tab显示逻辑
            bean.setCanSendChangeBtan(canChangeBuyer && UserManger.getInstance().isCanAction("C00016"));
            bean.setConfirmChange(confirmChangeBuyer && UserManger.getInstance().isCanAction("C00017"));
            canDeliveryForBuyer = canDeliveryForBuyer && UserManger.getInstance().isCanAction("C00018");
            bean.setCanDeliveryForBuyer(canDeliveryForBuyer);
            bean.setCanDeliveryForSeller(canDeliveryForSeller);
            bean.setReviseChange(reviseChange);
            bean.setCanConfirmDelivey4Seller(canConfirmDelivey4Seller && UserManger.getInstance().isCanAction("C00022"));
            canModifyCar = canModifyCar && UserManger.getInstance().isCanAction("C00019");
            bean.setCanModifyCarInfo(canModifyCar);
            confirmBill = confirmBill && UserManger.getInstance().isCanAction("C00025");
            bean.setConfirmBill(confirmBill);
            bean.setCanPressApply(canPressApply && UserManger.getInstance().isCanAction("C00023"));
        }else {
            //tab显示逻辑
            bean.setCanSendChangeBtan(canChangeSeller && (UserManger.getInstance().isCanAction("C00077") || UserManger.getInstance().isCanAction("C00002")));
            bean.setConfirmChange(confirmChangeSeller && (UserManger.getInstance().isCanAction("C00078") || UserManger.getInstance().isCanAction("C00047")));
            canDeliveryForBuyer = canDeliveryForBuyer && (UserManger.getInstance().isCanAction("C00081") || UserManger.getInstance().isCanAction("C00050"));
            bean.setCanDeliveryForBuyer(canDeliveryForBuyer);
            bean.setCanDeliveryForSeller(canDeliveryForSeller && (UserManger.getInstance().isCanAction("C00079") || UserManger.getInstance().isCanAction("C00048")));
            bean.setReviseChange(reviseChange && (UserManger.getInstance().isCanAction("C00085") || UserManger.getInstance().isCanAction("C00054")));
            bean.setCanConfirmDelivey4Seller(canConfirmDelivey4Seller);
            canModifyCar = canModifyCar && (UserManger.getInstance().isCanAction("C00082") || UserManger.getInstance().isCanAction("C00051"));
            bean.setCanModifyCarInfo(canModifyCar);
            confirmBill = confirmBill && (UserManger.getInstance().isCanAction("C00084") || UserManger.getInstance().isCanAction("C00053"));
            bean.setConfirmBill(confirmBill);
            bean.setCanPressApply(false);
            bean.setCanQiChaApply(false);
            bean.setCanYaCheApply(false);
        }

        return bean;
    }


    /*************************************************
     * 描述：获得前台展示状态， 以及枚举状态
     **************************************************/
    public static OrderStatusBean getStatusBean(String mode, OrderDetailEntity entity) {
        // The "待承运" short-cut applies only when all conditions hold: change status "01"; order
        // status "02", or "03" with no buyer bill status; no carrier; source not "07" or "08";
        // class not TANK_LNG; and sync customer "0".
        if (StringUtil.isQualsStr("01", entity.getOrderChangStatus())
            && (StringUtil.isQualsStr("02", entity.getOrderStatus()) || (StringUtil.isQualsStr("03", entity.getOrderStatus()) && entity.getBuyerBillStatus() == null))
            && OrderUtils.isForCarryStatusOnNoCarrier(entity)
            && !StringUtil.isQualsStr("07", entity.getOrderSource())
            && !StringUtil.isQualsStr("08", entity.getOrderSource())
            && !(null != entity.getClsCode() && StringUtil.isQualsStr(entity.getClsCode(),"TANK_LNG"))
            && StringUtil.isQualsStr(entity.getSyncCustomerId(),"0")) {
            OrderStatusBean bean = new OrderStatusBean();
            // Mode "02" is the buyer side, matching the dispatch in the 13-argument getStatusBean.
            // The buyer gets the delivery button when delivery mode is not "02". The other side
            // needs delivery mode "02" with ifTrade and dataOrigin both "01". `mode` must be
            // non-null.
            if (mode.equals("02") && !StringUtil.isQualsStr("02", entity.getDeliveryMode()))
                bean.setCanDeliveryForBuyer(true);
            if (!mode.equals("02") && StringUtil.isQualsStr(entity.getDeliveryMode(), "02") && StringUtil.isQualsStr(entity.getIfTrade(), "01") && StringUtil.isQualsStr(entity.getDataOrigin(), "01"))
                bean.setCanDeliveryForBuyer(true);
            // In this short-cut the bean carries only the status text and maybe the delivery flag;
            // the detail text is never set.
            bean.setStatusText("待承运");
            return bean;
        } else {
            // The task number comes from TaskInfoBean when present, otherwise from the entity
            // itself. That value decides the "配送中" versus "匹配中" text in the per-role builders.
            OrderStatusBean bean = getStatusBean(
                    mode,
                    entity.getDeliveryMode(),
                    entity.getOrderChangStatus(),
                    entity.getApplySquare(),
                    entity.getOrderStatus(),
                    entity.getTaskState(),
                    entity.getSellerBillStatus(),
                    entity.getBuyerBillStatus(),
                    entity.getOrderBillStatus(),
                    entity.getOrderSource(),
                    entity.getOrderNum(),
                    entity.getDemandPushYuntuFlag(),
                    entity.getTaskInfoBean() != null ? entity.getTaskInfoBean().getTaskNo() : entity.getTaskNo());
            // This reads getChangStatus, a different field from getOrderChangStatus. A value of
            // "5" hides the confirm-change button that the builder may have set.
            if (StringUtil.isQualsStr(entity.getChangStatus(), "5")) {
                bean.setConfirmChange(false);
            }
            return bean;
        }
    }

    //可回到待复核状态
    public static Boolean isCanReviewChangeBtn(String orderChangeStatus,String orderStatus){
        // True when the order change status is "01" or "02" and the order status is "03". The
        // result is a boxed Boolean.
        return ((StringUtil.isQualsStr(orderChangeStatus,"01")||StringUtil.isQualsStr(orderChangeStatus,"02")) && StringUtil.isQualsStr(orderStatus,"03"));
    }
    /*************************************************
     * 描述：获得前台展示状态， 以及枚举状态
     **************************************************/
    public static OrderStatusBean getStatusBean(String mode, String dispatchMode, String changStatus, String applySquare, String orderStatus, String taskState,
                                                String sellerState, String buyerState, String supplyState, String orderSource, String orderNum, String demandPushYuntuFlag, String taskNo) {
        // Mode "02" goes to the buyer builder and anything else to the seller builder. The
        // parameter those builders call `mode` receives dispatchMode here. A null mode throws.
        if (mode.equals("02"))
            return getStatusForBuyer(dispatchMode, changStatus, applySquare, orderStatus, taskState, sellerState, buyerState, supplyState, orderSource, orderNum,demandPushYuntuFlag, taskNo);
        else
            return getStatusForSeller(dispatchMode, changStatus, applySquare, orderStatus, taskState, sellerState, buyerState, supplyState, orderSource, orderNum,demandPushYuntuFlag, taskNo);
    }

    //订单来源为01或02
    public static Boolean isZhouShan(OrderDetailEntity entity) {
        // True for order source "01" or "02" only.
        return StringUtil.isQualsStr("02", entity.getOrderSource()) || StringUtil.isQualsStr("01", entity.getOrderSource());
    }

    //天津订单：订单来源为09、订单类型为02且非TANK_LNG
    public static Boolean isTianjin(OrderDetailEntity entity) {
        // A class code equal to TANK_LNG excludes the order even when source and type match.
        return StringUtil.isQualsStr("09", entity.getOrderSource())
                && StringUtil.isQualsStr("02", entity.getOrderType())
                && !StringUtil.isQualsStr("TANK_LNG", entity.getClsCode());
    }

    //订单来源为外贸采购单
    public static boolean isIdpOrder(String orderSource) {
        // Source "01" is the only value accepted.
        return (StringUtil.isQualsStr("01", orderSource));
    }

    //外贸采购单且当前为舟山用户
    public static boolean isFactoryPurchase(String orderSource) {
        // Combines the source check with the current user's Zhoushan-customer flag from
        // UserManger.
        return isIdpOrder(orderSource) && UserManger.getInstance().isZhouShanCustomer();
    }

    public static String getSubOrderLabel(OrderDetailEntity entity, String mode) {
        // The label is "主" when unloadingSort is "1" and "子" otherwise, and only when ifunloading
        // is "01"; in every other case it is the empty string.
        if (StringUtil.isQualsStr(mode, "02")) {
            if (StringUtil.isQualsStr(entity.getIfunloading(), "01")) {
                return StringUtil.isQualsStr(entity.getUnloadingSort(), "1") ? "主" : "子";
            }
            return "";
        } else {
            // Only Zhoushan customers outside mode "02" face extra rules: source "01", "02" or
            // "07", and class not TANK_LNG. Everyone else needs only the unloading check.
            if (UserManger.getInstance().isZhouShanCustomer()) {
                if ((StringUtil.isQualsStr(entity.getOrderSource(), "01") ||
                        StringUtil.isQualsStr(entity.getOrderSource(), "02") ||
                        StringUtil.isQualsStr(entity.getOrderSource(), "07")) &&
                        !StringUtil.isQualsStr(entity.getClsCode(), "TANK_LNG") &&
                        StringUtil.isQualsStr(entity.getIfunloading(), "01")) {
                    return StringUtil.isQualsStr(entity.getUnloadingSort(), "1") ? "主" : "子";
                } else {
                    return "";
                }
            } else {
                if (StringUtil.isQualsStr(entity.getIfunloading(), "01")) {
                    return StringUtil.isQualsStr(entity.getUnloadingSort(), "1") ? "主" : "子";
                }
                return "";
            }
        }
    }


    public static boolean isCanModifyDeliver(String orderStatus, String deliveryMode, String taskState, String sellerBillStatus, String buyerBillStatus
    ) {
        // Returns false for every input, so the result never depends on the arguments.
        return false;
    }

    /**
     * A chain on order status in which the first matching branch wins, so the order of the checks
     * matters. Cancelled and completed come first, then settlement, then the task-state based
     * delivery states. Any status with no matching branch gets blank texts.
     */
    public static OrderStatusBean getStatusForSeller(String mode, String changStatus, String applySquare, String orderStatus, String taskState, String sellerState,
                                                     String buyerState, String supplyState, String orderSource, String orderNum, String demandPushYuntuFlag,String taskNo) {
        OrderStatusBean bean = new OrderStatusBean();
        String statusText = "";
        // This default survives only for order status "05" with supply state "01", because that
        // branch sets the status text alone. Every other branch overwrites the detail.
        String statusDetialText = "待初核";
        boolean canDeliveryForSeller = false;
        boolean confirmChange = false;
        boolean allActionCancel = false;
        if (StringUtil.isQualsStr(orderStatus, "07")) {
            statusText = "已取消";
            statusDetialText = "";
        } else if (StringUtil.isQualsStr(orderStatus, "06")) {
            statusText = "已完成";
            statusDetialText = "";
        } else if (StringUtil.isQualsStr(orderStatus, "05")) {
            if (StringUtil.isQualsStr(supplyState, "02")) {
                statusText = "结算中";
                statusDetialText = "待完成结算";
            } else if (StringUtil.isQualsStr(supplyState, "01")) {
                statusText = "结算中";
            } else {
                statusText = "结算中";
                statusDetialText = "";
            }
        } else if ((StringUtil.isQualsStr(orderStatus, "03"))
                && StringUtil.isQualsStr(taskState, "04")
                && StringUtil.isQualsStr(sellerState, "03")
                && StringUtil.isQualsStr(buyerState, "01")
                && StringUtil.isQualsStr(supplyState, "01")) {
            statusText = "结算中";
            statusDetialText = "待初核";
        } else if ((StringUtil.isQualsStr("03", orderStatus) || StringUtil.isQualsStr(orderStatus, "02"))
                && StringUtil.isQualsStr(taskState, "04")
                && (StringUtil.isQualsStr(sellerState, "01") || StringUtil.isQualsStr(sellerState, "02"))
                && StringUtil.isEmpty(buyerState)) {

            if (StringUtil.isQualsStr(changStatus, "03")) {
                // On the seller side, confirm-change is offered when applySquare is "02". The
                // buyer builder uses "01" for the same check.
                boolean isAccpectChange = StringUtil.isQualsStr(applySquare, "02");
                statusDetialText = "待对账,变更中";
                statusText = "配送中";
                if (isAccpectChange) {
                    confirmChange = true;
                }
            } else {
                statusDetialText = "待对账";
                statusText = "配送中";
            }
        } else if ((StringUtil.isQualsStr(orderStatus, "03") || StringUtil.isQualsStr(orderStatus, "02") || StringUtil.isQualsStr(orderStatus, "00"))
                && StringUtil.isEmpty(buyerState)
                && StringUtil.isEmpty(sellerState)) {

            // "配送中" needs all three: order status not "00", a non-empty task state, and a task
            // number starting with "T". Example: status "02", task "02", taskNo "T9" gives
            // "配送中"/"待装车". The same order with taskNo "9" gives "匹配中".
            statusText = ((StringUtil.isQualsStr(orderStatus, "00") || StringUtil.isEmpty(taskState)) || !(StringUtil.isNotEmpty(taskNo) && taskNo.startsWith("T"))) ? "匹配中" : "配送中";
            if (StringUtil.isQualsStr(taskState, "01") || StringUtil.isEmpty(taskState))
                statusDetialText = "待派车";
            else if (StringUtil.isQualsStr(taskState, "02"))
                statusDetialText = "待装车";
            else if (StringUtil.isQualsStr(taskState, "03"))
                statusDetialText = "待卸车";
            else if (StringUtil.isQualsStr(taskState, "06"))
                statusDetialText = "待收货";
            else
                statusDetialText = "";

            // The change marker is appended even to an empty detail. Example: task state "05"
            // gives ", 变更中".
            if (StringUtil.isQualsStr(changStatus, "03")) {
                statusDetialText = statusDetialText + ", 变更中";
                if (StringUtil.isQualsStr(applySquare, "02")) {
                    confirmChange = true;
                }
            } else {
                // Seller delivery is offered only when no change is in progress and the cloud push
                // flag is empty or "-1".
                canDeliveryForSeller = !StringUtil.isNotEmpty(demandPushYuntuFlag) || StringUtil.isQualsStr("-1", demandPushYuntuFlag);
            }
        } else {
            statusText = "";
            statusDetialText = "";
        }

        // Sources "07" and "08" cancel all actions, whichever status branch ran above.
        allActionCancel = (StringUtil.isQualsStr(orderSource, "07") || StringUtil.isQualsStr(orderSource, "08"));
        boolean isOtherContent = StringUtil.isQualsStr(orderSource, "15") || StringUtil.isQualsStr(orderSource, "16") || StringUtil.isQualsStr(orderSource, "18") || StringUtil.isQualsStr(orderSource, "19");
        bean.setStatusText(statusText);
        bean.setDetailStatusText(statusDetialText);
        // This builder never offers bill confirmation, change revision or sending a change.
        bean.setConfirmBill(false);
        bean.setConfirmChange(confirmChange);
        bean.setReviseChange(false);
        bean.setCanSendChangeBtan(false);
        bean.setCanDeliveryForSeller(canDeliveryForSeller);
        bean.setAllActionCancel(allActionCancel);
        return bean;
    }

    /**
     * Follows the seller ladder with these differences. Order status "05" matches only with supply
     * state "02"; any other "05" falls through to blank texts. The default detail is empty.
     * Confirm-change needs applySquare "01". The confirm-receipt flag replaces seller delivery.
     */
    public static OrderStatusBean getStatusForBuyer(String mode, String changStatus, String applySquare, String orderStatus, String taskState, String sellerState,
                                                    String buyerState, String supplyState, String orderSource, String orderNum, String demandPushYuntuFlag,String taskNo) {

        OrderStatusBean bean = new OrderStatusBean();
        String statusText = "";
        String statusDetialText = "";
        boolean confirmReceiver = false;
        boolean confirmChange = false;
        boolean allActionCancel = false;
        if (StringUtil.isQualsStr(orderStatus, "07")) {
            statusText = "已取消";
        } else if (StringUtil.isQualsStr(orderStatus, "06")) {
            statusText = "已完成";
        } else if (StringUtil.isQualsStr(orderStatus, "05")
                && StringUtil.isQualsStr(supplyState, "02")) {
            statusText = "结算中";
            statusDetialText = "待完成结算";
        } else if ((StringUtil.isQualsStr(orderStatus, "03"))
                && StringUtil.isQualsStr(taskState, "04")
                && StringUtil.isQualsStr(sellerState, "03")
                && StringUtil.isQualsStr(buyerState, "01")
                && StringUtil.isQualsStr(supplyState, "01")) {
            statusText = "结算中";
            statusDetialText = "待初核";
        } else if ((StringUtil.isQualsStr("03", orderStatus) || StringUtil.isQualsStr(orderStatus, "02"))
                && StringUtil.isQualsStr(taskState, "04")
                && (StringUtil.isQualsStr(sellerState, "01") || StringUtil.isQualsStr(sellerState, "02"))
                && StringUtil.isEmpty(buyerState)) {

            if (StringUtil.isQualsStr(changStatus, "03")) {
                boolean isApplyConfirmed = StringUtil.isQualsStr(applySquare, "01");
                statusText = "配送中";
                statusDetialText = "待对账,变更中";
                if (isApplyConfirmed) {
                    confirmChange = true;
                }
            } else {
                statusText = "配送中";
                statusDetialText = "待对账";
            }

        } else if ((StringUtil.isQualsStr(orderStatus, "03") || StringUtil.isQualsStr(orderStatus, "02") || StringUtil.isQualsStr("00", orderStatus))
                && StringUtil.isEmpty(buyerState)
                && StringUtil.isEmpty(sellerState)) {

            // Same rule as the seller side: "配送中" needs a status other than "00", a task state,
            // and a task number starting with "T".
            statusText = (StringUtil.isQualsStr(orderStatus, "00") || StringUtil.isEmpty(taskState) || !(StringUtil.isNotEmpty(taskNo) && taskNo.startsWith("T"))) ? "匹配中" : "配送中";
            if (StringUtil.isQualsStr(taskState, "01") || StringUtil.isEmpty(taskState))
                statusDetialText = "待派车";
            else if (StringUtil.isQualsStr(taskState, "02"))
                statusDetialText = "待装车";
            else if (StringUtil.isQualsStr(taskState, "03"))
                statusDetialText = "待卸车";
            else if (StringUtil.isQualsStr(taskState, "06"))
                statusDetialText = "待收货";

            if (StringUtil.isQualsStr(changStatus, "03")) {
                // A comma is added only when a detail exists. Example: "待装车" becomes "待装车,变更中",
                // and an empty detail becomes "变更中".
                statusDetialText = (StringUtil.isNotEmpty(statusDetialText) ? statusDetialText + "," : "") + "变更中";
                boolean isApplyConfirmed = StringUtil.isQualsStr(applySquare, "01");
                if (isApplyConfirmed) {
                    confirmReceiver = false;
                    confirmChange = true;
                }
            } else {
                // Confirm receipt needs all of these: no change in progress, task state empty or
                // "01", delivery mode "01", and a cloud push flag that is empty or "-1".
                if ((StringUtil.isEmpty(taskState) || StringUtil.isQualsStr(taskState, "01"))) {
                    if (StringUtil.isQualsStr(mode, "01")) {//配送方式为01且待派车时可确认收货
                        confirmReceiver = (!StringUtil.isNotEmpty(demandPushYuntuFlag) || StringUtil.isQualsStr("-1", demandPushYuntuFlag)) ? true : false;
                    }
                }
            }
        }
        // Sources "07" and "08" cancel all actions, whichever branch ran above.
        allActionCancel = (StringUtil.isQualsStr(orderSource, "07") || StringUtil.isQualsStr(orderSource, "08"));
        boolean isOtherContent = StringUtil.isQualsStr(orderSource, "15") || StringUtil.isQualsStr(orderSource, "16") || StringUtil.isQualsStr(orderSource, "18") || StringUtil.isQualsStr(orderSource, "19");
        bean.setStatusText(statusText);
        bean.setDetailStatusText(statusDetialText);
        bean.setConfirmBill(false);
        bean.setConfirmChange(confirmChange);
        bean.setReviseChange(false);
        bean.setCanSendChangeBtan(false);
        // The confirm-receipt result is stored as canDeliveryForBuyer on the bean.
        bean.setCanDeliveryForBuyer(confirmReceiver);
        bean.setAllActionCancel(allActionCancel);
        return bean;

    }

    //商品名称包含舟山接收站
    public static Boolean isZhoushanResouces(OrderDetailEntity orderDetailEntity) {
        // Matches when the goods name contains the Zhoushan receiving-station text anywhere; an
        // empty name gives false.
        return StringUtil.isNotEmpty(orderDetailEntity.getGoodsNameText()) && orderDetailEntity.getGoodsNameText().contains("舟山接收站");
    }
}
