/*
 * Shows the details of one gas fill record, either as the success page right after a scan or as a
 * history entry opened from the list. The record comes from the Intent as a serialized
 * FillGasHistoryEntity under "gasFillEntity", and the mode comes from the "isFromList" flag. In
 * history mode some info rows are swapped and the action buttons are hidden. The title bar's right
 * button can then cancel the order through LngActionModel after a confirm dialog, returning
 * PAGE_RESULT. In success mode, two buttons lead on to the history list or to a new fill, and each
 * closes this page. setTitleLayout builds the title bar, and init later retitles and configures
 * that same bar.
 */
package com.dallelin.lngstation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.lngstation.model.LngActionCallBack;
import com.dallelin.lngstation.model.LngActionModel;
import com.dallelin.trade.subview.ComfirmDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

public class LngResultActivity  extends MyAbsBaseActivity  {
    private TextView resultInfoView;
    private TextView weightView;
    private TextView truckNoView;
    private TextView driverView;
    private TextView departMentView;
    private TextView todayPriceView;
    private TextView fillAmountView;
    private TextView fillStationView;
    private TextView fillTimeView;
    private ImageView recodeImageView;
    private TextView toListPageActionView;
    private TextView fillGasActionView;
    private FillGasHistoryEntity entity;
    /**
     * Defaults to the success-page mode when either the flag or the whole extras bundle is absent.
     */
    private boolean isFromList=false;
    /**
     * Created only when the user confirms a cancellation.
     */
    private LngActionModel model;
    /**
     * Assigned in setTitleLayout. init calls methods on it, so setTitleLayout must run first.
     */
    private TitleBarForNew bar;

    @Override
    public void getDataFormBundler() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            entity=( FillGasHistoryEntity)bundle.getSerializable("gasFillEntity");
            isFromList=bundle.getBoolean("isFromList",false);
        }
    }

    @Override
    public void init() {
        resultInfoView=(TextView) findViewById(R.id.t_lng_result_index_view);
        weightView=(TextView) findViewById(R.id.t_lng_result_fill_weight_view);
        // All seven info rows reuse one layout. Each row's value view and title view are therefore
        // found inside that row's own container, using the same ids.
        truckNoView=findViewById(R.id.t_lng_info_line_1).findViewById(R.id.t_lng_info_view);
        driverView=findViewById(R.id.t_lng_info_line_2).findViewById(R.id.t_lng_info_view);
        departMentView=findViewById(R.id.t_lng_info_line_3).findViewById(R.id.t_lng_info_view);
        todayPriceView=findViewById(R.id.t_lng_info_line_4).findViewById(R.id.t_lng_info_view);
        fillAmountView=findViewById(R.id.t_lng_info_line_5).findViewById(R.id.t_lng_info_view);
        fillStationView=findViewById(R.id.t_lng_info_line_6).findViewById(R.id.t_lng_info_view);
        fillTimeView=findViewById(R.id.t_lng_info_line_7).findViewById(R.id.t_lng_info_view);
        toListPageActionView=(TextView) findViewById(R.id.t_lng_action_left_btn);;
        fillGasActionView=(TextView) findViewById(R.id.t_lng_action_right_btn);
        recodeImageView=(ImageView) findViewById(R.id.t_lng_result_logo_image);
        ((TextView) findViewById(R.id.t_lng_info_line_1).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_trunck));
        ((TextView) findViewById(R.id.t_lng_info_line_2).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_driver));
        ((TextView) findViewById(R.id.t_lng_info_line_3).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_department));
        ((TextView) findViewById(R.id.t_lng_info_line_4).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_price));
        ((TextView) findViewById(R.id.t_lng_info_line_5).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_gas_amount));
        ((TextView) findViewById(R.id.t_lng_info_line_6).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_gas_station));
        ((TextView) findViewById(R.id.t_lng_info_line_7).findViewById(R.id.t_lng_info_title_view)).setText(getResources().getString(R.string.t_lng_result_info_gas_fill_time));
        // Replaces the title set in setTitleLayout with one that matches the mode.
        bar.setTitle(isFromList? getResources().getString(R.string.t_lng_fill_gas_history_title):getResources().getString(R.string.t_lng_station_register));
        if(isFromList){
            // The cancel button is offered only when the parsed gas weight is above zero and the
            // status string equals "00". A weight of 0 or any other status leaves the right button
            // as it was.
            if(StringUtil.parasToDouble(entity.getGasWeight())>0&&StringUtil.isQualsStr("00",entity.getStatus())){
                bar.getBtnRight().setText(getResources().getText(R.string.t_lng_result_info_action_cancel));
                bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComfirmDialog.Builder builder=new ComfirmDialog.Builder(LngResultActivity.this);
                        builder.setMsgTitleStr(getResources().getString(R.string.t_lng_result_info_action_cancel_comfig));
                        builder.setMsgImageId(R.mipmap.t_lng_cancel_img);
                        builder.setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // Only the positive button starts the cancellation; any other
                               // button does nothing here.
                               if(which==DialogInterface.BUTTON_POSITIVE){
                                   // The confirm dialog is dismissed before the loading dialog
                                   // appears. closeDialog in the callback ends the loading dialog
                                   // on both outcomes.
                                   dialog.cancel();
                                   showLoadingDialogNSecLong("正在核销");
                                   if(model==null){
                                       model=new LngActionModel();
                                   }
                                   model.cancelOrder(entity, new LngActionCallBack() {
                                       @Override
                                       public void callBack(boolean isSusess, Object object, String msg) {
                                           closeDialog(0);
                                           if(isSusess){
                                               // PAGE_RESULT tells LngGasFillListActivity to
                                               // refresh its list, so the cancelled record's new
                                               // state shows there.
                                               setResult(AppPageConstance.PAGE_RESULT);
                                               finish();
                                           }else{
                                               Toast.makeText(LngResultActivity.this,msg,Toast.LENGTH_SHORT).show();
                                           }
                                       }
                                   });
                               }
                            }
                        });
                        builder.builder().show();
                    }
                });
            }
            recodeImageView.setImageResource(R.mipmap.t_lng_order_recode);
            // History mode puts the truck number in the heading, so the truck-number row is hidden
            // just below.
            resultInfoView.setText(entity.getTruckNo()+"加气");
            findViewById(R.id.t_lng_info_line_1).setVisibility(View.GONE);
            // The enterprise and price rows are shown only for history entries.
            findViewById(R.id.t_lng_info_line_3).setVisibility(View.VISIBLE);
            findViewById(R.id.t_lng_info_line_4).setVisibility(View.VISIBLE);
            toListPageActionView.setVisibility(View.GONE);
            fillGasActionView.setVisibility(View.GONE);
        }else{
            recodeImageView.setImageResource(R.mipmap.t_fill_gas_success);
            resultInfoView.setText(getResources().getString(R.string.t_lng_result_success));
            findViewById(R.id.t_lng_info_line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.t_lng_info_line_3).setVisibility(View.GONE);
            findViewById(R.id.t_lng_info_line_4).setVisibility(View.GONE);
            toListPageActionView.setVisibility(View.VISIBLE);
            fillGasActionView.setVisibility(View.VISIBLE);
            toListPageActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting the list and then finishing replaces this page, so going back does
                    // not return to the success page.
                    Intent intent=new Intent(LngResultActivity.this,LngGasFillListActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            fillGasActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new fill from the vehicle query screen and closes this page in the
                    // same way.
                    Intent intent=new Intent(LngResultActivity.this,QureyCarActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        // The weight goes into a formatted string resource, while the price and amount below get
        // their unit suffixes appended in code.
        weightView.setText(getResources().getString(R.string.t_lng_result_success_weight,entity.getGasWeight()));
        truckNoView.setText(entity.getTruckNo());
        driverView.setText(entity.getTruckDriverName());
        departMentView.setText(entity.getEnterprise());
        todayPriceView.setText(entity.getTodayPrice()+"元/kg");
        fillAmountView.setText(entity.getGasAmount()+"元");
        fillStationView.setText(entity.getStationName());
        // StringUtil.toLong parses createTime to a long, and DateUtil then formats it as
        // yyyy-MM-dd HH:mm:ss.
        String time= DateUtil.getStringByFormat(StringUtil.toLong(entity.getCreateTime()),"yyyy-MM-dd HH:mm:ss");
        fillTimeView.setText(time);
    }

    @Override
    public View setTitleLayout() {
        bar=new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_lng_station_register));
        return  bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_lng_result_layout;
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String errorMag) {

    }

    @Override
    public void toBegin() {

    }
}
