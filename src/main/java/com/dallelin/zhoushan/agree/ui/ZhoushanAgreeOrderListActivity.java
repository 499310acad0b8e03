/*
 * Lists the sub-orders of one agreement in a tabbed ViewPager, with one AgreeOrderListFragment per
 * order-status code. A header above the tabs shows the agreement's derived status, creation time,
 * number and counterparty. The agreement number, type, buyer flag and starting tab arrive as
 * intent extras, and the type decides whether the "待确认" tab exists. The first fragment reports the
 * agreement back through refushDate, which fills the header and decides whether the create-order
 * button shows. EventBus messages reload lists after order changes and close the screen on logout
 * or on a login that no longer fits.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.base.adapter.TabFragmentPagerAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.TabViews;
import com.dallelin.zhoushan.FactoryBusUtils;
import com.dallelin.zhoushan.agree.entity.AgreeBaseInfoBean;
import com.dallelin.zhoushan.agree.ui.fragment.AgreeOrderListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhoushanAgreeOrderListActivity extends MyAbsBaseActivity implements AgreeOrderListFragment.IcallBack{
    private TextView orderStatusView;
    private TextView orderCreateTimeView;
    private TextView agreeNoView;
    private TextView companyView;
    private TextView creatOrderBtn;
    private TabViews tabView;
    private ViewPager viewPage;
    private boolean isBuyer;
    private String agreeNo;
    private String agreeType;
    /**
     * Page to open first; -1, the default when the extra is missing, falls back to the first tab
     * in initView.
     */
    private int position = -1;
    /**
     * Fragments for status codes "00" to "06" in field order; the adapter shows them in a
     * different order, see setFragment.
     */
    private AgreeOrderListFragment fragment;
    private AgreeOrderListFragment fragment1;
    private AgreeOrderListFragment fragment2;
    private AgreeOrderListFragment fragment3;
    private AgreeOrderListFragment fragment4;
    private AgreeOrderListFragment fragment5;
    private AgreeOrderListFragment fragment6;
    
    private List<AgreeDetailInfoBean> detailList;
    private String remark;

    /**
     * position is a page index, so for type "04", which has no "待确认" page, the same index lands
     * one status further along.
     */
    public static Bundle getBundle(String agreeNo, String agreeType, boolean isBuyer, int position){
        Bundle bundle = new Bundle();
        bundle.putString("agreeNo",agreeNo);
        bundle.putBoolean("isBuyer",isBuyer);
        bundle.putString("agreeType",agreeType);
        bundle.putInt("position",position);
        return bundle;
    }

    public static Bundle getBundle(String agreeNo, String agreeType, boolean isBuyer){
        Bundle bundle = new Bundle();
        bundle.putString("agreeNo",agreeNo);
        bundle.putBoolean("isBuyer",isBuyer);
        bundle.putString("agreeType",agreeType);
        return bundle;
    }

    /**
     * Missing extras leave isBuyer false, agreeNo and agreeType null and position -1.
     */
    @Override
    public void getDataFormBundler() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            isBuyer = extras.getBoolean("isBuyer", false);
            agreeNo = extras.getString("agreeNo");
            agreeType = extras.getString("agreeType");
            position = extras.getInt("position", -1);
        }
    }

    
    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("子订单");
        return tbfn;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_zhoushan_agree_order_list_layout;
    }

    @Override
    public void init() {
        orderStatusView=(TextView)(findViewById(R.id.zhoushan_agree_order_list_title_layout).findViewById(R.id.order_title_status_view));
        orderCreateTimeView=(TextView)(findViewById(R.id.zhoushan_agree_order_list_title_layout).findViewById(R.id.order_title_create_time_view));
        agreeNoView=(TextView)(findViewById(R.id.zhoushan_agree_order_list_title_layout).findViewById(R.id.order_title_orderNo_view));
        companyView=(TextView)(findViewById(R.id.zhoushan_agree_order_list_title_layout).findViewById(R.id.order_title_company_view));
        creatOrderBtn=(TextView)(findViewById(R.id.zhoushan_agree_order_list_title_layout).findViewById(R.id.order_title_creat_order_btn));

        tabView= findViewById(R.id.zhoushan_agree_order_list_title_tabs);
        viewPage=findViewById(R.id.zhoushan_agree_order_list_viewpager);

        // Pages are built from the agreeType passed in the extras; the loading state stays until
        // refushDate calls toShowData.
        initView();
        toShowLoading();

        // Paired with the unregister in onDestroy; handleData only receives events while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void toBegin() {
    }
    
    /**
     * Rebuilds every page through initView with the type returned by the server instead of the one
     * passed in. On failure only a toast shows and the existing pages stay.
     */
    public void getData(){
        
        AgreeServerApi api=new AgreeServerApi();
        MyRequestDispatch.excute(api.getAgreeDetail(agreeNo), new TradeSubscriber<AgreeDetailBean>() {
            @Override
            public void call(AgreeDetailBean agreeInfo) {
                agreeType = agreeInfo.getAgree().getAgreeType();
                detailList = agreeInfo.getAgree().getDetailList();
                remark = agreeInfo.getAgree().getRemark();
                initView();
            }

            @Override
            public void fail(FailResponse failStr) {
                Toast.makeText(ZhoushanAgreeOrderListActivity.this, failStr.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    private void initView(){
        // Each call makes a new adapter and new fragments, and the fragment fields then point at
        // the newest set used by handleData.
        TabFragmentPagerAdapter adapter= new TabFragmentPagerAdapter(getSupportFragmentManager());
        setFragment(adapter,agreeType);
        viewPage.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, instead of the ViewPager
        // default of one.
        viewPage.setOffscreenPageLimit(5);

        tabView.setTabName(getTabNames(agreeType));
        // The tab and page-change listeners keep the tab strip and the pager in step in both
        // directions.
        tabView.setTabs(new TabViews.SelectedTabListener() {
            @Override
            public void selectedTab(int position) {
                viewPage.setCurrentItem(position);
            }
        });
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabView.selectedTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The local shadows the field: a stored -1 becomes page 0, while the field keeps its value
        // for a later rebuild.
        int position = this.position < 0 ? 0 : this.position;
        tabView.selectedTab(position);
        viewPage.setCurrentItem(position);
    }

    private String[] getTabNames(String agreeType) {
        // Type "04" gets six names without "待确认"; every other type gets seven. The names must stay
        // in the same order as the fragments added in setFragment.
        if (StringUtil.isQualsStr("04", agreeType)) { //调增协议 没有待确认阶段
            return new String[]{"全部", "待付款", "执行中", "待结算", "已完成", "已取消"};
        }
        return new String[]{"全部", "待确认", "待付款", "执行中", "待结算", "已完成", "已取消"};
    }

    /**
     * All seven fragments are created, but the adapter order is 00, 01, 05, 02, 06, 03, 04 to
     * match the tab names; for example "待付款" (index 2) lists status "05" and "已取消" lists "04". For
     * type "04" fragment1 is left out, so each later page moves down one index.
     */
    private void setFragment(TabFragmentPagerAdapter adapter,String agreeType) {
        fragment = new AgreeOrderListFragment();
        fragment.setArgument(agreeNo, isBuyer, agreeType, "00");
        // Only the "全部" fragment gets the callback, so the header depends on that page loading.
        fragment.setIcallBack(this);
        
        fragment1 = new AgreeOrderListFragment();
        fragment1.setArgument(agreeNo, isBuyer, agreeType, "01");
        
        fragment2 = new AgreeOrderListFragment();
        fragment2.setArgument(agreeNo, isBuyer, agreeType, "02");
        
        fragment3 = new AgreeOrderListFragment();
        fragment3.setArgument(agreeNo, isBuyer, agreeType, "03");
        
        fragment4 = new AgreeOrderListFragment();
        fragment4.setArgument(agreeNo, isBuyer, agreeType, "04");
        
        fragment5 = new AgreeOrderListFragment();
        fragment5.setArgument(agreeNo, isBuyer, agreeType, "05");
        
        fragment6 = new AgreeOrderListFragment();
        fragment6.setArgument(agreeNo, isBuyer, agreeType, "06");

        adapter.addFragment(fragment);
        if (!StringUtil.isQualsStr("04",agreeType)){ // 调增协议 没有待确认阶段
            adapter.addFragment(fragment1);
        }
        adapter.addFragment(fragment5);
        adapter.addFragment(fragment2);
        adapter.addFragment(fragment6);
        adapter.addFragment(fragment3);
        adapter.addFragment(fragment4);
    }
    
    @Override
    public void torefush() {
        
    }

    @Override
    public void toDoFail(String failStr) {

    }


    @Override
    public void toDone(String res) {

    }

    /**
     * Called back by the "全部" fragment; it swaps the loading state for the header. The click
     * listener is set even when the button is hidden.
     */
    @Override
    public void refushDate(AgreeBaseInfoBean agree) {
        toShowData();
        String status = getAgreeStatues(agree);
        orderStatusView.setText(status);
        orderCreateTimeView.setText("创建时间："+agree.getCreateTime());
        agreeNoView.setText("No."+agree.getAgreeNo());
        // Shows the other party: the seller to a buyer, the buyer to a seller.
        companyView.setText(isBuyer?"卖家："+agree.getSellerFirmName():"买家："+agree.getBuyerFirmName());
        creatOrderBtn.setVisibility(isCanShowCreatOrderBtn(agree,status)?View.VISIBLE:View.GONE);


        creatOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ZhoushanAgreeOrderListActivity.this, ZhoushanCreateOrder4SeparantAcitvity.class);
                intent.putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde(agree.getAgreeId(),  isBuyer,agree.getClsCode(),agree.getAgreeSource()));
                startActivity(intent);
            }
        });
    }

    /**
     * True only for types "05", "02", "03" or "14", derived status "待完成", a buyer, and a remaining
     * quantity above zero and at least the user-defined carry number. For example, remaining 30
     * with carry 20 shows the button, and remaining 10 with carry 20 hides it.
     */
    private boolean isCanShowCreatOrderBtn(AgreeBaseInfoBean agree, String status){
        boolean flag = false;
        if ((StringUtil.isQualsStr("05",agree.getAgreeType()) || StringUtil.isQualsStr("02",agree.getAgreeType()) || StringUtil.isQualsStr("03",agree.getAgreeType()) || StringUtil.isQualsStr("14",agree.getAgreeType()))//可创建子订单的协议类型
        && StringUtil.isQualsStr("待完成", status) && isBuyer && agree.getRemainingQuantity()> 0 && agree.getRemainingQuantity() >= agree.getUserDefinedCarryGasNumber()){
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {

        if (event.getTYPE().equals("agree_creat_order_success")){
            fragment.refushPage();
            // fragment1 is created for every type but is attached to the adapter only when the
            // type is not "04".
            if (!StringUtil.isQualsStr("04",agreeType)){
                fragment1.refushPage();
            }

        }
        // After an order action the "全部", "待确认", "执行中" (status "02") and "已取消" (status "04") lists
        // reload.
        if (event.getTYPE().equals("agree_order_action_success")){
            fragment.refushPage();
            if (!StringUtil.isQualsStr("04",agreeType)){
                fragment1.refushPage();
            }
            fragment2.refushPage();
            fragment4.refushPage();
        }
        if (event.getTYPE().equals("login_out")) {
            finish();
        }
        if (event.getTYPE().equals("login_in")) {
            // The screen stays only when the account did not change, the user is a buyer and may
            // see the purchase agreement list; otherwise it closes.
            if (!MutiAccountManger.getInstance().isAccountChange() && isBuyer && UserManger.getInstance().isCanShowMenu("/agree/toPurchaseAgreeListPage")) {
                fragment.refushPage();
                fragment1.refushPage();
                fragment2.refushPage();
                fragment3.refushPage();
                fragment4.refushPage();
            } else {
                finish();
            }
        }


    }

    /**
     * Tianjin agreements and forwarder agreements of type "14" take their status from
     * AgreeBusUtils rules. All others go through the factory rules below, using the source mapped
     * by matchOldAgreeSource. Entrust and mall sources read agreement statuses "01" and "02" the
     * opposite way round.
     */
    private String getAgreeStatues(AgreeBaseInfoBean agree){
        //天津港的匹配逻辑
        if(AgreeBusUtils.isFromTianjin(agree.getAgreeSource(),agree.getClsCode(),agree.getAgreeType())) {
            return AgreeBusUtils.getStatus4Tianjin(isBuyer,agree.getAgreeDeposit(),agree.getPayApplyStatus(),agree.getRefundApplyStatus(),agree.getAgreeStatus());
        }
        //货代的匹配逻辑
        if (StringUtil.isQualsStr("14", agree.getAgreeType())) {
            return AgreeBusUtils.getAgreeAction4Forwarder(isBuyer,agree.getAgreeStatus(),
                    agree.getRemainingQuantity(),agree.getUserDefinedCarryGasNumber(),agree.getAgreeDeposit(),agree.getPayApplyStatus(), StringUtil.toDouble(agree.getAgreeSupplyNum()),StringUtil.toDouble(agree.getOrderedQuantity()),"",null).getStatusStr();
        } 
        //厂站的匹配逻辑
        String agreeSource = agree.getAgreeSource();
        //旧贸易流程的协议需要根据以前的需求匹配状态
        String factoryAgreeSource =AgreeBusUtils.matchOldAgreeSource(agreeSource,agree.getAgreeType(),agree.getOrderFrom(),agree.getAgreeStatus(),agree.getClsCode());

        String status = "";
        // && binds tighter than ||: entrust with status "02" or mall with status "01", for any
        // type but "02". The next branch covers type "02" with the same statuses, and both give
        // "待确认".
        if (((FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(), "02") && !StringUtil.isQualsStr(agree.getAgreeType(), "02")
                || FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(), "01") && !StringUtil.isQualsStr(agree.getAgreeType(), "02")))) {
            if (isBuyer) {
                if (FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource)) {

                } else if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)) {

                }
            } else {
                if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)) {

                }

            }
            status = "待确认";

        } else if ((FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(),"02") && StringUtil.isQualsStr(agree.getAgreeType(), "02"))
                || (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(), "01") && StringUtil.isQualsStr(agree.getAgreeType(), "02"))) {
            if (isBuyer) {
                if (FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource)) {

                } else if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)) {

                }
            } else {
                if (FactoryBusUtils.isFactoryFromMall(factoryAgreeSource)) {

                }
            }
            status = "待确认";
        } else if (FactoryBusUtils.isFactoryFromEntrust(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(), "01")
                || FactoryBusUtils.isFactoryFromMall(factoryAgreeSource) && StringUtil.isQualsStr(agree.getAgreeStatus(), "02")) {
            // With a deposit above zero, payment decides first: an empty pay-apply status, or
            // "01", "02", "05" or "06", means "待生效".
            if (StringUtil.toDouble(agree.getAgreeDeposit()) > 0) {
                if (StringUtil.isEmpty(agree.getPayApplyStatus())||StringUtil.isQualsStr(agree.getPayApplyStatus(), "01") || StringUtil.isQualsStr(agree.getPayApplyStatus(), "02")||StringUtil.isQualsStr(agree.getPayApplyStatus(), "06")||StringUtil.isQualsStr(agree.getPayApplyStatus(), "05")) {
                    status = "待生效";

                } else if ((!StringUtil.isQualsStr(agree.getPayApplyStatus(), "04") || StringUtil.toDouble(agree.getAgreeSupplyNum()) == StringUtil.toDouble(agree.getOrderedQuantity())) && (!StringUtil.isQualsStr(agree.getAgreeType(), "01") || StringUtil.isQualsStr(agree.getAgreeStatus(), "11"))) {
                    // Reached with any other pay-apply status, such as "03" or "04". It is
                    // complete when the status is not "04" or supply equals the ordered quantity,
                    // and the type is not "01" or the agreement status is "11". For example, "04"
                    // with supply 50 and ordered 30 gives "待完成".
                    status = "已完成";
                } else {

                    status = "待完成";
                }
            } else {
                // Without a deposit, completion needs supply equal to the ordered quantity plus
                // the same type-"01" rule; for example, supply 50 and ordered 50 for type "02"
                // gives "已完成".
                if (StringUtil.toDouble(agree.getAgreeSupplyNum()) == StringUtil.toDouble(agree.getOrderedQuantity()) && (!StringUtil.isQualsStr(agree.getAgreeType(), "01") || StringUtil.isQualsStr(agree.getAgreeStatus(), "11"))) {
                    status = "已完成";

                } else {
                    status = "待完成";

                }
            }

        } else {
            if (StringUtil.isQualsStr(agree.getAgreeStatus(), "03")||StringUtil.isQualsStr(agree.getAgreeStatus(), "05")||StringUtil.isQualsStr(agree.getAgreeStatus(), "06")||StringUtil.isQualsStr(agree.getAgreeStatus(), "07")||StringUtil.isQualsStr(agree.getAgreeStatus(), "10")){

            }
            // Any source and status pairing not matched above, including a source that is neither
            // entrust nor mall, ends as "已取消".
            status = "已取消";

        }
        return status;
    }

}
