/*
 * Shows a paged list of entries loaded by a QiugouListPresnterImpl, with pull-to-refresh,
 * load-more, a debounced keyword search in the title bar and a drop-down panel holding three
 * filter lists. Filter picks and search text are written into the presenter, which owns the query
 * and calls refushUI back with each page. The filter options come from one server call,
 * refushSelectParams, first with an empty province code to fill all three lists, then again with a
 * chosen area to refill only the gas-source list. Pull-to-refresh, EventBus "quote_success" events
 * and results from the quote flow all lead back to the presenter reloading the list.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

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
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.adapter.Qiugouadapter;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhugeConstance;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListItemBean;
import com.dallelin.trade.net.bean.publish.QuoteSelectParamsBean;
import com.dallelin.trade.net.bean.select.ResultMapBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.QiugouListPresnterImpl;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.PaixuView;
import com.dallelin.trade.view.QiugouSelectItem;
import com.dallelin.trade.view.SelectListView;
import com.dallelin.trade.viewapi.QiugouView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QiugouActivity extends MyAbsBaseActivity implements View.OnClickListener, QiugouView, OnRefreshListener, OnRefreshLoadMoreListener {

    private QiugouSelectItem item_jiaofu;
    private QiugouSelectItem item_qiyuan;
    private QiugouSelectItem item_more;
    private QiugouListPresnterImpl presnter;

    private RecyclerView review;
    private LinearLayout choeseView;
    private SelectListView areaviewSelectView;
    private SelectListView timeSelectView;
    private SelectListView qiyuanSelectView;
    private Qiugouadapter adapter;
    private SmartRefreshLayout relayout;
    private TitleBarForIndex titlebar;
    /**
     * Read from the launch extras in getDataFormBundler; when true, init focuses the title bar's
     * text field and opens the soft keyboard.
     */
    private boolean isSearch;

    /**
     * Debounces search input: the watcher in setTitleLayout posts what == 1 with the current text,
     * and only the last message that survives the delay reaches the presenter.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-null text, including an empty string, sets the keyword and reloads the list
            // from the first page.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    presnter.setKeyword((String) msg.obj);
                    presnter.refreshData();
                }
            }
        }
    };

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugou;
    }

    /**
     * Height shared by the three filter lists when shown in choeseView, 400 dp converted to pixels
     * in init.
     */
    private LayoutParams params;
    private Long start;
    /**
     * True until the first refushUI, so the render time from start is reported only once per
     * activity instance.
     */
    private boolean isFirst;

    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the reported render time also covers the base class's
        // creation work.
        start = System.currentTimeMillis();
        isFirst = true;
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, handleData receives
        // MessageEvents on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDataFormBundler() {

        Bundle dataBundler = getIntent().getExtras();

        if (null != dataBundler) {
            isSearch = dataBundler.getBoolean("isSearch");
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_qiugoubaojia_list);//求购报价列表页
    }

    @Override
    public void init() {
        review = (RecyclerView) findViewById(R.id.qiugou_list_review);
        item_jiaofu = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_jiaofu);
        item_qiyuan = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_qiyuan);
        item_more = (QiugouSelectItem) findViewById(R.id.qiugou_list_lin_more);
        relayout = (SmartRefreshLayout) findViewById(R.id.qiugou_list_relayout);
        choeseView = (LinearLayout) findViewById(R.id.qiugouo_list_choseview);

        relayout.setOnRefreshListener(this);
        relayout.setOnRefreshLoadMoreListener(this);

        review.setLayoutManager(new LinearLayoutManager(this));

        item_jiaofu.setTitle("交付区域");
        item_qiyuan.setTitle("气源地");
        item_more.setTitle("交付期");

        // The area tab starts highlighted even though no panel is open yet.
        item_jiaofu.setSelected(true);

        item_qiyuan.setOnClickListener(this);
        item_jiaofu.setOnClickListener(this);
        item_more.setOnClickListener(this);

        new ArrayList<>();
        adapter = new Qiugouadapter(this);
        review.setAdapter(adapter);

        choeseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                choeseView.setVisibility(View.GONE);
            }
        });

        // isSearch must already be set from the extras and titlebar already built by
        // setTitleLayout when this runs.
        if (isSearch) {
            initSoftKeyBroad();
            titlebar.getTitleTxt().setFocusable(true);
            titlebar.getTitleTxt().setFocusableInTouchMode(true);
            titlebar.getTitleTxt().requestFocus();
            showSoftBroad(titlebar.getTitleTxt());
        }
        params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 400));
        choeseView.setVisibility(View.GONE);
        toShowLoading();
        initSelectView();
        // Empty province code makes the callback fill the area and period lists as well as the
        // gas-source list.
        refushSelectParams("");
        // The presenter is created last, so the list of filter options and loading state are
        // already set up before getData(true) requests the first page.
        presnter = new QiugouListPresnterImpl(this);
        presnter.getData(true);
    }

    @Override
    public View setTitleLayout() {
        titlebar = new TitleBarForIndex(this);
        titlebar.getTxtRight().setText("招采");
        titlebar.getTitleTxt().setHint("搜索招采气源地");
        titlebar.getBtnBack().setVisibility(View.VISIBLE);
        titlebar.getBtnBack().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.setBackgroundColor(getResources().getColor(R.color.bule_text));

        titlebar.getTitleTxt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                UmengUtils.onCountEvent(QiugouActivity.this, "0036");

                // Dropping the pending message restarts the delay on each keystroke; typing "abc"
                // quickly sends only "abc", 1.5 s after the last key.
                searchHandler.removeMessages(1);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = charSequence.toString();
                searchHandler.sendMessageDelayed(msg, 1500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        titlebar.getBtnRight().setVisibility(View.GONE);

        titlebar.getTxtRight().setVisibility(View.GONE);
        titlebar.getTxtRight().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not logged in goes to login; logged-in non-buyers get a toast and the
                // qualification page instead of the publish flow.
                if (!UserManger.getInstance().isLogin()) {
                    //登录
                    Intent login = new Intent(QiugouActivity.this, LoginActivity.class);
                    startActivity(login);
                } else {

                    if (UserManger.getInstance().isBuyer()) {
                        Intent it = new Intent();
                        it.setClass(QiugouActivity.this, PublishOrderStep1Activity.class);
                        startActivity(it);
                    } else {
                        ToastUtils.showS(QiugouActivity.this, "请认证成为买家后再进行操作");
                        AppUtils.enterQualificationPage(QiugouActivity.this, true);
                    }

                }

            }
        });

        return titlebar;
    }

    /**
     * Tabs toggle the panel: tapping the tab whose number is stored as choeseView's tag while the
     * panel is visible hides it and returns false, e.g. tag "2" and a tap on the gas-source tab
     * closes it; any other case returns true so the caller opens its panel.
     */
    private boolean isCanShow(String tag) {
        if (choeseView.getVisibility() == View.VISIBLE
                && null != choeseView.getTag()
                && choeseView.getTag().equals("" + tag)) {
            choeseView.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each tab first passes isCanShow, then highlights itself alone and fills the panel with its
     * list, 1 for area, 2 for gas source, 3 for period.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.qiugou_list_lin_jiaofu:
                if (!isCanShow("1")) {
                    return;
                }
                item_jiaofu.setSelected(true);
                item_qiyuan.setSelected(false);
                item_more.setSelected(false);
                showChoeseView(1);
                return;
            case R.id.qiugou_list_lin_qiyuan:
                if (!isCanShow("2")) {
                    return;
                }
                item_jiaofu.setSelected(false);
                item_qiyuan.setSelected(true);
                item_more.setSelected(false);
                showChoeseView(2);
                return;
            case R.id.qiugou_list_lin_more:
                if (!isCanShow("3")) {
                    return;
                }
                item_jiaofu.setSelected(false);
                item_qiyuan.setSelected(false);
                item_more.setSelected(true);
                showChoeseView(3);
                return;
        }
    }

    /**
     * Rebuilds the panel's contents on every open: removeAllViews detaches the previous list so
     * the same SelectListView instance can be added again, then a 2 px divider and the chosen view
     * are added and the index is stored as the tag isCanShow compares against.
     */
    private void showChoeseView(int index) {
        choeseView.setVisibility(View.VISIBLE);
        choeseView.removeAllViews();
        choeseView.setTag(index + "");
        toShowData();

        ImageView line = new ImageView(this);
        line.setBackgroundColor(getResources().getColor(R.color.t_color_line));
        LayoutParams linrarayp = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        choeseView.addView(line, linrarayp);
        List<SelectShowEntity> selectlist = new ArrayList<>();
        switch (index) {
            case 1:

                choeseView.addView(areaviewSelectView, params);
                break;
            case 2:

                choeseView.addView(qiyuanSelectView, params);
                break;
            case 3:
                choeseView.addView(timeSelectView, params);
                break;

            //排序
            case 4:
                PaixuView paixu = new PaixuView(this);
                paixu.setListener(new PaixuView.OnQueryListener() {
                    @Override
                    public void onQuery(String sortField, String sortOder) {

                        UmengUtils.onCountEvent(QiugouActivity.this, "0035");
                        // Sorting clears the query parameters through an empty key and value
                        // before the panel closes.
                        presnter.setQureyParam("", "");
                        choeseView.setVisibility(View.GONE);
                    }
                });
                choeseView.addView(paixu);
                break;
        }
        choeseView.invalidate();
    }


    @Override
    public void refushUI(List<PublishOrderForQuoteListItemBean> entitydata, int countAll, boolean isRefush) {
        // Called by the presenter with one page; isRefush tells the adapter whether to replace its
        // data or append to it.
        toShowData();
        long endtime = System.currentTimeMillis();
        if (isFirst) {
            ZhugeModel.renderingTime(this, "求购报价页", ZhugeConstance.QUOTE_LIST, start, endtime);
            isFirst = false;
        }

        adapter.upDateList(entitydata, isRefush);
        relayout.finishLoadMore();
        relayout.finishRefresh();
        // Load-more stays on only while fewer items are held than the server total, e.g. 20 of 35
        // keeps it on, 35 of 35 turns it off.
        relayout.setEnableLoadMore(adapter.getItemCount() >= countAll ? false : true);
        // An empty adapter after the update switches to the no-data view, which also stops both
        // refresh animations.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            toShowNodata();
        }
    }

    @Override
    public void toShowNodata() {
        super.toShowNodata();
        relayout.finishLoadMore();
        relayout.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes returned from the quote flow: result_baojia_gono reloads the list in place,
        // result_baojia_gohome closes this screen as well.
        if (requestCode == TradeConstance.request_baojia) {
            if (resultCode == TradeConstance.result_baojia_gono) {
                //去报价还符合基本条件,刷新当前列表界面
                presnter.refreshData();
            } else if (resultCode == TradeConstance.result_baojia_gohome) {
                finish();
            }
        }
    }

    /**
     * Clearing the title text fires the search watcher, so the reload happens through
     * searchHandler after its 1.5 s delay with an empty keyword, not directly here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presnter.setKeyword("");
        titlebar.getTitleTxt().setText("");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presnter.getData(false);
    }

    /**
     * Builds the three filter lists once; their contents arrive later from refushSelectParams, and
     * each pick writes a query parameter, marks the pick in its list, retitles its tab and hides
     * the panel.
     */
    private void initSelectView() {
        areaviewSelectView = new SelectListView(this);
        areaviewSelectView.setOnClickSelectListener(new SelectListView.OnClickSelectListener() {
            @Override
            public void onSelect(SelectShowEntity entity) {

                try {
                    UmengUtils.onCountEvent(QiugouActivity.this, "0032");
                    List<String> temp = new ArrayList<String>();
                    // The area filter holds one value at a time, the picked entry's value wrapped
                    // in a one-element list.
                    temp.add((String) entity.getValue());

                    presnter.setQureyParam("areaTown", temp);
                    areaviewSelectView.getAdapter().setSelectorList(temp);
                    //刷新气源地
                    refushSelectParams((String) entity.getValue());

                    item_jiaofu.setTitle(entity.getName());
                } catch (Exception e) {

                    e.printStackTrace();
                }

                choeseView.setVisibility(View.GONE);
            }
        });

        qiyuanSelectView = new SelectListView(this);
        qiyuanSelectView.setOnClickSelectListener(new SelectListView.OnClickSelectListener() {
            @Override
            public void onSelect(SelectShowEntity entity) {

                UmengUtils.onCountEvent(QiugouActivity.this, "0033");
                // The presenter returns the current list of chosen source names, which the list
                // marks and the tab shows; an empty result or "全部" puts back the default title
                // "气源地".
                List<String> temp = presnter.setQureyParam("sourceName", entity.getName());
                qiyuanSelectView.getAdapter().setSelectorList(temp);
                String sourcename = StringUtil.getListToStr(temp);
                item_qiyuan.setTitle(StringUtil.isEmpty(sourcename) || StringUtil.isQualsStr(sourcename, "全部") ? "气源地" : sourcename);

                choeseView.setVisibility(View.GONE);

            }
        });

        timeSelectView = new SelectListView(this);
        timeSelectView.setOnClickSelectListener(new SelectListView.OnClickSelectListener() {
            @Override
            public void onSelect(SelectShowEntity entity) {

                UmengUtils.onCountEvent(QiugouActivity.this, "0034");
                List<String> temp = new ArrayList<String>();
                temp.add((String) entity.getValue());

                presnter.setQureyParam("arrivalStartDate", temp);
                timeSelectView.getAdapter().setSelectorList(temp);

                item_more.setTitle(entity.getName());
                choeseView.setVisibility(View.GONE);
            }
        });

        // Marks "全部" as selected in the area and period lists before any options are loaded,
        // without redrawing them.
        List<String> temp = new ArrayList<String>();
        temp.add("全部");
        areaviewSelectView.getAdapter().setSelectorListNoRefush(temp);
        timeSelectView.getAdapter().setSelectorListNoRefush(temp);

    }

    /**
     * 刷新选择参数部分
     */
    private void refushSelectParams(final String provinceCode) {

        // On success the gas-source list is always reset to "全部" and refilled; a failure leaves
        // all lists as they were.
        MyRequestDispatch.excute(new PublishOrderServerApi().getSelectQuoteParams(provinceCode), new TradeSubscriber<ResultMapBean<QuoteSelectParamsBean>>() {
            @Override
            public void call(ResultMapBean<QuoteSelectParamsBean> data) {

                List<String> temp = new ArrayList<String>();
                temp.add("全部");

                qiyuanSelectView.getAdapter().setSelectorListNoRefush(temp);

                // Only the first, empty-code call fills the area and period lists and resets their
                // selection, so a later area pick keeps what the user chose there.
                if (StringUtil.isEmpty(provinceCode)) {
                    areaviewSelectView.getAdapter().setData(data.getResultMap().getProviceList());

                    timeSelectView.getAdapter().setData(data.getResultMap().getTimeList());
                    areaviewSelectView.getAdapter().setSelectorListNoRefush(temp);
                    timeSelectView.getAdapter().setSelectorListNoRefush(temp);
                }

                // Any reload of the gas-source options clears the previous source filter, since
                // earlier names may not appear in the new list.
                presnter.setQureyParam("sourceName", "");
                item_qiyuan.setTitle("气源地");

                qiyuanSelectView.getAdapter().setData(data.getResultMap().getGoodsGasSourceList());
            }

            @Override
            public void fail(FailResponse response) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "quote_success" triggers autoRefresh, which runs onRefresh and thus the keyword-clearing
     * reload path.
     */
    @Subscribe(priority = 0, sticky = false,
            threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent mMessageEvent) {

        if (mMessageEvent.getTYPE().equals("quote_success")) {
            relayout.autoRefresh();
        }

    }


    @Override
    public void toDoFail(String info) {

    }

    @Override
    public void toDone(String info) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }
}
