/*
 * Agreement detail screen built on ZhoushanAgreeDetailActivity. It hides the payment section and
 * supplies its own goods view. When detail data arrives, it fills that view and shows the
 * create-sub-order button under the same rules as the bid screen. It can also open the sub-order
 * list for an agreement.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.view.View;

import com.dallelin.iot.R;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.subview.ZhoushanAgreeDetailForDuibiao;

public class DuibiaoZhoushanAgreeDetailActivity extends ZhoushanAgreeDetailActivity{

    @Override
    public void init() {
        super.init();
        // Runs after super.init has built the layout, then hides both the payment title and the
        // payment information block.
        findViewById(R.id.zhoushan_agree_pay_title_view).setVisibility(View.GONE);
        findViewById(R.id.zhoushan_agree_pay_info_layout_view).setVisibility(View.GONE);

    }


    private ZhoushanAgreeDetailForDuibiao duibiaoView;
    /**
     * Only delegates, so the parent's bundle keys and defaults apply unchanged.
     */
    @Override
    public void getDataFormBundler() {
        super.getDataFormBundler();
    }

    @Override
    public View getGoodsDetailView() {
        duibiaoView = new ZhoushanAgreeDetailForDuibiao(this);
        return duibiaoView;
    }

    /**
     * The goods view is filled before the button is decided. duibiaoView must already exist, which
     * getGoodsDetailView ensures.
     */
    @Override
    public void refushGoodsDetailView(AgreeDetailBean data) {
        final XieyiEntity xieyiEntity = data.getAgree();
        ZsPreSaleBean priceInfo = data.getExtraInfo();
        double nums = xieyiEntity.getRemainingQuantity();
        double mincarrynum = xieyiEntity.getUserDefinedCarryGasNumber();

        duibiaoView.setData(status,xieyiEntity,priceInfo,isBuyer);
        reviewOrderListView.setVisibility(View.GONE);
        // Because the check uses greater than or equal, equality passes. Example: status 待完成 with
        // remaining 10 and carry amount 10 shows the button, for a buyer holding C00012 on an
        // agreement that is not an extra spot one.
        if ((StringUtil.isQualsStr(status, "已确认") || StringUtil.isQualsStr(status, "待完成"))
                && (nums > 0)
                && (nums >= mincarrynum)&&isBuyer && UserManger.getInstance().
                isCanAction("C00012")  &&isCanOrder(xieyiEntity)) {
            creatOrderView.setVisibility(View.VISIBLE);
        } else {
            creatOrderView.setVisibility(View.GONE);
        }

        creatOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DuibiaoZhoushanAgreeDetailActivity.this, ZhoushanCreateOrder4SeparantAcitvity.class);
                intent.putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde(DuibiaoZhoushanAgreeDetailActivity.this.agreeId
                        ,isBuyer
                        ,xieyiEntity.getClsCode()
                        ,xieyiEntity.getAgreeSource()
                ));
                startActivity(intent);
            }
        });

    }

    /**
     * Opens the order list using the agreement's number and type. isCanCreat is passed through
     * unchanged in the bundle.
     */
    public void enterOrderListActivity(XieyiEntity xieyiEntity,boolean isCanCreat) {

        Intent intent = new Intent(this, ZhoushanAgreeOrderListActivity.class);

        intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(xieyiEntity.getAgreeNo()
        ,xieyiEntity.getAgreeType()
        ,isCanCreat));
        startActivity(intent);

    }

    /**
     * 是否能新建子订单
     */
    private boolean isCanOrder(XieyiEntity xieyiEntity){
        // A null entity counts as allowed to order.
        return xieyiEntity == null ? true : !xieyiEntity.isExtralSpotAgree();
    }

}
