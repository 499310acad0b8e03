/*
 * Shows one agreement and lets the viewer act on it. init binds views and starts getData, which
 * fetches the detail; refushView then fills the fields, the goods list and the buttons from the
 * rules in AgreeActionBean. Confirm and refuse go through a dialog into updateStatus, and a plan
 * made from here comes back through onActivityResult; both mark the result and reload. A login_out
 * event on the EventBus closes the page.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.agree.EAgreeReviewWebviewActivity;
import com.dallelin.trade.activity.agree.PeisongCreateActivity;
import com.dallelin.trade.activity.agree.PeisongListActivity;
import com.dallelin.trade.adapter.XieyiDetailAdpater;
import com.dallelin.trade.agree.bean.AgreeActionBean;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协议详情: one trade agreement seen as buyer or seller, opened with the extras agreeId and
 * isbuyer (list pages use request code 50). Confirming or refusing it returns result 51, so the
 * list that opened it refreshes.
 */
public class XieyiDetailActivity extends MyAbsBaseActivity {

    /**
     * Null if the extras are missing, in which case the detail request is sent with a null id.
     */
    private String agreeId;
    /**
     * Chooses the buyer or seller rules in AgreeBusUtils and the ownerType of updates; false when
     * not passed.
     */
    private boolean isBuyer;

    private TextView statusView;
    private TextView agreeNoView;
    private TextView timeView;
    private TextView buyerNameView;
    private TextView buyerTelView;
    private TextView sellerNameView;
    private TextView sellerTelView;
    private TextView deliveryModeView;
    private TextView payMethodView;
    private TextView remarkView;
    private RecyclerView detailListView;
    private View actionLayout;
    private TextView refuseBtn;
    private TextView agreeBtn;
    private TextView eAgreeBtn;
    private TextView planCreateBtn;
    private TextView planListBtn;

    @Override
    public void getDataFormBundler() {
        // Missing extras keep the defaults: agreeId null and isBuyer false.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            agreeId = b.getString("agreeId");
            isBuyer = b.getBoolean("isbuyer");
        }
    }

    @Override
    public void init() {
        statusView = findViewById(R.id.xieyi_detail_status_view);
        agreeNoView = findViewById(R.id.xieyi_detail_agree_no_view);
        timeView = findViewById(R.id.xieyi_detail_time_view);
        buyerNameView = findViewById(R.id.xieyi_detail_buyer_name_view);
        buyerTelView = findViewById(R.id.xieyi_detail_buyer_tel_view);
        sellerNameView = findViewById(R.id.xieyi_detail_seller_name_view);
        sellerTelView = findViewById(R.id.xieyi_detail_seller_tel_view);
        deliveryModeView = findViewById(R.id.xieyi_detail_delivery_mode_view);
        payMethodView = findViewById(R.id.xieyi_detail_pay_method_view);
        remarkView = findViewById(R.id.xieyi_detail_remark_view);
        detailListView = findViewById(R.id.xieyi_detail_list_view);
        // The goods list needs a layout manager before its adapter can show rows.
        detailListView.setLayoutManager(new LinearLayoutManager(this));
        actionLayout = findViewById(R.id.xieyi_detail_action_layout);
        refuseBtn = findViewById(R.id.xieyi_detail_refuse_btn);
        agreeBtn = findViewById(R.id.xieyi_detail_agree_btn);
        eAgreeBtn = findViewById(R.id.xieyi_detail_eagree_btn);
        planCreateBtn = findViewById(R.id.xieyi_detail_plan_create_btn);
        planListBtn = findViewById(R.id.xieyi_detail_plan_list_btn);

        // Only this listener is set in init; the others are set in refushView because they need
        // the loaded agreement.
        eAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XieyiDetailActivity.this, EAgreeReviewWebviewActivity.class);
                intent.putExtra("agreeId", agreeId);
                startActivity(intent);
            }
        });
        // Shows the loading view first; getData replaces it with the data or the empty view.
        toShowLoading();
        getData();
    }

    private void getData() {
        // Called again after a status change or a new plan, so the page shows the server state
        // after each action.
        MyRequestDispatch.excute(new AgreeServerApi().getAgreeDetail(agreeId),
                new TradeSubscriber<AgreeDetailBean>() {

                    @Override
                    public void call(AgreeDetailBean data) {
                        toShowData();
                        refushView(data);
                    }

                    @Override
                    public void fail(FailResponse response) {
                        // On failure the empty view shows and the server message is toasted.
                        toShowNodata();
                        ToastUtils.showS(XieyiDetailActivity.this, response.getFailMsg());
                    }
                });
    }

    private void refushView(AgreeDetailBean bean) {
        // A reply without an agreement shows the empty view and leaves earlier field values as
        // they were.
        final XieyiEntity agree = bean.getAgree();
        if (agree == null) {
            toShowNodata();
            return;
        }
        // The side, the empty string and the agreement go to AgreeBusUtils, whose bean decides the
        // status text and which actions this side may take.
        AgreeActionBean actionBean = AgreeBusUtils.getAgreeActionBeanForList(isBuyer, "", agree);
        // Empty status text becomes "", so the view never gets the raw missing value.
        statusView.setText(StringUtil.isNotEmpty(actionBean.getStatusStr()) ? actionBean.getStatusStr() : "");
        agreeNoView.setText("No." + agree.getAgreeNo());
        timeView.setText("时间：" + agree.getCreateTime());
        buyerNameView.setText(agree.getBuyerFirmName());
        buyerTelView.setText(agree.getBuyerTelNo());
        sellerNameView.setText(agree.getSellerFirmName());
        sellerTelView.setText(agree.getSellerTelNo());
        // Tapping a number dials it; an empty number does nothing.
        buyerTelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(agree.getBuyerTelNo())) {
                    DeviceUtils.callPhone(getApplicationContext(), agree.getBuyerTelNo());
                }
            }
        });
        sellerTelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(agree.getSellerTelNo())) {
                    DeviceUtils.callPhone(getApplicationContext(), agree.getSellerTelNo());
                }
            }
        });
        deliveryModeView.setText(agree.getDeliveryModeText());
        payMethodView.setText(agree.getPayMethodText());
        remarkView.setText(agree.getRemark());

        // Rows depend on delivery mode and agreement type, so the adapter is rebuilt on every
        // load.
        XieyiDetailAdpater adpater = new XieyiDetailAdpater(this, agree.getDeliveryMode(), agree.getAgreeType());
        adpater.setData(agree.getDetailList());
        detailListView.setAdapter(adpater);

        // Confirm and refuse are offered only where the agreement rules allow this side to act.
        actionLayout.setVisibility(actionBean.isCanConfirmAgree() || actionBean.isCanCancelAgree() ? View.VISIBLE : View.GONE);
        // For example, if confirm is allowed and cancel is not, the bar, agree and refuse all
        // show. If only cancel is allowed, the bar and refuse show and agree stays hidden.
        agreeBtn.setVisibility(actionBean.isCanConfirmAgree() ? View.VISIBLE : View.GONE);
        refuseBtn.setVisibility(actionBean.isCanCancelAgree() || actionBean.isCanConfirmAgree() ? View.VISIBLE : View.GONE);
        // Listeners are set again on each load, so they capture the newest agreement.
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(agree, "确认协议", "是否确认这个协议", "1");
            }
        });
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(agree, "拒绝协议", "是否拒绝这个协议", "2");
            }
        });

        // Plan creation uses request code 50, the code onActivityResult checks.
        planCreateBtn.setVisibility(actionBean.isCanCreateSubPlan() ? View.VISIBLE : View.GONE);
        planCreateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XieyiDetailActivity.this, PeisongCreateActivity.class);
                intent.putExtra("xieyi", agree);
                intent.putExtra("isbuyer", isBuyer);
                startActivityForResult(intent, 50);
            }
        });
        planListBtn.setVisibility(actionBean.isCanSeeSubPlan() ? View.VISIBLE : View.GONE);
        // The plan list is opened without a request code, so nothing reloads when it closes.
        planListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XieyiDetailActivity.this, PeisongListActivity.class);
                intent.putExtra("xieyi", agree);
                intent.putExtra("isbuyer", isBuyer);
                startActivity(intent);
            }
        });
    }

    /**
     * Status "1" confirms and "2" refuses; ownerType follows the viewer's side.
     */
    private void updateStatus(final XieyiEntity agree, String title, String content, final String status) {
        // Nothing is sent until the positive button is pressed; the negative button only closes
        // the dialog.
        DialogUtils.showAlertDialog(this, title, content, new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                showLoadingDialogNSecLong("正在提交中。。。");
                // ownerType is purchase for the buyer and sale for the seller.
                MyRequestDispatch.excute(new AgreeServerApi().updataAgreeStatus(agree.getAgreeId(), agree.getAgreeNo(),
                        isBuyer ? "purchase" : "sale", status), new TradeSubscriber<Object>() {

                    @Override
                    public void call(Object data) {
                        closeDialog(0);
                        // Marks the page as changed before reloading, so the list that opened it
                        // refreshes on return.
                        setResult(TradeConstance.response_xieyidetail_code);
                        getData();
                    }

                    @Override
                    public void fail(FailResponse response) {
                        closeDialog(0);
                        // On failure the result is not set and the page is not reloaded.
                        ToastUtils.showS(XieyiDetailActivity.this, response.getFailMsg());
                    }
                });
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A plan made from here changes the agreement, so the list that opened this page
        // refreshes too.
        if (requestCode == 50 && resultCode == 51) {
            setResult(TradeConstance.response_xieyidetail_code);
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and unregistered in onDestroy, so a logout
        // closes it even while another page is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        // Only login_out matters; other event types are ignored.
        if ("login_out".equals(event.getTYPE())) {
            finish();
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_xieyi_detail;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("协议详情");
        return tbfn;
    }

    @Override
    public String getClassname() {
        // The page name comes from resources, apart from the title text.
        return getResources().getString(R.string.u_t_trade_agreement);
    }

    /**
     * Empty hooks of the base class; this page reloads only through getData.
     */
    @Override
    public void torefush() {
    }

    @Override
    public void toDoFail(String code) {
    }

    @Override
    public void toDone(String type) {
    }

    @Override
    public void toBegin() {
    }
}
