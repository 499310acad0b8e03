/*
 * Shows one distribution plan of an agreement, with the agreement's header and tonnage totals, and
 * lets the user confirm or refuse that plan. getDataFormBundler copies the plan, the agreement and
 * three tonnage counts from Intent extras into fields. init binds the views and then calls
 * setView, which fills all three sections from those fields, so the extras must already be loaded
 * when init runs. Both buttons send the same confirmPlan request, differing only in the action
 * code. On success the screen posts an EventBus message and closes; on failure it shows the
 * server's message and stays open.
 */
package com.dallelin.trade.activity.agree;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.DistributionPlanBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class PeisongQueryActivity extends MyAbsBaseActivity implements View.OnClickListener {
    private TextView statetv, timetv, numtv, sellertv, totalView, savedView, toPlanView, toComfiredView;
    private TextView riqitv, daoan, xieqi, qiyuan, shuliang;
    private Button commitBtn, refuseBtn;
    private DistributionPlanBean distributionPlanBean;
    private XieyiEntity agreeInfo;
    private boolean isbuyer;
    private ImageView phoneimg, chatimg;
    private int savedNum, WaitConfirm, waitSubmit;

    @Override
    public void getDataFormBundler() {
        // The plan and agreement extras must both be present: refushDistribution and
        // refushPageInfoView dereference them without null checks.
        distributionPlanBean = (DistributionPlanBean) getIntent().getSerializableExtra("peisong");
        agreeInfo = (XieyiEntity) getIntent().getSerializableExtra("agreeInfo");
        isbuyer = getIntent().getBooleanExtra("isbuyer", true);
        // Absent counts default to 0, so a missing extra shows as 0 tons rather than failing.
        savedNum = getIntent().getIntExtra("savedNum", 0);
        waitSubmit = getIntent().getIntExtra("waitSubmit", 0);
        WaitConfirm = getIntent().getIntExtra("WaitConfirm", 0);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_peisongquery;
    }

    @Override
    public void init() {
        statetv = (TextView) findViewById(R.id.peisong_list_txt_state);
        timetv = (TextView) findViewById(R.id.peisong_list_txt_time);
        numtv = (TextView) findViewById(R.id.peisong_list_txt_num);
        sellertv = (TextView) findViewById(R.id.peisong_list_txt_seller);
        totalView = (TextView) findViewById(R.id.peisong_list_txt_total);
        savedView = (TextView) findViewById(R.id.peisong_list_txt_saved);
        toPlanView = (TextView) findViewById(R.id.peisong_list_txt_to_plan);
        toComfiredView = (TextView) findViewById(R.id.peisong_list_txt_to_confirmed);
        riqitv = (TextView) findViewById(R.id.peisong_detail_txt_jiaohuo);
        daoan = (TextView) findViewById(R.id.peisong_detail_txt_daoandeta);
        xieqi = (TextView) findViewById(R.id.peisong_detail_txt_xieqi);
        qiyuan = (TextView) findViewById(R.id.peisong_detail_txt_qiyuan);
        shuliang = (TextView) findViewById(R.id.peisong_detail_txt_jiaohuoshuliang);

        commitBtn = (Button) findViewById(R.id.submit);
        refuseBtn = (Button) findViewById(R.id.refuse_btn);
        commitBtn.setOnClickListener(this);
        refuseBtn.setOnClickListener(this);

        phoneimg = (ImageView) findViewById(R.id.peisong_list_img_phone);
        chatimg = (ImageView) findViewById(R.id.peisong_list_img_chat);
        // This runs last because every field it fills must already be bound by the lookups above.
        setView();
    }

    private void refushPageInfoView(final XieyiEntity xieyi) {

        // The creation time is re-parsed from "yyyy-MM-dd HH:mm:ss" and shown without seconds as
        // "yyyy-MM-dd HH:mm"; a blank time leaves only the label.
        timetv.setText("时间：" + (StringUtil.isNotEmpty(xieyi.getCreateTime()) ? DateUtil.getDateStringByFormat(xieyi.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") : ""));

        statetv.setText(xieyi.getAgreeStatusText());

        numtv.setText("N0:" + (StringUtil.isNotEmpty(xieyi.getAgreeNo()) ? xieyi.getAgreeNo() : ""));

        sellertv.setText(xieyi.getSellerFirmName());


        // The phone icon dials the seller only when a number exists; otherwise it is removed from
        // the layout instead of being left unresponsive.
        if (StringUtil.isNotEmpty(xieyi.getSellerTelNo())) {
            phoneimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.showzhidingDianhua(PeisongQueryActivity.this, xieyi.getSellerTelNo());
                }
            });
        } else {
            phoneimg.setVisibility(View.GONE);
        }


    }

    private void refushAgreeInfo() {
        // The total is the sum of the three counts passed in, e.g. saved 10, waiting confirmation
        // 5 and waiting submission 3 gives "总量：18吨".
        int total = savedNum + WaitConfirm + waitSubmit;

        totalView.setText("总量：" + total + "吨");

        savedView.setText("已提报" + savedNum + "吨");
        // Unlike the neighbouring fields, this one shows the waiting-submission count with no text
        // prefix, only the unit.
        toPlanView.setText(waitSubmit + "吨");
        toComfiredView.setText("待确认" + WaitConfirm + "吨");
    }

    private void refushDistribution() {
        // The same picking time feeds two fields: this one as month and day only, the next one as
        // a full year-month-day date.
        riqitv.setText(DateUtil.getDateStringByFormat(distributionPlanBean.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
        daoan.setText(DateUtil.getDateStringByFormat(distributionPlanBean.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // A blank station name falls back to the fixed "自提" label.
        xieqi.setText(StringUtil.isNotEmpty(distributionPlanBean.getStationName()) ? distributionPlanBean.getStationName() : "自提");
        qiyuan.setText(distributionPlanBean.getSourceName());
        // Tonnage is appended as-is, with no number formatting.
        shuliang.setText(distributionPlanBean.getPickingNum() + "吨");
    }

    private void setView() {
        refushPageInfoView(agreeInfo);
        refushAgreeInfo();
        refushDistribution();
    }

    @Override
    public void torefush() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_peisong_confirm);
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("确认配送计划");
        return tbfn;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and only the two buttons registered in init reach this
        // switch.
        switch (v.getId()) {
            case R.id.submit://确认
                editpeisong();
                break;
            case R.id.refuse_btn://拒绝
                refushAction();
                break;
        }
    }


    private void editpeisong() {
        // Action code "1" confirms the plan; refushAction sends "2" for the same distribution id
        // to refuse it.
        MyRequestDispatch.excute(new AgreeServerApi().confirmPlan("1", distributionPlanBean.getDistributionId()), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                ToastUtils.showL(PeisongQueryActivity.this, "确认成功");
                // The same event string is posted for both confirm and refuse, so a listener only
                // learns that the plan changed, not which way.
                EventBus.getDefault().post(new MessageEvent("agree_distrubtion_action"));
                // The screen closes only on success; after a failure it stays open so the user can
                // retry.
                PeisongQueryActivity.this.finish();
            }

            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showL(PeisongQueryActivity.this, failResponse.getFailMsg());
            }
        });
    }


    private void refushAction() {
        MyRequestDispatch.excute(new AgreeServerApi().confirmPlan("2", distributionPlanBean.getDistributionId()), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                ToastUtils.showL(PeisongQueryActivity.this, "拒绝成功");
                EventBus.getDefault().post(new MessageEvent("agree_distrubtion_action"));
                PeisongQueryActivity.this.finish();
            }

            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showL(PeisongQueryActivity.this, failResponse.getFailMsg());
            }
        });
    }

}
