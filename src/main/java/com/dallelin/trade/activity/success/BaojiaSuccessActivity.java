/*
 * Success screen shown after a quote is submitted; all of its texts are fixed strings. The left
 * button and back both finish with result_baojia_gono, while the right button finishes with
 * result_baojia_gohome.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;

import com.dallelin.trade.R;
import com.dallelin.trade.manger.TradeConstance;

/**
 * 报价成功
 *
 */
public class BaojiaSuccessActivity extends SuccessActivity {

    private String url;

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        // Uses the same code as OnClickOnBack, so the caller cannot tell the left button from
        // back.
        activity.setResult(TradeConstance.result_baojia_gono);
        activity.finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        // This is the only exit that returns result_baojia_gohome.
        activity.setResult(TradeConstance.result_baojia_gohome);
        activity.finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        activity.setResult(TradeConstance.result_baojia_gono);
        activity.finish();
    }

    @Override
    public void getDataFormBundler() {
        super.getDataFormBundler();

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_qiugoubaojia_success);
    }

    //正文
    @Override
    public String getDetail() {
        return "您可以在个人中心-->我的报价中关注客户签约进程";
    }

    @Override
    public String getIndex() {
        return "报价成功！等待买家签约";
    }

    @Override
    public String getLeftBtnStr() {
        return "继续报价";
    }

    @Override
    public String getRigthBtnStr() {
        return "返回首页";
    }

    @Override
    public String getTitleName() {
        return "报价成功";
    }
}
