/*
 * Success screen shown after a purchase, displaying the order number mAgreeNo from the intent
 * extras. Each button first reports a count event through UmengUtils and then sets a result. The
 * left button and back finish with PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON. The right button returns
 * PURCHASEDEMAND_REQUEST_SUCCESS_AGREE and opens XieyiDetailActivity for mAgreeId with isbuyer
 * true.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.XieyiDetailActivity;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.util.UmengUtils;

public class PurchaseSuccessActivity extends SuccessActivity {


    private String mAgreeNo;
    private String mAgreeId;

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null, so the detail reads "null" after the label and the
        // detail screen gets a null agreeId.
        if (bundle != null) {
            mAgreeNo = bundle
                    .getString("agreeNo");
            mAgreeId = bundle.getString("agreeId");
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_mall_page_good_to_buy_success);
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.t_actvity_purchase_demand_title);
    }


    @Override
    public String getDetail() {
        return "订单号：" + mAgreeNo;
    }

    @Override
    public String getIndex() {
        return "系统已经为您创建电子协议，等待卖方签名";
    }

    @Override
    public String getLeftBtnStr() {
        return "继续购买";
    }

    @Override
    public String getRigthBtnStr() {
        return "查看订单";
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {

        // Back reports no event, so the counts cover button taps alone.
        UmengUtils.onCountEvent(activity, "0029");
        activity.setResult(TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {

        UmengUtils.onCountEvent(activity, "0030");
        activity.setResult(TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_AGREE);
        // Only agreeId from this entity reaches the intent; the empty source and status set here
        // are not passed on.
        XieyiEntity item = new XieyiEntity();
        item.setAgreeId(mAgreeId);
        item.setAgreeSource("");
        item.setAgreeStatus("");
        Intent it = new Intent(activity,
                XieyiDetailActivity.class);
        it.putExtra("agreeId", item.getAgreeId());
        it.putExtra("isbuyer", true);
        it.putExtra("isFromOrder", true);
        // Started before finish(), so the detail screen stays on top once this screen closes.
        activity.startActivity(it);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {

        // Same code as the left button, so the caller handles both alike.
        activity.setResult(TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON);
        finish();
    }
}
