/*
 * Success screen shown after a sales order is created, fed agreeNo and agreeId from the intent
 * extras. The detail text shows agreeNo under the success message. The left button and back both
 * finish with CREATE_AGREEMENT_SELL_SUCEESS. The right button opens XieyiDetailActivity for
 * agreeId and finishes with CREATE_AGREEMENT_SELL_SUCEESS_LOOKOVER.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.XieyiDetailActivity;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.manger.TradeConstance;

public class CreateSellAgreementSuccessActivty extends SuccessActivity {


    private String agreeNo;
    private String agreeId;

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null.
        if (bundle != null) {
            agreeNo = bundle
                    .getString("agreeNo");
            agreeId=bundle.getString("agreeId");
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_create_sell_agreement_success);
    }

    @Override
    public String getTitleName() {
        return "创建订单";
    }


    @Override
    public String getDetail() {
        // A null agreeNo is joined as the text "null"; with agreeNo "A001" the second line ends in
        // A001.
        return "销售订单已成功创建，等待买家确认"
                + "\n订单号："
                + agreeNo;
    }

    @Override
    public String getIndex() {
        return "提交成功";
    }

    @Override
    public String getLeftBtnStr() {
        return "继续创建";
    }

    @Override
    public String getRigthBtnStr() {
        return "查看订单";
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        setResult(TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {

        XieyiEntity item=new XieyiEntity();
        item.setAgreeId(agreeId);
        item.setAgreeSource("");
        item.setAgreeStatus("");
        Intent it = new Intent(activity,
                XieyiDetailActivity.class);
        it.putExtra("agreeId", item.getAgreeId());
        // isbuyer false opens the detail from the seller's side, whereas PurchaseSuccessActivity
        // passes true.
        it.putExtra("isbuyer", false);
        it.putExtra("isFromOrder", true);
        startActivity(it);
        // The detail screen is started first, so after this screen finishes it sits on top while
        // the caller receives this code.
        setResult(TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS_LOOKOVER);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        setResult(TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS);
        finish();
    }
}
