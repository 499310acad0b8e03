/*
 * Shows one trade order's details to either the buyer (identity "02") or the seller, and offers
 * the actions the order's current status allows. Intent extras built by creatBundle are read into
 * the identity and order keys, which set up OrderDetailPresenterImp. The presenter fetches basic,
 * receive, bill and account data and reports back through refushUI, and the three pager fragments
 * share that same presenter. refushUI derives an OrderStatusBean from the entity, fills the status
 * header and assigns the allowed actions to two button slots through getActionView. Actions open
 * native, H5 or order-change pages; their results and EventBus messages trigger a reload and pass
 * result code 11 or 12 back to the caller.
 */
package com.dallelin.trade.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.renladex.response.FailResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.MvpBaseActivity;
import com.dallelin.base.adapter.TabFragmentPagerAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.fragment.order.OrderDetailAccountInfoFragment;
import com.dallelin.trade.fragment.order.OrderDetailBasicsFragment;
import com.dallelin.trade.fragment.order.OrderDetailBillInfoFragment;
import com.dallelin.trade.fragment.order.OrderDetailReceiveInfoFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderStatusBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.OrderDetailPresenterImp;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.trade.view.DeliveryDialog;
import com.dallelin.trade.view.MyScrollView;
import com.dallelin.trade.viewapi.OrderDetaiView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.TabViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends MvpBaseActivity implements MyScrollView.OnScrollListener, OrderDetaiView {
    private String TAG = "OrderDetailActivity";
    private ViewPager viewPager;
    private MyScrollView rootView;
    private LinearLayout warnLayout;
    private ImageView orderStateLogoView;
    private TextView orderStateView, orderDetailView;
    private TabViews tabLayout;
    private TitleBarForNew bar;
    /**
     * Created in getDataFormBundler and shared with every fragment, so init, setTitleLayout and
     * the event handlers depend on getDataFormBundler having run first.
     */
    private OrderDetailPresenterImp imp;
    private LinearLayout flowView;//流程条
    /**
     * Container for the two action buttons; it is hidden on each reload and shown again only when
     * getActionView hands out a slot.
     */
    private View actionView;//操作布局
    private TextView warnView;

    private View changeListBtn, appealListBtn;

    private TextView toDoView, toDo2View;
    private SmartRefreshLayout mSmartRefreshLayout;//刷新

    /**
     * "02" is the buyer identity (getDataFormBundler maps it to "buyer"); any other value is
     * treated as the seller. It selects the title, the warn banner, URL roles and the analytics
     * codes.
     */
    private String identity;//身份
    private String orderId, orderNum;

    /**
     * Latest entity delivered to refushUI; the click listeners registered there read this field or
     * the entity passed in.
     */
    private OrderDetailEntity entity;

    private OrderDetailBasicsFragment basicsFragment;
    private OrderDetailAccountInfoFragment accountInfoFragment;
    private OrderDetailReceiveInfoFragment receiveInfoFragment;
    private OrderDetailBillInfoFragment billInfoFragment;
    private RelativeLayout allLayout;
    /**
     * Role word passed to the presenter: "buyer" for identity "02", "seller" otherwise.
     */
    private String identyStr;

    /**
     * Keys written here must match the ones getDataFormBundler reads. Any caller opening this page
     * should build its extras with this method.
     */
    public static Bundle creatBundle(String orderId, String orderNum, String identity) {
        Bundle bundle = new Bundle();
        bundle.putString("identity", identity);
        bundle.putString("orderId", orderId);
        bundle.putString("orderNum", orderNum);
        return bundle;
    }

    @Override
    public void getDataFormBundler() {
        // The presenter is created even when there are no extras, so later calls on imp do not hit
        // null. Without extras, though, it is never given order keys through init.
        imp = new OrderDetailPresenterImp();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            identity = bundle.getString("identity");
            orderId = bundle.getString("orderId");
            orderNum = bundle.getString("orderNum");
            // identity is dereferenced directly, so the extras must carry a non-null identity.
            // Example: "02" gives "buyer", and "01" or any other value gives "seller".
            identyStr = identity.equals("02") ? "buyer" : "seller";

            imp.init(this, orderId, orderNum, identyStr);
        }
    }

    @Override
    public void init() {
        // Registers this activity as the view that receives refushUI callbacks before any request
        // is made.
        imp.addOrderDetaiView(this);
        rootView = findViewById(R.id.t_activity_orderdetail_scrollview_layout);
        flowView = findViewById(R.id.t_activity_orderdetail_flow_layout);

        warnLayout = findViewById(R.id.t_activity_orderdetail_warn);
        warnView = findViewById(R.id.tv_warn);
        orderStateLogoView = findViewById(R.id.t_activity_orderdetail_order_change_state_logo_view);
        orderStateView = findViewById(R.id.t_activity_orderdetail_order_change_state_view);
        orderDetailView = findViewById(R.id.t_activity_orderdetail_order_change_detail_view);

        tabLayout = findViewById(R.id.t_activity_orderdetail_tab_layout);
        viewPager = findViewById(R.id.t_activity_orderdetail_view_pager);
        allLayout = findViewById(R.id.t_activity_orderdetail_layout);

        toDoView = findViewById(R.id.t_activity_order_detail_do_view);
        actionView = findViewById(R.id.t_activity_order_detail_action_view);
        toDo2View = findViewById(R.id.t_activity_order_detail_do2_view);

        changeListBtn = findViewById(R.id.order_detail_order_change_list_view);
        appealListBtn = findViewById(R.id.order_detail_fee_change_list_view);
        // Both list buttons start hidden; refushUI shows each one only when the entity has an
        // order change or a positive appeal count.
        changeListBtn.setVisibility(View.GONE);
        appealListBtn.setVisibility(View.GONE);

        mSmartRefreshLayout = findViewById(R.id.refreshLayout_view);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        // Pull-to-refresh reloads all four sections. refushUI ends the refresh animation when the
        // basic info arrives.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (imp != null) {
                    imp.getBasicInfoFromServer();
                    imp.getReceiveInfoFromServer();
                    imp.getBillInfoFromServer();
                    imp.getAccountInfoFromServer();
                }
            }
        });

        // Each fragment gets the shared presenter so it can read its section's data. The tab
        // titles added below must stay in the same order as the fragments added to the adapter.
        basicsFragment = new OrderDetailBasicsFragment();
        basicsFragment.setArgments(imp);

        receiveInfoFragment = new OrderDetailReceiveInfoFragment();
        receiveInfoFragment.setArgments(imp);

        accountInfoFragment = new OrderDetailAccountInfoFragment();
        accountInfoFragment.setArgments(imp);
        rootView.setOnScrollListener(this);

        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.t_order_detail_basics));
        list.add(getResources().getString(R.string.t_order_detail_reciver));
        list.add(getResources().getString(R.string.t_order_detail_account));
        tabLayout.setTitles(list);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(basicsFragment);
        adapter.addFragment(receiveInfoFragment);
        adapter.addFragment(accountInfoFragment);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // This listener and the tab listener below keep the tabs and the pager in sync in both
        // directions.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectedTab(position);
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
        tabLayout.setTabs(new TabViews.SelectedTabListener() {
            @Override
            public void selectedTab(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        // Shows the loading state until the presenter's first result reaches refushUI.
        toShowLoading();

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_orderdetail;
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        // Reads identity, so this relies on getDataFormBundler having set it. The title says
        // receiving-order detail for the buyer and shipping-order detail for the seller.
        bar.setTitle(identity.equals("02") ? "收货单详情" : "出货单详情");
        return bar;
    }


    @Override
    public BasePresenter getPresenterImp() {
        return null;
    }


    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toBegin() {


    }

    @Override
    public void torefush() {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are only measured once the window has focus, so the flow bar's offset is
        // captured here rather than in init.
        if (hasFocus) {

            calTitleHeight();

        }
    }

    @Override
    public void onScrllToTop(boolean isTop) {

    }

    @Override
    public void onScroll(int y) {

    }


    @Override
    public void refushUI(int what, Object obj) {
        // The loading dialog is closed for every callback, including unknown "what" codes and null
        // payloads.
        closeDialog(0);
        switch (what) {
            case 0:
                // Code 0 carries the basic order info. Any other payload type is ignored apart
                // from closing the dialog.
                if (obj != null && obj instanceof OrderDetailEntity) {
                    toShowData();
                    mSmartRefreshLayout.finishRefresh();
                    entity = (OrderDetailEntity) obj;
                    // The bean turns the entity's status into display text and action flags, and
                    // the second argument tells it whether the viewer is the buyer.
                    OrderStatusBean bean = OrderUtils.getStatusBeanByShowKeys(entity, StringUtil.isQualsStr(identity, "02"));
                    // The warning banner is only for the buyer, and only when the entity has
                    // non-empty tips.
                    if (identity.equals("02") && !TextUtils.isEmpty(entity.getWarnTips())) {
                        warnLayout.setVisibility(View.VISIBLE);
                        warnView.setText(entity.getWarnTips());

                    } else {
                        warnLayout.setVisibility(View.GONE);
                    }
                    orderStateLogoView.setBackground(getResources().getDrawable(getOrderStatusImageId(bean)));
                    // Builds the header text. Example: status "A" with detail "B" shows "A--B",
                    // and an empty detail shows just "A".
                    StringBuffer buffer = new StringBuffer(bean.getStatusText());
                    if (StringUtil.isNotEmpty(bean.getDetailStatusText())) {
                        buffer.append("--");
                        buffer.append(bean.getDetailStatusText());
                    }
                    orderStateView.setText(buffer.toString());

                    String time = entity.getOrderDatetimeStr();
                    String num = entity.getOrderNum();
                    orderDetailView.setText(String.format("时间：%s\nNo. %s", time, num));
                    // Every action slot is hidden first, so a reload does not leave buttons from
                    // an earlier status on screen.
                    actionView.setVisibility(View.GONE);
                    toDoView.setVisibility(View.GONE);
                    toDo2View.setVisibility(View.GONE);
                    // When the bean cancels all actions, the method returns before the change and
                    // appeal list buttons are updated, so they keep their last visibility.
                    if (bean.isAllActionCancel()) {
                        return;
                    }
                    // Counts the action slots used so far. Each action that is shown increments it
                    // before calling getActionView, so the first action gets slot 0 and the second
                    // gets slot 1.
                    int index = -1;


                    /**
                     * 订单变更
                     */
                    if (entity.getOrderChange() != null) {

                        changeListBtn.setVisibility(View.VISIBLE);
                        changeListBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the order-change list in view mode. The two booleans after
                                // the buyer flag are false and true, unlike the confirm and apply
                                // actions below.
                                OrderUtils.enterOrderChangePage(OrderDetailActivity.this, entity.getOrderNum(), identity.equals("02"), false, true, OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
                            }
                        });
                    } else {
                        changeListBtn.setVisibility(View.GONE);
                    }

                    /**
                     * 申诉
                     */
                    if (entity.getAppealCount() > 0) {
                        appealListBtn.setVisibility(View.VISIBLE);
                        appealListBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes only orderNum and identity to the appeal list page.
                                Intent intent = new Intent(OrderDetailActivity.this, OrderAppealActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", entity.getOrderNum());
                                bundle.putString("identity", identity);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        appealListBtn.setVisibility(View.GONE);
                    }

                    // A confirm action appears only when the detail status text contains the
                    // "changing" marker and the bean allows confirmation. A null detail status text
                    // shows no confirm action.
                    if (StringUtil.isNotEmpty(bean.getDetailStatusText()) && bean.getDetailStatusText().contains("变更中") && bean.isConfirmChange()) {
                        // When this action is shown it always takes slot 0, because index was -1.
                        index++;
                        onClickForOrderChangConfirm(getActionView(index), bean, entity);
                    }
                    if (bean.isCanSendChangeBtan()) {
                        index++;
                        onClickForOrderChangeApply(getActionView(index), bean, entity);
                    }

                    // Revision is offered only to identity "01", and only when the bean allows it.
                    if (bean.isReviseChange() && StringUtil.isQualsStr(identity, "01")) {//根据接口返回字段显示修订信息
                        index++;
                        onClickForOrderReviseApply(getActionView(index), bean, entity);
                    }
                    if (bean.isCanDeliveryForSeller()) {
                        index++;
                        onClickForDeliverySell(getActionView(index), bean, entity);
                    }

                    if (bean.isConfirmBill()) {
                        index++;
                        onClickForConfirmBill(getActionView(index), bean, entity);
                    }
                    if (bean.isCanConfirmDelivey4Seller()) {
                        index++;
                        onClickForConfirmDelivery(getActionView(index), bean, entity);
                    }
                    if (bean.isCanDeliveryForBuyer() && ((index < 1 && bean.isCanDeliveryForSeller()) || !bean.isCanDeliveryForSeller())) {
                        index++;
                        onClickForUploadPoundSelf(false, getActionView(index), bean, entity);
                    }
                    if (bean.isCanModifyCarInfo() && ((index < 1 && bean.isCanDeliveryForSeller()) || !bean.isCanDeliveryForSeller())) {


                        // The vehicle-modify action takes the next slot, index + 1, without
                        // advancing index. The guard is the same as the vehicle-entry guard above.
                        onClickForUploadPoundSelf(true, getActionView(index + 1), bean, entity);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the header icon by exact text match: "已取消" (cancelled) and "已完成" (completed) each have
     * their own drawable, and any other text gets the in-progress icon.
     */
    private int getOrderStatusImageId(OrderStatusBean bean) {
        if (bean.getStatusText().equals("已取消")) {
            return R.drawable.t_cancelled;
        } else if (bean.getStatusText().equals("已完成")) {
            return R.drawable.t_p_completed;
        } else {
            return R.drawable.t_progress;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 is the native vehicle page opened in onClickForUploadPoundSelf. Result 11
        // reloads the basic info, reloads the receive info too when data came back, and reports 11
        // to this page's caller.
        if (requestCode == 10 && resultCode == 11) {
            toDoView.setVisibility(View.GONE);
            toShowLoading();
            if (data != null && imp != null) {
                imp.getBasicInfoFromServer();
                imp.getReceiveInfoFromServer();
            } else if (data == null && imp != null) {
                imp.getBasicInfoFromServer();
            }
            setResult(11);
        }

        // Result 12 from the vehicle page is passed on to the caller and this page closes.
        if (requestCode == 10 && resultCode == 12) {
            setResult(12);
            finish();
        }
        // After an order-change application succeeds, only the basic info is reloaded, and the
        // caller is told with result 11.
        if (requestCode == TradeConstance.ORDER_CHANGE_APPLY_REQUEST && resultCode == TradeConstance.ORDER_CHANGE_APPLY_RESULT) {
            setResult(11);
            toShowLoading();
            if (imp != null) {
                imp.getBasicInfoFromServer();
            }
        }

        if (requestCode == TradeConstance.ORDER_REVISE_APPLY_REQUEST && resultCode == TradeConstance.ORDER_REVISE_APPLY_RESULT) {
            // After a revision returns, the order number read from the returned intent is sent
            // with "UNLOCK". Success needs no UI change, and a failure is shown as a toast.
            MyRequestDispatch.excute(new OrderServerApi().modifyOrderRevisionStatus("UNLOCK", data.getStringExtra("orderNum")), new TradeSubscriber<Object>() {
                @Override
                public void call(Object o) {

                }

                @Override
                public void fail(FailResponse response) {
                    Toast.makeText(OrderDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 完成后UI的刷新
     */
    private void refushUiOnAfterDone() {
        // Tells the caller, with result 11, that something changed.
        setResult(11);

    }

    private TextView getActionView(int index) {
        actionView.setVisibility(View.VISIBLE);
        toDo2View.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        toDoView.setVisibility(index < 1 ? View.GONE : View.VISIBLE);
        return index == 1 ? toDoView : toDo2View;
    }

    //根据身份及申请方获取统计事件编码
    private String getUmentConstanceCode(String identity, String applySquare) {
        // The code is empty whenever identity equals applySquare. Otherwise it depends on
        // identity: "0085" for "02" and "0100" for anything else. Example: identity "02" with
        // applySquare "01" gives "0085".
        if (StringUtil.isQualsStr(identity, "02") && StringUtil.isQualsStr(identity, applySquare)) {
            return "";
        } else if (StringUtil.isQualsStr(identity, "02") && !StringUtil.isQualsStr(identity, applySquare)) {
            return "0085";
        } else if (!StringUtil.isQualsStr(identity, "02") && StringUtil.isQualsStr(identity, applySquare)) {
            return "";
        } else if (!StringUtil.isQualsStr(identity, "02") && !StringUtil.isQualsStr(identity, applySquare)) {
            return "0100";
        }
        return "";
    }

    /**
     * 订单变更确认
     *
     * @param bean
     * @param entity
     */
    private void onClickForOrderChangConfirm(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        // refushUI only calls this when isConfirmChange is true, so from there the label is always
        // the to-change text.
        if (bean.isConfirmChange()) {
            toDo2View.setText(getResources().getString(R.string.t_order_adapter_to_change));
        } else {
            toDo2View.setText(getResources().getString(R.string.t_order_adapter_changing));

        }

        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless ViewUtils.isCanClick() allows the click.
                if (ViewUtils.isCanClick()) {
                    // The analytics code depends on which party applied for the change, as
                    // computed in getUmentConstanceCode.
                    UmengUtils.onCountEvent(OrderDetailActivity.this, getUmentConstanceCode(identity, entity.getApplySquare()));

                    // The two flags after the buyer flag are isConfirmChange and its negation,
                    // which opens the change page in confirm mode.
                    OrderUtils.enterOrderChangePage(OrderDetailActivity.this, entity.getOrderNum(), identity.equals("02"), bean.isConfirmChange(), !bean.isConfirmChange(), OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
                }
            }
        });

    }

    /**
     * 订单变更申请
     */
    private void onClickForOrderChangeApply(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        toDo2View.setText("申请变更");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isCanClick()) {
                    // Applying always counts "0085" for the buyer and "0100" for the seller,
                    // whoever applied.
                    UmengUtils.onCountEvent(OrderDetailActivity.this, identity.equals("02") ? "0085" : "0100");
                    // Both mode flags are false, which opens the change page for a new
                    // application. Its result comes back to onActivityResult under
                    // ORDER_CHANGE_APPLY_REQUEST.
                    OrderUtils.enterOrderChangePage(OrderDetailActivity.this, entity.getOrderNum(), identity.equals("02"), false, false, OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
                }
            }
        });

    }

    /**
     * 申请修订
     */
    private void onClickForOrderReviseApply(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        toDo2View.setText("撤回并修订");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isCanClick()) {
                    // A confirmation dialog comes first, because the other party cannot confirm
                    // changes while a revision is open. Only the positive button counts the event
                    // and opens the revise page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                    builder.setMessage("撤回修订期间，对方将因此无法进行变更确认！确认撤回并修订吗？")
                            .setPositiveButton("确定撤回", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            UmengUtils.onCountEvent(OrderDetailActivity.this, identity.equals("02") ? "0085" : "0100");
                                            OrderUtils.enterOrderRevisePage(OrderDetailActivity.this, entity.getOrderNum(), identity.equals("02"), false, false, OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));

                                        }
                                    })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }
            }
        });

    }


    /**
     * 车辆填写
     */
    private void onClickForUploadPoundSelf(boolean isCanModify, TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        // Forces the slot visible. The modify variant is placed with index + 1, which
        // getActionView has already shown.
        toDo2View.setVisibility(View.VISIBLE);
        toDo2View.setText(isCanModify ? "车辆修改" : "车辆填写");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the push-dispatch tag, the H5 registration page opens with role 1 for
                // the buyer and 2 for the seller. The query values are appended as they are, with
                // no encoding.
                if (!entity.isPushDispatchTag()) {
                    StringBuffer url = new StringBuffer(NetApiConfig.H5_DISPATCH_REGISTRATION_PAGE)
                            .append("role=").append(StringUtil.isQualsStr(identity, "02") ? "1" : "2")
                            .append("&orderId=" + entity.getOrderId())
                            .append("&deliveryMode=" + entity.getDeliveryMode())
                            .append("&deliveryAddress=" + entity.getDeliveryAddress())
                            .append("&orderNum=" + entity.getOrderNum())
                            .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                            .append("&goodsNameText=" + entity.getGoodsNameText())
                            .append("&orderSource=" + entity.getOrderSource());
                    TradeX5WebView4BuisActivity.enterX5Page(OrderDetailActivity.this, url.toString());
                } else {
                    // With the tag, the native page opens for result under request 10, which
                    // onActivityResult handles. eOrderNum gets the same order number as orderNum.
                    Intent intent = new Intent(OrderDetailActivity.this, UploadPoundSelfActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", entity.getOrderNum());
                    bundle.putString("orderDate", entity.getOrderDatetimeStr());
                    bundle.putString("eOrderNum", entity.getOrderNum());
                    bundle.putString("identity", identity);
                    bundle.putSerializable("order", entity);
                    bundle.putBoolean("isCanModify", isCanModify);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10);
                }
            }
        });

    }

    /**
     * 交割登记
     *
     * @param toDo2View
     */
    private void onClickForDeliverySell(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        toDo2View.setText("交割登记");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audit status "02" shows the entity's audit message in a DeliveryDialog first,
                // and the H5 page opens only if the user confirms. Any other status opens the page
                // directly. Both paths build the same URL with role=1.
                if (StringUtil.isQualsStr(entity.getAuditStatus(), "02"))
                {

                    DeliveryDialog dialog = new DeliveryDialog.Builder(OrderDetailActivity.this)
                            .showCancel(true)
                            .showMsg(entity.getAuditMsg())
                            .create();
                    dialog.setSelectFinishClickListener(new DeliveryDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(boolean isOperion) {
                            if (isOperion) {
                                StringBuffer url = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                                        .append("role=1")
                                        .append("&orderId=" + entity.getOrderId())
                                        .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                        .append("&orderNum=" + entity.getOrderNum());

                                TradeX5WebView4BuisActivity.enterX5Page(OrderDetailActivity.this, url.toString());
                                // The dialog is dismissed on both choices.
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    StringBuffer url = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                            .append("role=1")
                            .append("&orderId=" + entity.getOrderId())
                            .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                            .append("&orderNum=" + entity.getOrderNum());
                    TradeX5WebView4BuisActivity.enterX5Page(OrderDetailActivity.this, url.toString());
                }

            }
        });
    }

    /**
     * 确认账单
     *
     * @param toDo2View
     */
    private void onClickForConfirmBill(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        toDo2View.setText("确认结算");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer url = new StringBuffer(NetApiConfig.H5_CONFIRM_SETTLEMENT_PAGE)
                        .append("role=").append(StringUtil.isQualsStr(identity, "02") ? "2" : "1")
                        .append("&orderId=" + entity.getOrderId())
                        .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                        .append("&orderNum=" + entity.getOrderNum());
                TradeX5WebView4BuisActivity.enterX5Page(OrderDetailActivity.this, url.toString());
            }
        });
    }

    /**
     * 确认交割登记
     *
     * @param toDo2View
     */
    private void onClickForConfirmDelivery(TextView toDo2View, OrderStatusBean bean, OrderDetailEntity entity) {
        toDo2View.setText("确认交割登记");
        toDo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer url = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                        .append("confirm=1&role=2")
                        .append("&orderId=" + entity.getOrderId())
                        .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                        .append("&orderNum=" + entity.getOrderNum());
                TradeX5WebView4BuisActivity.enterX5Page(OrderDetailActivity.this, url.toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep handleData bound only for the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单操作及登录状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Any of these six order events reloads the basic info. Example: "orderRefuse" shows the
        // data view and requests the basic info again.
        if (event.getTYPE().equals("orderConfirm")||event.getTYPE().equals("orderChangeSuccess")||event.getTYPE().equals("orderRefuse")||event.getTYPE().equals("NOTIFY_PRESS_APPLY_CANCEL_SUCCESS")||event.getTYPE().equals("orderActionSuccess")||event.getTYPE().equals("cancelOrderChange")) {
            toShowData();
            imp.getBasicInfoFromServer();
        }
        if(event.getTYPE().equals("login_out")){
            finish();
        }
        if(event.getTYPE().equals("login_in")){
            // After a new login the page stays and reloads only if the account has not changed and
            // the user can still see the matching bill menu: the buyer-order menu for "02", or the
            // sales or salesVip menu otherwise. In every other case it closes.
            if(!MutiAccountManger.getInstance().isAccountChange() && ((identity.equals("02") && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/buyerOrder")) || (!identity.equals("02")  && (UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/sales") ||UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/salesVip"))))){
                toShowData();
                imp.getBasicInfoFromServer();
            }else{
                finish();
            }
        }
    }

    /**
     * Holds the flow bar's window y offset, written by calTitleHeight.
     */
    private int flowViewBottom;

    private void calTitleHeight() {
        int location[] = new int[2];
        flowView.getLocationInWindow(location);
        // location[1] is the top edge of the flow bar in window coordinates.
        flowViewBottom = location[1];
    }
}
