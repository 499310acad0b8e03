/*
 * Shows the delivery plans of one agreement with a quantity summary. init binds views and fills
 * the header from the intent's agreement. It then registers on EventBus and asks
 * PeisongPresenterImp for the plans, which come back through refreshUI, notData, doFail or closed.
 * An "agree_distrubtion_action" event triggers a reload, and the subscription is dropped in
 * onDestroy. isbuyer decides whether the seller's or the buyer's name and phone are shown.
 */
package com.dallelin.trade.activity.agree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.PeisongListAdapter;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.bean.agree.DistributionPlanBean;
import com.dallelin.trade.net.bean.agree.DistributionPlanResponse;
import com.dallelin.trade.presenter.api.PeisongPresenter;
import com.dallelin.trade.presenter.impl.PeisongPresenterImp;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送计划列表
 */
public class PeisongListActivity extends MyAbsBaseActivity implements PeisongPresenterImp.PeisongListView {
    private PeisongPresenter presenter;
    private PeisongListAdapter adapter;
    private ImageView phoneimg, chatimg;
    private TextView statetv, timetv, numtv, sellertv, totalView, savedView, toPlanView, toComfiredView;
    private boolean isbuyer;
    private RecyclerView listview;

    private XieyiEntity xieyi;

    @Override
    public void getDataFormBundler() {
        xieyi = (XieyiEntity) getIntent().getSerializableExtra("xieyi");
        // Defaults to false, so without the extra the buyer's name and phone are shown.
        isbuyer = getIntent().getBooleanExtra("isbuyer", false);
    }


    @Override
    public void init() {
        presenter = new PeisongPresenterImp(this);
        statetv = findViewById(R.id.peisong_list_txt_state);
        timetv = findViewById(R.id.peisong_list_txt_time);
        numtv = findViewById(R.id.peisong_list_txt_num);
        sellertv = findViewById(R.id.peisong_list_txt_seller);
        totalView = findViewById(R.id.peisong_list_txt_total);
        savedView = findViewById(R.id.peisong_list_txt_saved);
        toPlanView = findViewById(R.id.peisong_list_txt_to_plan);
        toComfiredView = findViewById(R.id.peisong_list_txt_to_confirmed);
        phoneimg = findViewById(R.id.peisong_list_img_phone);
        chatimg = findViewById(R.id.peisong_list_img_chat);

        listview = findViewById(R.id.peisong_list_listview);
        listview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data. refreshList supplies the plans once the presenter
        // responds.
        adapter = new PeisongListAdapter(this, null, isbuyer);
        listview.setAdapter(adapter);

        refushPageInfoView(xieyi);
        // Registered after the presenter exists, because handleData calls presenter.getData.
        EventBus.getDefault().register(this);
        toShowLoading();
        presenter.getData(xieyi.getAgreeId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_xieyi_day_play_list);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_peisonglist;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("配送计划");
        return tbfn;
    }


    @Override
    public void refreshUI(DistributionPlanResponse entity) {
        toShowData();
        // Copies the status text from the intent's agreement onto the response before the adapter
        // receives it.
        entity.getAgree().setAgreeStatusText(xieyi.getAgreeStatusText());
        adapter.setEntity(entity);
        refushAgreeInfo(entity);
        refreshList(entity.getDistributionPlanList());
    }

    @Override
    public void notData() {
        toShowNodata();
    }

    @Override
    public void doFail(String failmsg) {
        ToastUtils.showL(this, failmsg);
    }

    @Override
    public void closed() {
        closeDialog(0);
    }

    @Override
    public void torefush() {
    }

    private void refushPageInfoView(XieyiEntity entity) {
        timetv.setText("时间：" + (StringUtil.isNotEmpty(entity.getCreateTime()) ? DateUtil.getDateStringByFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") : ""));
        statetv.setText(entity.getAgreeStatusText());
        numtv.setText("N0:" + (StringUtil.isNotEmpty(entity.getAgreeNo()) ? entity.getAgreeNo() : ""));

    }

    private void refushAgreeInfo(DistributionPlanResponse entity) {
        // The total is the sum of the three parts, so 10 passed, 5 waiting confirmation and 15
        // waiting submission give 30.
        int total = entity.getPassed() + entity.getWaitConfirm() + entity.getWaitSubmit();
        totalView.setText("总量：" + total + "吨");
        savedView.setText("已提报" + entity.getPassed() + "吨");
        toPlanView.setText(entity.getWaitSubmit() + "吨");
        toComfiredView.setText("待确认" + entity.getWaitConfirm() + "吨");
        sellertv.setText(isbuyer ? entity.getAgree().getSellerFirmName() : entity.getAgree().getBuyerFirmName());
        // Chooses the counterparty's phone, matching the name picked on the line above. The
        // listener below captures it.
        String phonNum = isbuyer ? entity.getAgree().getSellerTelNo() : entity.getAgree().getBuyerTelNo();
        if (StringUtil.isNotEmpty(phonNum)) {
            phoneimg.setVisibility(View.VISIBLE);
            phoneimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.showzhidingDianhua(PeisongListActivity.this, phonNum);
                }
            });
        } else {
            phoneimg.setVisibility(View.GONE);
        }
    }

    private void refreshList(List<DistributionPlanBean> value) {
        adapter.setData(value);
        // Rebinds the whole list rather than individual rows.
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        // Events of any other type are ignored.
        if (event.getTYPE().equals("agree_distrubtion_action")) {
            showLoadingDialogNSecLong("加载中");
            presenter.getData(xieyi.getAgreeId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy. Without this, later events would still reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String failstr) {

    }

    @Override
    public void toDone(String doingstr) {

    }
}
