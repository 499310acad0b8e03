/*
 * Collects and submits an order appeal: either a press appeal (arrival time, departure time and an
 * amount) or a settle-quantity appeal, with an optional reason and uploaded attachments. Launch
 * extras decide which appeal buttons show. getDataFormBundler builds applyBean, and the listeners
 * wired in init keep updating it as the user picks a type, times and files. getApplyInfo fills the
 * read-only order, weighing and bill rows. On submit, only the needed fields are copied into a
 * fresh PressApplyBean. EventBus messages about login changes reload the screen or close it, and a
 * success message goes out after a submit.
 */
package com.dallelin.trade.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.PressApplyAttachAdapter;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.common.AttachInfo;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.bean.order.ApplyInfoBean;
import com.dallelin.trade.net.bean.order.PressApplyBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PressApplyActivity extends MyAbsBaseActivity {

    private String orderId;
    /**
     * Puts orderId in the bundle only when it is non-empty, so getDataFormBundler reads null for a
     * missing or empty id. Both flags are always written.
     */
    public static void startActivity(Context activity, String orderId, boolean canAppealPress,boolean canAppealSuttle) {
        Bundle bundle = new Bundle();
        if (StringUtil.isNotEmpty(orderId)) {
            bundle.putString("orderId", orderId);
        }
        bundle.putBoolean("canAppealPress", canAppealPress);
        bundle.putBoolean("canAppealSuttle", canAppealSuttle);
        Intent intent = new Intent();
        intent.setClass(activity, PressApplyActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Builds applyBean from the launch extras. init and every listener dereference
     * applyBean.getAppealInfo(), so this must run before them. The appeal flag starts true, which
     * matches pressViewLayout being made visible in init.
     */
    @Override
    public void getDataFormBundler() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            // The value read here is replaced on the next line, so the initial appeal type is
            // always "02" and init hides pressBtn.
            canAppealPress = extras.getBoolean("canAppealPress");
            //压车申诉入口始终关闭
            canAppealPress = false;

            canAppealSuttle = extras.getBoolean("canAppealSuttle");
        }

        // applyBean is created even when there are no extras; orderId is then null and is sent as
        // is to getApplyInfo and the submit call.
        applyBean = new PressApplyBean();
        PressApplyBean.ApplyInfo applyInfo = new PressApplyBean.ApplyInfo();
        applyInfo.setOrderId(orderId);
        applyInfo.setAppealType(canAppealPress ?  "01" : "02");
        applyInfo.setAppealFlag(true);
        applyBean.setAppealInfo(applyInfo);
    }

    /**
     * 标题
     */
    private TextView orderNumView,goodsNameView;

    /**
     * 过磅
     */
    private TextView unloadArriveView,unloadEndTimeView,totalTimeView,pressPriceView,realSettleSuttleView,loadNetView;
    /**
     * 过磅
     */
    private TextView unloadNetView;

    /**
     * 申请类型切换
     */
    private RadioGroup styleView,pressSelectView;

    /**
     * 申请类型
     */
    private View suttleLayout,pressLayout,pressViewLayout;
    /**
     * 压车检查
     */
    private EditText feedNumView,suttleNumView,reasonView;

    /**
     * 开始结束时间选择
     */
    private TimeSelectView pressStartTimeView,pressEndTimeView;

    /**
     * 附件相关
     */
    private RecyclerView attachFileList;
    private ImageView uploadFileBtn;
    private PressApplyAttachAdapter adapter;

    private View cancelBtn,submitBtn;

    private RadioButton pressBtn,suttleBtn,noPressBtn;

    /**
     * Read from the launch extras. They control which type buttons init shows and checks, and
     * which appeal type applyBean starts with.
     */
    private boolean canAppealPress,canAppealSuttle;

    /**
     * Working state for the whole screen. It holds the selected type, the press flag, the arrival
     * and departure strings, the computed duration and the uploaded attachments. Submit copies
     * from it and never sends it directly.
     */
    private PressApplyBean applyBean;

    /**
     * Order matters here. Views are bound first, then the adapter is set up, listeners are
     * attached, and the initial type layout is drawn from applyBean. Only after that does the
     * server request start, so the response always finds bound views.
     */
    @Override
    public void init() {
        findViewById();
        //初始化附件相关的View
        initAttachView();

        pressBtn.setVisibility(canAppealPress ? View.VISIBLE : View.GONE);
        suttleBtn.setVisibility(canAppealSuttle ? View.VISIBLE : View.GONE);
        pressBtn.setChecked(canAppealPress);
        // Suttle is checked only when press is not available and suttle is. With both flags false,
        // neither button is visible or checked, and the type stays "02", so the suttle layout
        // shows.
        suttleBtn.setChecked(!canAppealPress && canAppealSuttle);
        pressViewLayout.setVisibility(View.VISIBLE);

        styleView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the press button, including -1 when the selection is
                // cleared, maps to "02" and so to the suttle layout.
                String typeStr = checkedId == R.id.press_act_apply_info_select_style_press ? "01" : "02";
                applyBean.getAppealInfo().setAppealType(typeStr);
                refushApplyTypeView(typeStr);
            }
        });

        pressSelectView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the "no" button hides the press detail block and sets the appeal flag
                // false. On submit that skips all type-specific checks and leaves the appeal type
                // unset.
                pressViewLayout.setVisibility(checkedId == R.id.press_act_apply_info_select_press_no ? View.GONE : View.VISIBLE);
                boolean pressFlag = checkedId != R.id.press_act_apply_info_select_press_no;
                applyBean.getAppealInfo().setAppealFlag(pressFlag);
            }
        });

        // RadioGroup listeners do not fire for the checks set above before they were attached, so
        // the layout for the starting type is drawn explicitly here.
        String initType = applyBean.getAppealInfo().getAppealType();
        refushApplyTypeView(initType);

        //初始化压车申请时间
        initPressTime();

        //初始化下方按钮
        initActionView();

        toShowLoading();
        //获取申请信息
        getApplyInfo();

    }

    /**
     * 初始化下方的按钮
     */
    private void initActionView() {
        // Closes the screen without keeping anything entered.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body is a new bean, so nothing goes out unless it is copied here.
                // Each attachment keeps only its file name and id; the path and time set in
                // uploadFile stay local.
                PressApplyBean sendBean = new PressApplyBean();
                PressApplyBean.ApplyInfo applyInfo = new PressApplyBean.ApplyInfo();
                applyInfo.setOrderId(orderId);
                applyInfo.setAppealFlag(applyBean.getAppealInfo().getAppealFlag());
                sendBean.setAppealInfo(applyInfo);
                if(applyBean.getAttachs()!=null){
                    List<AttachInfo> attachInfoList = new ArrayList<>();
                    for (AttachInfo attachInfo : applyBean.getAttachs()) {
                        AttachInfo itemAttachInfo = new AttachInfo();
                        itemAttachInfo.setFileName(attachInfo.getFileName());
                        itemAttachInfo.setFileId(attachInfo.getFileId());
                        attachInfoList.add(itemAttachInfo);
                    }

                    sendBean.setAttachs(attachInfoList);

                }


                //如果是压车申请首先校验入场时间
                if(applyBean.getAppealInfo().getAppealFlag()){
                    String appealTypeStr = applyBean.getAppealInfo().getAppealType();
                    sendBean.getAppealInfo().setAppealType(appealTypeStr);

                    if(StringUtil.isQualsStr(appealTypeStr,"01")){

                        if(StringUtil.isEmpty(applyBean.getAppealInfo().getUnloadArrive())){
                            Toast.makeText(PressApplyActivity.this, "请选择入场时间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        sendBean.getAppealInfo().setUnloadArrive(applyBean.getAppealInfo().getUnloadArrive());

                        if(StringUtil.isEmpty(applyBean.getAppealInfo().getDepartureTime())){
                            Toast.makeText(PressApplyActivity.this, "请选择离场时间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        sendBean.getAppealInfo().setDepartureTime(applyBean.getAppealInfo().getDepartureTime());
                        sendBean.getAppealInfo().setDuration(applyBean.getAppealInfo().getDuration());

                        //校验压车申诉金额
                        if(StringUtil.isEmpty(feedNumView.getText().toString())){
                            Toast.makeText(PressApplyActivity.this, "请输入压车申诉金额", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        sendBean.getAppealInfo().setAppealFeeNum(feedNumView.getText().toString());

                    }else {
                        if(StringUtil.isEmpty(suttleNumView.getText().toString())){
                            Toast.makeText(PressApplyActivity.this, "请输入结算气量", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        sendBean.getAppealInfo().setSettleSuttleTon(suttleNumView.getText().toString());

                    }

                }

                // The reason is optional and is attached only when non-empty.
                if(StringUtil.isNotEmpty(reasonView.getText().toString())){
                    sendBean.getAppealInfo().setAppealReason(reasonView.getText().toString());
                }

                showLoadingDialogNSecLong("正在提交，请稍后");
                // On success the dialog closes, NOTIFY_PRESS_APPLY_SUCCESS is posted so other
                // screens can react, and the activity finishes. On failure the server message is
                // shown, or "请求失败" when it is empty, and the form stays as it is.
                MyRequestDispatch.excute(
                        new OrderServerApi().pressApplySubmit(sendBean),
                        new TradeSubscriber() {

                            @Override
                            public void call(Object data) {
                                closeDialog(0);
                                EventBus.getDefault().post(new MessageEvent("NOTIFY_PRESS_APPLY_SUCCESS"));
                                finish();
                            }

                            @Override
                            public void fail(FailResponse data) {
                                closeDialog(0);
                                Toast.makeText(PressApplyActivity.this, StringUtil.isEmpty(data.getFailMsg()) ? "请求失败" : data.getFailMsg(), Toast.LENGTH_SHORT).show();
                            }

                        });
            }
        });

    }

    @Override
    public void torefush() {

    }

    /**
     * 初始化附件上传相关的View
     */
    private void initAttachView() {
        // Nested scrolling is turned off so the list scrolls with the outer page instead of by
        // itself.
        attachFileList.setLayoutManager(new LinearLayoutManager(this));
        attachFileList.setNestedScrollingEnabled(false);
        adapter = new PressApplyAttachAdapter();
        adapter.setContext(this);
        attachFileList.setAdapter(adapter);

        // Positions at or beyond the current list size are ignored. A valid delete removes the
        // item from applyBean's list, which is what submit reads, and then hands the same list
        // back to the adapter.
        adapter.setOnDeleteListener(new PressApplyAttachAdapter.OnDeleteListener() {
            @Override
            public void delete(int location) {
                if(applyBean!=null&&location<applyBean.getAttachs().size()){
                    applyBean.getAttachs().remove(location);
                    adapter.setData(applyBean.getAttachs());
                }
            }
        });

        uploadFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected file path goes straight into uploadFile. applyBean changes only
                // after the upload succeeds.
                DeviceUtils.selectFile(PressApplyActivity.this, true, new DeviceUtils.ISelectPictureUriBack() {
                    @Override
                    public void selectUri(String path) {
                        uploadFile(path);
                    }
                });
            }
        });

    }

    /**
     * 根据不同的申请类型刷新view
     * @param typeStr
     */
    private void refushApplyTypeView(String typeStr){
        // "01" shows the press layout and hides the suttle one. Any other value, including null,
        // shows the suttle layout.
        if(StringUtil.isQualsStr(typeStr,"01")){
            pressLayout.setVisibility(View.VISIBLE);
            suttleLayout.setVisibility(View.GONE);
        }else {
            pressLayout.setVisibility(View.GONE);
            suttleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBar = new TitleBarForNew(this);
        titleBar.setTitle("气差确认");
        return titleBar;
    }

    /**
     * Divides the raw value by 1000, drops trailing zeros, then formats with 2 to 8 decimals,
     * HALF_UP rounding and no grouping, using the default locale. For example, "12345" becomes
     * 12.345 and then "12.345", and "12000" becomes 12.0, then "12", then "12.00".
     */
    private String toDouble(String str) {
        double originDouble = StringUtil.toDouble(str) / 1000;
        String originStr = originDouble+"";
        BigDecimal bigDecimal = new BigDecimal(originStr);
        // stripTrailingZeros followed by toPlainString gives a plain decimal with no exponent,
        // which parseDouble then reads back.
        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(8);
        //设置数的小数部分所允许的最小位数(如果不足后面补0)
        nf.setMinimumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed(false);

        double d = Double.parseDouble(plainString);
        return nf.format(d);
    }

    /**
     * 初始化压车申请时间的相关view
     */
    private void initPressTime() {
        pressStartTimeView.setSelectTimeAndDateForNoLogo();
        pressStartTimeView.getStartTimeView().setHint("请输入开始时间");
        //设置开始时间的限制条件
        pressStartTimeView.setOnLimitListener(new TimeSelectView.LimitListener() {
            @Override
            public boolean isCanTakeEffect(String dateStr, String timeStr) {
                // A pick is refused when DateUtil.compareDate returns a negative value for the
                // stored departure against the candidate. The toast then says arrival is later
                // than departure, and no value is stored.
                String fullTimeStr = dateStr+" "+timeStr+":00";
                if(StringUtil.isNotEmpty(applyBean.getAppealInfo().getDepartureTime())){
                    int errorFlag = DateUtil.compareDate(applyBean.getAppealInfo().getDepartureTime(), fullTimeStr, "yyyy-MM-dd HH:mm:ss");

                    if(errorFlag<0){
                        Toast.makeText(PressApplyActivity.this,"入场时间晚于离场时间，请重新选择",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                // After the first accepted pick, the hint changes from the start prompt to a
                // generic one.
                pressStartTimeView.getStartTimeView().setHint("请输入");
                return true;
            }
        });

        //入场时间回调
        pressStartTimeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String dateStr, String timeStr) {
                String fullTimeStr = dateStr+" "+timeStr+":00";
                // The value is stored on applyBean, and submit and caleTotalTime read it from
                // there. Each change recomputes the total.
                applyBean.getAppealInfo().setUnloadArrive(fullTimeStr);
                caleTotalTime();
            }
        });

        //初始化
        pressEndTimeView.setSelectTimeAndDateForNoLogo();
        pressEndTimeView.getStartTimeView().setHint("请输入结束时间");
        //设置离场时间时间的限制条件
        pressEndTimeView.setOnLimitListener(new TimeSelectView.LimitListener() {
            @Override
            public boolean isCanTakeEffect(String dateStr, String timeStr) {
                String fullTimeStr = dateStr+" "+timeStr+":00";
                if(StringUtil.isNotEmpty(applyBean.getAppealInfo().getUnloadArrive())){
                    // This mirrors the start check with the sign reversed. A positive compareDate
                    // of the stored arrival against the candidate refuses the departure.
                    int errorFlag = DateUtil.compareDate(applyBean.getAppealInfo().getUnloadArrive(), fullTimeStr, "yyyy-MM-dd HH:mm:ss");

                    if(errorFlag>0){
                        Toast.makeText(PressApplyActivity.this,"离场时间早于入场时间，请重新选择",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                pressEndTimeView.getStartTimeView().setHint("请输入");
                return true;
            }
        });

        pressEndTimeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String dateStr, String timeStr) {
                String fullTimeStr = dateStr+" "+timeStr+":00";
                applyBean.getAppealInfo().setDepartureTime(fullTimeStr);
                caleTotalTime();
            }
        });

        //初始化时间
        caleTotalTime();
    }

    /**
     * 计算总记时长
     */
    private void caleTotalTime(){
        // Does nothing until both times exist. The difference in milliseconds is divided down to
        // hours. For example, 08:00:00 to 10:30:00 on the same day gives 9,000,000 ms, which is
        // 2.5 hours. That number is both stored as the duration and shown.
        if(StringUtil.isNotEmpty(applyBean.getAppealInfo().getUnloadArrive())&&StringUtil.isNotEmpty(applyBean.getAppealInfo().getDepartureTime())){
            double interval = interval(applyBean.getAppealInfo().getUnloadArrive(), applyBean.getAppealInfo().getDepartureTime(), "yyyy-MM-dd HH:mm:ss");
            // The value is in hours, despite the variable name. If the departure were earlier than
            // the arrival, the result would be negative, but the limit listeners refuse such
            // picks.
            String totalSecond = StringUtil.floatTostring(interval / 1000 / 60 / 60);
            applyBean.getAppealInfo().setDuration(totalSecond);
            totalTimeView.setText(totalSecond);
        }
    }

    /**
     * 调用上传文件接口将文件上传
     * @param upLoadFileUrl
     */
    private void uploadFile(String upLoadFileUrl) {
        // The loading dialog is closed on both success and failure.
        showLoadingDialogNSecLong("正在上传中");
        MyRequestDispatch.excute(
                new CommonServerApi().uploadFileNormal(upLoadFileUrl),
                new TradeSubscriber<UploadResBean>() {

                    @Override
                    public void call(UploadResBean data) {
                        closeDialog(0);
                        Toast.makeText(PressApplyActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        //上传成功
                        AttachInfo fileInfo = new AttachInfo();
                        fileInfo.setFileId(data.getFileId());
                        fileInfo.setFileName(data.getFileName());
                        fileInfo.setFilePath(data.getUrl());
                        fileInfo.setTime(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                        // The attachment list is created on the first successful upload, so
                        // getAttachs stays null until then. Submit copies attachments only when
                        // the list is non-null.
                        if(applyBean.getAttachs()==null){
                            List<AttachInfo> attachInfoList = new ArrayList<>();
                            applyBean.setAttachs(attachInfoList);
                        }

                        applyBean.getAttachs().add(fileInfo);
                        adapter.setData(applyBean.getAttachs());
                    }

                    @Override
                    public void fail(FailResponse data) {
                        closeDialog(0);
                        Toast.makeText(PressApplyActivity.this, StringUtil.isEmpty(data.getFailMsg()) ? "请求失败" : data.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }

                });

    }

    /**
     * Fills the read-only rows. It runs at the end of init and again after a matching login_in
     * event. Each section is applied only when the response has it, so missing parts leave the
     * rows empty.
     */
    public void getApplyInfo() {
        MyRequestDispatch.excute(
                new OrderServerApi().getApplyInfo(orderId),
                new TradeSubscriber<ApplyInfoBean>() {

                    @Override
                    public void call(ApplyInfoBean data) {
                        // Switches away from the loading state started before the call. On failure
                        // only a toast is shown.
                        toShowData();
                        if(data.getOrder()!=null){
                            orderNumView.setText(data.getOrder().getOrderNum());
                            goodsNameView.setText(data.getOrder().getGoodsNameText());
                        }
                        if(data.getLoad()!=null){
                            unloadArriveView.setText(data.getLoad().getUnloadArrive());
                            // Shows unloadEnd when it is present, and otherwise falls back to
                            // unloadEndTime.
                            if (!TextUtils.isEmpty(data.getLoad().getUnloadEnd())) {
                                unloadEndTimeView.setText(data.getLoad().getUnloadEnd());
                            }else {
                                unloadEndTimeView.setText(data.getLoad().getUnloadEndTime());
                            }
                            loadNetView.setText(toDouble(data.getLoad().getLoadNet()));
                            unloadNetView.setText(toDouble(data.getLoad().getUnloadNet()));
                        }
                        if(data.getBillDetail()!=null){
                            // The price is divided by 100 and the settle quantity by 1000, and
                            // then raw double concatenation is used, so "150000" shows as "1500.0"
                            // and "25500" as "25.5". Empty source strings show as empty text.
                            pressPriceView.setText(StringUtil.isNotEmpty(data.getBillDetail().getPressPrice()) ? StringUtil.toDouble(data.getBillDetail().getPressPrice())/100+"" : "");
                            realSettleSuttleView.setText(StringUtil.isNotEmpty(data.getBillDetail().getRealSettleSuttle()) ? StringUtil.toDouble(data.getBillDetail().getRealSettleSuttle())/1000+"" : "");
                        }
                    }

                    @Override
                    public void fail(FailResponse data) {
                        Toast.makeText(PressApplyActivity.this, StringUtil.isEmpty(data.getFailMsg()) ? "请求失败" : data.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 初始化View
     */
    private void findViewById() {
        // Each info row is an included sub-layout that reuses the same child ids for its name and
        // value views. The lookup therefore goes through the row's own id first, and the label
        // text is set here rather than in the layout.
        orderNumView = findViewById(R.id.press_act_cost_info_order_num_view).findViewById(R.id.subview_title_value_view);
        TextView orderName = findViewById(R.id.press_act_cost_info_order_num_view).findViewById(R.id.subview_title_name_view);
        orderName.setText("出货单：");

        goodsNameView = findViewById(R.id.press_act_cost_info_goods_name_view).findViewById(R.id.subview_title_value_view);
        TextView goodsName = findViewById(R.id.press_act_cost_info_goods_name_view).findViewById(R.id.subview_title_name_view);
        goodsName.setText("商品名称：");

        TextView arriveName = findViewById(R.id.press_act_cost_info_unload_arrive_view).findViewById(R.id.subview_title_name_view);
        arriveName.setText("到场时间：");
        unloadArriveView = findViewById(R.id.press_act_cost_info_unload_arrive_view).findViewById(R.id.subview_title_value_view);

        TextView timeEndName = findViewById(R.id.press_act_cost_info_unload_end_view).findViewById(R.id.subview_title_name_view);
        timeEndName.setText("离场时间：");
        unloadEndTimeView = findViewById(R.id.press_act_cost_info_unload_end_view).findViewById(R.id.subview_title_value_view);

        TextView loadNetName = findViewById(R.id.press_act_cost_info_load_net_view).findViewById(R.id.subview_title_name_view);
        loadNetName.setText("装车净重（吨）：");
        loadNetView = findViewById(R.id.press_act_cost_info_load_net_view).findViewById(R.id.subview_title_value_view);

        TextView unloadNetName = findViewById(R.id.press_act_cost_info_unload_net_view).findViewById(R.id.subview_title_name_view);
        unloadNetName.setText("卸车净重（吨）：");
        unloadNetView = findViewById(R.id.press_act_cost_info_unload_net_view).findViewById(R.id.subview_title_value_view);

        TextView pressPriceName = findViewById(R.id.press_act_cost_info_press_price_view).findViewById(R.id.subview_title_name_view);
        pressPriceName.setText("压车费用（元）：");
        pressPriceView = findViewById(R.id.press_act_cost_info_press_price_view).findViewById(R.id.subview_title_value_view);

        TextView realSettleSuttleName = findViewById(R.id.press_act_cost_info_real_settle_suttleview).findViewById(R.id.subview_title_name_view);
        realSettleSuttleName.setText("结算气量（吨）：");
        realSettleSuttleView = findViewById(R.id.press_act_cost_info_real_settle_suttleview).findViewById(R.id.subview_title_value_view);

        styleView = findViewById(R.id.press_act_apply_info_select_style_view);
        pressSelectView = findViewById(R.id.press_act_apply_info_select_press_view);

        pressLayout = findViewById(R.id.press_act_apply_info_press_layout);
        pressStartTimeView = findViewById(R.id.press_act_apply_info_press_start_time_view);
        pressEndTimeView = findViewById(R.id.press_act_apply_info_press_end_time_view);
        totalTimeView = findViewById(R.id.press_act_apply_info_press_total_time_view);
        feedNumView = findViewById(R.id.press_act_apply_info_press_feed_num_input_view);
        suttleLayout = findViewById(R.id.press_act_apply_info_suttle_layout);
        suttleNumView = findViewById(R.id.press_act_apply_info_suttle_num_view);


        pressViewLayout = findViewById(R.id.press_act_apply_info_view);
        attachFileList = findViewById(R.id.press_act_apply_info_files_list);
        uploadFileBtn = findViewById(R.id.press_act_apply_info_file_upload_btn);
        reasonView = findViewById(R.id.press_act_apply_info_inpt_reason_view);
        // The cancel and submit buttons are the first and second action views inside one shared
        // action sub-layout.
        cancelBtn = findViewById(R.id.press_apply_activity_action_view).findViewById(R.id.subview_action_1_btn);
        submitBtn = findViewById(R.id.press_apply_activity_action_view).findViewById(R.id.subview_action_2_btn);
        pressBtn = findViewById(R.id.press_act_apply_info_select_style_press);
        suttleBtn = findViewById(R.id.press_act_apply_info_select_style_suttle);
        noPressBtn = findViewById(R.id.press_act_apply_info_select_press_no);


        // Both amount fields accept signed decimal numbers. Each has its own NumberInputFilter
        // setting, and submit sends the text exactly as typed.
        feedNumView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        feedNumView.setFilters(new InputFilter[]{new NumberInputFilter(6, 2)});

        suttleNumView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        suttleNumView.setFilters(new InputFilter[]{new NumberInputFilter(5, 3)});

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_press_apply_layout;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void toDone(String msg) {

    }

    /**
     * 计算两个日期之间相差的时间 （毫秒）
     *
     * @param time1
     * @param time2
     */
    public static double interval(String time1, String time2, String format) {
        if (StringUtil.isEmpty(format)) {
            format = "yyyy-MM-dd";
        }
        // SimpleDateFormat is not thread-safe, and each call creates its own formatters, so this
        // static method shares no state.
        DateFormat formater = new SimpleDateFormat(format);
        DateFormat formater2 = new SimpleDateFormat(format);
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(formater.parse(time1));
            c2.setTime(formater2.parse(time2));
        } catch (ParseException e) {
            System.err.println("格式不正确");
            return 0;
        }
        long l = 0;
        l = c2.getTimeInMillis() - c1.getTimeInMillis();

        return l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps this activity subscribed only
        // while it exists. That means events after it is destroyed never reach finished views.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch views and call finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent type) {


        // Logging out always closes this screen.
        if (type.getTYPE().equals("login_out")) {
            finish();
        }

        if (type.getTYPE().equals("login_in")) {
            // After a login, the data reloads only if the account did not change and the user is a
            // buyer. Otherwise the screen closes, so the order is not shown to a different
            // account.
            if (!MutiAccountManger.getInstance().isAccountChange() && UserManger.getInstance().isBuyer()) {
                toShowLoading();
                //获取申请信息
                getApplyInfo();
            } else {
                //账号已切换或当前账号不是买家
                finish();
            }
        }
    }


}
