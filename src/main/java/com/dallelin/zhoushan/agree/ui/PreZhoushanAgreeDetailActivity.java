/*
 * Shows the agreement detail screen with a ZhoushanAgreeGoodsDetailForPre goods panel and a
 * create-order button that opens ZhoushanCreateOrder4SeparantAcitvity for this agreement.
 * refushGoodsDetailView sets the button's visibility from the status, the quantities, the buyer
 * role, permission C00012 and isCanOrder, then passes the same order flag on to the panel.
 * enterAgreePage also forwards the creator flag to the panel.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.view.View;

import com.dallelin.trade.agree.bean.AgreeActionBean;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.subview.ZhoushanAgreeGoodsDetailForPre;

public class PreZhoushanAgreeDetailActivity extends ZhoushanAgreeDetailActivity {
    
    private ZhoushanAgreeGoodsDetailForPre preDetailView;
    
   
    @Override
    public void init() {
        super.init();
        // Visible by default; refushGoodsDetailView shows or hides it once the detail arrives.
        creatOrderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refushGoodsDetailView(AgreeDetailBean agreeDetail) {
        final XieyiEntity xieyiEntity=agreeDetail.getAgree();

        //当前厂站数量
        xieyiEntity.getAgreeSupplyNum();
        // 已订数量
        xieyiEntity.getOrderedQuantity();
        // 剩余数量
        double statusMask = xieyiEntity.getRemainingQuantity();
        // 自定义装车数量
        double customPrice = xieyiEntity.getUserDefinedCarryGasNumber();

        reviewOrderListView.setVisibility(View.GONE);
        boolean canBuy = isCanOrder(xieyiEntity);
        // && binds tighter than ||, so a Tianjin agreement whose Tianjin actions allow a
        // sub-agreement shows the button on that test alone. Any other agreement needs status
        // "已确认" or "待完成", a remaining quantity above zero and at least the carry number (30
        // against 20 passes, 10 against 20 fails), a buyer, isCanOrder and permission C00012.
        if ((StringUtil.isQualsStr(status, "已确认") || StringUtil.isQualsStr(status, "待完成"))
                && statusMask > 0 && statusMask >= customPrice && isBuyer && canBuy
                && UserManger.getInstance().isCanAction("C00012") ||
                (AgreeBusUtils.isFromTianjin(xieyiEntity) && AgreeBusUtils.getAgreeAction4Tianjin(isBuyer,xieyiEntity,new AgreeActionBean()).isCanCreateSubAgree())
        ) {
            creatOrderView.setVisibility(View.VISIBLE);
        } else {
            creatOrderView.setVisibility(View.GONE);

        }
        // The listener is attached whether the button ends up visible or not.
        creatOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PreZhoushanAgreeDetailActivity.this, ZhoushanCreateOrder4SeparantAcitvity.class);
                intent.putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde(agreeId,  isBuyer,xieyiEntity.getClsCode(),xieyiEntity.getAgreeSource()));
                PreZhoushanAgreeDetailActivity.this.startActivity(intent);
            }
        });
        preDetailView.setData(agreeDetail,status,isBuyer,canBuy);

    }

    @Override
    public View getGoodsDetailView() {
        preDetailView = new ZhoushanAgreeGoodsDetailForPre(this);
        return preDetailView;
    }

    @Override
    public void enterAgreePage(Boolean isCreator){
        super.enterAgreePage(isCreator);
        // Skips the panel while getGoodsDetailView has not yet created it.
        if (preDetailView != null){
            preDetailView.showPlanView(isCreator);
        }
    }

    /**
     * A null entity allows ordering. SLOT_LNG agreements of type "02" or "03" from any source
     * other than "08" need a remaining extract quantity above zero. Extra spot agreements never
     * allow ordering, whatever the earlier checks found.
     */
    private boolean isCanOrder(XieyiEntity xieyiEntity){
        boolean result = true;
        if (xieyiEntity == null){
            return result;
        }
        if ("SLOT_LNG".equals(xieyiEntity.getClsCode())) {
            if ("08".equals(xieyiEntity.getAgreeSource())){
                // 来源 08 不校验剩余提取量
            } else {
                if ("02".equals(xieyiEntity.getAgreeType()) || "03".equals(xieyiEntity.getAgreeType())){
                    if (xieyiEntity.getRemainExtractQuantity() <= 0){
                        result = false;
                    }
                }
            }
        }
        if (xieyiEntity.isExtralSpotAgree()){
            result = false;
        }
        return result;
    }


}
