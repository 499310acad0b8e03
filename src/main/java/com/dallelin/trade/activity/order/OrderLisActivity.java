/*
 * Shows a buyer's (收货单) or seller's (出货单) order list as seven status tabs, each backed by an
 * OrderAllListFragment with a status code. getDataFormBundler runs first to fix isBuyer, identity
 * and the starting tab from the intent. getFragments and getIndexStr then supply fragments and
 * titles in matching order, and init selects the starting tab. Results from child screens and
 * EventBus messages refresh several tab fragments, and login events may close the screen. The time
 * from onCreate to the first refushUI call is reported once through ZhugeModel.
 */
package com.dallelin.trade.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.order.OrderAllListFragment;
import com.dallelin.trade.fragment.order.OrderListFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhugeConstance;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.search.SearchEntity;
import com.dallelin.trade.viewapi.OrderListView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货单/出货单列表
 */
public class OrderLisActivity extends BaseListActivity implements OrderListView {

    private String factoryBuyerId;
    /**
     * Set from the extras; when non-empty it seeds the username search of the 全部 tab.
     */
    private String factoryBuyerName;
    /**
     * The 全部 tab (code "00"); unlike the other tabs it also receives this activity, the optional
     * initial search and the order tag.
     */
    private OrderListFragment lisFragment;
    private OrderListFragment lisFragment1;
    private OrderListFragment lisFragment2;
    private OrderListFragment lisFragment3;
    private OrderListFragment lisFragment4;
    private OrderListFragment lisFragment5;
    private OrderListFragment lisFragment7;
    /**
     * Optional tag from the extras, applied only to the 全部 tab.
     */
    private String orderTag;

    /**
     * Role string handed to every tab fragment: "buyer", or for the sale list "factory" or
     * "seller" depending on UserManger.
     */
    private String identity = "buyer";
    private boolean isBuyer = true;
    /**
     * Index of the tab to open, read from the "page" extra with default 0; it indexes the order
     * used by getFragments and getIndexStr.
     */
    private int currentNo = 0;
    /**
     * True when the extras set isFormAPP; leaving the screen then also brings TradeMainActivity
     * forward.
     */
    private boolean isFormApp;

    /**
     * Taken in onCreate before super.onCreate; it is the start of the rendering time reported in
     * refushUI.
     */
    private Long start;
    /**
     * Cleared after the first refushUI so the rendering time is reported only once per activity
     * instance.
     */
    private boolean isFirst;

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing TradeMainActivity in the task is brought
        // forward and the activities above it are closed.
        if (isFormApp) {
            Intent intent = new Intent(this, TradeMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        this.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void getDataFormBundler() {
        // The action sets isBuyer first, but an extras bundle, when present, overrides it below.
        String action = getIntent().getAction();
        if (action != null)
            if (action.equals("com.dallelin.trade.procurement.order")) {
                isBuyer = true;
            } else if (action.equals("com.dallelin.trade.sale.order")) {
                isBuyer = false;
            }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean defaults to false, so extras without "isbuyer" give the sale (出货单) list
            // even when the action named the procurement order.
            isBuyer = bundle.getBoolean("isbuyer");
            currentNo = bundle.getInt("page", 0);
            isFormApp = bundle.getBoolean("isFormAPP");
            factoryBuyerName = bundle.getString("factoryBuyerName");
            factoryBuyerId = bundle.getString("factoryBuyerId");
            orderTag = bundle.getString("orderTag");
        }
        if (isBuyer) {
            identity = "buyer";
        } else {
            // Sale lists for users flagged by isZhouShanCustomer use the identity "factory"
            // instead of "seller".
            if (UserManger.getInstance().isZhouShanCustomer()) {
                identity = "factory";
            } else {
                identity = "seller";
            }
        }
    }

    @Override
    public String getActivityTitleStr() {
        return isBuyer ? "收货单" : "出货单";
    }

    @Override
    public List<ListFragment> getFragments() {
        List<ListFragment> fragments = new ArrayList<ListFragment>();
        lisFragment = new OrderAllListFragment();//全部
        // Only this tab receives the activity along with identity and code "00"; the others get
        // identity and their own code through setArgment.
        lisFragment.setArgments(this, identity, "00");

        if (StringUtil.isNotEmpty(factoryBuyerName)) {
            SearchEntity searchEntity = new SearchEntity();
            searchEntity.setUsername(factoryBuyerName);
            lisFragment.setInitSearchEntity(searchEntity);
        }

        if (!TextUtils.isEmpty(orderTag)) {
            lisFragment.setOrderTagEntity(orderTag);
        }
        lisFragment7 = new OrderAllListFragment();//已取消
        lisFragment7.setArgment(identity, "07");
        lisFragment5 = new OrderAllListFragment();//匹配中
        lisFragment5.setArgment(identity, "05");
        lisFragment1 = new OrderAllListFragment();//配送中
        lisFragment1.setArgment(identity, "01");
        lisFragment2 = new OrderAllListFragment();//变更中
        lisFragment2.setArgment(identity, "02");
        lisFragment3 = new OrderAllListFragment();//结算中
        lisFragment3.setArgment(identity, "03");
        lisFragment4 = new OrderAllListFragment(); //已完成
        lisFragment4.setArgment(identity, "04");
        // The add order must match getIndexStr: 00 全部, 05 匹配中, 01 配送中, 02 变更中, 03 结算中, 04 已完成, 07
        // 已取消. For example, tab index 1 shows code 05.
        fragments.add(lisFragment);

        fragments.add(lisFragment5);
        fragments.add(lisFragment1);
        fragments.add(lisFragment2);
        fragments.add(lisFragment3);
        fragments.add(lisFragment4);
        fragments.add(lisFragment7);

        return fragments;
    }

    @Override
    public boolean isShowSearch() {
        return true;
    }

    /**
     * 获取indexStr
     */
    @Override
    public String[] getIndexStr() {
        // Titles are positional; the title at index n labels the n-th fragment returned by
        // getFragments.
        String indexStr[] = new String[]{"全部", "匹配中", "配送中", "变更中",
                "结算中", "已完成", "已取消"};
        return indexStr;
    }

    @Override
    public void init() {
        super.init();
        // Pager and tab strip are both set to the same index so the selected tab and the shown
        // page agree.
        viewPage.setCurrentItem(currentNo);
        tabview.selectedTab(currentNo);
        // The title-bar back button repeats onBackPressed's return to TradeMainActivity, but
        // finishes without the slide animation.
        bar.getLeftlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormApp) {
                    Intent intent = new Intent(OrderLisActivity.this, TradeMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                OrderLisActivity.this.finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //返回刷新
        if (requestCode == 10 && resultCode == 12) {
            refrushData();
        }
        //返回时带有订单信息，重新进入该订单详情
        if (requestCode == 10 && resultCode == 11) {
            // Reopens OrderDetailActivity with the returned extras under request code 10 again, so
            // its next result comes back into this method. The lists are refreshed whether or not
            // a bundle came back.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, OrderDetailActivity.class);
                startActivityForResult(intent, 10);
            }
            refrushData();
        }
        //返回后刷新
        if (requestCode == TradeConstance.ORDER_CHANGE_APPLY_REQUEST && resultCode == TradeConstance.ORDER_CHANGE_APPLY_RESULT) {
            refrushData();
        }
        //解除货单变更锁定
        if (requestCode == TradeConstance.ORDER_REVISE_APPLY_REQUEST && resultCode == TradeConstance.ORDER_REVISE_APPLY_RESULT) {
            // Sends an UNLOCK for the order number in the result's "orderNum" extra. Success needs
            // no action; failure only shows the server's message in a toast.
            OrderServerApi orderServerApi = new OrderServerApi();
            String locktype = "UNLOCK";
            String ordercode = data.getStringExtra("orderNum");
            MyRequestDispatch.excute(orderServerApi.modifyOrderRevisionStatus(locktype, ordercode),
                    new TradeSubscriber<Object>() {
                @Override
                public void call(Object o) {
                }

                @Override
                public void fail(FailResponse failResponse) {
                    Toast.makeText(OrderLisActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新所有fragment
     */
    public void refrushData() {
        // Refreshes the tabs for codes 00, 01, 02, 03, 04 and 07.
        lisFragment.refushData();
        lisFragment1.refushData();
        lisFragment2.refushData();
        lisFragment3.refushData();
        lisFragment4.refushData();
        lisFragment7.refushData();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_order_list);
    }

    /**
     *注册eventbus
     */
    @Override
    protected void onCreate(Bundle savedInstanceState_) {
        // Taken before super.onCreate so the span measured in refushUI also covers the work done
        // there.
        start = System.currentTimeMillis();
        isFirst = true;
        super.onCreate(savedInstanceState_);
        // Registered after super.onCreate and unregistered in onDestroy, so handleData receives
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the fragment refreshes and finish calls below can touch the
     * UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        // Any of these order-change messages refreshes the tabs for codes 00, 01, 02, 03 and 07.
        if (messageEvent.getTYPE().equals("orderChangeSuccess")||messageEvent.getTYPE().equals("orderConfirm")||messageEvent.getTYPE().equals("orderRefuse")||messageEvent.getTYPE().equals("NOTIFY_PRESS_APPLY_SUCCESS")||messageEvent.getTYPE().equals("NOTIFY_PRESS_APPLY_CANCEL_SUCCESS")||messageEvent.getTYPE().equals("orderActionSuccess")||messageEvent.getTYPE().equals("cancelOrderChange")) {
            lisFragment.refushData();
            lisFragment1.refushData();
            lisFragment2.refushData();
            lisFragment3.refushData();
            lisFragment7.refushData();
        }
        if (messageEvent.getTYPE().equals("login_out")) {
            OrderLisActivity.this.finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            // After a login the list stays open only if the account did not change and the user
            // can still see the matching menu: the buyer order menu for buyers, or either sales
            // menu otherwise. Since && binds tighter than ||, each menu test is paired with its
            // isBuyer value; in every other case the screen closes.
            boolean isAccChange = MutiAccountManger.getInstance().isAccountChange();
            if (!isAccChange && ((isBuyer
                    && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/buyerOrder") || !
                    isBuyer && (UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/sales")
                    || UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/salesVip"))))) {
                lisFragment.refushData();
                lisFragment1.refushData();
                lisFragment2.refushData();
                lisFragment3.refushData();
                lisFragment7.refushData();
            } else {
                OrderLisActivity.this.finish();
            }
        }
    }

    @Override
    public void refushUI() {
        // Only the first call reports. For example, a start of 1000 ms and a first call at 1850 ms
        // report 850 ms. Any identity other than "buyer", including "factory", is reported under
        // the 出货单 key.
        long end = System.currentTimeMillis();
        if (isFirst) {
            if (identity.equals("buyer")) {
                ZhugeModel.renderingTime(this, "收货单", ZhugeConstance.BUYER_ORDER_LIST, start, end);
            } else {
                ZhugeModel.renderingTime(this, "出货单", ZhugeConstance.SELLER_ORDER_LIST, start, end);
            }
            isFirst = false;
        }
    }
}
