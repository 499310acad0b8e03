/*
 * Shows one published purchase requirement read-only: a station list plus label/value rows for
 * goods, gas source, price cap, quantity, delivery, payment, remark, quote deadline and directed
 * suppliers. The bean can be passed to setData before or after the view exists. init binds the
 * views and then replays setData with whatever bean was stored, so either call order ends with the
 * data drawn. The isQuoteScan flag, set through setIsQuoteScan, hides the price cap and supplier
 * section and is also passed to the station adapters.
 */
package com.dallelin.trade.requirement.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyBaseFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.requirement.ui.adapter.LoadStationAdapter;
import com.dallelin.trade.requirement.ui.adapter.RequireStationAdapter;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RequiremnetInfoFragment extends MyBaseFragment {

    private TextView indexTile1View;
    private TextView indexTitleSubinfoView;
    private TextView indexTitle2View;
    private RecyclerView stationListView;
    private RequireStationAdapter adapter;

    private TextView goodsStyleView;
    private TextView gasRangView;
    private TextView limitPriceView;
    private TextView countView;
    private TextView deliveryStyleView;
    private TextView sendTimeTitleView,sendTimeView;
    private TextView deliveryTimeView;
    private TextView paymentView;
    private TextView remarkView;
    private TextView quoteTimeView;
    private TextView supplyList1view;
    private TextView supplyList2View;
    private TextView supplyMoreView;
    private TextView supplyKeyTv;

    private View loadIndexView;
    private View loadTotalView;

    private View supplyLayout;

    private MyPublishOrderItemBean complexReqInfo;

    private LoadStationAdapter loadStationAdapter;

    /**
     * Read once in init for the price-cap row and again on every setData call, so it should be set
     * before the fragment's view is built.
     */
    private boolean isQuoteScan = false;

    public void setIsQuoteScan(boolean isQuoteScan) {
        this.isQuoteScan = isQuoteScan;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_want_to_buy_info_4_app_requirement_layout;
    }

    @Override
    public void init(View mContentView) {
        // Each info row is a shared sub-layout with a title view and a detail view. Here the row
        // container is found first and then its inner view, which keeps the same child ids apart
        // across rows.
        this.indexTile1View = mContentView.findViewById(R.id.buy_info_station_list_index_view).findViewById(R.id.subview_title_view);
        this.indexTitleSubinfoView = mContentView.findViewById(R.id.buy_info_station_list_index_view).findViewById(R.id.subview_subinfo_view);
        this.indexTitle2View = mContentView.findViewById(R.id.buy_requirement_info_view).findViewById(R.id.subview_title_view);
        this.stationListView = mContentView.findViewById(R.id.t_layout_main_station_list_view);
        this.indexTile1View.setText("用气场站");
        this.indexTitle2View.setText("招采需求");
        this.stationListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the station list scrolls with the outer page instead
        // of on its own.
        this.stationListView.setNestedScrollingEnabled(false);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_goods_style_view).findViewById(R.id.subview_info_title_view)).setText("商品类型");
        this.goodsStyleView = mContentView.findViewById(R.id.buy_requirement_info_goods_style_view).findViewById(R.id.subview_info_detail_view);
        this.goodsStyleView.setText("LNG");
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_gas_rang_view).findViewById(R.id.subview_info_title_view)).setText("气源范围");
        this.gasRangView = mContentView.findViewById(R.id.buy_requirement_info_gas_rang_view).findViewById(R.id.subview_info_detail_view);

        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_limit_price_view).findViewById(R.id.subview_info_title_view)).setText("最高限价");
        this.limitPriceView = mContentView.findViewById(R.id.buy_requirement_info_limit_price_view).findViewById(R.id.subview_info_detail_view);
        // Uses the flag's value at init time only; calling setIsQuoteScan later does not show or
        // hide this row again.
        mContentView.findViewById(R.id.buy_requirement_info_limit_price_view).setVisibility(isQuoteScan?View.GONE:View.VISIBLE);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_count_view).findViewById(R.id.subview_info_title_view)).setText("招采数量");
        this.countView = mContentView.findViewById(R.id.buy_requirement_info_count_view).findViewById(R.id.subview_info_detail_view);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_delivery_style_view).findViewById(R.id.subview_info_title_view)).setText("交货方式");

        this.deliveryStyleView = mContentView.findViewById(R.id.buy_requirement_info_delivery_style_view).findViewById(R.id.subview_info_detail_view);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_send_time_view).findViewById(R.id.subview_info_title_view)).setText("发货日期");
        // deliveryTimeView is bound to the send-time row, and that row is hidden just below. The
        // text setData writes to it is therefore not shown.
        this.deliveryTimeView = mContentView.findViewById(R.id.buy_requirement_info_send_time_view).findViewById(R.id.subview_info_detail_view);
        mContentView.findViewById(R.id.buy_requirement_info_send_time_view).setVisibility(View.GONE);

        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_delivery_time_view).findViewById(R.id.subview_info_title_view)).setText("交货时间");
        // sendTimeTitleView and sendTimeView belong to the delivery-time row. setData overwrites
        // the title set above with a label chosen by delivery form, and fills the value with
        // per-station date ranges.
        this.sendTimeTitleView = mContentView.findViewById(R.id.buy_requirement_info_delivery_time_view).findViewById(R.id.subview_info_title_view);
        this.sendTimeView = mContentView.findViewById(R.id.buy_requirement_info_delivery_time_view).findViewById(R.id.subview_info_detail_view);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_payment_view).findViewById(R.id.subview_info_title_view)).setText("支付方式");

        this.paymentView = mContentView.findViewById(R.id.buy_requirement_info_payment_view).findViewById(R.id.subview_info_detail_view);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_remark_view).findViewById(R.id.subview_info_title_view)).setText("备注信息");
        this.remarkView = mContentView.findViewById(R.id.buy_requirement_info_remark_view).findViewById(R.id.subview_info_detail_view);
        ((TextView) mContentView.findViewById(R.id.buy_requirement_info_quote_end_time_view).findViewById(R.id.subview_info_title_view)).setText("报价截止");

        this.quoteTimeView = mContentView.findViewById(R.id.buy_requirement_info_quote_end_time_view).findViewById(R.id.subview_info_detail_view);
        this.supplyKeyTv = mContentView.findViewById(R.id.buy_requirement_supply_name_tv);
        this.supplyList1view = mContentView.findViewById(R.id.buy_requirement_info_supply_company_list1_view);

        this.supplyList2View = mContentView.findViewById(R.id.buy_requirement_info_supply_company_list2_view);

        this.supplyMoreView = mContentView.findViewById(R.id.buy_requirement_info_supply_company_list_more_view);
        this.supplyLayout = mContentView.findViewById(R.id.buy_requirement_supply_layout);
        this.loadTotalView = mContentView.findViewById(R.id.subview_load_station_total_layout_view);
        this.loadIndexView = mContentView.findViewById(R.id.subview_load_station_list_index_subview);
        this.loadIndexView.setVisibility(View.GONE);
        this.loadTotalView.setVisibility(View.GONE);


        // setData is replayed here because a bean stored before the views existed could not be
        // drawn then; with a null bean only the loading state remains.
        toShowLoading();
        setData(this.complexReqInfo);

    }

    /**
     * Always stores the bean, but renders only when the views are bound (supplyLayout non-null)
     * and the bean is non-null. Each call rebuilds the station adapter and all texts, so calling
     * it again redraws from scratch.
     */
    public void setData(MyPublishOrderItemBean bean) {
        this.complexReqInfo = bean;
        if (supplyLayout != null && complexReqInfo != null) {
            toShowData();
            this.indexTitleSubinfoView.setText(bean.getDeliveryFormText());
            this.indexTitleSubinfoView.setVisibility(View.VISIBLE);
            // With an empty or null station list, the station list, the delivery-time title and
            // its value are all left untouched.
            if (bean.getDelList() != null && bean.getDelList().size() > 0) {
                if (StringUtil.isQualsStr("01", bean.getIfUnloading())) {
                    //装车用气场站
                    this.loadStationAdapter = new LoadStationAdapter(getActivity());
                    this.stationListView.setAdapter(this.loadStationAdapter);
                    // The stations are flattened first. An order with a station map contributes
                    // its mapped stations, otherwise the order itself is used as one row.
                    this.loadStationAdapter.setData(modfiyStationLst(bean.getDelList()));
                    this.loadStationAdapter.setQuoteScan(isQuoteScan);
                } else {
                    this.adapter = new RequireStationAdapter(getActivity());
                    this.stationListView.setAdapter(this.adapter);
                    this.adapter.setData(modfiyStationLst(bean.getDelList()));
                    this.adapter.setQuoteScan(isQuoteScan);
                }
                sendTimeTitleView.setText(ToolUtils.getTimeTitleStr(bean.getDeliveryForm()));
                // Builds one block per station: the name, a newline, "start ~ end" as yyyy-MM-dd,
                // and a newline. For example, S1 with 2024-01-02 08:00:00 to 2024-01-05 18:00:00
                // gives "S1\n2024-01-02 ~ 2024-01-05\n".
                StringBuffer sendTimeBuffer = new StringBuffer("");
                for (PublishOrderItemBean item : bean.getDelList()) {
                    sendTimeBuffer.append(item.getStationName());
                    sendTimeBuffer.append("\n");
                    sendTimeBuffer.append(DateUtil.getDateStringByFormat(item.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    sendTimeBuffer.append(" ~ ");
                    sendTimeBuffer.append(DateUtil.getDateStringByFormat(item.getArrivalEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    sendTimeBuffer.append("\n");
                }
                // Drops only the last trailing newline so the text ends on the final date range;
                // the > 0 check skips removal when no newline is past index 0.
                if (sendTimeBuffer.lastIndexOf("\n") > 0) {
                    sendTimeBuffer.deleteCharAt(sendTimeBuffer.lastIndexOf("\n"));
                }
                sendTimeView.setText(sendTimeBuffer.toString());
            }

            this.gasRangView.setText(bean.getSourceNames());

            this.deliveryStyleView.setText(bean.getDeliveryFormText());

            this.paymentView.setText(bean.getPayMethodText());

            this.deliveryTimeView.setText(DateUtil.getDateStringByFormat(bean.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

            this.quoteTimeView.setText(bean.getBuyEndDate());

            this.remarkView.setText(bean.getRemark());

            // A price that parses to zero shows as blank; otherwise the unit is appended, so
            // "4500" becomes "4500元/吨".
            this.limitPriceView.setText(StringUtil.toDouble(bean.getGoodsPrice()) == 0 ? "" : bean.getGoodsPrice() + "元/吨");

            StringBuffer countBuffer = new StringBuffer();
            // With a vehicle number of "30" and a transport standard of "20" this yields
            // "30吨(默认20吨/车)". Without the standard it yields just "30吨", and with an empty number
            // it yields "不限".
            if (StringUtil.isNotEmpty(bean.getRequirementVehicleNum())) {
                countBuffer.append(bean.getRequirementVehicleNum() + "吨");

                if (StringUtil.isNotEmpty(bean.getTransportstandard())) {
                    countBuffer.append("(默认");
                    countBuffer.append(bean.getTransportstandard() + "吨/车)");
                }
            } else {
                countBuffer.append("不限");
            }

            this.countView.setText(countBuffer.toString());

            if (!isQuoteScan) {
                // "01" means the directed sellers can see the request; any other non-empty value
                // gives the not-visible label. An empty mode leaves the key text as it was.
                if (StringUtil.isNotEmpty(bean.getDisplayMode())) {
                    supplyKeyTv.setText(StringUtil.isQualsStr("01", bean.getDisplayMode()) ? "定向可见" : "定向不可见");
                }
                if (bean.getWantSellerName() != null && bean.getWantSellerName().size() > 0) {
                    // More than three sellers shows the expand toggle with the overflow list
                    // collapsed. The view's tag holds the state ("close" or "expand"), and each
                    // click flips the tag, the overflow list's visibility and the toggle's text.
                    if (bean.getWantSellerName().size() > 3) {
                        this.supplyMoreView.setVisibility(View.VISIBLE);
                        this.supplyList2View.setVisibility(View.GONE);
                        this.supplyMoreView.setTag("close");
                        this.supplyMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag().equals("close")) {
                                    supplyList2View.setVisibility(View.VISIBLE);
                                    supplyMoreView.setText("收起");
                                    v.setTag("expand");
                                } else {
                                    supplyList2View.setVisibility(View.GONE);
                                    supplyMoreView.setText("展示更多");
                                    v.setTag("close");
                                }
                            }
                        });
                    } else {
                        this.supplyList2View.setVisibility(View.GONE);
                        this.supplyMoreView.setVisibility(View.GONE);
                    }
                    StringBuffer firstBuffer = new StringBuffer("");
                    StringBuffer secondBuffer = new StringBuffer("");
                    // Names at indices 0–2 go to the first list and index 3 onward to the second,
                    // each joined by newlines. For example, five names give "A\nB\nC" and "D\nE".
                    for (int i = 0, len = bean.getWantSellerName().size(); i < len; i++) {
                        if (i < 3) {
                            if (i == 0) {
                                firstBuffer.append(bean.getWantSellerName().get(i));
                            } else {
                                firstBuffer.append("\n");
                                firstBuffer.append(bean.getWantSellerName().get(i));
                            }
                        }
                        if (i >= 3) {
                            if (i == 3) {
                                secondBuffer.append(bean.getWantSellerName().get(i));
                            } else {
                                secondBuffer.append("\n");
                                secondBuffer.append(bean.getWantSellerName().get(i));
                            }
                        }
                    }
                    supplyList1view.setText(firstBuffer.toString());
                    supplyList2View.setText(secondBuffer.toString());
                } else {
                    // With no named sellers the supplier list shows "不限" and both the overflow
                    // list and the toggle are hidden.
                    supplyList1view.setText("不限");
                    supplyList2View.setVisibility(View.GONE);
                    this.supplyMoreView.setVisibility(View.GONE);
                }

            } else {
                // In quote-scan mode the whole supplier section is hidden and no supplier text is
                // filled.
                this.supplyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flattens orders into one station list, keeping order. Orders without stations are added as
     * rows themselves, which compiles only because PublishOrderItemBean is a StationInfoBean. A
     * null list here would throw, but the only caller passes a checked non-empty list.
     */
    private List<StationInfoBean> modfiyStationLst(List<PublishOrderItemBean> list){
        List<StationInfoBean> repeatLst = new ArrayList<>();
        for (PublishOrderItemBean orderBean:list){
            if (orderBean.getStationMapList()!=null&&orderBean.getStationMapList().size()>0){
                repeatLst.addAll(orderBean.getStationMapList());
            } else {
                repeatLst.add(orderBean);
            }
        }
        return repeatLst;
    }

    @Override
    public void getDataFormBundler() {

    }
}
