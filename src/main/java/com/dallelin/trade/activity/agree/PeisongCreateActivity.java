/*
 * Builds and submits a delivery plan for one agreement. The intent supplies the agreement, and
 * init fills the header and the default date and time, then fetches distribution info. A
 * successful fetch builds the station choices, fills the quantity summary and stores
 * agreeInfoBean. Pickers update the shared riqistr, timestr and staindex. Submitting validates
 * these, splits the quantity into records by the transport standard and posts them. The result
 * screen's code 50 reloads the data, and code 51 closes this screen. Submitting reads
 * agreeInfoBean, which is set only once a fetch has succeeded.
 */
package com.dallelin.trade.activity.agree;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.PeisongSuccessActivity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.CommitPlanRequest;
import com.dallelin.trade.net.bean.agree.CustGasStationForPlan;
import com.dallelin.trade.net.bean.agree.ToDeelDistributionResponse;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.dialog.MyDataPickerDialog;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加配送计划
 */
public class PeisongCreateActivity extends MyAbsBaseActivity implements View.OnClickListener {
    private TextView totalView, savedView, toPlanView, toComfiredView, statetv, creattimeView, agreeNoView;
    private RelativeLayout rel_riqi, rel_time, rel_xieqi;
    private boolean isbuyer;
    private EditView shuliang;
    private Button btn;
    private MyDataPickerDialog datedialog;
    private TextView dateView, timeView, stationView, sellertv, sourceView;
    private ImageView phoneimg, chatimg;
    /**
     * Response from the latest successful fetch. Validation and submission read the delivery mode,
     * remaining quantity, price, source and transport standard from it.
     */
    private ToDeelDistributionResponse agreeInfoBean;
    private List<SelectShowEntity> stalist;
    /**
     * Date part (yyyy-MM-dd) and time part (HH:mm) of the picking time. They are joined with a
     * space into each submitted record.
     */
    private String riqistr, timestr;
    /**
     * Station currently chosen, from the preselection or from the picker. Its value and name go
     * into every record unless the delivery mode is "01".
     */
    private AddSelectShowEntity staindex;
    private XieyiEntity xieyi;


    @Override
    public void getDataFormBundler() {
        // init and initTimeView dereference xieyi with no null check, so a caller must pass a
        // "xieyi" extra.
        xieyi = (XieyiEntity) getIntent().getSerializableExtra("xieyi");
        // The default here is true, while the list screen defaults the same extra to false.
        isbuyer = getIntent().getBooleanExtra("isbuyer", true);
    }

    @Override
    public void init() {

        statetv = findViewById(R.id.peisong_create_txt_state);
        creattimeView = findViewById(R.id.peisong_create_txt_time);
        agreeNoView = findViewById(R.id.peisong_create_txt_num);
        sellertv = findViewById(R.id.peisong_create_txt_seller);
        totalView = findViewById(R.id.peisong_create_txt_total);
        savedView = findViewById(R.id.peisong_create_txt_saved);
        toPlanView = findViewById(R.id.peisong_create_txt_to_plan);
        toComfiredView = findViewById(R.id.peisong_create_txt_to_confirmed);
        rel_riqi = findViewById(R.id.peisong_create_rel_riqi);
        rel_time = findViewById(R.id.peisong_create_rel_time);
        rel_xieqi = findViewById(R.id.peisong_create_rel_xieqi);
        rel_riqi.setOnClickListener(this);
        rel_time.setOnClickListener(this);
        phoneimg = findViewById(R.id.peisong_create_img_phone);
        chatimg = findViewById(R.id.peisong_create_img_chat);
        dateView = findViewById(R.id.peisong_detail_txt_jiaohuo);
        timeView = findViewById(R.id.peisong_detail_txt_daoandeta);
        stationView = findViewById(R.id.peisong_detail_txt_xieqi);
        sourceView = findViewById(R.id.peisong_detail_txt_qiyuan);
        shuliang = findViewById(R.id.peisong_detail_txt_jiaohuoshuliang);
        btn = findViewById(R.id.submit);
        btn.setOnClickListener(this);
        // Depends on xieyi from getDataFormBundler, which must run before init. It also seeds
        // riqistr and timestr, so a plan can be submitted without opening either picker.
        initTimeView();
        refushPageTitle(xieyi);
        // The fetch is asynchronous. Until it succeeds, agreeInfoBean and stalist stay unset.
        getAgreeinfo();
    }

    private void initTimeView() {
        // The arrival start date is parsed as yyyy-MM-dd HH:mm:ss. It is shown as MM月dd日 here, and
        // the next line stores it as yyyy-MM-dd for submission.
        dateView.setText(DateUtil.getDateStringByFormat(xieyi.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
        riqistr = DateUtil.getDateStringByFormat(xieyi.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // The time defaults to midnight, so checkInput's time check passes even if the time picker
        // is never used.
        timeView.setText("00:00");
        timestr = "00:00";
        datedialog = MyDataPickerDialog.getInstance(1);
        // A picked date updates the label and riqistr together, so the date shown is the date
        // submitted.
        datedialog.setOnDateChange((year, month, day) -> {
            dateView.setText(month + "月" + day + "日");
            riqistr = year + "-" + ToolUtils.modifyDate(month) + "-" + ToolUtils.modifyDate(day);
        });
        // 可选日期范围：协议到货起止日期，缺省为当天
        String currentDate = DateUtil.getCurrentDate("yyyy-MM-dd");
        long startTime = DateUtil.getLongTimeForDataS(StringUtil.isNotEmpty(xieyi.getArrivalStartDate())
                ? xieyi.getArrivalStartDate() : currentDate, "yyyy-MM-dd");
        long endTime = DateUtil.getLongTimeForDataS(StringUtil.isNotEmpty(xieyi.getArrivalEndDate())
                ? xieyi.getArrivalEndDate() : currentDate, "yyyy-MM-dd");
        datedialog.setTime(true, startTime, endTime);
    }

    private void refushPageTitle(XieyiEntity infobean) {
        sellertv.setText(infobean.getSellerFirmName());
        statetv.setText(infobean.getAgreeStatusText());
        agreeNoView.setText("N0:" + infobean.getAgreeNo());
        creattimeView.setText(StringUtil.isNotEmpty(infobean.getCreateTime())
                ? DateUtil.getDateStringByFormat(infobean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") : "");
    }

    /**
     * Builds the station choices, and the first station is preselected so non-self-pickup plans
     * start with a station. An empty list leaves no station preselected.
     */
    private void initStationlist(List<CustGasStationForPlan> list) {
        // stalist is replaced on every load. staindex is overwritten only when the list has
        // entries, so a reload with no stations keeps an earlier choice.
        stalist = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (CustGasStationForPlan data : list) {
                AddSelectShowEntity entity = new AddSelectShowEntity();
                entity.setId(data.getCustStationId());
                entity.setName(data.getStationName());
                stalist.add(entity);

            }
            staindex = (AddSelectShowEntity) stalist.get(0);
        }
    }

    private void refushAgreeInfo(ToDeelDistributionResponse entity) {
        totalView.setText("总量：" + entity.getAgreeDetailMap().getAgreeSupplyNum() + "吨");
        savedView.setText("已提报" + entity.getAgreeDetailMap().getConfirmed() + "吨");
        toPlanView.setText(entity.getAgreeDetailMap().getTobeCommitNum() + "吨");
        toComfiredView.setText("待确认" + entity.getAgreeDetailMap().getBeconfirmed() + "吨");
        // The first source entry is shown here. addpeisong submits the value of that same first
        // entry, so display and submission agree. At least one entry is required.
        sourceView.setText(entity.getSourceInfoList().get(0).getText());

        // Clears any quantity typed before a reload, such as after result code 50.
        shuliang.setText("");
        shuliang.setParams(StringUtil.toInt(entity.getAgreeDetailMap().getTransportStandard(), 20));

        // Delivery mode "01" shows 自提 and attaches no listener, so the station picker is
        // unreachable. checkInput and addpeisong test the same code to skip the station
        // requirement.
        if (StringUtil.isQualsStr(entity.getAgreeDetailMap().getDeliveryMode(), "01")) {
            stationView.setText("自提");
        } else {
            // staindex was set by initStationlist just before this call, so the preselected
            // station is shown when one exists.
            if (staindex != null) {
                stationView.setText(staindex.getName());
            }
            rel_xieqi.setOnClickListener(this);
        }
        if (StringUtil.isNotEmpty(entity.getAgreeDetailMap().getCustomerMobile())) {
            phoneimg.setVisibility(View.VISIBLE);
            // The lambda captures this load's entity, so the number dialled comes from the latest
            // fetch.
            phoneimg.setOnClickListener(view -> {
                DeviceUtils.showzhidingDianhua(PeisongCreateActivity.this, entity.getAgreeDetailMap().getCustomerMobile());
            });
        } else {
            phoneimg.setVisibility(View.GONE);
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_xieyi_day_play_make);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_peisongcreate;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("制定配送计划");
        return tbfn;
    }


    @Override
    public void toBegin() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.peisong_create_rel_riqi:
                showDetaTimeDialog(1);
                break;
            case R.id.peisong_create_rel_time:
                showDetaTimeDialog(2);
                break;
            case R.id.peisong_create_rel_xieqi:
                showSelectDialog(1);
                break;
            case R.id.submit:
                addpeisong();
                break;
            default:
                break;
        }
    }

    /**
     * Only type 1 is mapped to data (the station list). Any other type would give the dialog a
     * null list.
     */
    private void showSelectDialog(final int type) {
        List<SelectShowEntity> tempList = null;
        if (type == 1) {
            tempList = stalist;
        }
        TradeSelectDialog dialog = new TradeSelectDialog.Builder(this).
                setSingleCheck(true).
                setData(tempList).
                create();
        dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> checkdata) {
                // Single-check mode is used, and stalist holds only AddSelectShowEntity items, so
                // the first checked item is the chosen station.
                AddSelectShowEntity data = (AddSelectShowEntity) checkdata.get(0);
                if (type == 1) {
                    stationView.setText(data.getName());
                    staindex = data;
                }
            }
        });
        dialog.show();
    }

    private void showDetaTimeDialog(final int type) {
        if (type == 1) {
            datedialog.show(getSupportFragmentManager(), "dialog");
        } else if (type == 2) {
            // The picker opens at 00:00 in 24-hour mode each time, whatever timestr already holds.
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    // Pads hour and minute to two digits, so hour 9 and minute 5 give "09:05".
                    String shour = hour + "";
                    if (hour < 10) {
                        shour = "0" + hour;
                    }
                    String sm = minute + "";
                    if (minute < 10) {
                        sm = "0" + minute;
                    }
                    timestr = shour + ":" + sm;
                    timeView.setText(timestr);
                }
            }, 0, 0, true).show();
        }

    }

    private void addpeisong() {
        if (!checkInput()) {
            return;
        }
        UmengUtils.onCountEvent(this, "0078");
        PeisongCreateActivity.this.showLoadingDialogNSecLong("提交中……");
        CommitPlanRequest requestbean = new CommitPlanRequest();
        requestbean.setAgreeId(agreeInfoBean.getAgreeDetailMap().getAgreeId());
        // The whole quantity is sent as tobeCommitNum. The loop below splits the same number into
        // per-record amounts.
        requestbean.setTobeCommitNum(StringUtil.toInt(shuliang.getText().toString().trim()));
        // Example: 50 with a standard of 20 gives three records of 20, 20 and 10. A standard of 0
        // or less gives one record with the whole quantity.
        int num = StringUtil.toInt(shuliang.getText().toString().trim());
        int standard = StringUtil.toInt(agreeInfoBean.getAgreeDetailMap().getTransportStandard());
        List<CommitPlanRequest.DistributesBean> distributes = new ArrayList<>();
        // 按运输标准拆分为多条配送记录
        while (num > 0) {
            // A new bean is built on each pass, so records share no state. A quantity of 0 or less
            // adds no records.
            CommitPlanRequest.DistributesBean bean = new CommitPlanRequest.DistributesBean();
            // Combines to "yyyy-MM-dd HH:mm".
            bean.setPickingTime(riqistr + " " + timestr);
            bean.setCifcost(agreeInfoBean.getAgreeDetailMap().getTurnoverPrice());
            bean.setSourceId(agreeInfoBean.getSourceInfoList().get(0).getValue());
            // In non-"01" modes, checkInput has already ensured staindex is not null.
            if (!StringUtil.isQualsStr(agreeInfoBean.getAgreeDetailMap().getDeliveryMode(), "01")) {
                bean.setStationId(staindex.getValue());
                bean.setStationName(staindex.getName());
            }

            // The loop ends when modifyData returns 0, which happens once the remainder fits
            // within one standard or the standard is not positive.
            num = modifyData(num, standard, bean, distributes);
        }
        requestbean.setDistributes(distributes);
        MyRequestDispatch.excute(new AgreeServerApi().commitPlan(requestbean),
                new TradeSubscriber<Object>() {
                    @Override
                    public void call(Object data) {
                        // The loading dialog is closed on both the success path and the failure
                        // path.
                        PeisongCreateActivity.this.closeDialog(0);
                        Intent intent = new Intent(PeisongCreateActivity.this, PeisongSuccessActivity.class);
                        intent.putExtra("detail", "等待卖方确认后生成订单");
                        intent.putExtra("isSave", true);
                        // Request code 120 is what onActivityResult checks to reload or close.
                        startActivityForResult(intent, 120);
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        PeisongCreateActivity.this.closeDialog(0);
                        Toast.makeText(PeisongCreateActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fills one record with min(num, standard), or num when standard is not positive, appends it,
     * and returns the remainder, for example 50 and 20 give 20 with 30 remaining.
     */
    private int modifyData(int num, int standard, CommitPlanRequest.DistributesBean bean, List<CommitPlanRequest.DistributesBean> distributes) {
        int thisnum;
        // Equal values take this branch, so 20 with a standard of 20 gives one record of 20 and a
        // remainder of 0.
        if (num <= standard || standard <= 0) {
            thisnum = num;
            num = 0;
        } else {
            num = num - standard;
            thisnum = standard;
        }
        bean.setPickingNum(thisnum);
        distributes.add(bean);
        return num;
    }

    /**
     * Checks run in order: date, time, station (skipped for mode "01"), empty quantity, zero
     * quantity, upper bound. The first failure shows its own toast and returns false.
     */
    private boolean checkInput() {
        if (StringUtil.isNotEmpty(riqistr)) {
            if (StringUtil.isNotEmpty(timestr)) {
                if (StringUtil.isQualsStr(agreeInfoBean.getAgreeDetailMap().getDeliveryMode(), "01")
                        || staindex != null) {
                    if (StringUtil.isEmpty(shuliang.getValue())) {
                        ToastUtils.showL(PeisongCreateActivity.this, "您还没有填写数量");
                        return false;
                    } else {
                        if (StringUtil.str2Int(shuliang.getValue()) == 0) {
                            ToastUtils.showL(PeisongCreateActivity.this, "您还没有填写数量");
                            return false;
                        } else {
                            if (CheckNum()) {
                                return true;
                            } else {
                                ToastUtils.showL(PeisongCreateActivity.this, "交货数量填写超出范围");
                                return false;
                            }
                        }
                    }
                } else {
                    ToastUtils.showL(PeisongCreateActivity.this, "您还未选择卸气点");
                    return false;
                }
            } else {
                ToastUtils.showL(PeisongCreateActivity.this, "您还未选择时间");
                return false;
            }
        } else {
            ToastUtils.showL(PeisongCreateActivity.this, "您还未选择日期");
            return false;
        }
    }

    private boolean CheckNum() {
        int deliverydaynum = Integer.parseInt(shuliang.getValue());
        // Only quantities above the remaining amount are rejected. With 30 remaining, 30 passes
        // and 31 fails.
        if (deliverydaynum > agreeInfoBean.getAgreeDetailMap().getTobeCommitNum()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the success screen's request is handled. Any result code other than 50 or 51 leaves
        // this screen unchanged.
        if (requestCode == 120) {
            if (resultCode == 50) {
                getAgreeinfo();
            } else if (resultCode == 51) {
                finish();
            }
        }
    }

    @Override
    public void torefush() {
    }

    private void getAgreeinfo() {
        toShowLoading();
        MyRequestDispatch.excute(new AgreeServerApi().toDeelDistributionResponseObservable(xieyi.getAgreeId()),
                new TradeSubscriber<ToDeelDistributionResponse>() {
                    @Override
                    public void call(ToDeelDistributionResponse data) {
                        toShowData();
                        // Runs before refushAgreeInfo, because that method reads the staindex
                        // chosen here.
                        initStationlist(data.getCustGasStationList());
                        refushAgreeInfo(data);
                        // Assigned after the views are filled. Until a fetch succeeds, the field
                        // keeps its previous value.
                        agreeInfoBean = data;
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        // A failure only shows a message, so the earlier data, or none on the
                        // first load, remains.
                        Toast.makeText(PeisongCreateActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void toDone(String doingstr) {
    }

    @Override
    public void toDoFail(String failstr) {
    }

    /**
     * Inner selectable item for a station. getValue returns the station id, which addpeisong sends
     * as stationId.
     */
    public class AddSelectShowEntity extends SelectShowEntity {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return id;
        }
    }

}
