/*
 * Builds and resets the filter panel for an order list and turns what the user picked into a
 * SearchEntity. The constructor inflates the layout, labels each shared row and wires click
 * handlers that open pickers and dialogs. Each picker writes the chosen display name into a
 * TextView's text and its key into that view's tag, or into the province, city and deliveryMode
 * fields. getEntity later reads those tags, fields and EditTexts back into one reused entity, and
 * initView puts every control back to the same defaults the constructor set.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.common.DictBean;
import com.dallelin.trade.entity.common.DictBeanList;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.areapicker.AreaLikePicker;
import com.dallelin.trade.view.dialog.SelectWithLoadDialog;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Gets the create-range, type and source dialogs and the date and toggle helpers from
 * ListSearchViewBase; this class adds the order-number-range, order-tag, delivery-mode and
 * station-area filters.
 */
public class OrderListParamsSearchView extends ListSearchViewBase {

    private TextView createRangeView;
    private TextView typeView;
    private TextView noRangView;

    private EditText nosView;
    private EditText activeView;

    private TimeSelectView createTimeView;
    private BorderTextView deliveryModeAllView;
    private BorderTextView deliveryModeDeliveryView;
    private BorderTextView deliveryModeSelfView;

    private TimeSelectView supplyTimeView;
    private TimeSelectView loadTimeView;
    private TextView stationAreaView;
    /**
     * Area codes, not names, from the two-level area picker; null until a pick and "" after
     * initView, and sent as they stand by getEntity.
     */
    private String province;
    private String city;
    private EditText stationView;
    private EditText truckNoView;
    private EditText buyerView;
    private EditText sellerView;
    private EditText sourceNameView;
    private TextView fromView;
    private TextView orderTagView;

    /**
     * Created on the first tap and then reused, so the dictionary request runs inside the dialog
     * rather than at construction.
     */
    private SelectWithLoadDialog orderTagsDialog;

    /**
     * "" for all, "02" for delivery and "01" for self pickup, kept in step with which of the three
     * toggle views is highlighted.
     */
    private String deliveryMode;
    private SelectWithLoadDialog orderTypeDialog;
    private FragmentActivity activity;
    /**
     * Chooses between the receiving and the shipping wording for the default order-number range,
     * both here and in the dialog's loaded items.
     */
    private boolean isBuyer;

    /**
     * Calls the two-argument constructor first so every view exists, and only then stores activity
     * and isBuyer, which is why the isBuyer-dependent label is set here rather than during
     * inflation.
     */
    public OrderListParamsSearchView(FragmentActivity activity, boolean isBuyer) {
        this(activity,null);
        this.activity = activity;
        this.isBuyer = isBuyer;
        // Default number-range key, matching the key the dictionary loader checks when rewording
        // entries for buyers.
        noRangView.setTag("orderAndAgree");
        if(isBuyer)
            noRangView.setText("收货单号/订单号");
        else
            noRangView.setText("出货单号/订单号");
    }

    /**
     * Inflates the layout into this view and reuses two row layouts, a select row and an input
     * row, through their shared child ids, so each row's title is set in code.
     */
    public OrderListParamsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.subview_order_list_params_search_view, this);

        ((TextView) findViewById(R.id.subview_create_time_range_view)
                .findViewById(R.id.view_select_params_title_tv)).setText("创建范围");
        createRangeView = findViewById(R.id.subview_create_time_range_view)
                .findViewById(R.id.view_select_params_value_tv);
        createTimeView = findViewById(R.id.subview_create_time_view);

        typeView = findViewById(R.id.subview_select_params_type_value_tv);

        ((TextView) findViewById(R.id.subview_no_type_select_view)
                .findViewById(R.id.view_select_params_title_tv)).setText("单号范围");
        noRangView = findViewById(R.id.subview_no_type_select_view)
                .findViewById(R.id.view_select_params_value_tv);

        ((TextView) findViewById(R.id.subview_no_number_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("单号");
        nosView = findViewById(R.id.subview_no_number_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_goods_active_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("挂牌/活动");
        activeView = findViewById(R.id.subview_goods_active_view)
                .findViewById(R.id.subview_input_params_input_view);

        deliveryModeAllView = findViewById(R.id.search_order_list_query_deliveryMode_all);
        deliveryModeDeliveryView = findViewById(R.id.search_order_list_query_deliveryMode_delivery);
        deliveryModeSelfView = findViewById(R.id.search_order_list_query_deliveryMode_self);

        supplyTimeView = findViewById(R.id.subview_select_time_2_view);
        loadTimeView = findViewById(R.id.subview_select_time_3_view);

        ((TextView) findViewById(R.id.subview_station_area_view)
                .findViewById(R.id.view_select_params_title_tv)).setText("场站区域");
        stationAreaView = findViewById(R.id.subview_station_area_view)
                .findViewById(R.id.view_select_params_value_tv);

        ((TextView) findViewById(R.id.subview_station_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("场站");
        stationView = findViewById(R.id.subview_station_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_truck_no_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("车牌号");
        truckNoView = findViewById(R.id.subview_truck_no_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_buyer_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("买家");
        buyerView = findViewById(R.id.subview_buyer_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_seller_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("卖家");
        sellerView = findViewById(R.id.subview_seller_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_source_name_view)
                .findViewById(R.id.subview_input_params_title_view)).setText("商品名称");
        sourceNameView = findViewById(R.id.subview_source_name_view)
                .findViewById(R.id.subview_input_params_input_view);

        ((TextView) findViewById(R.id.subview_source_from_view)
                .findViewById(R.id.view_select_params_title_tv)).setText("来源");
        fromView = findViewById(R.id.subview_source_from_view)
                .findViewById(R.id.view_select_params_value_tv);

        ((TextView) findViewById(R.id.subview_order_tag_view)
                .findViewById(R.id.view_select_params_title_tv)).setText("订单标签");
        orderTagView = findViewById(R.id.subview_order_tag_view)
                .findViewById(R.id.view_select_params_value_tv);

        // The base class builds the create-range dialog against the label and the time view, then
        // the dialog it stored in createRangeDialog is shown.
        findViewById(R.id.subview_create_time_range_view).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        intCreateRangeDialog(createRangeView, createTimeView);
                        createRangeDialog.show();
                    }
                });


        // Default create range: label, key "01" and a date range three months back set together;
        // initView repeats these three steps so a reset gives the same default.
        createRangeView.setText("近三个月");
        createRangeView.setTag("01");
        initDuringDate(createTimeView, Calendar.MONTH, -3);


        findViewById(R.id.t_view_select_params_type_view).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        initTypeDialog(typeView);
                        typeDialog.show();
                    }
                });

        // Builds the number-range dialog on first use only; later taps reuse it and its loaded
        // list.
        findViewById(R.id.subview_no_type_select_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initOrderRangeDialog();
                orderTypeDialog.show();
            }
        });

        // Delivery mode has no initial value set here, so it stays null until a toggle is tapped
        // or initView sets it to "".
        initDeliveryView();

        findViewById(R.id.subview_station_area_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the activity field when tapped, so it uses whatever the
                // one-argument-plus-flag constructor stored after inflation.
                AreaLikePicker areaLikePicker = new AreaLikePicker(OrderListParamsSearchView.this.activity);
                areaLikePicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                    @Override
                    public void onLinkagePicked(Object o, Object o1, Object o2) {
                        // Only the first two picked levels are used; the third argument is
                        // ignored, so a pick with a missing or non-AreaBean level leaves the old
                        // area in place.
                        if (o!=null && o instanceof AreaBean && o1!=null && o1 instanceof AreaBean){
                            AreaBean provinceBean = (AreaBean) o;
                            AreaBean cityBean = (AreaBean) o1;
                            province = provinceBean.getArea_code();
                            city = cityBean.getArea_code();
                            // Shows the province and city names joined with no separator, while
                            // the codes go to the fields.
                            stationAreaView.setText(provinceBean.getArea_name()+cityBean.getArea_name());
                        }
                    }
                });
                areaLikePicker.show();
            }
        });

        findViewById(R.id.subview_source_from_view).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        initSourceDialog(fromView);
                        sourceDialog.show();
                    }
                });

        findViewById(R.id.subview_order_tag_view).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        initOrderTagView();
                        orderTagsDialog.show();
                    }
                });

    }

    /**
     * Lazily creates the number-range dialog whose loader fetches the NUMBER_TYPE dictionary and
     * whose selection sets the range label and key.
     */
    private void initOrderRangeDialog() {

        if (orderTypeDialog==null){
            orderTypeDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {
                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("NUMBER_TYPE"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList dictBean) {
                            // A null response, a null list or an empty list all count as a failed
                            // load, the same as a network failure.
                            if (dictBean!=null && dictBean.getSysDictionaryList()!=null && dictBean.getSysDictionaryList().size()>0){
                                List list = new ArrayList<>();
                                for (DictBean db : dictBean.getSysDictionaryList()){
                                    // buyers see the receiving-order wording instead of the shipping one
                                    if(isBuyer && (StringUtil.isQualsStr(db.getDictExplain(), "出货单号/订单号") || StringUtil.isQualsStr(db.getDictKey(),"orderAndAgree"))){
                                        // Both the display text and the value are overwritten on
                                        // the shared bean, so the list handed to the dialog next
                                        // already carries the buyer wording.
                                        db.setDictExplain("收货单号/订单号");
                                        db.setDictValue("收货单号/订单号");
                                    }
                                    list.add(db);
                                }
                                // Passes the server list itself, whose beans were reworded in
                                // place by the loop above.
                                orderTypeDialog.onLoadData(dictBean.getSysDictionaryList());
                            }else{
                                orderTypeDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse failResponse) {
                            orderTypeDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity selectShowEntity) {
                    noRangView.setText(selectShowEntity.getName());
                    // Assumes each item's value is a DictBean; the key, not the shown name, is
                    // what getEntity sends as the number type.
                    noRangView.setTag(((DictBean)selectShowEntity.getValue()).getDictKey());
                }
            });
        }
    }

    /**
     * Same lazy pattern as the number-range dialog, but for the ORDER_TAG dictionary and with no
     * rewording of items.
     */
    private void initOrderTagView() {
        if (orderTagsDialog==null){
            orderTagsDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {
                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("ORDER_TAG"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList dictBean) {
                            if (dictBean!=null && dictBean.getSysDictionaryList()!=null && dictBean.getSysDictionaryList().size()>0){
                                orderTagsDialog.onLoadData(dictBean.getSysDictionaryList());
                            }else{
                                orderTagsDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse failResponse) {
                            orderTagsDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity selectShowEntity) {
                    orderTagView.setText(selectShowEntity.getName());
                    // Tag stores the dictionary key so getEntity can send it as the order-tag
                    // filter.
                    orderTagView.setTag(((DictBean)selectShowEntity.getValue()).getDictKey());
                }
            });
        }
    }

    /**
     * Each toggle passes itself first to the base highlight helper and the other two after, then
     * records its mode code.
     */
    private void initDeliveryView() {

        deliveryModeAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryModeAllView, deliveryModeDeliveryView, deliveryModeSelfView);
                deliveryMode = "";
            }
        });
        deliveryModeDeliveryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryModeDeliveryView, deliveryModeAllView, deliveryModeSelfView);
                deliveryMode = "02";
            }
        });
        deliveryModeSelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryModeSelfView, deliveryModeDeliveryView, deliveryModeAllView);
                deliveryMode = "01";
            }
        });

    }

    /**
     * Fills one lazily created entity that is reused across calls, so every field set here
     * overwrites the value from the last call.
     */
    @Override
    public SearchEntity getEntity() {
        if (entity == null) {
            entity = new SearchEntity();
        }
        // Tag-backed fields are copied only when the tag is a String; if not, the entity keeps
        // whatever it held from before, which initView avoids by setting these tags to "".
        if (createRangeView.getTag() != null && createRangeView.getTag() instanceof String) {
            entity.setCreateTimeRange((String) createRangeView.getTag());
        }
        // Start and end of the creation date range come straight from the time view, whatever the
        // range label says.
        entity.setStartdate(createTimeView.getStarTime());
        entity.setEnddate(createTimeView.getEndTime());
        if (typeView.getTag() != null && typeView.getTag() instanceof String) {
            entity.setOrderTypes((String) typeView.getTag());
        }

        if (noRangView.getTag() != null && noRangView.getTag() instanceof String) {
            entity.setNumberType((String) noRangView.getTag());
        }
        // Free-text fields are trimmed, so input of only spaces is sent as "".
        entity.setNumberStr(nosView.getText().toString().trim());
        entity.setGoodsInstCode(activeView.getText().toString().trim());
        entity.setDeliveryMode(deliveryMode);

        entity.setArriveDatetimeBegin(supplyTimeView.getStarTime());
        entity.setArriveDatetimeEnd(supplyTimeView.getEndTime());
        entity.setLowerIslandTimeBegin(loadTimeView.getStarTime());
        entity.setLowerIslandTimeEnd(loadTimeView.getEndTime());
        // Null before any area is picked and "" after a reset.
        entity.setProvince(province);
        entity.setCity(city);
        entity.setStationName(stationView.getText().toString().trim());
        entity.setTruckNo(truckNoView.getText().toString().trim());
        entity.setBuyerName(buyerView.getText().toString().trim());
        entity.setSellerName(sellerView.getText().toString().trim());
        entity.setGoodsName(sourceNameView.getText().toString().trim());

        // Source key comes from the tag the base source dialog writes on fromView.
        if (fromView.getTag() != null && fromView.getTag() instanceof String) {
            entity.setOrderSources((String) fromView.getTag());
        }

        if (orderTagView.getTag() != null && orderTagView.getTag() instanceof String) {
            entity.setOrderTags((String) orderTagView.getTag());
        }

        // Returns the same instance each time, so callers holding an earlier result see later
        // changes.
        return entity;
    }

    /**
     * Presets the tag filter from outside with the same text-and-key pair the dialog writes, so
     * the next getEntity sends it as the order tag.
     */
    public void setOrderTagView(String dictName, String dictKey) {
        orderTagView.setText(dictName);
        orderTagView.setTag(dictKey);
    }

    /**
     * Resets every control to the constructor's defaults after the base class's own reset.
     */
    @Override
    public void initView() {
        super.initView();
        createRangeView.setText("近三个月");
        createRangeView.setTag("01");
        initDuringDate(createTimeView, Calendar.MONTH, -3);
        // Tags become "" rather than null so getEntity overwrites any earlier key in the reused
        // entity.
        typeView.setText("");
        typeView.setTag("");
        noRangView.setTag("orderAndAgree");
        if(isBuyer)
            noRangView.setText("收货单号/订单号");
        else
            noRangView.setText("出货单号/订单号");
        nosView.setText("");
        activeView.setText("");
        deliveryMode = "";
        // Highlights the all-modes toggle to match the deliveryMode of "" set just above.
        onClickBorderTextViewChange(deliveryModeAllView, deliveryModeDeliveryView, deliveryModeSelfView);
        // Passing null start and end clears both optional time ranges.
        supplyTimeView.updataStartAndEndTime(null,null);
        loadTimeView.updataStartAndEndTime(null,null);
        // Clears the area codes together with the shown area text so the two stay in step.
        province = "";
        city = "";
        stationAreaView.setText("");
        stationView.setText("");
        truckNoView.setText("");
        buyerView.setText("");
        sellerView.setText("");
        sourceNameView.setText("");
        fromView.setTag("");
        fromView.setText("");
        orderTagView.setText("");
        orderTagView.setTag("");
    }
}
