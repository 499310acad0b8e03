/*
 * Collects a new gas-using station's name, type, location, storage capacity, weighbridge choice,
 * business hours and contact, and posts them to the server as one GasStationEntity. initView wires
 * each input, and the selection, segment and time-picker callbacks and onActivityResult all write
 * into that shared entity. checkDate validates the typed fields, copies them into the same entity,
 * and gates submit. A location picked on SearchGasStationActivity may then be replaced by a nearby
 * system station fetched from the server. Submit failures lead to a name dialog,
 * NearByStationSelectActivity or a toast, and those screens' results come back through
 * onActivityResult, which may call submit again.
 */
package com.dallelin.trade.activity.gasStation;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.maps.model.LatLng;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.segment.SegmentView;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.dialog.UnloadingBottomSheetDialogFragment;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.station.GasStationEntity;
import com.dallelin.trade.entity.station.MainSysGasStationEntity;
import com.dallelin.trade.entity.station.MainSysGasStationList;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.GasStationServerAPi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descripation 新增用气场站界面
 */
public class AddGasStationActivity extends MyAbsBaseActivity {
    private SetInfoSubView companyNameView; // 场站名称
    private InfoView stationAddressView; // 场站位置
    private SetInfoSubView personNameView; // 联系人
    private SetInfoSubView personTelName; // 联系人电话
    private SelectValueView stationStyleView; // 场站类型
    private SetInfoSubView abilityView; // 场站储气能力
    private SegmentView hasDiBangView; // 是否有地磅
    private TextView openView; // 开始时间
    private TextView closeView; // 结束时间
    private TextView businessHoursView; // 营业时间

    private TextView okBtn; // 提交按钮

    /**
     * Holds every value that submit sends. It is replaced with a fresh instance when the success
     * screen returns the go-on result, so after that the type and location must be chosen again.
     */
    private GasStationEntity entity;
    /**
     * Tells the shared time-picker callback which end of the business hours is being set. It is
     * true after tapping the open-time view, and false after tapping the close-time view or
     * pressing cancel.
     */
    private boolean isStart = false;

    /**
     * A single dialog serves both the open and the close time; its buttons are set again on every
     * tap.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Only the hours and minutes of these dates are read, to compare the opening time with the
     * closing time in onTimeSet.
     */
    private Date startTime;
    private Date overTime;

    /**
     * Nothing is read from the launching intent here; its extras are only forwarded to the success
     * screen in submit.
     */
    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_add_gas_station);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_add_gas_station_layout;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle(getResources().getString(R.string.t_add_gas_station_title));
        return titleBarForNew;
    }

    /**
     * These base-class callbacks are left empty; request progress and results are handled by the
     * subscribers in submit and onActivityResult.
     */
    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    private void initView() {
        companyNameView = (SetInfoSubView) findViewById(R.id.t_add_gas_station_company_view);
        stationAddressView = (InfoView) findViewById(R.id.t_add_gas_station_address_view);
        personNameView = (SetInfoSubView) findViewById(R.id.t_add_gas_station_person_name_view);
        personTelName = (SetInfoSubView) findViewById(R.id.t_add_gas_station_person_tel_view);
        stationStyleView = (SelectValueView) findViewById(R.id.t_add_gas_station_style_view);
        stationStyleView.getTitleView().setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        abilityView = (SetInfoSubView) findViewById(R.id.t_add_gas_station_ability_view);
        hasDiBangView = (SegmentView) findViewById(R.id.t_add_gas_station_has_dibang_view);
        openView = (TextView) findViewById(R.id.t_add_gas_station_open_time_view);
        closeView = (TextView) findViewById(R.id.t_add_gas_station_close_time_view);
        businessHoursView = (TextView) findViewById(R.id.t_add_gas_station_business_hours_view);
        okBtn = (TextView) findViewById(R.id.t_add_gas_station_pushlish_view);



        // The entity is created before any listener is attached, because the type selection, the
        // segment and the time picker below all write into it.
        entity = new GasStationEntity();


        companyNameView.initDataForEdit(getResources().getString(R.string.t_add_gas_station_name),
                getResources().getString(R.string.t_add_gas_station_name_hint), true, false);
        companyNameView.setIsMust(true);
        // Typing is capped at 60 characters here, while checkDate separately rejects names longer
        // than 15 with a toast.
        companyNameView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

        stationStyleView.initValue(getResources().getString(R.string.t_add_gas_station_style),
                TradeStanderManger.getInstance().getStationType(this), null, new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                        // Only the value of the first selected item is stored as the station type;
                        // checkDate later requires it to be non-empty.
                        entity.setStationType((String) data.get(0).getValue());
                    }
                });

        stationStyleView.setIsMust(true);

        stationAddressView.init(getResources().getString(R.string.t_add_gas_station_address),
                getResources().getString(R.string.t_add_gas_station_hint), -1);
        // The typed name goes to the search screen in the bundle, and the chosen point returns
        // through onActivityResult under request_choose_station_code.
        stationAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("gas_station_name", companyNameView.getValue());
                intent.putExtras(bundle);
                intent.setClass(AddGasStationActivity.this,
                        SearchGasStationActivity.class);
                startActivityForResult(intent, TradeConstance.request_choose_station_code);
            }
        });
        stationAddressView.setIsMust(true);


        abilityView.initDataForEdit(getResources().getString(R.string.t_add_gas_station_ability), "",
                true, true);
        abilityView.getInfoView().setHint(getResources().getString(R.string.t_add_gas_station_ability_hint));
        // Capacity is optional and capped at 16 characters; checkDate copies it into the entity
        // only when it is non-empty.
        abilityView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        hasDiBangView.setSegmentText(getResources().getString(R.string.t_add_gas_station_dibang), 12, 0);
        hasDiBangView.setSegmentText(getResources().getString(R.string.t_add_gas_station_no_dibang), 12, 1);
        hasDiBangView.setBackGroudRes(R.drawable.t_segment_left, R.drawable.t_segment_right);
        // Segment 0 stores "1" and segment 1 stores "0" on the entity; until the user taps a
        // segment, this screen sets no value.
        hasDiBangView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                if (position == 0) {
                    entity.setStationLoadometer("1");
                } else {
                    entity.setStationLoadometer("0");
                }
            }
        });


        // Both bounds start at 00:00, so onTimeSet always has two dates to compare even when only
        // one end has been picked.
        startTime = new Date();
        startTime.setHours(0);
        startTime.setMinutes(00);

        overTime = new Date();
        overTime.setHours(0);
        overTime.setMinutes(00);

        // The picker opens at 00:00 in 24-hour mode, and its one listener updates either the open
        // or the close side depending on isStart.
        timePickerDialog = new TimePickerDialog(this, R.style.dateDialogStyle,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (isStart) {
                            startTime = new Date();
                            startTime.setHours(hourOfDay);
                            startTime.setMinutes(minute);
                            openView.setText(modifyDate(hourOfDay) + ":" + modifyDate(minute));
                        } else {
                            overTime = new Date();
                            overTime.setMinutes(minute);
                            overTime.setHours(hourOfDay);
                            closeView.setText(modifyDate(hourOfDay) + ":" + modifyDate(minute));
                        }

                        // The sentence depends on how the closing time compares with the opening
                        // time. For example, 08:30 to 17:00 has hour 17 > 8, giving the same-day
                        // form. 22:00 to 06:00 has 6 < 22, giving the next-day form. 08:30 to
                        // 08:15 has equal hours and 15 < 30, so it is also next-day. Equal times
                        // give the 24-hour text. Until both views are picked, the unpicked side's
                        // text is empty while its Date still compares as 00:00.
                        StringBuffer businessBuffer = new StringBuffer("");
                        if (startTime != null && overTime != null) {
                            if (overTime.getHours() > startTime.getHours()) {
                                businessBuffer.append("每天" + openView.getText() + "到" + closeView.getText());
                            } else if (overTime.getHours() < startTime.getHours()) {
                                businessBuffer.append("每天" + openView.getText() + "到" + "第二天" + closeView.getText());
                            } else {
                                if (overTime.getMinutes() < startTime.getMinutes()) {
                                    businessBuffer.append("每天" + openView.getText() + "到" + "第二天" + closeView.getText());
                                } else if (overTime.getMinutes() > startTime.getMinutes()) {
                                    businessBuffer.append("每天" + openView.getText() + "到" + closeView.getText());
                                } else {
                                    businessBuffer.append("每天24小时");
                                }
                            }
                        }

                        businessHoursView.setText(businessBuffer.toString());
                    }

                }, 0, 0, true);

        // Tapping the open-time view makes onTimeSet write startTime and openView.
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                timePickerDialog.setCancelable(true);
                timePickerDialog.setCanceledOnTouchOutside(true);
                // The dialog itself is the positive listener because TimePickerDialog implements
                // DialogInterface.OnClickListener and reports the chosen time to onTimeSet when
                // that button fires.
                timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", timePickerDialog);
                timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling resets isStart so that a later open of the dialog does not
                        // carry the previous side.
                        isStart = false;
                        timePickerDialog.dismiss();
                    }
                });

                timePickerDialog.show();

            }
        });


        // Tapping the close-time view clears isStart, so onTimeSet writes overTime and closeView.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = false;
                timePickerDialog.setCancelable(true);
                timePickerDialog.setCanceledOnTouchOutside(true);
                timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", timePickerDialog);
                timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isStart = false;
                        timePickerDialog.dismiss();
                    }
                });

                timePickerDialog.show();

            }
        });

        personNameView.initDataForEdit(getResources().getString(R.string.t_add_gas_station_contacts),
                getResources().getString(R.string.t_add_gas_station_contacts_hint), true, false);
        // setMaxEms limits the field's width in ems; the number of characters is not limited here.
        personNameView.getInfoView().setMaxEms(20);
        personNameView.setIsMust(true);

        personTelName.initDataForEdit(getResources().getString(R.string.t_add_gas_station_contacts_tel),
                getResources().getString(R.string.t_add_gas_station_contacts_tel_hint), true, true);
        // The phone number is capped at 15 characters, and its format is checked by
        // StringUtil.isTel in checkDate.
        personTelName.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        personTelName.setIsMust(true);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkDate both validates the fields and copies them into the entity, so it must
                // succeed before submit reads the entity.
                if (checkDate()) {
                  submit();
                }
            }
        });
    }




    /*
    * 提交数据到后台
    * */
    private void submit() {
        showLoadingDialogNSecLong("正在提交中");
        // Posts the accumulated entity; the subscriber closes the loading dialog in both outcomes.
        MyRequestDispatch.excute(new GasStationServerAPi().addGasStation(entity), new TradeSubscriber<Object>() {

            @Override
            public void call(Object obj) {
                closeDialog(0);
                // Result code 11 is set here, before the success screen opens, so the caller
                // receives it once this activity finishes.
                setResult(11);
                Intent intent = new Intent(AddGasStationActivity.this, AddGasStationSuccessActivity.class);
                // The extras from the launching intent are forwarded only when they exist.
                if(getIntent().getExtras() != null){
                    intent.putExtras(getIntent().getExtras());
                }
                // The success screen uses the same request code as the location search. Its
                // replies therefore land in the same branch of onActivityResult and are told apart
                // by result code.
                startActivityForResult(intent, TradeConstance.request_choose_station_code);
            }

            @Override
            public void fail(FailResponse failResponse) {
                closeDialog(0);
                // Fail code "500002" shows a dialog that repeats the entered station name; both of
                // its buttons only dismiss it.
                if (StringUtil.isQualsStr(failResponse.getFailCode(), "500002")){
                    StringBuffer sb = new StringBuffer("您录入的卸气点名称【").append(entity.getStationName()).
                            append("】已被其他位置站点使用，请您修改卸气点名称方便识别。")
                            .append("\n\n").append("建议您按照”区域+道路+场站类型”命名，").append("例如xx区xx路xx加气站");

                    DialogUtils.showAlertDialog1(AddGasStationActivity.this, "提示", sb.toString(), new AlertDialogFragment.AlertDialogOnClickListener() {
                        @Override
                        public void onPositiveClick() {
                        }
                        @Override
                        public void onNegativeClick() {
                        }
                    });
                }else if (StringUtil.isQualsStr(failResponse.getFailCode(), "500202")){
                    // Fail code "500202" hands the whole entity to the nearby-station screen,
                    // whose answer returns under request_nearby_station_code.
                    LogUtil.e("场站="+entity.toString());
                    //获取附近场站
                    NearByStationSelectActivity.startActivty(AddGasStationActivity.this, entity, TradeConstance.request_nearby_station_code);
                }else {
                    // Any other failure shows the server's message, or a fixed fallback text when
                    // that message is empty.
                    String msg = "";

                    if (StringUtil.isNotEmpty(failResponse.getFailMsg())){
                        msg = failResponse.getFailMsg();
                    }else {
                        msg = "增加失败";
                    }
                    ToastUtils.showS(AddGasStationActivity.this,msg);
                }

            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a point picked on the search screen: it fills the address view and the entity's
        // location fields, then asks the server for system stations near those coordinates.
        if (requestCode == TradeConstance.request_choose_station_code && resultCode == TradeConstance.response_choose_station_code) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                final LatLng latLng = bundle.getParcelable("Latlng");
                bundle.getString("gas_station_name");
                String station_address = bundle.getString("gas_station_address");
                String province = bundle.getString("gas_station_province");
                String city = bundle.getString("gas_station_city");
                String country = bundle.getString("gas_station_country");
                LocationModelImp locationModel = new LocationModelImp(false);
                stationAddressView.setData(station_address);
                stationAddressView.getDetailView().setSingleLine(false);
                stationAddressView.getDetailView().setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                // The link to an existing system station is cleared because a freshly picked point
                // has none; updateStation sets it again if a system station is adopted.
                entity.setExtStationId(null);
                entity.setStationLatitude(latLng.latitude + "");
                entity.setStationLongitude(latLng.longitude + "");
                // Region codes are resolved from the top down. The province lookup uses "0" and an
                // empty parent, the city lookup uses "1" under the province code, and the county
                // lookup uses "2" under the city code, so each lookup depends on the result before
                // it.
                entity.setProvinceCode(locationModel.getCodeByCityName(province, "0", "", this));
                entity.setCityCode(locationModel.getCodeByCityName(city, "1", entity.getProvinceCode(), this));
                entity.setCountyCode(locationModel.getCodeByCityName(country, "2", entity.getCityCode(), this));
                entity.setStationAddr(station_address);

                MyRequestDispatch.excute(new CommonServerApi().getMainSysGasStation
                        (entity.getStationLongitude(), entity.getStationLatitude()), new TradeSubscriber<MainSysGasStationList>() {
                    @Override
                    public void call(MainSysGasStationList mainSysGasStationList) {
                        // An empty list leaves the picked address as it is.
                        if (!mainSysGasStationList.getList().isEmpty()) {
                            // The match uses exact string equality on both coordinates. One result
                            // with equal strings is adopted at once through updateStation; several
                            // results, or one at other coordinates, open the choice dialog
                            // instead.
                            if (mainSysGasStationList.getList().size() == 1
                                    && entity.getStationLongitude().equals(mainSysGasStationList.getList().get(0).getLongitude())
                                    && entity.getStationLatitude().equals(mainSysGasStationList.getList().get(0).getLatitude())) {
                                updateStation(null,mainSysGasStationList.getList().get(0));
                            } else {
                                showNearStationDialog(mainSysGasStationList);
                            }
                        }
                    }

                    // On failure nothing changes, so the picked point stays in the entity.
                    @Override
                    public void fail(FailResponse failResponse) {

                    }
                });


            }
        }

        // The list result code from the success screen closes this screen.
        if (requestCode == TradeConstance.request_choose_station_code && resultCode == TradeConstance.response_choose_station_list_code){
            finish();
        }

        // Result 12 clears the visible inputs and the entity so the user can add another station.
        if (requestCode == TradeConstance.request_choose_station_code && resultCode == TradeConstance.response_choose_station_go_on_code){
            entity = new GasStationEntity();
            companyNameView.getInfoView().setText("");
            stationStyleView.getValueView().setText("");
            stationAddressView.init(getResources().getString(R.string.t_add_gas_station_address),
                    getResources().getString(R.string.t_add_gas_station_hint), -1);
            abilityView.getInfoView().setText("");
            personNameView.getInfoView().setText("");
            personTelName.getInfoView().setText("");
        }

        // The user chose to keep their own station: enforcement is set to "1" and the same entity
        // is submitted again.
        if (requestCode == TradeConstance.request_nearby_station_code && resultCode == TradeConstance.response_select_self_station){
            entity.setEnforcement("1");
            submit();
        }

        // The user chose an existing station, so its region codes, address and coordinates are
        // copied into the entity and the address text is updated. Nothing is submitted here; the
        // user presses the submit button again to send the entity with enforcement "0".
        if (requestCode == TradeConstance.request_nearby_station_code && resultCode == TradeConstance.response_select_stand_station){
            entity.setEnforcement("0");
            //用关联场站
            GasStationEntity station = (GasStationEntity)data.getSerializableExtra("selectGasStation");
            entity.setProvinceCode(station.getProvinceCode());
            entity.setCityCode(station.getCityCode());
            entity.setCountyCode(station.getCountyCode());
            entity.setStationAddr(station.getStationAddr());
            entity.setStationLatitude(station.getStationLatitude());
            entity.setStationLongitude(station.getStationLongitude());

            LogUtil.e("场站="+entity.toString());

            stationAddressView.getDetailView().setText(entity.getStationAddr());

        }

    }

    /**
     * Shows a prompt about nearby stations; confirming it dismisses the prompt and opens a bottom
     * sheet built from the same list.
     */
    private void showNearStationDialog(MainSysGasStationList data){
        View view = LayoutInflater.from(this).inflate(R.layout.subview_unloading_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        view.findViewById(R.id.subview_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Inside the callback, the parameter named entity is the chosen system station,
                // not the activity's field. Relating to it goes through updateStation, while
                // continueAdd keeps the picked point unchanged.
                UnloadingBottomSheetDialogFragment unloadingDialogFragment = new UnloadingBottomSheetDialogFragment(AddGasStationActivity.this,data,
                        new UnloadingBottomSheetDialogFragment.StationChangeListener() {
                            @Override
                            public void relation(MainSysGasStationEntity entity) {
                                //关联站点
                                updateStation(null,entity);

                            }

                            @Override
                            public void continueAdd() {
                            }
                        });
                unloadingDialogFragment.show(getSupportFragmentManager(), unloadingDialogFragment.getTag());
            }
        });

        dialog.show();

        // The background and size are set after show(), once the dialog's window exists: the width
        // is 290dp converted to pixels and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ScreenUtils.dip2px(this, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes a location into the address view and the entity. With a system station it copies that
     * station's fields, including ExtStationId. Otherwise it reads a bundle keyed like the search
     * screen's result. Every call in this class passes a station object and a null bundle.
     */
    private void updateStation(Bundle data, MainSysGasStationEntity station) {
        if (station != null){
            new LocationModelImp(false);
            stationAddressView.setData(station.getAddress());
            stationAddressView.getDetailView().setSingleLine(false);
            stationAddressView.getDetailView().setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
            entity.setExtStationId(station.getExtStationId());
            entity.setStationLatitude(station.getLatitude());
            entity.setStationLongitude(station.getLongitude());
            entity.setProvinceCode(station.getProvinceCode());
            entity.setCityCode(station.getCityCode());
            entity.setCountyCode(station.getCountyCode());
            entity.setStationAddr(station.getAddress());

        }else {
            // This branch resolves region codes from names in the same top-down order used in
            // onActivityResult.
            final LatLng latLng = data.getParcelable("Latlng");
            data.getString("gas_station_name");
            String station_address = data.getString("gas_station_address");
            String province = data.getString("gas_station_province");
            String city = data.getString("gas_station_city");
            String country = data.getString("gas_station_country");
            LocationModelImp locationModel = new LocationModelImp(false);
            stationAddressView.setData(station_address);
            stationAddressView.getDetailView().setSingleLine(false);
            stationAddressView.getDetailView().setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
            entity.setStationLatitude(latLng.latitude + "");
            entity.setStationLongitude(latLng.longitude + "");
            entity.setProvinceCode(locationModel.getCodeByCityName(province, "0", "", this));
            entity.setCityCode(locationModel.getCodeByCityName(city, "1", entity.getProvinceCode(), this));
            entity.setCountyCode(locationModel.getCodeByCityName(country, "2", entity.getCityCode(), this));
            entity.setStationAddr(station_address);
        }
    }

    /*
    * 格式化时间
    * */

    private String modifyDate(int date){
        // Pads single digits for the HH:mm display, so 7 becomes "07" and 12 stays "12".
        if (date < 10){
            return  "0"+date;
        }else {
            return date + "";
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast. Values that
     * passed earlier checks have already been written to the entity even when it returns false.
     */
    private boolean checkDate() {

        String companyName = companyNameView.getValue();
        if (StringUtil.isEmpty(companyName)) {
            ToastUtils.showS(this, "请输入用气场站名称");
            return false;
        } else {
            // The length check counts characters: "ab" passes and a 16-character name fails.
            Pattern patternLength = Pattern.compile("^.{1,15}$");//字符串长度不超过15个
            // The name needs at least one CJK ideograph, Latin letter, digit or underscore
            // somewhere in it, so "--!" fails and "A站" passes.
            Pattern patternName = Pattern.compile("^.*[\\u4E00-\\u9FA5A-Za-z0-9_]+.*");//不能为纯符号
            if (!patternLength.matcher(companyName).matches()) {
                ToastUtils.showS(this, "用气场站长度为1-15个字符");
                return false;
            } else if (!patternName.matcher(companyName).matches()) {
                ToastUtils.showS(this, "用气场站名称不能为纯符号");
                return false;
            } else {
                entity.setStationName(companyName);
            }
        }

        if (StringUtil.isEmpty(entity.getStationType())) {
            ToastUtils.showS(this, "请选择场站分类");
            return false;
        }

        // A location counts as chosen once the latitude is set, either by the search result or by
        // updateStation.
        if (StringUtil.isEmpty(entity.getStationLatitude())) {
            ToastUtils.showS(this, "请选择详细位置");
            return false;
        }

        if (!StringUtil.isEmpty(abilityView.getValue())) {
            entity.setStationStoreCap(abilityView.getValue());
        }

        // Business hours are sent only when both times are set. ":00" is appended to each, turning
        // "08:30" into "08:30:00", and the computed sentence goes into the reason field.
        if (!StringUtil.isEmpty(openView.getText().toString().trim()) && !StringUtil.isEmpty(closeView.getText().
                toString().trim())) {
            entity.setStationBegTime(openView.getText().toString().trim() + ":00");
            entity.setStationEndTime(closeView.getText().toString().trim() + ":00");
            entity.setReason(businessHoursView.getText().toString().trim());
        }

        if (StringUtil.isEmpty(personNameView.getValue())) {
            ToastUtils.showS(this, "请输入联系人");
            return false;
        } else {
            // A contact name must have at least two characters, so a one-character name fails.
            if (personNameView.getValue().length() < 2) {
                ToastUtils.showS(this, "请输入正确的联系人");
                return false;
            } else {
                entity.setStationPerson(personNameView.getValue());
            }
        }

        if (StringUtil.isEmpty(personTelName.getValue())) {
            ToastUtils.showS(this, "请输入联系电话号码");
            return false;
        } else {
            // The format rule for the phone number is whatever StringUtil.isTel accepts.
            if (!StringUtil.isTel(personTelName.getValue())) {
                ToastUtils.showS(this, "请输入正确的联系方式");
                return false;
            } else {
                entity.setStationTel(personTelName.getValue());
            }
        }
        return true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from creation until onDestroy unregisters, so handleData receives
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread. "login_out" always closes the screen, and
     * "login_in" closes it when the account changed or the current user is not a buyer.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent msg) {
        if (msg.getTYPE().equals("login_out")) {
            finish();
        }
        if (msg.getTYPE().equals("login_in")){
            if (MutiAccountManger.getInstance().isAccountChange() || !UserManger.getInstance().isBuyer()){
                finish();
            }
        }
    }
}
