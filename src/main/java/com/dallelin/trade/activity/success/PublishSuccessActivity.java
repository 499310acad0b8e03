/*
 * Success screen shown after publishing; every text comes from string resources and no intent
 * extras are read. The left button finishes with RESULT_PUBLISH_FOR_GO_ON_CODE. The right button
 * opens MyQiugouActivity and finishes with RESULT_PUBLISH_CODE, and back returns the same code
 * without opening anything.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.content.Intent;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.manger.TradeConstance;

/**
 * 发布成功
 *
 */
public class PublishSuccessActivity extends SuccessActivity {

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.t_activity_success_for_order_title);
    }

    //正文
    @Override
    public String getDetail() {
        return getResources().getString(R.string.t_activity_success_for_order_detail);
    }

    @Override
    public String getIndex() {
        return getResources().getString(R.string.t_activity_success_for_order_index);
    }

    @Override
    public String getLeftBtnStr() {
        return getResources().getString(R.string.t_activity_success_for_order_go_on);
    }

    @Override
    public String getRigthBtnStr() {
        return getResources().getString(R.string.t_activity_success_for_order_open);
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        // This is the only exit with its own code, so the caller can tell it apart from the other
        // two.
        activity.setResult(TradeConstance.RESULT_PUBLISH_FOR_GO_ON_CODE);
        activity.finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        // The right button and back share this code, so the caller cannot tell them apart; only
        // the right button also puts MyQiugouActivity on screen.
        activity.setResult(TradeConstance.RESULT_PUBLISH_CODE);
        startActivity(new Intent(activity, MyQiugouActivity.class));
        activity.finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        activity.setResult(TradeConstance.RESULT_PUBLISH_CODE);
        activity.finish();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_publish_order_detail_success);
    }
}
