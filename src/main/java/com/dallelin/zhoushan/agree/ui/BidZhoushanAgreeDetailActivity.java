/*
 * Agreement detail screen that reuses PreZhoushanAgreeDetailActivity but supplies its own goods
 * view. When detail data arrives, it hides the review-order list and shows the create-sub-order
 * button only when every condition holds. It wires that button to the separate-order creation
 * screen and passes the data to its goods view.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.view.View;

import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.subview.ZhoushanAgreeGoodsDetailForDid;

public class BidZhoushanAgreeDetailActivity extends PreZhoushanAgreeDetailActivity {

    private ZhoushanAgreeGoodsDetailForDid bidAgreeDetailView;

    /**
     * bidAgreeDetailView is created in getGoodsDetailView, so that method must have run before
     * data arrives.
     */
    @Override
    public void refushGoodsDetailView( AgreeDetailBean data) {
        final XieyiEntity xieyiEntity = data.getAgree();
        data.getExtraInfo();
        xieyiEntity.getAgreeSupplyNum();
        xieyiEntity.getOrderedQuantity();
        double nums = xieyiEntity.getRemainingQuantity();
        double mincarrynum = xieyiEntity.getUserDefinedCarryGasNumber();

        reviewOrderListView.setVisibility(View.GONE);

        // Showing the button needs all of these: status 已确认 or 待完成, remaining quantity above zero
        // and at least the user-defined carry amount, the buyer side, permission C00012, and an
        // agreement that is not an extra spot one. Example: remaining 5 against a carry amount of
        // 8 hides the button.
        if ((StringUtil.isQualsStr(status, "已确认") || StringUtil.isQualsStr(status, "待完成"))
                && (nums > 0)
                && (nums >= mincarrynum)&&isBuyer && UserManger.getInstance().isCanAction("C00012") && isCanOrder(xieyiEntity)) {
            creatOrderView.setVisibility(View.VISIBLE);
        } else {
            creatOrderView.setVisibility(View.GONE);
        }

        // The listener is set even when the button is hidden. The final xieyiEntity is captured
        // for the click.
        creatOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BidZhoushanAgreeDetailActivity.this, ZhoushanCreateOrder4SeparantAcitvity.class);
                intent.putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde(BidZhoushanAgreeDetailActivity.this.agreeId
                        ,isBuyer
                        ,xieyiEntity.getClsCode()
                        ,xieyiEntity.getAgreeSource()
                ));
                startActivity(intent);
            }
        });
        bidAgreeDetailView.setData(data.getAgree(), data.getExtraInfo(),status, isBuyer);


    }

    @Override
    public View getGoodsDetailView() {
        bidAgreeDetailView = new ZhoushanAgreeGoodsDetailForDid(this);
        return bidAgreeDetailView;
    }

    /**
     * After the parent's handling, also tells the goods view to show its plan section for the
     * given side.
     */
    @Override
    public void enterAgreePage(Boolean isBuyer) {
        super.enterAgreePage(isBuyer);
        bidAgreeDetailView.showPlanView(isBuyer);
    }

    /**
     * 是否能新建子订单
     */
    private boolean isCanOrder(XieyiEntity xieyiEntity){
        // A null entity counts as allowed to order.
        return xieyiEntity == null ? true : !xieyiEntity.isExtralSpotAgree();
    }

}
