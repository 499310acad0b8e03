/*
 * Hosts the purchase or sale agreement list as six tabbed XieyiListFragment pages, one per
 * agreement status. The intent's action and extras decide buyer versus seller mode, whether
 * launched from the app, and the customer role; these choose the titles and the bundle each
 * fragment receives. EventBus messages, activity results and page switches refresh the fragments,
 * while logout or a login that loses the matching menu permission closes the screen. Back from the
 * title bar or key returns to TradeMainActivity when isFormApp is set, and buryPoint reports
 * render time once per creation.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.XieyiListFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhugeConstance;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.viewapi.XieyiListView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协议列表
 *
 */
public class XieyiListActicity extends BaseListActivity implements XieyiListView {

    /**
     * true for the purchase list, false for the sale list; it decides titles, tracking labels and
     * which menu permission is checked after login.
     */
    private boolean isbuyer;
    /**
     * Filled by getFragments(); every element is a XieyiListFragment, which the casts in
     * onPageSelected rely on.
     */
    private List<ListFragment> fragments;
    /**
     * When true, leaving this screen first brings TradeMainActivity to the front with CLEAR_TOP.
     */
    private boolean isFormApp;
    private boolean isFirst;
    /**
     * Customer role; "zhoushan" turns the sale title into the consignment-sale title.
     */
    private String role;
    /**
     * Creation timestamp in milliseconds, taken in onCreate and used by buryPoint.
     */
    private Long start;

    @Override
    public void getDataFormBundler() {
        // An explicit action picks buyer or seller. An extras bundle overrides it only when it
        // carries the isbuyer key.
        if(!StringUtil.isEmpty(getIntent().getAction())&&getIntent().getAction().equals("com.dallelin.trade.procurement.agreement")){
            isbuyer=true;
        }else if(!StringUtil.isEmpty(getIntent().getAction())&&getIntent().getAction().equals("com.dallelin.trade.sale.agreement")){
            isbuyer=false;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Uses the value chosen from the action as the default, so a missing key keeps it.
            isbuyer = bundle.getBoolean("isbuyer", isbuyer);
            // Defaults to false when the key is absent.
            isFormApp = bundle.getBoolean("isFormAPP");
            role = bundle.getString("role", "");
        }
        // Registered here and unregistered in onDestroy so handleData receives MessageEvents only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }





    @Override
    public void init() {
        super.init();
        bar.getLeftlayout().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown so the title-bar back and the hardware back key leave the same
                // way.
                if (isFormApp){
                    Intent intent = new Intent(XieyiListActicity.this,TradeMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public String getActivityTitleStr() {
        String str = "销售订单";
        if (isbuyer) {
            str = "采购订单";
        } else {
            StringUtil.isQualsStr(role, "zhoushan");
        }

        return str;
    }

    @Override
    public List<ListFragment> getFragments() {
        fragments = new ArrayList<>();
        // Seller with role "zhoushan" gives "委托销售订单"; any other seller role keeps "销售订单", and a
        // buyer gets "采购订单".
        String title = "销售订单";
        if (isbuyer) {
            title = "采购订单";
        } else {
            if (StringUtil.isQualsStr(role, "zhoushan")) {
                title = "委托销售订单";
            }
        }
        // The first fragment has an empty status (all agreements) and is the only one flagged as
        // the first page.
        XieyiListFragment listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "", isbuyer, role, true));
        fragments.add(listFragment);

        // The following statuses "1", "4", "5", "2", "3" are added in the same order as the labels
        // in getIndexStr after "全部".
        listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "1", isbuyer, role, false));
        fragments.add(listFragment);

        listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "4", isbuyer, role, false));
        fragments.add(listFragment);

        listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "5", isbuyer, role, false));
        fragments.add(listFragment);

        listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "2", isbuyer, role, false));
        fragments.add(listFragment);

        listFragment = new XieyiListFragment(this);
        listFragment.setArguments(getBundle(title, "3", isbuyer, role, false));
        fragments.add(listFragment);

        return fragments;
    }

    /**
     * Builds each fragment's arguments; the role is stored under the key "role".
     */
    private Bundle getBundle(String title, String agreeStatus, boolean isbuyer, String manageCustomerNature,
                             boolean isFirstPage) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("agreeStatus", agreeStatus);
        bundle.putString("role", manageCustomerNature);
        bundle.putBoolean("isbuyer", isbuyer);
        bundle.putBoolean("isFirstPage", isFirstPage);
        return bundle;
    }

    @Override
    public void initViewPage() {
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab strip and fragment list share one index, so position selects both.
                currentPageIndex = position;
                tabview.selectedTab(position);

                // The size check skips the refresh when fragments hasn't been built or has fewer
                // pages than the position.
                if (fragments != null && fragments.size() > position) {
                    XieyiListFragment fragment = (XieyiListFragment) fragments.get(position);
                    // Each tab's fragment is initialised when it is selected.
                    fragment.initMyFragment();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public String[] getIndexStr() {
        return new String[]{"全部", "待确认", "待生效", "待完成", "已完成", "已取消"};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a return from agreement detail and a successful sale-agreement creation refresh all
        // six tabs, not only the visible one.
        if (requestCode == TradeConstance.request_xieyidetail_code && resultCode == TradeConstance.response_xieyidetail_code) {
            for (ListFragment listFragment : fragments) {
                listFragment.refushData();
            }
        }

        if (requestCode == TradeConstance.CREATE_AGREEMENT_SELL && resultCode == TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS) {
            for (ListFragment listFragment : fragments) {
                listFragment.refushData();
            }
        }

        // super is still called so the base class can handle other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refushPage() {
        for (ListFragment listFragment : fragments) {
            listFragment.refushData();
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_xieyi_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFormApp){
                Intent intent = new Intent(this,TradeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        // Any of these four event types refreshes all six tabs.
        if (messageEvent.getTYPE().equals("h5_xieyi_refush") || messageEvent.getTYPE().equals("agree_creat_order_success")
                || messageEvent.getTYPE().equals("agree_order_action_success")|| messageEvent.getTYPE().equals("gasDelivery")) {
            refushPage();
        }
        // Logging out closes the list.
        if(messageEvent.getTYPE().equals("login_out")){
            finish();
        }
        if(messageEvent.getTYPE().equals("login_in")){
            //判断是否还有该权限
            if(MutiAccountManger.getInstance().isAccountChange()|| (isbuyer&&!UserManger.getInstance().isCanShowMenu("/agree/toPurchaseAgreeListPage"))
                    ||(!isbuyer&&UserManger.getInstance().isZhouShanCustomer()&&!UserManger.getInstance().isCanShowMenu("/entrustAgree/list"))
                    ||(!isbuyer&&!UserManger.getInstance().isZhouShanCustomer()&&!UserManger.getInstance().isCanShowMenu("/agree/toSaleAgreeListPage"))
            ){
                finish();
            }else{
                refushPage();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate so the measured time includes the base class's setup.
        start = System.currentTimeMillis();
        isFirst = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void buryPoint() {
        Long end = System.currentTimeMillis();
        // isFirst limits reporting to the first call after creation, with a label and constant
        // matching buyer or seller mode.
        if (isFirst){
            if (isbuyer){
                ZhugeModel.renderingTime(this,"采购订单", ZhugeConstance.PURECHAS_AGREE_LIST,start,end);
            }else {
                ZhugeModel.renderingTime(this,"销售订单", ZhugeConstance.SALE_AGREE_LIST,start,end);
            }
            isFirst = false;
        }
    }

    @Override
    public boolean isShowSearch(){
        return true;
    }
}
