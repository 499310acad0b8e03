/*
 * Turns an agreement record (XieyiEntity) into an AgreeActionBean that holds the status label
 * shown in a list and the flags for what the current user may do with it.
 * getAgreeActionBeanForList is the entry point. A few source and type pairs are labeled inline.
 * Every other record has its legacy source remapped by matchOldAgreeSource and is routed to the
 * forwarder, factory, GuanXiang, Tianjin or normal handler. After routing, shared rules add the
 * e-sign flag and strip sub-agreement actions for PNG, and later checks may replace the bean
 * entirely. Permissions come from the UserManger singleton, and the class keeps no state of its
 * own.
 */
package com.dallelin.trade.agree.utils;

import android.text.TextUtils;

import com.dallelin.trade.agree.bean.AgreeActionBean;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.FactoryBusUtils;

/**
 * All members are static and read only their arguments, FactoryBusUtils checks and UserManger
 * permissions, so calls may come in any order.
 */
public class AgreeBusUtils {
    
    /**
     * 旧协议字段转换匹配
     */
    public static String matchOldAgreeSource(String agreeSource, String agreeType, String agreeFrom, String agreeStatus, String clsCode){
        // Maps the legacy source code to one or more new codes, choosing first by source and then
        // by type, origin, status or clsCode. Comma-joined results such as "16,22" are meant to be
        // tested with the substring check isQualsStr below. Example: source "02" with clsCode
        // "TANK_LNG" gives "18", and with any other clsCode gives "15,21".
        if(StringUtil.isQualsStr(agreeSource, "07")){
            return "16";
        }else if(StringUtil.isQualsStr(agreeSource, "01")){
            return "16,22";
        }else if(StringUtil.isQualsStr(agreeSource, "02")){
            if(StringUtil.isQualsStr(clsCode,"TANK_LNG")){
                return "18";
            }else
                return "15,21";
        }else if(StringUtil.isQualsStr(agreeSource, "03") && StringUtil.isQualsStr(agreeType, "08")){
            // Source "03" enters here only with type "08"; with any other type it falls through to
            // the last else and comes back unchanged. Origin "03" gives "12,14", and other origins
            // give "17".
            if(!StringUtil.isQualsStr(agreeFrom, "03")) {
                return "17";
            }else{
                return "12,14";
            }
        }else if(StringUtil.isQualsStr(agreeSource, "04")){
            // Source "04" maps by type: "02" to "10", "03" to "11", "01" to "13". Other types give
            // "19" for TANK_LNG and otherwise keep "04" as it is.
            if(StringUtil.isQualsStr(agreeType, "02")) {
                return "10";
            }else if(StringUtil.isQualsStr(agreeType, "03")) {
                return "11";
            }else if(StringUtil.isQualsStr(agreeType, "01")) {
                return "13";
            }else{
                if(StringUtil.isQualsStr(clsCode,"TANK_LNG")){
                    return "19";
                }else{
                    return agreeSource;
                }
            }
        }else if(StringUtil.isQualsStr(agreeSource, "05")){
            // Sources "05" and "06" split on status "07": "05" becomes "7" or "5", and "06"
            // becomes "8" or "6". These results carry no leading zero.
            if(StringUtil.isQualsStr(agreeStatus, "07")){
                return "7";
            }else
                return "5";
        }else if(StringUtil.isQualsStr(agreeSource, "06")){
            if(StringUtil.isQualsStr(agreeStatus, "07")){
                return "8";
            }else{
                return "6";
            }
        }else return agreeSource;
    }

    /**
     * 是否满足关键字
     */
    public static boolean isQualsStr(String source, String qualificationStr){
        // Matches by substring, not equality, so the source "16,22" satisfies both "22" and "2".
        // When StringUtil.isNotEmpty rejects the source the result is false, and a null
        // qualificationStr with a non-empty source throws from String.contains.
        boolean isQuals = false;
        if(StringUtil.isNotEmpty(source)){
            //来源字段中是否含有
            if(source.contains(qualificationStr)){
                isQuals = true;
            }
        }
        return isQuals;
    }

    /**
     * 协议是否来源于商城
     */
    public static boolean isFactoryFromMall(String source){
        boolean isQuals = false;
        if(StringUtil.isNotEmpty(source)){
            // Also substring based: any source containing "16", "22" or "23" counts, so a mapped
            // value like "16,22" qualifies.
            if(source.contains("16") || source.contains("22") || source.contains("23")){
                isQuals = true;
            }
        }
        return isQuals;
    }

    /**
     * 协议是否来源于管家
     */
    public static boolean isFactoryFromGuanjia(String source){
        boolean isQuals = false;
        if(StringUtil.isNotEmpty(source)){
            // True for any source holding "15", such as the "15,21" that matchOldAgreeSource
            // returns for source "02" without TANK_LNG.
            if(source.contains("15")){
                isQuals = true;
            }
        }
        return isQuals;
    }

    /**
     * PNG is detected from clsCode alone; the entity must be non-null.
     */
    public static boolean isPNG(XieyiEntity entity){
        return StringUtil.isQualsStr(entity.getClsCode(),"PNG");
    }

    /**
     * Builds the bean for a list row. Each later block may overwrite what an earlier one set, so
     * the order of the blocks decides the final label and flags.
     */
    public static AgreeActionBean getAgreeActionBeanForList(boolean isBuy, String platform, XieyiEntity entity){
        AgreeActionBean agreeActionBeanForList = new AgreeActionBean();
        // Source "08" with type "10", and source "08" with type "01" or "02", are labeled inline
        // with the same status table and never reach matchOldAgreeSource. Status "01" waits on the
        // seller and "02" on the buyer, while "18", "11" and "05"/"06" give 执行中, 已完成 and 已取消. Any
        // other status sets no label here.
        if(StringUtil.isQualsStr(entity.getAgreeSource(),"08") && StringUtil.isQualsStr(entity.getAgreeType(),"10")){
            //备货协议
            if(StringUtil.isQualsStr("01",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("待确认");
                // The seller may confirm with either C00069 or C00038, while the buyer side at
                // status "02" needs C00008.
                if(!isBuy && (UserManger.getInstance().isCanAction("C00069") || UserManger.getInstance().isCanAction("C00038"))){
                    agreeActionBeanForList.setCanConfirmAgree(true);
                }
            }
            if(StringUtil.isQualsStr("02",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("待确认");
                if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                    agreeActionBeanForList.setCanConfirmAgree(true);
                }
            }
            if(StringUtil.isQualsStr("18",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("执行中");
            }
            if(StringUtil.isQualsStr("11",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("已完成");
            }
            if(StringUtil.isQualsStr("05",entity.getAgreeStatus()) || StringUtil.isQualsStr("06",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("已取消");
            }
        }else if(StringUtil.isQualsStr(entity.getAgreeSource(),"08") && (StringUtil.isQualsStr(entity.getAgreeType(),"01") || StringUtil.isQualsStr(entity.getAgreeType(),"02"))) {
            if (StringUtil.isQualsStr("01", entity.getAgreeStatus())) {
                agreeActionBeanForList.setStatusStr("待确认");
                if(!isBuy && (UserManger.getInstance().isCanAction("C00069") || UserManger.getInstance().isCanAction("C00038"))){
                    agreeActionBeanForList.setCanConfirmAgree(true);
                }
            }
            if (StringUtil.isQualsStr("02", entity.getAgreeStatus())) {
                agreeActionBeanForList.setStatusStr("待确认");
                if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                    agreeActionBeanForList.setCanConfirmAgree(true);
                }
            }
            if(StringUtil.isQualsStr("18",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("执行中");
            }
            if(StringUtil.isQualsStr("11",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("已完成");
            }
            if(StringUtil.isQualsStr("05",entity.getAgreeStatus()) || StringUtil.isQualsStr("06",entity.getAgreeStatus())){
                agreeActionBeanForList.setStatusStr("已取消");
            }
        }else{
            // Checked in this order, so a factory record that also maps to "18" or "19" goes to
            // the factory handler. GuanXiang means the mapped source contains "18" or "19".
            // matchOldAgreeSource produces these for TANK_LNG records from source "02", and from
            // source "04" with a type other than "01", "02" or "03".
            boolean isFactory = FactoryBusUtils.isFactory(AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode()));
            boolean isGuanXiang = AgreeBusUtils.isQualsStr(AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode()),"19") || AgreeBusUtils.isQualsStr(AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode()),"18");
            boolean isFromTianjin = isFromTianjin(entity);
            if (isFactory) {
                // Within factory records, type "14" goes to the forwarder handler, which builds
                // its own bean instead of filling the one created above.
                if(StringUtil.isQualsStr("14", entity.getAgreeType())){
                    agreeActionBeanForList = AgreeBusUtils.getAgreeAction4Forwarder(isBuy, entity);
                }else {
                    agreeActionBeanForList = getAgreeAction4Factory(isBuy, platform, entity, agreeActionBeanForList);
                }
            }else if(isGuanXiang){
                //关键项协议处理
                agreeActionBeanForList = getAgreeAction4GuanXiang(isBuy, entity, agreeActionBeanForList);
            }else if(isFromTianjin){
                // 天津协议按钮逻辑
                agreeActionBeanForList = getAgreeAction4Tianjin(isBuy, entity, agreeActionBeanForList);
            } else {
                agreeActionBeanForList = getAgreeAction4Normal(isBuy, entity, agreeActionBeanForList);
            }
        }
        // E-sign is offered only to the seller side, and never for type "14" or Tianjin records.
        // It also needs a label past 待确认 and not 已取消, an esign status of "1" or empty, a non-PNG
        // record, and C00074 or C00043. It reads the label set by routing, so it must run after
        // it; the resets further down may still drop it.
        if(!StringUtil.isQualsStr("14",entity.getAgreeType()) && !isFromTianjin(entity)){
            //权限
            if(!isBuy && !StringUtil.isQualsStr("待确认",agreeActionBeanForList.getStatusStr()) && !StringUtil.isQualsStr("已取消",agreeActionBeanForList.getStatusStr()) && (StringUtil.isQualsStr(entity.getEsignStatus(),"1") || StringUtil.isEmpty(entity.getEsignStatus())) && !AgreeBusUtils.isPNG(entity) && (UserManger.getInstance().isCanAction("C00074") || UserManger.getInstance().isCanAction("C00043"))){
                    //电子签章
                agreeActionBeanForList.setCanEsign(true);
            }
        }

        // Runs after every handler, so PNG records lose sub-agreement creation, the confirm count
        // and sub-plan flags whichever handler set them.
        if(AgreeBusUtils.isPNG(entity)){
            //PNG关闭备货功能和订单拆分功能
            agreeActionBeanForList.setCanCreateSubAgree(false);
            agreeActionBeanForList.setCanConfirmSubAgreeNum(0);
            agreeActionBeanForList.setCanSeeSubPlan(false);
            agreeActionBeanForList.setCanCreateSubPlan(false);
        }

        // Type "13" discards everything computed so far, including e-sign, and relabels from
        // status alone. "01" is 执行中, "02" is 待确认 with buyer confirm under C00008, "11" is 已完成, and
        // "05", "06" or "07" is 已取消.
        if(StringUtil.isQualsStr(entity.getAgreeType(),"13")){
            //现货协议
            agreeActionBeanForList = new AgreeActionBean();
            if(StringUtil.isQualsStr(entity.getAgreeStatus(),"01")){
                agreeActionBeanForList.setStatusStr("执行中");
            }
            if(StringUtil.isQualsStr(entity.getAgreeStatus(),"02")){
                agreeActionBeanForList.setStatusStr("待确认");
                if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                    agreeActionBeanForList.setCanConfirmAgree(true);
                }
            }
            if(StringUtil.isQualsStr(entity.getAgreeStatus(),"11")){
                agreeActionBeanForList.setStatusStr("已完成");
            }
            if(StringUtil.isQualsStr(entity.getAgreeStatus(),"05") || StringUtil.isQualsStr(entity.getAgreeStatus(),"06") || StringUtil.isQualsStr(entity.getAgreeStatus(),"07")){
                agreeActionBeanForList.setStatusStr("已取消");
            }
        }

        // Status "19" beats all earlier logic with a bare 已完成 bean. Then status "20" with type
        // "08" on a non-PNG record yields a bare 执行中 bean. Both resets drop every action flag.
        if(StringUtil.isQualsStr(entity.getAgreeStatus(),"19")){
            //已完成
            agreeActionBeanForList = new AgreeActionBean();
            agreeActionBeanForList.setStatusStr("已完成");
        }
        if(StringUtil.isQualsStr(entity.getAgreeStatus(),"20") && StringUtil.isQualsStr(entity.getAgreeType(),"08") && !AgreeBusUtils.isPNG(entity)) {
            //生效中
            agreeActionBeanForList = new AgreeActionBean();
            agreeActionBeanForList.setStatusStr("执行中");
        }

        return agreeActionBeanForList;
    }

    /**
     * Starts from 已完成 and moves to 执行中 only when the deposit parses to zero or more, pay status is
     * "04" and the refund status is empty. Example: deposit "500", pay "04" and an empty refund
     * give 执行中, while refund "04" or any other refund value leaves 已完成.
     */
    public static AgreeActionBean getAgreeAction4Tianjin(boolean isBuy, XieyiEntity entity, AgreeActionBean agreeActionBeanForList) {
        agreeActionBeanForList.setStatusStr("已完成");
        double agreeDeposit = StringUtil.toDouble(entity.getAgreeDeposit());
        if (agreeDeposit >= 0d && "04".equals(entity.getPayApplyStatus())) {
            if (TextUtils.isEmpty(entity.getRefundApplyStatus())) {
                agreeActionBeanForList.setStatusStr("执行中");
            } else if ("04".equals(entity.getRefundApplyStatus())) {
                agreeActionBeanForList.setStatusStr("已完成");
            }

            if (entity.getOrderedQuantity() > 0d) {
                if (isPNG(entity)) {
                }
            }

            // A sub agreement also needs the buyer side and remaining quantity above zero and at
            // least the user-defined carry amount. It needs no extra spot agreement, isCanOrder,
            // C00012, a parent customer differing from the intermediary, and tjContractDemur not
            // "01". Example: remaining 30 with carry 20 passes, and carry 40 fails. Because the
            // label must not be 已完成, only the empty-refund case can reach it.
            if (entity.getRemainingQuantity() > 0d
                    && entity.getRemainingQuantity() >= entity.getUserDefinedCarryGasNumber()
                    && !entity.isExtralSpotAgree() && isBuy && isCanOrder(entity)) {
                if (!"已完成".equals(agreeActionBeanForList.getStatusStr())
                        && UserManger.getInstance().isCanAction("C00012") && !StringUtil.isQualsStr(entity.getbCustomerParentId(), entity.getIntermediary())) {
                    if (TextUtils.isEmpty(entity.getTjContractDemur()) || !"01".equals(entity.getTjContractDemur())) {
                        agreeActionBeanForList.setCanCreateSubAgree(true);
                    }
                }
            }
        }
        // Status "19" forces 已完成 last, after any label chosen above.
        if ("19".equals(entity.getAgreeStatus())) {
            agreeActionBeanForList.setStatusStr("已完成");
        }
        return agreeActionBeanForList;
    }

    /**
     * Gives the same label as getAgreeAction4Tianjin from raw fields, without touching a bean or
     * permissions.
     */
    public static String getStatus4Tianjin(boolean isBuy, String agreeDeposit, String payApplyStatus, String refundApplyStatus, String agreeStatus) {

        double agreeDepositDouble = StringUtil.toDouble(agreeDeposit);
        String statusStr = "已完成";
        if (agreeDepositDouble >= 0d && "04".equals(payApplyStatus)) {
            if (TextUtils.isEmpty(refundApplyStatus)) {
                statusStr = "执行中";
            } else if ("04".equals(refundApplyStatus)) {
                statusStr = "已完成";
            }
        }
        if ("19".equals(agreeStatus)) {
            statusStr = "已完成";
        }
        return statusStr;
    }

    /**
     * 协议工厂签订处理逻辑
     */
    private static AgreeActionBean getAgreeAction4Factory(boolean isBuy, String platform, XieyiEntity entity, AgreeActionBean agreeActionBeanForList){
        // The label defaults to 待确认 and stays there in the first two branches, which only decide
        // whether the confirm button appears.
        String agreeStatus = "待确认";
        //工厂协议
        String factoryAgreeSource = AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode());
        // && binds tighter than ||, so this reads as (entrust source, type not "02", status "02")
        // or (mall source, type not "02", status "01"). The next branch is the same pair with type
        // "02". Both grant confirm on zhoushan to C00038 holders for mall records not of type
        // "04", and elsewhere to buyers with C00008 for entrust records.
        if (FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && !StringUtil.isQualsStr(entity.getAgreeType(), "02") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02") || FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && !StringUtil.isQualsStr(entity.getAgreeType(), "02") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) {
            // 代签协议确认 代签协议判断 商城未确认工厂确认
            if(StringUtil.isQualsStr(platform, "zhoushan")){
                //舟山
                // 商城订单的签订
                if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && !StringUtil.isQualsStr("04", entity.getAgreeType())) {
                    if(UserManger.getInstance().isCanAction("C00038")){
                        agreeActionBeanForList.setCanConfirmAgree(true);
                    }
                }
            } else{
                if(FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource)){
                    //管家
                    if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                        agreeActionBeanForList.setCanConfirmAgree(true);
                    }
                }else if(FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)){

                }
            }
            // 无须计算，为待确认
        } else if (FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02") && StringUtil.isQualsStr(entity.getAgreeType(), "02") || FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") && StringUtil.isQualsStr(entity.getAgreeType(), "02")) {
            // 代签协议采购方确认采购协议 商城未确认工厂确认 不可签子协议
            if(StringUtil.isQualsStr(platform, "zhoushan")){
                //舟山
                // 商城订单的签订
                if(FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && !StringUtil.isQualsStr("04", entity.getAgreeType())){
                    if(UserManger.getInstance().isCanAction("C00038")){
                        agreeActionBeanForList.setCanConfirmAgree(true);
                    }
                }
            } else {
                if(FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource)){
                    //管家
                    if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                        agreeActionBeanForList.setCanConfirmAgree(true);
                    }
                }else if(FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)){

                }
            }
            // 订单数的计算
        } else if ((FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || StringUtil.isQualsStr(entity.getAgreeStatus(), "11")) {
            // 代签协议销售方数量确认 代签协议采购方确认商城未签采购协议
            agreeStatus = "待完成";
            // Reached for entrust status "01", mall status "02" or any status "11", with 待完成 as
            // the baseline. With a deposit above zero, a pay status that is empty, "01", "02",
            // "05" or "06" gives 待生效. Pay status "04" may offer a sub agreement while supply
            // differs from the ordered quantity, or completes once they match.
            if (StringUtil.toDouble(entity.getAgreeDeposit())>0) { // 保证金大于０
                if(StringUtil.isEmpty(entity.getPayApplyStatus()) || StringUtil.isQualsStr(entity.getPayApplyStatus(),"01") || StringUtil.isQualsStr(entity.getPayApplyStatus(),"02") || StringUtil.isQualsStr(entity.getPayApplyStatus(),"06") || StringUtil.isQualsStr(entity.getPayApplyStatus(),"05")){
                    agreeStatus = "待生效";
                }else if(StringUtil.isQualsStr(entity.getPayApplyStatus(),"04")){
                    //新协议判断
                    if(entity.getAgreeSupplyNum()!=entity.getOrderedQuantity()){
                        //主协议
                        if((StringUtil.isQualsStr("05", entity.getAgreeType()) || StringUtil.isQualsStr("02", entity.getAgreeType()) || StringUtil.isQualsStr("03", entity.getAgreeType())) && isBuy && entity.getRemainingQuantity() > 0d  && entity.getRemainingQuantity() >= entity.getUserDefinedCarryGasNumber() && !entity.isExtralSpotAgree()) {
                            if(isCanOrder(entity)) {
                                if(UserManger.getInstance().isCanAction("C00012")){
                                    agreeActionBeanForList.setCanCreateSubAgree(true);
                                }
                            }
                        }
                    }else{
                        //子协议
                        if(StringUtil.toDouble(entity.getAgreeDeposit())>0 && StringUtil.isQualsStr(entity.getPayApplyStatus(),"04") && entity.getAgreeSupplyNum()==entity.getOrderedQuantity() && ((!StringUtil.isQualsStr(entity.getAgreeType(), "01") && !StringUtil.isQualsStr(entity.getAgreeType(), "10")) || StringUtil.isQualsStr(entity.getAgreeStatus(), "11"))){
                            agreeStatus = "已完成";
                        }
                    }
                }
                // These overrides run after the pay-status ladder, so a PNG record with pay "04",
                // or any record with refund "04", ends up 已完成 even over 待完成 or 待生效.
                if (StringUtil.isQualsStr(entity.getPayApplyStatus(), "04") && AgreeBusUtils.isPNG(entity)) {
                    agreeStatus = "已完成";
                }
                if (StringUtil.isQualsStr(entity.getRefundApplyStatus(), "04")) {
                    agreeStatus = "已完成";
                }

            } else {
                //保证金为0
                if (entity.getAgreeSupplyNum() == entity.getOrderedQuantity() && ((!StringUtil.isQualsStr(entity.getAgreeType(), "01") && !StringUtil.isQualsStr(entity.getAgreeType(), "10")) || StringUtil.isQualsStr(entity.getAgreeStatus(), "11"))) {
                    agreeStatus = "已完成";
                }
                if ((StringUtil.isQualsStr("05", entity.getAgreeType()) || StringUtil.isQualsStr("02", entity.getAgreeType()) || StringUtil.isQualsStr("03", entity.getAgreeType())) && isBuy && entity.getRemainingQuantity() > 0d  && entity.getRemainingQuantity() >= entity.getUserDefinedCarryGasNumber() && !entity.isExtralSpotAgree()) {
                    if(isCanOrder(entity)) {
                        if(UserManger.getInstance().isCanAction("C00012")){
                            agreeActionBeanForList.setCanCreateSubAgree(true);
                        }
                    }
                }
                if (AgreeBusUtils.isPNG(entity)) {
                    agreeStatus = "已完成";
                }
            }
            // Mall records of type "01" or "10" at status "11" complete regardless of deposit.
            if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && (StringUtil.isQualsStr(entity.getAgreeType(), "01") || StringUtil.isQualsStr(entity.getAgreeType(), "10")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "11")) {
                agreeStatus = "已完成";
            }
            // For types "05", "02" and "03" on the buyer side with a positive sureOrderNum, type
            // "05" exposes the full count and the others cap it at 1. Example: sureOrderNum "3"
            // gives 3 for type "05" and 1 for type "02".
            if (StringUtil.isQualsStr("05", entity.getAgreeType()) || StringUtil.isQualsStr("02", entity.getAgreeType()) || StringUtil.isQualsStr("03", entity.getAgreeType())) {
                if(isBuy && StringUtil.isNotEmpty(entity.getSureOrderNum()) && StringUtil.toInt(entity.getSureOrderNum())>0){
                    //签子协议
                    if(StringUtil.isQualsStr("05", entity.getAgreeType())) {
                        agreeActionBeanForList.setCanConfirmSubAgreeNum(StringUtil.toInt(entity.getSureOrderNum()));
                    }else{
                        agreeActionBeanForList.setCanConfirmSubAgreeNum(1);
                    }
                }
            }
        } else if (!StringUtil.isQualsStr(entity.getAgreeStatus(), "03") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "05") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "06") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "07") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "10")) {
            // Any status other than "03", "05", "06", "07" or "10" gets an empty label; those five
            // fall to 已取消.
            agreeStatus = "";
        } else {
            agreeStatus = "已取消";
        }
        agreeActionBeanForList.setStatusStr(agreeStatus);
        // Set on every path through this handler, after the label.
        agreeActionBeanForList.setFactory(true);

        return agreeActionBeanForList;
    }

    private static AgreeActionBean getAgreeAction4GuanXiang(boolean isBuy, XieyiEntity entity, AgreeActionBean agreeActionBeanForList){
        // The baseline is never the final label, because every branch below assigns one.
        String agreeStatus = "待完成";
        boolean isLNG = false;
        //关键项协议
        String factoryAgreeSource2 = AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode());

        // isLNG is true for every type except "02", "04" and "05". When it is false, all four
        // confirm or complete branches are skipped and the final test gives an empty label.
        if (!StringUtil.isQualsStr(entity.getAgreeType(), "02") && !StringUtil.isQualsStr(entity.getAgreeType(), "04") && !StringUtil.isQualsStr(entity.getAgreeType(), "05")) {
            // 非现货或备货
            isLNG = true;
        }
        // Mapped "19" at status "01" waits for the seller (C00069 or C00038), and mapped "18" at
        // status "02" waits for the buyer (C00008). The opposite status of each completes.
        if(AgreeBusUtils.isQualsStr(factoryAgreeSource2, "19") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") && isLNG) {
            if (!isBuy && (UserManger.getInstance().isCanAction("C00069") || UserManger.getInstance().isCanAction("C00038"))) {
                agreeActionBeanForList.setCanConfirmAgree(true);
            }
            agreeStatus = "待确认";
        }else if(isQualsStr(factoryAgreeSource2, "18") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02") && isLNG){
            if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                agreeActionBeanForList.setCanConfirmAgree(true);
            }
            agreeStatus = "待确认";
        }else if(AgreeBusUtils.isQualsStr(factoryAgreeSource2, "19") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02") && isLNG){
            agreeStatus = "已完成";
        }else if(isQualsStr(factoryAgreeSource2, "18") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") && isLNG){
            agreeStatus = "已完成";
        }else if((!StringUtil.isQualsStr(entity.getAgreeStatus(), "03") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "05") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "06") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "07") && !StringUtil.isQualsStr(entity.getAgreeStatus(), "10")) || !isLNG) {
            agreeStatus = "";
        }else {
            agreeStatus = "已取消";
        }
        agreeActionBeanForList.setStatusStr(agreeStatus);
        // The GuanXiang flag is set on every path, after the label.
        agreeActionBeanForList.setGuanXiang(true);

        return agreeActionBeanForList;
    }

    private static AgreeActionBean getAgreeAction4Normal(boolean isBuy, XieyiEntity entity, AgreeActionBean agreeActionBeanForList){
        String agreeStatus = "待完成";
        String factoryAgreeSource = AgreeBusUtils.matchOldAgreeSource(entity.getAgreeSource(), entity.getAgreeType(), entity.getAgreeFrom(), entity.getAgreeStatus(), entity.getClsCode());
        if(isBuy){
            // Source "03", type "08" PNG records use a three-way status table on both sides: "01"
            // is 待确认, "18" is 执行中, and anything else is 已取消. Only the seller side can get the
            // confirm button here.
            if ("03".equals(entity.getAgreeSource()) && "08".equals(entity.getAgreeType()) && isPNG(entity)) {
                if ("01".equals(entity.getAgreeStatus())) {
                    agreeStatus = "待确认";
                } else if ("18".equals(entity.getAgreeStatus())) {
                    agreeStatus = "执行中";
                } else {
                    agreeStatus = "已取消";
                }
            } else {
                // 采购招标
                // 采购订单采购方确认采购协议 采购订单采购方确认采购协议
                if ((isQualsStr(factoryAgreeSource, "5") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "6") || isQualsStr(factoryAgreeSource, "6")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || ((isQualsStr(factoryAgreeSource, "2") || isQualsStr(factoryAgreeSource, "3") || isQualsStr(factoryAgreeSource, "9")) && (StringUtil.isQualsStr(entity.getAgreeStatus(), "01") || StringUtil.isQualsStr(entity.getAgreeStatus(), "09"))) || ((isQualsStr(factoryAgreeSource, "13") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || isQualsStr(factoryAgreeSource, "10") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") || isQualsStr(factoryAgreeSource, "11") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01"))) {
                    // 备货采购方确认备货协议 现货采购方确认现货协议 不可签子协议
                    agreeStatus = "待确认";
                } else if ((isQualsStr(factoryAgreeSource, "5") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || ((isQualsStr(factoryAgreeSource, "6") || isQualsStr(factoryAgreeSource, "20")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "2") || isQualsStr(factoryAgreeSource, "3") || isQualsStr(factoryAgreeSource, "9") || isQualsStr(factoryAgreeSource, "13")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "1") || isQualsStr(factoryAgreeSource, "4") || isQualsStr(factoryAgreeSource, "12")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || (isQualsStr(factoryAgreeSource, "11") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || (isQualsStr(factoryAgreeSource, "10") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || isQualsStr(factoryAgreeSource, "17") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") || StringUtil.isQualsStr(entity.getAgreeStatus(), "11")) {
                    // 采购方确认到车交货协议 采购方确认现货零星协议
                    int deelAndBeDeeledNum = StringUtil.toInt(entity.getDeelAndBeDeeledNum());
                    // Only mapped "10" and "11" records split by distribution plans, comparing the
                    // supply with deelAndBeDeeledNum parsed from a string. Example: supply 100
                    // with 40 already split allows creating more plans and viewing the existing
                    // ones. At 100 only viewing remains, and at 0 only creating.
                    if (isQualsStr(factoryAgreeSource, "10") || isQualsStr(factoryAgreeSource, "11")) {
                        // 新协议 可以拆新的，看已经分配的
                        if(entity.getAgreeSupplyNum()>deelAndBeDeeledNum){
                            //未分配完，还可以拆单
                            agreeActionBeanForList.setCanCreateSubPlan(true);
                        }
                        if(deelAndBeDeeledNum > 0){
                            agreeActionBeanForList.setCanSeeSubPlan(true);
                        }
                    }
                    // Every record matched by the second condition, including any at status "11",
                    // is labeled 已完成; a record matching neither condition is 已取消.
                    agreeStatus = "已完成";
                } else {
                    agreeStatus = "已取消";
                }
            }
        }else{
            //卖方模式
            if ("03".equals(entity.getAgreeSource()) && "08".equals(entity.getAgreeType()) && isPNG(entity)) {
                if ("01".equals(entity.getAgreeStatus())) {
                    agreeStatus = "待确认";
                    if(UserManger.getInstance().isCanAction("C00069") || UserManger.getInstance().isCanAction("C00038")){
                        agreeActionBeanForList.setCanConfirmAgree(true);
                    }
                } else if ("18".equals(entity.getAgreeStatus())) {
                    agreeStatus = "执行中";
                } else {
                    agreeStatus = "已取消";
                }
            }else{
                //采购招标销售方  行情专区销售方
                if ((isQualsStr(factoryAgreeSource, "5") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "6") || isQualsStr(factoryAgreeSource, "20")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || ((isQualsStr(factoryAgreeSource, "2") || isQualsStr(factoryAgreeSource, "3") || isQualsStr(factoryAgreeSource, "9")) && (StringUtil.isQualsStr(entity.getAgreeStatus(), "01") || StringUtil.isQualsStr(entity.getAgreeStatus(), "09"))) || (isQualsStr(factoryAgreeSource, "13") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01") || (isQualsStr(factoryAgreeSource, "10") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || isQualsStr(factoryAgreeSource, "11") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01"))) {
                    // 零星销售方确认零星协议 采购订单销售方确认采购协议 不可签子协议
                    if((isQualsStr(factoryAgreeSource, "12") || isQualsStr(factoryAgreeSource, "13") || isQualsStr(factoryAgreeSource, "10") || isQualsStr(factoryAgreeSource, "20"))){
                        // In the seller's pending branch, only mapped sources containing "12",
                        // "13", "10" or "20" get the confirm button, under C00069 or C00038. The
                        // rest just show 待确认.
                        if(UserManger.getInstance().isCanAction("C00069") || UserManger.getInstance().isCanAction("C00038")){
                            agreeActionBeanForList.setCanConfirmAgree(true);
                        }
                    }
                    agreeStatus = "待确认";
                } else if ((isQualsStr(factoryAgreeSource, "5") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || ((isQualsStr(factoryAgreeSource, "6") || isQualsStr(factoryAgreeSource, "20")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "2") || isQualsStr(factoryAgreeSource, "3") || isQualsStr(factoryAgreeSource, "9") || isQualsStr(factoryAgreeSource, "13")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || ((isQualsStr(factoryAgreeSource, "1") || isQualsStr(factoryAgreeSource, "4") || isQualsStr(factoryAgreeSource, "12")) && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || (isQualsStr(factoryAgreeSource, "11") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || (isQualsStr(factoryAgreeSource, "10") && StringUtil.isQualsStr(entity.getAgreeStatus(), "02")) || (isQualsStr(factoryAgreeSource, "17") && StringUtil.isQualsStr(entity.getAgreeStatus(), "01")) || StringUtil.isQualsStr(entity.getAgreeStatus(), "11")) {
                    // 采购方三方 采购订单销售方确认采购协议 balance销售方 零星销售方确认到车交货协议
                    //申请拆单[零星生效]
                    if ( isQualsStr(factoryAgreeSource, "10") || isQualsStr(factoryAgreeSource, "11")) {
                        // 新协议 对于当前登录用户是否可以加单
                        if (entity.isHasWaitConfrimDistributionPlan()){
                            // A sub agreement is offered only when a distribution plan awaits
                            // confirmation, isCanOrder passes and the record is not an extra spot
                            // agreement. No permission code is checked on this side.
                            if(isCanOrder(entity) && !entity.isExtralSpotAgree()){
                                agreeActionBeanForList.setCanCreateSubAgree(true);
                            }
                        }
                    }
                    // The sub plan can be viewed whenever the split count parses above zero,
                    // whatever the mapped source.
                    if(StringUtil.toInt(entity.getDeelAndBeDeeledNum()) > 0){
                        //可以查看分货方案
                        agreeActionBeanForList.setCanSeeSubPlan(true);
                    }
                    agreeStatus = "已完成";
                } else {
                    agreeStatus = "已取消";
                }
            }

        }
        // The label is written once, after the buyer or seller branch has chosen it.
        agreeActionBeanForList.setStatusStr(agreeStatus);
        return agreeActionBeanForList;
    }
    
    public static AgreeActionBean getAgreeAction4Forwarder(boolean isBuy, XieyiEntity entity){
        // Unpacks the entity's fields into the detailed overload; the entity is still passed along
        // for isCanOrder and the extra-spot check.
        return  getAgreeAction4Forwarder(isBuy, entity.getAgreeStatus(), entity.getRemainingQuantity(), entity.getUserDefinedCarryGasNumber(),
                entity.getAgreeDeposit(), entity.getPayApplyStatus(), entity.getAgreeSupplyNum(), entity.getOrderedQuantity(), entity.getSureOrderNum(), entity);
    }

    public static AgreeActionBean getAgreeAction4Forwarder(boolean isBuy, String agreeStatus, double remainingQuantity, double userDefinedCarryGasNumber,
                                                           String agreeDeposit, String payApplyStatus, double agreeSupplyNum, double orderedQuantity, String sureOrderNum, XieyiEntity entity){
        // Builds a fresh bean marked as factory, so for type "14" the bean created in
        // getAgreeActionBeanForList is not used.
        AgreeActionBean agreeActionBeanForList = new AgreeActionBean();
        agreeActionBeanForList.setFactory(true);
        String agreeAction2Str;
        // Status "02" waits on the buyer (C00008) and "05" cancels. Every other status starts from
        // 已完成 and is worked out from deposit, pay status and quantities below.
        if (StringUtil.isQualsStr("02", agreeStatus)) {
            if(isBuy && UserManger.getInstance().isCanAction("C00008")){
                agreeActionBeanForList.setCanConfirmAgree(true);
            }
            agreeAction2Str = "待确认";
        } else if (StringUtil.isQualsStr("05", agreeStatus)) {
            agreeAction2Str = "已取消";
        } else {
            agreeAction2Str = "已完成";
            // With a positive deposit, unpaid pay states give 待生效, and pay "04" while supply
            // exceeds the ordered quantity gives 待完成. Other cases keep 已完成 unless the
            // remaining-quantity check below applies.
            if (StringUtil.toDouble(agreeDeposit) > 0d) {
                //有保证金的订单
                if (StringUtil.isEmpty(payApplyStatus) ||
                        StringUtil.isQualsStr(payApplyStatus, "01") ||
                        StringUtil.isQualsStr(payApplyStatus, "02") ||
                        StringUtil.isQualsStr(payApplyStatus, "06") ||
                        StringUtil.isQualsStr(payApplyStatus, "05")) {
                    agreeAction2Str = "待生效";
                }else if(StringUtil.isQualsStr(payApplyStatus,"04") && agreeSupplyNum > orderedQuantity) {
                    if (remainingQuantity > 0  && remainingQuantity >= userDefinedCarryGasNumber && !entity.isExtralSpotAgree() && isBuy && isCanOrder(entity)){
                        if(UserManger.getInstance().isCanAction("C00012")) {
                            agreeActionBeanForList.setCanCreateSubAgree(true);
                        }
                    }
                    agreeAction2Str = "待完成";
                }
            } else {
                //无保证金的订单
                if (remainingQuantity > 0  && remainingQuantity >= userDefinedCarryGasNumber ) {
                    if(isBuy && isCanOrder(entity) && UserManger.getInstance().isCanAction("C00012") && !entity.isExtralSpotAgree()) {
                        agreeActionBeanForList.setCanCreateSubAgree(true);
                    }
                    agreeAction2Str = "待完成";
                }
            }

            // This check runs whatever the deposit result was, so remaining quantity above zero
            // and at least the carry amount sets 待完成, even over 待生效. Example: remaining 10 with
            // carry 10 gives 待完成, while remaining 10 with carry 12 leaves the earlier label.
            if (remainingQuantity > 0  && remainingQuantity >= userDefinedCarryGasNumber ) {
                if(isBuy && isCanOrder(entity) && UserManger.getInstance().isCanAction("C00012") && !entity.isExtralSpotAgree()) {
                    agreeActionBeanForList.setCanCreateSubAgree(true);
                }
                agreeAction2Str = "待完成";
            }

            // Any positive sureOrderNum yields a count of 1, with no check of side or type.
            if (StringUtil.isNotEmpty(sureOrderNum) && StringUtil.toInt(sureOrderNum) > 0) {
                agreeActionBeanForList.setCanConfirmSubAgreeNum(1);
            }
        }
        agreeActionBeanForList.setStatusStr(agreeAction2Str);
        return agreeActionBeanForList;
    }

    /**
     * 是否可以对该货物确认下单
     */
    public static boolean isConfirmSubOrder4Seller(String source, String agreeType, String clsCode, String sureOrderNum) {
        // Only source "01" with type "01" can qualify. clsCode "03" always does, and clsCode "02"
        // or "05" qualifies only while sureOrderNum is empty; everything else returns false.
        if (StringUtil.isQualsStr(source, "01")
            && StringUtil.isQualsStr(agreeType, "01")) {
            if (StringUtil.isQualsStr(clsCode, "03")) {
                return true;
            } else if ((StringUtil.isQualsStr(clsCode, "02")
                    || StringUtil.isQualsStr(clsCode, "05"))
                    && StringUtil.isEmpty(sureOrderNum)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFromTianjin(XieyiEntity entity) {
        // Constant-first equals keeps null fields from throwing, so a record with no source is
        // simply not Tianjin; the entity itself must be non-null. TANK_LNG records are excluded
        // even with source "09" and type "02".
        return "09".equals(entity.getAgreeSource()) && !"TANK_LNG".equals(entity.getClsCode()) && "02".equals(entity.getAgreeType());
    }

    public static boolean isFromTianjin(String agreeSource,String clsCode,String agreeType) {
        // Same test on raw fields, for callers without an entity.
        return "09".equals(agreeSource) && !"TANK_LNG".equals(clsCode) && "02".equals(agreeType);
    }

    private static boolean isCanOrder(XieyiEntity entity){
        // A null entity is treated as orderable.
        if (entity == null) {
            return true;
        }
        // Only SLOT_LNG records can be refused. Source "08" always passes, and types "02" and "03"
        // need a remaining extract quantity above zero. Example: type "02" with 0 remaining
        // extract returns false, and type "01" returns true regardless.
        if ("SLOT_LNG".equals(entity.getClsCode())) {
            //零星协议
            if ("08".equals(entity.getAgreeSource())) {
                return true;
            }
            //挂牌卖
            if ("02".equals(entity.getAgreeType()) || "03".equals(entity.getAgreeType())) {
                if (entity.getRemainExtractQuantity() <= 0d) {
                    return false;
                }
            }
        }
        return true;
    }
}
