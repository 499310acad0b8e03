/*
 * Shows a pull-to-refresh, paged list of store goods whose data and filter state live in
 * MallListPresenterImpl, with a bar of four QiugouSelectItem tabs that each open one panel inside
 * choeseView: area list, gas-source expand view, delivery-period list, or sort view. Picking an
 * option passes the criterion to the presenter, retitles the tab and hides the panel. The
 * presenter answers through getDataSuccessFul or getDataFailtrue, which stop the refresh
 * animations, rebind the adapter to the presenter's list and set load-more from isCanLoad. Panel
 * options come once from MallSelectModel in init. The choeseView tag records the open panel, so
 * tapping its tab again closes it.
 */
package com.dallelin.trade.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForIndex;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.MallListAdapter;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.ZhugeConstance;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.model.impl.MallSelectModel;
import com.dallelin.trade.net.bean.select.MallSelectParamsBean;
import com.dallelin.trade.net.bean.select.ResultMapBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.MallGasResourceParamsSelectHelp;
import com.dallelin.trade.presenter.impl.MallListPresenterImpl;
import com.dallelin.trade.view.HorizontalSelectExpandView;
import com.dallelin.trade.view.PaixuView;
import com.dallelin.trade.view.QiugouSelectItem;
import com.dallelin.trade.view.SelectListView;
import com.dallelin.trade.viewapi.IListView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopActivity extends MyAbsBaseActivity implements View.OnClickListener, OnRefreshListener, OnRefreshLoadMoreListener, IListView {

    private SmartRefreshLayout relayout;
    private RecyclerView review;
    private LinearLayout choeseView;
    /**
     * Fixed 400dp-tall layout, used only for the area and gas-source panels; the other two panels
     * are added with default layout params.
     */
    private LinearLayout.LayoutParams params;
    private MallListPresenterImpl presnter;
    private MallListAdapter adapter;
    private boolean isSearch;
    private TitleBarForIndex titlebar;
    private MallSelectModel selectModel;
    private QiugouSelectItem item_jiaofu, item_qiyuan, item_more, item_order;
    /**
     * Number of the panel last opened by showChoeseView (1 to 4), set to -1 when isCanShow closes
     * a panel by a repeat tap.
     */
    private int selecType;
    private SelectListView areaview, moreChoese;
    private HorizontalSelectExpandView qiyuanview;
    private PaixuView paixuView;
    /**
     * True until the first data callback, so the rendering time is reported once per activity
     * instance.
     */
    private boolean isFirst;
    /**
     * Timestamp taken in onCreate and used as the start of the first rendering-time measurement.
     */
    private Long start;

    /**
     * Message what 1 carrying a non-null String sets it as the presenter's search key; any other
     * message is ignored.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        presnter.setSearchKey((String) msg.obj);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate so the measured span includes everything super.onCreate
        // runs.
        start = System.currentTimeMillis();
        isFirst = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as false, so the list opens in normal, non-search mode.
            isSearch = bundle.getBoolean("isSearch");
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugou;
    }

    @Override
    public void init() {
        item_jiaofu = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_jiaofu);
        item_qiyuan = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_qiyuan);
        item_more = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_more);
        item_order = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_order);
        item_order.setVisibility(View.VISIBLE);
        relayout = (SmartRefreshLayout) findViewById(R.id.qiugou_list_relayout);
        review = (RecyclerView) findViewById(R.id.qiugou_list_review);
        choeseView = (LinearLayout) findViewById(R.id.qiugouo_list_choseview);
        relayout.setOnRefreshListener(this);
        relayout.setOnRefreshLoadMoreListener(this);
        review.setLayoutManager(new LinearLayoutManager(this));
        item_jiaofu.setTitle("销售区域");
        item_qiyuan.setTitle("气源地");
        item_more.setTitle("提货期");
        item_order.setTitle("排序");
        // The sales-area tab starts out highlighted even though no panel is open yet.
        item_jiaofu.setSelected(true);
        item_qiyuan.setOnClickListener(this);
        item_jiaofu.setOnClickListener(this);
        item_more.setOnClickListener(this);
        item_order.setOnClickListener(this);
        // An empty list is bound first so the RecyclerView has an adapter with data before the
        // first response arrives.
        List<StoreGoodsMessage> seachList = new ArrayList<>();
        adapter = new MallListAdapter(this);
        review.setAdapter(adapter);
        adapter.setData(seachList);
        presnter = new MallListPresenterImpl(this, this);

        // Starts the first fetch; its result reaches getDataSuccessFul or getDataFailtrue.
        presnter.refushData();
        // Tapping the overlay area itself hides the open panel without changing any filter.
        choeseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choeseView.setVisibility(View.GONE);
            }
        });


        // In search mode the title text field gets focus and the soft keyboard is raised at once.
        if (isSearch) {
            initSoftKeyBroad();
            titlebar.getTitleTxt().setFocusable(true);
            titlebar.getTitleTxt().setFocusableInTouchMode(true);
            titlebar.getTitleTxt().requestFocus();
            showSoftBroad(titlebar.getTitleTxt());
        }

        // The 400dp height is converted to pixels for this screen's density.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 400));
        choeseView.setVisibility(View.GONE);
        toShowLoading();
        areaview = new SelectListView(this);
        areaview.setOnClickSelectListener(new SelectListView.OnClickSelectListener() {

            @Override
            public void onSelect(SelectShowEntity m) {
                UmengUtils.onCountEvent(ShopActivity.this, "0019");
                // presnter.setArea stores the chosen value and returns the list the area adapter
                // uses to mark the selection.
                areaview.getAdapter().setSelectorList(presnter.setArea((String) m.getValue()));
                item_jiaofu.setTitle(m.getName());
                choeseView.setVisibility(View.GONE);
            }
        });
        qiyuanview = new HorizontalSelectExpandView(this);
        final MallGasResourceParamsSelectHelp gasResourceParamsSelectHelp = new MallGasResourceParamsSelectHelp();
        gasResourceParamsSelectHelp.setListener(new MallGasResourceParamsSelectHelp.OnSelectParamsListener() {
            @Override
            public void onSelect(List<? extends SelectShowEntity> showEntities) {
                UmengUtils.onCountEvent(ShopActivity.this, "0020");
                String name = "";
                String value = "";
                // Example: entities A (value a) and B (value b) build name ",A,B" and value
                // ",a,b"; substring(1) drops the leading comma, giving title "A,B" and source
                // "a,b". A lone "不限" entry clears the filter instead, and an empty or null list
                // clears it and restores the "气源地" title.
                if (showEntities != null && showEntities.size() > 0) {
                    if (showEntities.size() == 1 && showEntities.get(0).getName().equals("不限")) {
                        presnter.setSourceName("");
                        item_qiyuan.setTitle("不限");
                    } else {
                        for (int i = 0; i < showEntities.size(); i++) {
                            SelectShowEntity showEntity = showEntities.get(i);
                            name += "," + showEntity.getName();
                            value += "," + (String) showEntity.getValue();
                        }
                        presnter.setSourceName(value.substring(1));
                        item_qiyuan.setTitle(name.substring(1));
                    }

                } else {
                    presnter.setSourceName("");
                    item_qiyuan.setTitle("气源地");
                }
                choeseView.setVisibility(View.GONE);
            }
        });
        // The helper built above drives the gas-source panel's contents and reports picks through
        // its listener.
        qiyuanview.setSelectExpandhelp(gasResourceParamsSelectHelp, 0);
        moreChoese = new SelectListView(this);
        moreChoese.setOnClickSelectListener(new SelectListView.OnClickSelectListener() {
            @Override
            public void onSelect(SelectShowEntity m) {
                UmengUtils.onCountEvent(ShopActivity.this, "0021");
                // Same pattern as the area panel: the presenter stores the delivery start value
                // and returns the selection list to highlight.
                moreChoese.getAdapter().setSelectorList(presnter.setDeliveryBegdate((String) m.getValue()));
                item_more.setTitle(m.getName());
                choeseView.setVisibility(View.GONE);
            }
        });
        item_order.isOrderListRaw();
        paixuView = new PaixuView(this);
        paixuView.setIsMall();
        paixuView.setListener(new PaixuView.OnQueryListener() {
            @Override
            public void onQuery(String order, String orderType) {
                UmengUtils.onCountEvent(ShopActivity.this, "0022");
                presnter.setOrderAndType(order, orderType);
                // Descending order gives the tab its red style. The title reads "默认" only when
                // sorting by the delivery begin date field, and "排序" otherwise.
                item_order.setOrderRedBg(orderType.equals("desc"));
                item_order.setTitle(order.equals("dynProperties.goodsDeliveryBegdate") ? "默认" : "排序");
                choeseView.setVisibility(View.GONE);
            }
        });

        selectModel = new MallSelectModel();
        // Loads the options for three panels. On failure nothing happens, so those panels stay
        // empty.
        selectModel.getDataFormServer(new TradeSubscriber<ResultMapBean<MallSelectParamsBean>>() {

            @Override
            public void fail(FailResponse obj) {

            }

            @Override
            public void call(ResultMapBean<MallSelectParamsBean> t) {
                // Fills the area and delivery-period lists and gives the gas-source helper its
                // area and source maps; setNotify then refreshes the expand view.
                areaview.getAdapter().setData(t.getResultMap().getProviceList());
                gasResourceParamsSelectHelp.setAreaMapList(t.getResultMap().getAreaMapList());
                gasResourceParamsSelectHelp.setGoodsGasSourceHashMap(t.getResultMap().getGoodsGasSourceHashMapHashMap());
                gasResourceParamsSelectHelp.setNotify();
                moreChoese.getAdapter().setData(t.getResultMap().getTimeList());
            }
        });
        // Registered here so handleData gets login events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @Override
    public View setTitleLayout() {
        // Builds the search title bar. Its text field is the search box, and the right-hand "搜索"
        // text runs the search.
        titlebar = new TitleBarForIndex(this);
        titlebar.getTxtRight().setText("搜索");
        titlebar.getTitleTxt().setHint("搜索");
        titlebar.getBtnBack().setVisibility(View.VISIBLE);
        titlebar.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebar.setBackgroundColor(getResources().getColor(R.color.bule_text));
        titlebar.getTxtRight().setVisibility(View.VISIBLE);
        titlebar.getBtnRight().setVisibility(View.GONE);

        titlebar.getTxtRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.onCountEvent(ShopActivity.this, "0023");
                // The button is disabled until getDataSuccessFul or getDataFailtrue re-enables it,
                // so one search runs at a time.
                titlebar.getTxtRight().setClickable(false);
                presnter.setSearchKey(titlebar.getTitleTxt().getText().toString().trim());
            }
        });
        return titlebar;
    }

    /**
     * Returns false and hides the panel when the requested type is already open, making each tab a
     * toggle. Example: with tag "2" open, tapping the gas-source tab closes it; tapping the
     * delivery tab returns true and showChoeseView(3) replaces the contents.
     */
    private boolean isCanShow(String type) {
        if (choeseView.getVisibility() == View.VISIBLE) {
            if (choeseView.getTag() != null && choeseView.getTag().equals("" + type)) {
                selecType = -1;
                choeseView.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each tab first goes through isCanShow, then highlights only itself and opens its own
        // panel.
        switch (view.getId()) {
            case R.id.qiugou_list_lin_jiaofu:
                if (!isCanShow("1")) {
                    return;
                }
                item_jiaofu.setSelected(true);
                item_qiyuan.setSelected(false);
                item_more.setSelected(false);
                item_order.setSelected(false);
                showChoeseView(1);
                break;
            case R.id.qiugou_list_lin_qiyuan:
                if (!isCanShow("2")) {
                    return;
                }
                item_jiaofu.setSelected(false);
                item_qiyuan.setSelected(true);
                item_more.setSelected(false);
                item_order.setSelected(false);
                showChoeseView(2);
                break;
            case R.id.qiugou_list_lin_more:
                if (!isCanShow("3")) {
                    return;
                }
                item_jiaofu.setSelected(false);
                item_qiyuan.setSelected(false);
                item_more.setSelected(true);
                item_order.setSelected(false);
                showChoeseView(3);
                break;
            case R.id.qiugou_list_lin_order:
                if (!isCanShow("4")) {
                    return;
                }
                item_jiaofu.setSelected(false);
                item_qiyuan.setSelected(false);
                item_more.setSelected(false);
                item_order.setSelected(true);
                showChoeseView(4);
                break;
            default:
                break;
        }
    }

    /**
     * The tag is stored as a String so isCanShow can compare it with the type strings "1" to "4".
     */
    private void showChoeseView(int i) {

        choeseView.setVisibility(View.VISIBLE);
        toShowData();
        // Old children are removed first because each panel view is kept in a field and reused;
        // one view can't have two parents.
        choeseView.removeAllViews();
        choeseView.setTag(i + "");
        selecType = i;
        ImageView im = new ImageView(this);
        im.setBackgroundColor(getResources().getColor(R.color.t_color_line));
        // A 2px divider line always sits above the panel content.
        LinearLayout.LayoutParams las = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        choeseView.addView(im, las);
        switch (i) {
            case 1:
                choeseView.addView(areaview, params);
                break;
            case 2:
                choeseView.addView(qiyuanview, params);
                break;
            case 3:
                // The delivery-period and sort panels use default layout params, not the fixed
                // 400dp height.
                choeseView.addView(moreChoese);
                break;
            case 4:
                choeseView.addView(paixuView);
                break;

            default:
                break;
        }
        choeseView.invalidate();
    }

    /**
     * Stops both refresh and load-more animations as well, since no-data is shown from the data
     * callbacks.
     */
    @Override
    public void toShowNodata() {
        super.toShowNodata();
        relayout.finishLoadMore();
        relayout.finishRefresh();
    }

    @Override
    public void torefush() {

    }

    @Override
    public void loading() {

    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String errorMessage) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the purchase-demand screen only: one success code closes this list,
        // the other reloads it from the first page.
        if (requestCode == TradeConstance.PURCHASEDEMAND_CODE) {
            if (resultCode == TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_AGREE) {
                finish();
            }
            if (resultCode == TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON) {
                presnter.refushData();
            }
        }
    }

    /**
     * Pull-down reloads from the start, keeping the presenter's current filters and search key.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presnter.refushData();
    }

    /**
     * Pull-up asks the presenter for the next page. The list is rebound in getDataSuccessFul.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presnter.getNext();
    }

    @Override
    public void getDataSuccessFul() {
        // Re-enables the search button disabled in the title bar's click handler.
        titlebar.getTxtRight().setClickable(true);
        toShowData();
        Long end = System.currentTimeMillis();
        if (isFirst) {
            // Reports the time from onCreate to the first data callback, then clears isFirst so
            // later loads aren't reported.
            ZhugeModel.renderingTime(ShopActivity.this, "商城页面", ZhugeConstance.SHOP_LIST, start, end);
            isFirst = false;
        }
        relayout.finishLoadMore();
        relayout.finishRefresh();
        // The adapter always gets the presenter's full accumulated list, not just the latest page.
        adapter.setData(presnter.getStroeGoodsList());
        // A null or empty result shows the no-data state over the list.
        if (presnter.getStroeGoodsList() == null || presnter.getStroeGoodsList().size() == 0) {
            toShowNodata();
        }
        // Load-more follows the presenter's paging flag, so pull-up stops once the last page is
        // reached.
        relayout.setEnableLoadMore(presnter.isCanLoad());
    }

    /**
     * Failure handling matches success. Whatever list the presenter still holds is shown, and the
     * no-data view appears if that list is empty.
     */
    @Override
    public void getDataFailtrue(String error) {
        titlebar.getTxtRight().setClickable(true);
        toShowData();
        Long end = System.currentTimeMillis();
        if (isFirst) {
            ZhugeModel.renderingTime(ShopActivity.this, "商城页面", ZhugeConstance.SHOP_LIST, start, end);
            isFirst = false;
        }
        relayout.finishLoadMore();
        relayout.finishRefresh();
        adapter.setData(presnter.getStroeGoodsList());
        if (presnter.getStroeGoodsList() == null || presnter.getStroeGoodsList().size() == 0) {
            toShowNodata();
        }
        relayout.setEnableLoadMore(presnter.isCanLoad());
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_mall_page_list);
    }

    /**
     * A login or logout only redraws the current rows; the list is not fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("login_in") || messageEvent.getTYPE().equals("login_out")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of init, so the bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
