/*
 * Success screen shown after signing, with agreeNo from the intent extras shown in the headline.
 * Both buttons open a list screen with isbuyer true and return result_qianyue_qurey_xieyi. The
 * left button opens XieyiListActicity and the right button opens OrderLisActivity. Back returns
 * result_qianyue_mylist and opens nothing.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.manger.TradeConstance;

public class QianyueSuccessActivity extends SuccessActivity {


    private String agreeNo;

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // Without extras agreeNo stays null.
        if (bundle != null) {
            agreeNo = bundle
                    .getString("agreeNo");
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_baojia_qianyue_success);
    }

    @Override
    public String getTitleName() {
        return "交易成功";
    }

    //正文
    @Override
    public String getDetail() {
        return "您可在个人中心->我的订单关注订单动态";
    }

    @Override
    public String getIndex() {
        // With agreeNo "B12" the headline's second line ends in B12; a missing extra shows "null".
        return "系统已为您创建电子协议\n 订单号：" + agreeNo;
    }

    @Override
    public String getLeftBtnStr() {
        return "查看采购订单";
    }

    @Override
    public String getRigthBtnStr() {
        return "查看收货单";
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        // Each label names the screen it opens: the agreement list (titled 采购订单) here and the
        // order list (收货单) on the right.
        Intent orderAgreeIntent = new Intent(this,XieyiListActicity.class);
        orderAgreeIntent.putExtra("isbuyer",true);
        startActivity(orderAgreeIntent);
        // Same code as the right button, so the caller cannot tell which list was opened.
        activity.setResult(TradeConstance.result_qianyue_qurey_xieyi);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        Intent orderIntent = new Intent(this,OrderLisActivity.class);
        orderIntent.putExtra("isbuyer",true);
        startActivity(orderIntent);
        activity.setResult(TradeConstance.result_qianyue_qurey_xieyi);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        // This distinct code lets the caller tell back apart from both buttons.
        activity.setResult(TradeConstance.result_qianyue_mylist);
        finish();
    }
}
