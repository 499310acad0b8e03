/*
 * Success screen shown after a qualification application is submitted; it reads no extras and
 * shows fixed texts. initSecondeView hides the left button and recolours the detail text. That
 * leaves only the right button and back, and both just finish without setting a result.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.view.View;

import com.dallelin.trade.R;

public class QualitySucessAcitivty extends SuccessActivity {

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_qualification_success);
    }

    @Override
    public String getTitleName() {
        return "资质认证";
    }

    //正文
    @Override
    public String getDetail() {
        return "示例平台预计在1个工作日内完成审核，审核情况将以短信形式发送给您，请注意查收。如有疑问，请咨询400-000-0000";
    }

    @Override
    public String getIndex() {
        return "您的认证申请提交成功!";
    }

    @Override
    public String getLeftBtnStr() {
        return "知道了";
    }

    @Override
    public String getRigthBtnStr() {
        return "知道了";
    }

    /**
     * Left empty because initSecondeView hides the left button, so no tap reaches this.
     */
    @Override
    public void OnClickOnLeftBtn(Activity activity) {

    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        finish();
    }


    @Override
    public void initSecondeView() {
        // GONE also removes the button from the layout, leaving the right button on its own.
        getLeftBtnView().setVisibility(View.GONE);
        getDetailTvView().setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
    }
}
