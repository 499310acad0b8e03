/*
 * Shows the details of one group purchase. getBundle builds the extras that getDataFormBundler
 * reads back. init binds the views, attaches the row adapter, shows loading and sends the detail
 * request. A successful response goes to refushView, which fills the labels, the adapter rows and
 * the delivery section; a failure only shows the server message in a toast. Login events from
 * EventBus close the screen or reload it, between registration in onCreate and unregistration in
 * onDestroy.
 */
package com.dallelin.zhoushan.group.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.group.entity.GroupDetailBean;
import com.dallelin.zhoushan.group.entity.GroupDetailResultBean;
import com.dallelin.zhoushan.group.net.GroupServer;
import com.dallelin.zhoushan.group.ui.adapter.MyGroupDeatilAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupDetailActivity extends MyAbsBaseActivity {
    private String proId;
    private String groupId;
    private RecyclerView infoListView;
    private TextView statusView;
    private TextView proNoView;
    private TextView proTitleView;
    private TextView ProTimeView;
    private TextView totalCountView;
    private TextView totalCostView;
    private TextView deliveryView;
    private TextView deliveryTimeView;
    private TextView requireDateView;
    private TextView payMethodView;
    private TextView voteTypeView;
    private View deliveryLayout;
    private InfoView deliveryStddelayView;
    private InfoView delayPriceView;
    private InfoView stdRangeView;
    private InfoView stdgapView;
    private MyGroupDeatilAdapter myGroupDeatilAdapter;
    private View payInfoLayout;
    private View payTitleView;


    /**
     * The "proId" and "groupId" keys must match the ones getDataFormBundler reads, so callers
     * should start this activity with this bundle as its extras.
     */
    public static Bundle getBundle(String proId, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        bundle.putString("groupId", groupId);
        return bundle;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("团购详情");
        return tbfn;
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_my_group_detail_layout;
    }

    @Override
    public void getDataFormBundler() {
        // With no extras, proId and groupId stay null and getData passes nulls to
        // getMyGroupDetail.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            proId = bundle.getString("proId");
            groupId = bundle.getString("groupId");
        }
    }

    @Override
    public void torefush() {

    }

    @Override
    public void init() {
        statusView = findViewById(R.id.my_group_detail_status_view);
        proNoView = findViewById(R.id.my_group_detail_pro_num_view);
        proTitleView = findViewById(R.id.my_group_detail_pro_title_view);
        ProTimeView = findViewById(R.id.my_group_detail_pro_active_time_view);
        infoListView = findViewById(R.id.my_group_detail_info_listview);
        totalCountView = findViewById(R.id.my_group_detail_total_num_view);
        totalCostView = findViewById(R.id.my_group_detail_cost_view);
        payInfoLayout = findViewById(R.id.my_group_detail_info_layout_view);
        payTitleView = findViewById(R.id.my_group_detail_pay_title_view);
        deliveryView = findViewById(R.id.my_group_detail_require_deliveryMode_view);
        deliveryTimeView = findViewById(R.id.my_group_detail_require_date_view);
        requireDateView = findViewById(R.id.my_group_detail_require_date_view);
        payMethodView = findViewById(R.id.my_group_detail_require_payMethod_view);
        voteTypeView = findViewById(R.id.my_group_detail_require_voteType_view);
        deliveryLayout = findViewById(R.id.my_group_detail_delivery_layout);
        deliveryStddelayView = findViewById(R.id.my_group_detail_delivery_stddelay_view);
        delayPriceView = findViewById(R.id.my_group_detail_delivery_delayprice_view);
        stdRangeView = findViewById(R.id.my_group_detail_delivery_StdRange_view);
        stdgapView = findViewById(R.id.my_group_detail_delivery_Stdgap_view);
        // The adapter is attached before getData runs, so the row list exists when refushView
        // hands the adapter its data.
        infoListView.setLayoutManager(new LinearLayoutManager(this));
        myGroupDeatilAdapter = new MyGroupDeatilAdapter(this);
        infoListView.setAdapter(myGroupDeatilAdapter);
        // The loading state stays until the success callback calls toShowData.
        toShowLoading();
        getData();
    }

    @Override
    public void toBegin() {
    }

    @Override
    public void toDone(String res) {
    }

    @Override
    public void toDoFail(String error) {
    }

    /**
     * Each coded field is tested against one literal, and every other value gets the second label.
     * For example, deliveryMode "01" shows 自提 and hides deliveryLayout, while "02" shows 配送 and
     * reveals it. Any other code also shows 配送 but leaves the layout hidden.
     */
    private void refushView(GroupDetailBean datas) {
        statusView.setText(getStatus(datas.getGroupStatus()));
        proTitleView.setText("活动名称：" + datas.getProTitle());
        proNoView.setText("团购编号：" + datas.getGroupNo());
        // The result is "start - end", or just "start" when the end date is empty.
        StringBuffer proTimeBuffer = new StringBuffer("活动时间：");
        proTimeBuffer.append(datas.getProStartDate());
        if (StringUtil.isNotEmpty(datas.getProEndDate())) {
            proTimeBuffer.append(" - ");
            proTimeBuffer.append(datas.getProEndDate());
        }
        ProTimeView.setText(proTimeBuffer.toString());
        // The group's detail rows are handed to the adapter, which draws them in the RecyclerView.
        myGroupDeatilAdapter.setData(datas.getGroupDetailInfoArray());
        totalCountView.setText(datas.getTotalWeight() + "吨");
        totalCostView.setText(datas.getTotalPrice() + "元");
        deliveryView.setText(StringUtil.isQualsStr("01", datas.getDeliveryMode()) ? "自提" : "配送");
        requireDateView.setText(datas.getDeliveryTime());
        // Only "01" counts as prepaid; any other code, including an empty one, reads 后付. Vote type
        // works the same way, giving 一票制 for "01" and 两票制 otherwise.
        payMethodView.setText(StringUtil.isQualsStr("01", datas.getDisburseType())?"预付":"后付");
        voteTypeView.setText(StringUtil.isQualsStr("01", datas.getVoteType()) ? "一票制" : "两票制");
        if (StringUtil.isQualsStr(datas.getDeliveryMode(), "02")) {
            deliveryLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }
        deliveryStddelayView.init("压车标准：", datas.getContractDeal());
        // NeededDeal is divided by 100 before formatting, so a stored 1500 is shown as 15 元/小时, in
        // the format floatTostring gives.
        delayPriceView.init("压车处理：", StringUtil.floatTostring(StringUtil.toDouble(datas.getNeededDeal()) / 100.0) + "元/小时");
        stdRangeView.init("气差标准：", datas.getPoorGasHead());
        stdgapView.init("气差处理：", datas.getOilHeadDeal());
    }

    private void getData() {
        // GroupServer builds the request and MyRequestDispatch runs it. TradeSubscriber sends a
        // successful response to call and an error to fail.
        MyRequestDispatch.excute(new GroupServer().getMyGroupDetail(proId, groupId), new TradeSubscriber<GroupDetailResultBean>() {
            @Override
            public void call(GroupDetailResultBean bean) {
                toShowData();
                refushView(bean.getResult());
            }

            @Override
            public void fail(FailResponse response) {
                Toast.makeText(MyGroupDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Maps status codes to labels: "00" is 进行中, "01" is 已成团 and "02" is 未成团. Any other code falls
     * back to 进行中. These codes are the ones MyGroupListActivity uses as tab filters.
     */
    private String getStatus(String status) {
        if (StringUtil.isQualsStr(status, "00")) {
            return "进行中";
        } else if (StringUtil.isQualsStr(status, "01")) {
            return "已成团";
        } else if (StringUtil.isQualsStr(status, "02")) {
            return "未成团";
        }
        return "进行中";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime, so the bus does not keep calling a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can finish the activity or touch views directly. Logout and
     * login are checked as two separate tests.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("login_out")) {
            this.finish();
        }
        if (event.getTYPE().equals("login_in")) {
            // After a login, the screen closes if the account changed or the user is no longer a
            // buyer. Otherwise it shows loading again and fetches the detail for the current
            // account.
            if (MutiAccountManger.getInstance().isAccountChange() ||
                    !UserManger.getInstance().isBuyer()) {
                this.finish();
            } else {
                toShowLoading();
                getData();
            }
        }
    }

}
