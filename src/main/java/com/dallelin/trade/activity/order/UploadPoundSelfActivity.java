package com.dallelin.trade.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MvpBaseActivity;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.OrderUploadPoundSuccessActivity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.trace.TaskModelBean;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.CarrierBean;
import com.dallelin.trade.net.bean.order.CarrierListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.UploadPoundPresenterImpl;
import com.dallelin.trade.subview.OrderTitleView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.subview.TradeSelectDialogWithRefush;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.help.SelectListAdapter;
import com.dallelin.trade.view.softkeyboard.KeyboardUtil;
import com.dallelin.trade.view.softkeyboard.LicensePlateView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPoundSelfActivity extends MvpBaseActivity<UploadPoundPresenterImpl> {


    private TitleBarForNew title;
    private OrderTitleView titleView;

    private TextView comfirmBtn;

    private SelectValueView chetouEditView;//车头编号
    private SelectValueView carStyleSelectView;//车辆类型
    private SelectValueView chepaiEditView;//车牌
    private SelectValueView mobileEditView;//司机手机号
    private SelectValueView driverEditView;//司机姓名
    private SelectValueView passIsLandView;//过岛类型
    private View passIsLandIndexView;
    private SelectValueView carrierView;

    private View coDriverCardLine;
    private SelectValueView coDriverCardView;//押运员身份证


    private View driverCardLine;
    private SelectValueView driveCardView;//司机身份证


    private SelectValueView coDriverTelView;//押运员电话


    private SelectValueView coDriverNameView;//押运员姓名
    private TimeSelectView arriveTimeView;//到达时间

    private SelectValueView remarkView;
    private View loadTimeLayout;
    private View loadTimeLine;
    private TimeSelectView loadTimeView;//装车时间

    private View rootView;

    private SelectValueView pressureRegisterNoView;//压力容器登记证号
    private View pressureRegisterNoLineView;

    private KeyboardUtil keyboardUtil;

    /**
     * Last visible window height seen by possiblyResizeChildOfContent; it starts at 0, so the
     * first layout pass always counts as a change.
     */
    private int usableHeightPrevious;
    private View zhoushanInfoLayout;

    /**
     * 基础数据
     */
    private String orderNum;
    private String orderDate;

    private OrderDetailEntity orderinfoFormList;//列表订单详情

    private String identity;//身份

    private List<? extends SelectShowEntity> passIslandTypeStandList;//配置好的码表过岛类型

    /**
     * Target file for album and camera uploads in onActivityResult; nothing is uploaded while it
     * is null.
     */
    private File photoFile;//拍照图片的文件

    private String eOrderNum;

    /**
     * Carrier search dialog, created only for Zhoushan orders; CarrierRefushHelp loads its pages.
     */
    private TradeSelectDialogWithRefush tradeSelectDialogWithRefush;

    /**
     * Only chooses the screen title in init.
     */
    private boolean isCanModify;


    private boolean isCanUpload = true;

    private LicensePlateView plateView;

    @Override
    public UploadPoundPresenterImpl getPresenterImp() {
        return new UploadPoundPresenterImpl(this);
    }

    @Override
    public void getDataFormBundler() {
        // A missing bundle leaves every field null; init then calls isZhoushanResouces on
        // orderinfoFormList, so the "order" extra is needed.
        Bundle bundler = getIntent().getExtras();
        if (bundler != null) {

            orderNum = bundler.getString("orderNum");
            orderDate = bundler.getString("orderDate");
            orderinfoFormList = (OrderDetailEntity) bundler.getSerializable("order");
            identity = bundler.getString("identity");
            eOrderNum = bundler.getString("eOrderNum");
            isCanModify = bundler.getBoolean("isCanModify", false);


        }
    }

    @Override
    public void init() {
        titleView = findViewById(R.id.t_activity_upload_title_view);

        comfirmBtn = findViewById(R.id.t_activity_order_detail_do_view);

        carStyleSelectView = findViewById(R.id.t_upload_pound_activity_car_info_car_style_view);

        chetouEditView = findViewById(R.id.t_upload_pound_activity_car_info_car_card_view);
        chepaiEditView = findViewById(R.id.t_upload_pound_activity_car_info_chepa_view);

        driverEditView = findViewById(R.id.t_upload_pound_activity_car_info_driver_view);

        mobileEditView = findViewById(R.id.t_upload_pound_activity_car_info_driver_mobile_view);

        carrierView = findViewById(R.id.t_upload_pound_activity_car_info_carrier_view);

        zhoushanInfoLayout = findViewById(R.id.t_upload_pound_activity_zhoushan_layout);

        coDriverNameView = findViewById(R.id.t_upload_pound_activity_car_info_codriverName_view);

        coDriverTelView = findViewById(R.id.t_upload_pound_activity_car_info_coDrivertel_view);

        passIsLandView = findViewById(R.id.t_upload_pound_activity_car_info_passIslandType_view);

        arriveTimeView = findViewById(R.id.t_upload_pound_activity_car_info_time_view);

        remarkView = findViewById(R.id.t_upload_pound_activity_car_info_remark_view);

        passIsLandIndexView = findViewById(R.id.t_upload_pound_activity_car_info_passIsland_index_view);


        loadTimeLayout = findViewById(R.id.t_upload_pound_activity_load_time_layout);
        loadTimeLine = findViewById(R.id.t_upload_pound_activity_load_time_line);
        loadTimeView = findViewById(R.id.t_upload_pound_activity_load_time_view);


        driverCardLine = findViewById(R.id.t_upload_pound_activity_car_info_driver_card_line);
        driveCardView = findViewById(R.id.t_upload_pound_activity_car_info_driver_card_view);


        coDriverCardLine = findViewById(R.id.t_upload_pound_activity_car_info_coDrivertel_card_line);
        coDriverCardView = findViewById(R.id.t_upload_pound_activity_car_info_coDrivertel_card_view);


        pressureRegisterNoView = findViewById(R.id.t_upload_pound_activity_car_info_pressureRegisterNo_view);
        pressureRegisterNoLineView = findViewById(R.id.t_upload_pound_activity_car_info_pressureRegisterNo_line);


        plateView = findViewById(R.id.car_select_layout);


        rootView = findViewById(R.id.t_activity_upload_rootView);

        // Starts the layout listener that hides the plate keyboard when the system keyboard
        // appears.
        initRootView();

        // title is only assigned in setTitleLayout, so that must run before init.
        title.setTitle(isCanModify ? "车辆修改" : getResources().getString(R.string.t_upload_pound_activity_index));


        passIslandTypeStandList = getPassIsLandType();

        // The number label depends on identity: "02" gets the receiving label and any other value
        // the shipment label, both followed by orderNum.
        titleView.init("01", (StringUtil.isQualsStr("02", identity) ? "收货单号：" : "出货单号") + orderNum, "时间：" + orderDate);

        carStyleSelectView.initValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_car_style),
                TradeStanderManger.getInstance().getVehicleType(), null, new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> list) {
                        // Only the first selected entry is used; its value is stored as the
                        // vehicle type code.
                        presenterImp.getmTaskModelBean().setVehicleType((String) list.get(0).getValue());
                    }
                });

        chetouEditView.initEditValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_car_card));
        // The head plate is capped at 7 characters, the length of a province character plus six
        // letters or digits, as in the hint.
        chetouEditView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        chetouEditView.getEidtText().setHint("请输入，如：湘A7890C");

        chetouEditView.getEidtText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch builds a new KeyboardUtil bound to this field and replaces the last
                // one; the system input method is suppressed so the plate keyboard opens instead.
                // onKeyDown and possiblyResizeChildOfContent read the latest instance.
                keyboardUtil = new KeyboardUtil(UploadPoundSelfActivity.this, chetouEditView.getEidtText());
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.hideKeyboard(v);
                keyboardUtil.showKeyboard();

                // Returning false lets the field's own touch handling, such as focus and cursor
                // placement, still run.
                return false;
            }
        });


        chepaiEditView.initEditValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_chepai));
        chepaiEditView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        chepaiEditView.getEidtText().setHint("请输入，如：湘A7890挂");

        chepaiEditView.getEidtText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same plate keyboard setup as the head plate, bound to the trailer plate field.
                keyboardUtil = new KeyboardUtil(UploadPoundSelfActivity.this, chepaiEditView.getEidtText());
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.hideKeyboard(v);
                keyboardUtil.showKeyboard();

                return false;
            }
        });


        driverEditView.initEditValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_driver));
        driverEditView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);
        driverEditView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        mobileEditView.initEditValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_driver_mobile));
        mobileEditView.getEidtText().setInputType(InputType.TYPE_CLASS_PHONE);
        mobileEditView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Computed once here; later code calls isZhoushanResouces again instead of keeping this
        // value.
        boolean isZhoushan = isZhoushanResouces(orderinfoFormList);


        if (isZhoushan) {
            // For Zhoushan orders the carrier is picked from a server-searched list rather than
            // typed, so carrierView is set up as a clickable value and not an edit field.
            tradeSelectDialogWithRefush = new TradeSelectDialogWithRefush(this);

            CarrierRefushHelp carrierRefushHelp = new CarrierRefushHelp(this, tradeSelectDialogWithRefush);

            tradeSelectDialogWithRefush.setRefushListHelp(carrierRefushHelp, "未检索到相应的承运商");

            carrierView.initValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_carrier), "请选择", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is set again on every click before showing the dialog; it
                    // stores both the company name and the customer id, which the confirm button
                    // leaves alone for Zhoushan orders.
                    tradeSelectDialogWithRefush.setListener(new TradeSelectDialogWithRefush.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(SelectShowEntity entity) {
                            if (entity instanceof CarrierBean) {
                                CarrierBean bean = (CarrierBean) entity;

                                presenterImp.getmTaskModelBean().setCarrier(bean.getCompanyName());
                                presenterImp.getmTaskModelBean().setCarrierId(bean.getCustomerId());

                                carrierView.getValueView().setText(bean.getCompanyName());


                            }
                        }
                    });


                    tradeSelectDialogWithRefush.show();
                }
            });

        } else {
            // Outside Zhoushan the carrier is free text of up to 40 characters, copied into the
            // bean on confirm.
            carrierView.initEditValue(false, getResources().getString(R.string.t_upload_pound_activity_car_info_carrier));
            carrierView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);
            carrierView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }

        zhoushanInfoLayout.setVisibility(isZhoushan ? View.VISIBLE : View.GONE);

        // The pressure container number and its divider line are shown only for orders that are
        // not Zhoushan.
        pressureRegisterNoView.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);
        pressureRegisterNoLineView.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);

        pressureRegisterNoView.initEditValue(false, "压力容器登记证号");
        pressureRegisterNoView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);
        pressureRegisterNoView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});


        // The first flag follows isZhoushan, so escort name and phone are set up differently for
        // Zhoushan orders.
        coDriverNameView.initEditValue(isZhoushan, getResources().getString(R.string.t_upload_pound_activity_car_info_codriver_name));
        coDriverNameView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);
        coDriverNameView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        coDriverTelView.initEditValue(isZhoushan, getResources().getString(R.string.t_upload_pound_activity_car_info_codriver_tel));
        coDriverTelView.getEidtText().setInputType(InputType.TYPE_CLASS_PHONE);
        coDriverTelView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        passIsLandView.initValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_passisland_type),
                passIslandTypeStandList, null, new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> list) {
                        presenterImp.getmTaskModelBean().setPassIslandType((String) list.get(0).getValue());
                    }
                });


        // Initialises the arrival selector; the bean only changes when the listener below fires.
        arriveTimeView.setSelectTimeAndDate();

        arriveTimeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String date, String time) {
                presenterImp.getmTaskModelBean().setPlanArrivalTime(date + " " + time + ":00");
            }
        });

        remarkView.initEditValue(false, getResources().getString(R.string.t_upload_pound_activity_car_info_remark));
        remarkView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});


        passIsLandView.setVisibility(isZhoushan ? View.VISIBLE : View.GONE);

        //浙江舟山过岛类型是必须填的
        passIsLandIndexView.setVisibility(isZhoushan ? View.VISIBLE : View.GONE);

        // Load time is hidden for Zhoushan orders and for delivery mode "01"; it shows only when
        // both tests fail.
        loadTimeLayout.setVisibility(isZhoushan || StringUtil.isQualsStr(orderinfoFormList.getDeliveryMode(), "01") ? View.GONE : View.VISIBLE);
        loadTimeLine.setVisibility(isZhoushan || StringUtil.isQualsStr(orderinfoFormList.getDeliveryMode(), "01") ? View.GONE : View.VISIBLE);


        driveCardView.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);
        driverCardLine.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);

        //coDriver
        coDriverCardView.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);
        coDriverCardLine.setVisibility(isZhoushan ? View.GONE : View.VISIBLE);


        loadTimeView.setSelectTimeAndDate();


        loadTimeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String date, String time) {
                // Stored in the same "yyyy-MM-dd HH:mm:ss" form as the arrival time.
                presenterImp.getmTaskModelBean().setLoadPlan(date + " " + time + ":00");
            }
        });


        driveCardView.initEditValue(false, "驾驶员身份证");
        driveCardView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);

        coDriverCardView.initEditValue(false, "押运员身份证");
        coDriverCardView.getEidtText().setInputType(InputType.TYPE_CLASS_TEXT);



        //订单来源为07时，以下项不再必填
        if (StringUtil.isQualsStr(orderinfoFormList.getOrderSource(), "07")) {
            // Source "07" drops the required mark on vehicle type and trailer plate for every
            // order, and on the Zhoushan-only fields when the order is Zhoushan.
            carStyleSelectView.setIsMust(false);
            chepaiEditView.setIsMust(false);

            if(isZhoushan){
                carrierView.setIsMust(false);
                passIsLandView.setIsMust(false);
                coDriverNameView.setIsMust(false);
                coDriverTelView.setIsMust(false);
            }



        }

        comfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text fields are only read here, on confirm, so edits made after a refill are
                // picked up. Pickers and time selectors have already written their values into the
                // bean.
                presenterImp.getmTaskModelBean().setDriver(driverEditView.getEditValue());
                presenterImp.getmTaskModelBean().setTruckNo(chetouEditView.getEditValue());
                presenterImp.getmTaskModelBean().setTankerNo(chepaiEditView.getEditValue());
                presenterImp.getmTaskModelBean().setTelNo(mobileEditView.getEditValue());
                presenterImp.getmTaskModelBean().setCoDriverName(coDriverNameView.getEditValue());
                presenterImp.getmTaskModelBean().setCoDriverTel(coDriverTelView.getEditValue());
                presenterImp.getmTaskModelBean().setRemark(remarkView.getEditValue());
                presenterImp.getmTaskModelBean().setDriverIdCard(driveCardView.getEditValue());
                presenterImp.getmTaskModelBean().setCoDriverIdCard(coDriverCardView.getEditValue());

                presenterImp.getmTaskModelBean().setPressureRegisterNo(pressureRegisterNoView.getEditValue());

                // For Zhoushan orders the carrier and carrier id set by the dialog are kept; the
                // text field is read only for the other orders.
                if (!isZhoushanResouces(orderinfoFormList)) {

                    presenterImp.getmTaskModelBean().setCarrier(carrierView.getEditValue());//这个是车辆承运商

                }


                presenterImp.uploadPoundInfo();
                showLoadingDialogNSecLong("正在提交中");


            }
        });


        // Shows the loading state until the presenter reports that the task data has arrived.
        toShowLoading();
    }


    @Override
    public View setTitleLayout() {

        // Creates the title bar that init later re-titles.
        title = new TitleBarForNew(this);
        title.setTitle(getResources().getString(R.string.t_upload_pound_activity_index));

        return title;
    }


    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String s) {
        // Compared with equals, so a null status would throw here.
        if (s.equals("success")) {
            closeDialog(0);
            Intent intent = new Intent(this, OrderUploadPoundSuccessActivity.class);
            // The success screen is started with request code 10, which onActivityResult turns
            // into a result for this screen's caller and a finish.
            intent.putExtras(OrderDetailActivity.creatBundle(orderinfoFormList.getOrderId(), orderNum, identity));
            startActivityForResult(intent, 10);
        } else if (s.equals("运单号获取成功")) {

            // Task data has loaded: hide the loading state and copy every non-empty bean value
            // back into the form.
            toShowData();

            TaskModelBean bean = presenterImp.getmTaskModelBean();

            if (StringUtil.isNotEmpty(bean.getVehicleType())) {

                // The picker is rebuilt with the current type's display name looked up from the
                // vehicle type code table; its listener again writes the chosen code into the
                // bean.
                carStyleSelectView.initValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_car_style),
                        TradeStanderManger.getInstance().getVehicleType(), TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getVehicleType(), bean.getVehicleType()), new TradeSelectDialog.SelectFinishClickListener() {
                            @Override
                            public void OnSelectFinishClickListener(List<SelectShowEntity> list) {
                                presenterImp.getmTaskModelBean().setVehicleType((String) list.get(0).getValue());
                            }
                        });
            }


            setValue(bean.getTruckNo(), chetouEditView.getEidtText());
            setValue(bean.getTankerNo(), chepaiEditView.getEidtText());
            setValue(bean.getDriver(), driverEditView.getEidtText());
            setValue(bean.getTelNo(), mobileEditView.getEidtText());

            setValue(bean.getDriverIdCard(), driveCardView.getEidtText());

            setValue(bean.getCoDriverName(), coDriverNameView.getEidtText());
            setValue(bean.getCoDriverTel(), coDriverTelView.getEidtText());//电话
            setValue(bean.getCoDriverIdCard(), coDriverCardView.getEidtText());//押运员身份证号码


            // Zhoushan carriers are shown as a picked value; other carriers fill the text field.
            if (isZhoushanResouces(orderinfoFormList)) {
                carrierView.setValue(bean.getCarrier());//承运商

            } else {

                setValue(bean.getCarrier(), carrierView.getEidtText());

                if (StringUtil.isNotEmpty(bean.getLoadPlan())) {
                    // The stored "yyyy-MM-dd HH:mm:ss" string is split into a date part and an
                    // HH:mm part for the selector, the reverse of the listener set in init.
                    loadTimeView.updataTime(DateUtil.getDateStringByFormat(bean.getLoadPlan(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), DateUtil.getDateStringByFormat(bean.getLoadPlan(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                }


                setValue(bean.getPressureRegisterNo(), pressureRegisterNoView.getEidtText());//压力容器登记证号


            }


            setValue(bean.getRemark(), remarkView.getEidtText());//备注


            if (StringUtil.isNotEmpty(bean.getPlanArrivalTime())) {
                arriveTimeView.updataTime(DateUtil.getDateStringByFormat(bean.getPlanArrivalTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), DateUtil.getDateStringByFormat(bean.getPlanArrivalTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));


            }


            // Rebuilt like the vehicle type picker, with the display name taken from the
            // configured pass-island list.
            if (StringUtil.isNotEmpty(bean.getPassIslandType())) {
                passIsLandView.initValue(true, getResources().getString(R.string.t_upload_pound_activity_car_info_passisland_type),
                        passIslandTypeStandList, TradeStanderManger.getInstance().getNameByCode(passIslandTypeStandList, bean.getPassIslandType()), new TradeSelectDialog.SelectFinishClickListener() {
                            @Override
                            public void OnSelectFinishClickListener(List<SelectShowEntity> list) {
                                presenterImp.getmTaskModelBean().setPassIslandType((String) list.get(0).getValue());
                            }
                        });


            }


            //订单来源为07时，以下项不再必填
            if (StringUtil.isQualsStr(orderinfoFormList.getOrderSource(), "07")) {
                carStyleSelectView.setIsMust(false);
                chepaiEditView.setIsMust(false);


                if (isZhoushanResouces(orderinfoFormList)) {
                    carrierView.setIsMust(false);
                    passIsLandView.setIsMust(false);
                    coDriverNameView.setIsMust(false);
                    coDriverTelView.setIsMust(false);
                }

            }


        }
    }

    /**
     * Empty or null values are skipped, so a field keeps its current text and enabled state unless
     * the bean has something for it; a filled field is always enabled.
     */
    private void setValue(String value, TextView textView) {
        if (StringUtil.isNotEmpty(value)) {
            textView.setText(value);
            textView.setEnabled(true);
        }

    }

    @Override
    public void toDoFail(String s) {

        // Only this status is posted to the UI thread; any other message closes the dialog and
        // shows a toast on the calling thread.
        if (s.equals("上传失败")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeDialog(0);
                    ToastUtils.showS(UploadPoundSelfActivity.this, "上传失败");
                }
            });
        } else {
            closeDialog(0);
            ToastUtils.showS(this, s);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case DeviceUtils.REQUEST_CODE_ALBUM:
                if (resultCode == RESULT_OK) {
                    // The album result's URI is resolved to a file path through the media store
                    // DATA column, then copied into photoFile before upload.
                    Uri selectedImage = data.getData();//选择的相片

                    if (selectedImage != null) {
                        try {
                            String[] filePath = {MediaStore.Images.Media.DATA};

                            Cursor c = managedQuery(selectedImage, filePath, null, null, null);
                            int column_index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            c.moveToFirst();
                            String picPath = c.getString(column_index);//获得照片的存储路径

                            DeviceUtils.copyFile(new File(picPath), photoFile);//拷贝到专门存放图片的路径

                            if (photoFile != null) {
                                presenterImp.uploadFile(photoFile.getPath());
                                showLoadingDialogNSecLong("正在提交中");
                            }


                        } catch (Exception e) {
                            // Any failure here, such as a missing column or empty cursor, is
                            // printed and dropped, so no upload starts and no loading dialog is
                            // shown.
                            e.printStackTrace();
                        }
                    }
                }
                break;


            case DeviceUtils.REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {


                    if (photoFile != null) {
                        // For the camera the picture is expected already in photoFile, so it is
                        // uploaded directly.
                        presenterImp.uploadFile(photoFile.getPath());
                        showLoadingDialogNSecLong("正在提交中");
                    }


                }
                break;
            case 10:

                // Passes the success screen's result code and data on to this screen's caller.
                setResult(resultCode, data);
                finish();


                break;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == 100) {
            // An empty results array, such as a cancelled request, counts as refused, the same as
            // a denied first permission.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showS(this, "申请失败，请在应用管理中打开“相机”访问权限！");
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the plate keyboard, and is swallowed while the loading dialog is
            // up so a submit in progress is not left; otherwise normal handling runs.
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                //hide keyboard
                keyboardUtil.hideKeyboard();
                return true;
            } else if (loadingDialog != null && loadingDialog.isShowing()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    private Boolean isZhoushanResouces(OrderDetailEntity orderDetailEntity) {

        // False for a null or empty goods name; otherwise true only if the text contains the
        // receiving-station marker.
        return StringUtil.isNotEmpty(orderDetailEntity.getGoodsNameText()) && orderDetailEntity.getGoodsNameText().contains("舟山接收站");

    }

    /**
     * 获取配置好的过岛类型
     *
     * @return
     */
    private List<? extends SelectShowEntity> getPassIsLandType() {
        // Delegates to the shared code table manager, the same list used for the pass-island
        // picker and its name lookup.
        return TradeStanderManger.getInstance().getPassIsLandType();
    }


    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_order_item_upload_pound);
    }

    /**
     * 处理显示键盘遮挡输入框问题
     */
    private void initRootView() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        // Example: root height 1600 and visible frame height 900 give a difference of 700, above
        // 1600 / 4 = 400, so the system keyboard is taken as shown and the plate keyboard is
        // hidden so both are not open at once.
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = rootView.getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if (keyboardUtil != null) {
                    if (keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }
            }
            // Recorded even when nothing was hidden, so the check only runs again after the
            // visible height changes.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Height of the part of the window not covered by system decorations or the soft keyboard.
        return (r.bottom - r.top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy so handleData stops after the
        // screen is gone.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 多账号切换 从那个页面进去，那么这个页面就销毁
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {

        // Both checks run for every event; a logout simply ends this screen.
        if (event.getTYPE().equals("login_out")) {

            finish();


        }

        if (event.getTYPE().equals("login_in")) {

            // Logging in again as the same account reloads the task data from the original extras;
            // a different account ends the screen.
            if (!MutiAccountManger.getInstance().isAccountChange()) {
                if (getIntent() != null) {
                    presenterImp.getDataFormBundle(getIntent().getExtras());
                }

            } else {

                finish();
            }


        }


    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_upload_pound;
    }


    /**
     * Supplies pages of carriers to the search dialog, filtered by the dialog's current keywords.
     */
    private class CarrierRefushHelp extends RefushListHelp<SelectShowEntity> {

        private SelectListAdapter adapter;

        public CarrierRefushHelp(Context context, RefushListViewAPi view) {
            super(context, view);
            adapter = new SelectListAdapter(getContext());
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int page) {
            // The keywords are captured before the request so the reply can be matched against
            // them.
            final String keywords = getKeyWords();
            MyRequestDispatch.excute(new OrderServerApi().getCarrierList(keywords, page), new TradeSubscriber<CarrierListBean>() {
                @Override
                public void call(CarrierListBean carrierListBean) {

                    // A reply is used only if the keywords are still the same; for example, after
                    // typing "A" then "AB", a late reply for "A" is dropped without adding items
                    // or signalling completion.
                    if (StringUtil.isQualsStr(keywords, getKeyWords())) {

                        if (carrierListBean != null && carrierListBean.getPage() != null) {
                            setTotalNum(carrierListBean.getPage().getTotalCount());
                        }

                        // A null or empty list signals completion with false; otherwise the select
                        // entries are appended and completion is signalled with true.
                        if (carrierListBean != null && carrierListBean.getList() != null && carrierListBean.getList().size() > 0) {
                            addAllList(carrierListBean.getSelectList());
                            onDataFinishComplete(true);
                        } else {
                            onDataFinishComplete(false);
                        }
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // Request failures signal completion with false whatever the keywords.
                    onDataFinishComplete(false);
                }
            });

        }
    }


}
