/*
 * Success screen whose detail text comes in as the "detail" intent extra. The left button and back
 * finish with result 50, and the right button finishes with 51.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;

import com.dallelin.trade.R;

/**
 * 填写配送计划成功
 *
 */

public class PeisongSuccessActivity extends SuccessActivity {

    private String detail;
    private boolean isSave;

    @Override
    public void getDataFormBundler() {
        // Replaces the base method without calling it. A missing extra leaves detail null, which
        // the TextView shows as empty.
        detail = getIntent().getStringExtra("detail");
    }

    @Override
    public String getDetail() {
        return detail;

    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        // Code 50 covers both this button and back, so the caller treats them alike.
        activity.setResult(50);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        // 51 is the only code that marks the right button.
        activity.setResult(51);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        activity.setResult(50);
        finish();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_xieyi_day_play_success);
    }

    @Override
    public String getTitleName() {
        return "制定配送成功";
    }

    @Override
    public String getIndex() {
        return "提交成功！";
    }

    @Override
    public String getLeftBtnStr() {
        return "继续制定计划";
    }

    @Override
    public String getRigthBtnStr() {
        return "我的订单";
    }
}
