/*
 * Configures the shared success screen for a newly added station: titles, button labels, and the
 * result code each button returns to the caller before finishing. An isFromH5 extra hides the
 * right button and adds a detail line saying the station awaits review.
 */
package com.dallelin.trade.activity.gasStation;

import android.app.Activity;
import android.view.View;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.SuccessActivity;
import com.dallelin.trade.manger.TradeConstance;

/**
 * 新增场站 - 成功
 **/
public class AddGasStationSuccessActivity extends SuccessActivity  {

    private boolean isFromH5 = false;

    @Override
    public void getDataFormBundler() {
        // Without extras, isFromH5 stays false. init reads this flag, so it must already be set
        // when init runs for the right button to be hidden.
        if(getIntent().getExtras() != null){
            isFromH5 = getIntent().getExtras().getBoolean("isFromH5");
        }
    }

    @Override
    public void init() {
        super.init();
        if(isFromH5){
            getRightBtnView().setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.t_add_gas_station_title);
    }

    @Override
    public String getLeftBtnStr() {
        return "继续新增";
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_add_staion_success);
    }

    @Override
    public String getIndex() {
        return "新增成功";
    }

    @Override
    public String getDetail() {
        return isFromH5 ? "场站添加成功，待运营审核方可使用" : "";
    }

    @Override
    public String getRigthBtnStr() {
        return "查看卸气点";
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        // The left button and back both return the same go-on code, so the caller cannot tell them
        // apart. Only the right button returns the list code.
        setResult(TradeConstance.response_choose_station_go_on_code);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        setResult(TradeConstance.response_choose_station_list_code);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        setResult(TradeConstance.response_choose_station_go_on_code);
        finish();
    }
}
