/*
 * Shows the read-only detail of one of the user's own quotes, filling a station list, totals, the
 * gas source, remarks, contact details and attached images from a QuoteDetailBean. setData can run
 * before or after init: it always stores the bean, but only renders once init has bound the views,
 * and init ends by calling setData with the stored bean. The quote's unloading flag picks one of
 * two layouts. With the "01" flag, the stations of all detail groups are merged into one list with
 * a status/total/price summary. Otherwise only the first detail group's supply quotes are shown,
 * and the sale-price input and summary row are hidden.
 */
package com.dallelin.trade.requirement.ui;

import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyBaseFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.requirement.ui.adapter.LoadStationAdapter;
import com.dallelin.trade.requirement.ui.adapter.RequireStationAdapter;
import com.dallelin.trade.requirement.ui.adapter.ScanQuoteImageAdpater;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报价详情
 */

public class MyQuoteDetailFragment extends MyBaseFragment {
    /*顶部标题*/
    private TextView index1View;
    private TextView index1subInfoView;
    private TextView index2View;
    /**
     * Read by setData, so setIsCanEdit must be called before the data is rendered for it to affect
     * the sale-price row and the modify-quote controls.
     */
    private boolean isCanEdit;
    private boolean isQuoteScan;//是否是报价扫码

    private RecyclerView supplyListView;
    private TextView supplyCountView;
    private TextView resourceView;
    private TextView remarkView;
    private TextView telView;
    private RecyclerView imgListView;

    //送装一体
    private View loadTotalView;
    private View loadTotalLine;
    private TextView stationStatusView;
    private TextView priceView;
    private TextView loadModifyQuoteBtnView;

    private View salePriceLayout;
    private View salePriceLineView;
    private EditText salePriceEditView;
    /**
     * Last bean passed to setData, kept so init can render it once the views exist.
     */
    private QuoteDetailBean detailBean;
    private RequireStationAdapter supplyAdapter;//站点报价
    private LoadStationAdapter loadStationAdapter;//送装一体站点报价
    private ScanQuoteImageAdpater scanQuoteImageAdpater;//扫码对应的图片信息


    /**
     * Binds every view, configures the two lists and the sale-price input, then renders any bean
     * that arrived before the views existed.
     */
    @Override
    public void init(View view) {

        index1View = (TextView) view.findViewById(R.id.myquote_detail_supply_index_view).findViewById(R.id
                .subview_title_view);
        index2View = (TextView) view.findViewById(R.id.myquote_detail_supplement_info_view).findViewById(R.id
                .subview_title_view);
        index1subInfoView = (TextView) view.findViewById(R.id.myquote_detail_supply_index_view).findViewById(R.id
                .subview_subinfo_view);


        supplyListView = (RecyclerView) view.findViewById(R.id.myquote_detail_supply_list_view);
        supplyListView.setNestedScrollingEnabled(false);

        index1View.setText("供应报价");
        index2View.setText("报价补充信息");


        //可供总量
        TextView indexView = (TextView) view.findViewById(R.id.myquote_detail_total_supply_count_view).findViewById(R.id.subview_info_title_view);
        indexView.setText("可供总量");

        supplyCountView = (TextView) view.findViewById(R.id.myquote_detail_total_supply_count_view).findViewById(R.id.subview_info_detail_view);

        //供应气源
        indexView = (TextView) view.findViewById(R.id.myquote_detail_resource_view).findViewById(R.id.subview_info_title_view);
        indexView.setText("供应气源");

        resourceView = (TextView) view.findViewById(R.id.myquote_detail_resource_view).findViewById(R.id.subview_info_detail_view);

        //补充说明
        indexView = (TextView) view.findViewById(R.id.myquote_detail_remark_view).findViewById(R.id.subview_info_title_view);
        indexView.setText("补充说明");

        remarkView = (TextView) view.findViewById(R.id.myquote_detail_remark_view).findViewById(R.id
                .subview_info_detail_view);

        //联系方式
        indexView = (TextView) view.findViewById(R.id.myquote_detail_tel_view).findViewById(R.id.subview_info_title_view);//联系方式
        indexView.setText("联系方式");

        telView = (TextView) view.findViewById(R.id.myquote_detail_tel_view).findViewById(R.id.subview_info_detail_view);

        imgListView = (RecyclerView) view.findViewById(R.id.myquote_detail_img_list_view);
        imgListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        scanQuoteImageAdpater = new ScanQuoteImageAdpater(getActivity());
        imgListView.setAdapter(scanQuoteImageAdpater);
        imgListView.setVisibility(View.GONE);

        supplyListView.setLayoutManager(new LinearLayoutManager(getActivity()));


        loadTotalView = view.findViewById(R.id.subview_load_station_total_layout_view);
        loadTotalLine = view.findViewById(R.id.subview_load_station_total_line_view);
        stationStatusView = view.findViewById(R.id.subview_load_station_total_count_view);
        priceView = view.findViewById(R.id.subview_load_station_price_view);
        loadModifyQuoteBtnView = view.findViewById(R.id.subview_load_station_modify_quote_view);


        salePriceLayout = view.findViewById(R.id.myquote_detail_supplement_sale_price_layout);
        salePriceLineView = view.findViewById(R.id.myquote_detail_supplement_sale_price_line);
        salePriceEditView = (EditText) view.findViewById(R.id.myquote_detail_supplement_sale_price_view);

        // Allows a signed decimal keyboard; NumberInputFilter then limits what is accepted.
        salePriceEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        salePriceEditView.setFilters(new InputFilter[]{new NumberInputFilter(6, 2)});

        // Hidden by default; only the "01" unloading branch of setData can show it again.
        showSalePriceLayout(false);
        setData(detailBean);
    }

    /**
     * Returns the stations of whichever adapter setData created; the supply adapter is checked
     * first, so it wins if both exist.
     */
    public List<StationInfoBean> getStationDate() {
        if (supplyAdapter != null) {
            return supplyAdapter.getData();
        }
        return loadStationAdapter.getData();
    }

    private void showSalePriceLayout(boolean isShow) {
        salePriceLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        salePriceLineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the raw text with no parsing, so callers get an empty string when nothing was typed.
     */
    public String getSepSalePrice() {
        return salePriceEditView.getText().toString();
    }

    @Override
    public void getDataFormBundler() {

    }

    public void setIsCanEdit(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public void setIsQuoteScan(boolean isQuoteScan) {
        this.isQuoteScan = isQuoteScan;
    }


    public void setData(final QuoteDetailBean data) {
        this.detailBean = data;
        // If the views are not bound yet, the bean is only stored and init renders it later.
        if (telView == null || data == null) {
            return;
        }
        String missedinfo = "--";

        if (data.getQuote().getQuoteInfoDetail() != null && data.getQuote().getQuoteInfoDetail().size() > 0) {

            // Unloading flag "01" selects the combined delivery-and-installation mode, with one
            // merged station list and a summary row.
            if (StringUtil.isQualsStr("01", data.getQuote().getIfUnloading())) {
                loadStationAdapter = new LoadStationAdapter(getActivity());
                supplyListView.setAdapter(loadStationAdapter);
                List<StationInfoBean> stationLst = modfiyStationLst(data.getQuote().getQuoteInfoDetail());
                loadStationAdapter.setData(stationLst);
                // Held in a final local so the click listener below can pass the same
                // first-station price; it is null when no group had stations.
                final String firstCifcost = stationLst.isEmpty() ? null : stationLst.get(0).getCifcostText();

                loadTotalView.setVisibility(View.VISIBLE);
                loadTotalLine.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer("");
                stringBuffer.append("<font color=\"#3286fe\"> ");
                // The status text is wrapped in a blue font tag, so "01" renders "待成交" in blue
                // ahead of the total.
                stringBuffer.append(getStatus(data.getQuote().getStatus()));
                stringBuffer.append("</font> ");
                stringBuffer.append(" ");
                stringBuffer.append("\u603b\u91cf");

                // Falls back to the requirement number when the quote has no supply number.
                if (StringUtil.isNotEmpty(data.getQuote().getSupplyNum())) {
                    stringBuffer.append(data.getQuote().getSupplyNum());
                } else {
                    stringBuffer.append(data.getQuote().getRequirementNum());
                }
                stringBuffer.append("\u5428");
                stationStatusView.setText(Html.fromHtml(stringBuffer.toString()));


                // Uses the first station of the flattened list, so entries with an empty or null
                // station map list are skipped as in modfiyStationLst.
                StringBuffer stringPriceBuffer = new StringBuffer().append("<font color=\"#FF8C00\"> ").append((stationLst.isEmpty() ? missedinfo : firstCifcost) + "</font>")
                        .append("元/吨");
                priceView.setText(Html.fromHtml(stringPriceBuffer.toString()));

                // The sale-price row appears only when editing is allowed, the order comes from
                // factory purchase, and the quote status is "01".
                showSalePriceLayout(isCanEdit
                        && OrderUtils.isFactoryPurchase(data.getIsFromDispatch())
                        && StringUtil.isQualsStr(data.getQuote().getStatus(), "01"));

                //不可编辑、采购未截止且未停止报价时显示修改报价按钮
                loadModifyQuoteBtnView.setVisibility(!isCanEdit && DateUtil.compareDate(data.getBuyEndDate(),
                        DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss") > 0
                        && StringUtil.isQualsStr("00", data.getStopQuote()) ? View.VISIBLE : View.GONE);
                // The dialog is built from the first detail group's source id and name plus the
                // first merged station's price.
                loadModifyQuoteBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModifyQuoteInfoView modifyQuoteInfoView = new ModifyQuoteInfoView(getContext(),
                                data.getQuote().getRequirementId(),
                                data.getQuote().getQuotationId(),
                                data.getQuote().getQuoteInfoDetail().get(0).getSourceId(),
                                data.getQuote().getQuoteInfoDetail().get(0).getSourceName(),
                                firstCifcost);
                        modifyQuoteInfoView.show();
                    }
                });
            } else {
                loadTotalView.setVisibility(View.GONE);
                loadTotalLine.setVisibility(View.GONE);
                showSalePriceLayout(false);
                // Standard mode: no summary row or sale-price input; the adapter also gets the
                // quote status and requirement id.
                supplyAdapter = new RequireStationAdapter(getActivity(), true,
                        data.getQuote().getStatus(),data.getQuote().getRequirementId());
                supplyListView.setAdapter(supplyAdapter);

                // Expands to: not editable, buy end date compared after the current time, and
                // stop-quote flag "00", which is the same condition that shows the modify button
                // in the "01" branch.
                supplyAdapter.setCanModifyQuote(
                        !(isCanEdit || DateUtil.compareDate(data.getBuyEndDate(),
                                DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss") <= 0
                                || !StringUtil.isQualsStr("00", data.getStopQuote())));
                //是否是工厂采购
                supplyAdapter.setCanEdit(isCanEdit, StringUtil.str2Int(data.getQuote().getTransportStandard()), OrderUtils.isFactoryPurchase(data.getIsFromDispatch()));
                // Only the first detail group's supply quotes are listed in this mode.
                supplyAdapter.setData(data.getQuote().getQuoteInfoDetail().get(0).getSupplyQuotes());
            }
            // Set only when at least one detail group exists; otherwise the field keeps its
            // previous text.
            resourceView.setText(com.dallelin.utils.StringUtil.isNotEmpty(data.getQuote().getQuoteInfoDetail().get(0).getSourceName()) ?
                    data.getQuote().getQuoteInfoDetail().get(0).getSourceName() : missedinfo);

        }

        // A missing value still gets the unit, so an empty vehicle number shows "--吨".
        supplyCountView.setText((StringUtil.isNotEmpty(data.getQuote().getRequirementVehicleNum()) ?
                data.getQuote().getRequirementVehicleNum() : missedinfo) + "吨");
        remarkView.setText(StringUtil.isNotEmpty(data.getQuote().getRemark()) ? data.getQuote().getRemark() : missedinfo);

        index1subInfoView.setText(data.getQuote().getDeliveryModeText());
        index1subInfoView.setVisibility(View.VISIBLE);

        StringBuffer flagBuffer = new StringBuffer();

        // Person and phone are joined by a space only when a person is present; with neither, the
        // field is cleared.
        if (StringUtil.isNotEmpty(data.getQuote().getContactPerson())) {
            flagBuffer.append(data.getQuote().getContactPerson());
            flagBuffer.append(" ");
        }
        if (StringUtil.isNotEmpty(data.getQuote().getContactTel())) {
            flagBuffer.append(data.getQuote().getContactTel());
        }
        telView.setText(flagBuffer.toString());

        if (StringUtil.isNotEmpty(data.getQuote().getAppendix())) {
            imgListView.setVisibility(View.VISIBLE);
            // Comma-separated ids, one image each; String.split drops trailing empty parts, so
            // "a,b," gives two entries.
            String[] imgArrays = data.getQuote().getAppendix().split(",");
            List<String> imgLst = new ArrayList<>();
            for (String imgResultId : imgArrays) {
                imgLst.add(imgResultId);
            }
            scanQuoteImageAdpater.setData(imgLst);
        } else {
            imgListView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status codes "01" to "04" to display words; any other code, including null, yields an
     * empty string.
     */
    private String getStatus(String status) {
        if (StringUtil.isQualsStr("01", status)) {
            return "待成交";
        } else if (StringUtil.isQualsStr("02", status)) {
            return "成交";
        } else if (StringUtil.isQualsStr("03", status)) {
            return "未成交";
        } else if (StringUtil.isQualsStr("04", status)) {
            return "已取消";
        }
        return "";
    }


    /**
     * Flattens the station lists of all detail groups in order, skipping groups whose list is null
     * or empty.
     */
    private List<StationInfoBean> modfiyStationLst(List<QuoteBean.QuoteInfoDetailBean> list) {

        List<StationInfoBean> stationLst = new ArrayList<>();
        for (QuoteBean.QuoteInfoDetailBean groupBean : list) {
            if (groupBean.getStationMapList() != null && groupBean.getStationMapList().size() > 0) {
                stationLst.addAll(groupBean.getStationMapList());
            }
        }
        return stationLst;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_myquote_detail;
    }
}
