/*
 * Builds the order search panel and turns the user's input into a SearchEntity query. The activity
 * constructor first runs the two-argument constructor, which inflates the layout, looks up every
 * child view and hides the optional sections. It then shows the sections that fit the role: buyer
 * or seller, whether the user is a factory-buyer customer, and the order type. Click listeners
 * record picks from dialogs, pickers and toggle buttons in private fields. getEntity copies the
 * text boxes and those fields into the shared entity, initView clears them all again, and initDate
 * refills some of the text boxes from an earlier query.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.common.DictBean;
import com.dallelin.trade.entity.common.DictBeanList;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.FactoryInvoiceListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.areapicker.AreaLikePicker;
import com.dallelin.trade.view.dialog.SelectWithLoadDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 订单的搜索view
 */
public class SearchOrderView extends SearchViewBase implements View.OnClickListener {

    /**
     * Set only by the activity constructor, so it stays false when the view is built through the
     * Context constructors.
     */
    protected boolean mIsSeller;          // true : 卖家查询    false : 买家查询
    protected EditText selleredt;
    protected EditText xieqiedt;
    protected EditText qiyuanedt;
    protected TimeSelectView orderSelectTimeView;   //订单时间
    protected TimeSelectView supplySelectTimeView;
    protected TextView sellerIndexView;  //买家/卖家标题
    protected TextView time1TitleView;
    protected LinearLayout supplyLayoutView; //供应id的layout
    protected LinearLayout companylayoutView;  //公司名称
    protected TextView supplyLineView;
    protected TextView companyLineView;
    protected TextView orderIdTitleView;

    protected EditText orderIdEditView; //单号

    protected View params1View; //需求大类
    protected View lineView;
    protected TextView factoryBuyerEditView;//默认收票公司:卖家查询时不显示
    protected View factoryBuyerLine;
    protected View factoryBuyerLayout;
    protected View paramsTypeView; //需求小类
    protected View paramsTypeline;
    protected TextView sourceValueView;//需求大类
    protected TextView typeValueView;//需求小类
    protected View requirementView; //需求
    protected EditText requirementNoView; //需求单号
    protected TextView requirementTitleView; // 需求单号lable

    private View orderListQueryLayout; //交易订单列表高级筛选
    private EditText truckNoView; //交易订单列表高级筛选-车牌号
    private BorderTextView deliveryAllView; //交易订单列表高级筛选-配送方式-全部
    private BorderTextView deliveryNotSelfView; //交易订单列表高级筛选-配送方式-第三方配送
    private BorderTextView deliverySelfView; //交易订单列表高级筛选-配送方式-到站自提
    private EditText taskNoView; //交易订单列表高级筛选-任务单号
    private EditText agreeNoView; //交易订单列表高级筛选-合同号
    private View stationAreaLayout; //交易订单列表高级筛选-站点区域layout
    private View stationAreaLine; //交易订单列表高级筛选-站点区域line
    private TextView stationAreaTv; //交易订单列表高级筛选-站点区域tv
    private View lockPriceLayout; //交易订单列表高级筛选-锁价状态layout
    private BorderTextView lockPriceStatusAll; //交易订单列表高级筛选-锁价状态全部
    private BorderTextView lockPriceStatusYesBtn; //交易订单列表高级筛选-锁价状态按钮：是
    private BorderTextView lockPriceStatusNoBtn; //交易订单列表高级筛选-锁价状态按钮：否
    private View lockPriceline; //交易订单列表高级筛选-锁价状态分割线

    private SelectValueView subOrderView; //买家查询且订单类型为01时，显示执行状态筛选
    private View subOrderLine; //执行状态筛选分割线

    /**
     * Created lazily on the first tap of the factory-buyer row and kept afterwards, so a reopened
     * dialog keeps whatever list it already loaded.
     */
    private SelectWithLoadDialog dialog; //默认收票
    /**
     * Filled by the dialog pick or by initDate and set back to null by initView. getEntity passes
     * it on unchanged, so it is null until the user picks something.
     */
    protected String factoryBuyerId;

    //需求大类dialog
    private SelectWithLoadDialog sourceDialog;
    /**
     * Holds the dictionary key of the chosen DictBean, not its display name. It is null until the
     * first pick and "" after initView.
     */
    protected String sourceId;
    //需求小类dialog
    private SelectWithLoadDialog typeDialog;
    /**
     * Works like sourceId, but for the type dialog: null until a pick, "" after a reset.
     */
    protected String typeId;

    /**
     * An empty string means no delivery filter. The delivery buttons overwrite it, and getEntity
     * sends it as-is.
     */
    private String deliveryMode = "";
    private String lockPriceMode = "";
    /**
     * province and city hold area codes from the station-area picker. Only the seller layout
     * attaches that picker, so for a buyer they stay "".
     */
    private String province = "";
    private String city = "";
    /**
     * Value of the execution-status pick, with "" for the 全部 entry. Only the buyer layout with
     * order type "01" shows a control that can change it.
     */
    private String orderDetailStatus = "";
    /**
     * Kept because AreaLikePicker is built from it when the station-area row is tapped. It is null
     * when the view comes from the Context constructors, but in that case the row has no listener.
     */
    private FragmentActivity activity;

    /**
     * The call to this(activity) must come first: it inflates the layout and assigns every view
     * field that the lines below dereference. For example, a buyer whose isZhouShanCustomer()
     * returns false ends up with the factory-buyer row hidden, both demand-category rows shown and
     * the advanced filters shown without station area or lock price.
     */
    public SearchOrderView(FragmentActivity activity, boolean isSeller, String orderType) {
        this(activity);
        this.activity = activity;
        this.mIsSeller = isSeller;
        sellerIndexView.setText(isSeller ? "买家" : "卖家");
        orderIdTitleView.setText(isSeller ? "出货单号" : "收货单号");
        // The invoice-company row is offered only to buyers, and only when the user manager
        // reports that kind of customer. Otherwise the row stays hidden and gets no click
        // listener.
        boolean isShowFactoryBuyer = !isSeller && UserManger.getInstance().isZhouShanCustomer();
        factoryBuyerLine.setVisibility(isShowFactoryBuyer ? View.VISIBLE : View.GONE);
        factoryBuyerLayout.setVisibility(isShowFactoryBuyer ? View.VISIBLE : View.GONE);
        if (isShowFactoryBuyer) {
            initFactoryBuyerView();
        }
        initSourceAndType();
        initExOrderListQueryView(isSeller);
        // 买家查询且订单类型为01时，显示执行状态筛选
        if (!isSeller && StringUtil.isQualsStr(orderType, "01")) {
            subOrderView.setVisibility(View.VISIBLE);
            subOrderLine.setVisibility(View.VISIBLE);
            initSubOrderStype();
        } else {
            subOrderView.setVisibility(View.GONE);
            subOrderLine.setVisibility(View.GONE);
        }
        // Starts the order-time range at the last 30 days up to today. initView applies the same
        // range again.
        initDuringDate(Calendar.DAY_OF_MONTH, -30);
    }

    /**
     * Fills the execution-status selector with the fixed list, showing 全部 at first. Only the first
     * selected entry's value is kept. A null or empty selection leaves the previous
     * orderDetailStatus as it was.
     */
    private void initSubOrderStype() {
        subOrderView.initValue("执行状态", getSelectList(), "全部", new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> sExData) {
                if (sExData != null && sExData.size() > 0) {
                    orderDetailStatus = (String) sExData.get(0).getValue();
                }
            }
        });
    }

    /**
     * Attaches a tap handler that builds the invoice-company dialog once and then shows it on
     * every tap. The dialog asks this helper for data through getDataFromServer and reports a pick
     * through onSelectItem.
     */
    public void initFactoryBuyerView() {
        factoryBuyerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {

                        @Override
                        public void getDataFromServer() {
                            // The list is cached in UserManger. The network call runs only while
                            // that cache is null, and only a non-empty response is stored. An
                            // empty or failed response calls onFail and stores nothing, so the
                            // next load asks the server again.
                            if (UserManger.getInstance().getFactoryInvoiceBeans() == null) {
                                MyRequestDispatch.excute(new UserServerApi().getFactoryInvoiceList(), new TradeSubscriber<FactoryInvoiceListBean>() {
                                    @Override
                                    public void call(FactoryInvoiceListBean factoryInvoiceListBean) {
                                        if (factoryInvoiceListBean != null && factoryInvoiceListBean.getList() != null && factoryInvoiceListBean.getList().size() > 0) {
                                            dialog.onLoadData(factoryInvoiceListBean.getList());
                                            UserManger.getInstance().setFactoryInvoiceBeans(factoryInvoiceListBean.getList());
                                        } else {
                                            dialog.onFail();
                                        }
                                    }

                                    @Override
                                    public void fail(FailResponse failResponse) {
                                        dialog.onFail();
                                    }
                                });
                            } else {
                                dialog.onLoadData(UserManger.getInstance().getFactoryInvoiceBeans());
                            }

                        }

                        @Override
                        public void onSelectItem(SelectShowEntity sExData) {
                            factoryBuyerEditView.setText(sExData.getName());
                            // The entity's value is cast to String and used as the company id. The
                            // displayed name goes into the text view so that getEntity can send
                            // both.
                            factoryBuyerId = (String) sExData.getValue();
                        }
                    });
                }
                dialog.show();

            }
        });
    }

    //初始化 需求类别：大类 小类
    public void initSourceAndType() {
        // These rows were hidden by the two-argument constructor, so they appear only once this
        // method is called.
        params1View.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        paramsTypeView.setVisibility(View.VISIBLE);
        paramsTypeline.setVisibility(View.VISIBLE);

        // 需求大类 click事件
        params1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == sourceDialog) {
                    sourceDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                        @Override
                        public void getDataFromServer() {
                            final CommonServerApi commonServerApi = new CommonServerApi();
                            // Asks for the TRANS_SOURCE dictionary each time the dialog requests
                            // data, with no cache, unlike the invoice list. A null or empty
                            // dictionary list is treated the same as a failed request.
                            MyRequestDispatch.excute(commonServerApi.getListByModule("TRANS_SOURCE"), new TradeSubscriber<DictBeanList>() {
                                @Override
                                public void call(DictBeanList sysDictionaryBeanList) {
                                    if (null != sysDictionaryBeanList && null != sysDictionaryBeanList.getSysDictionaryList() && sysDictionaryBeanList.getSysDictionaryList().size() > 0) {
                                        sourceDialog.onLoadData(sysDictionaryBeanList.getSysDictionaryList());
                                    } else {
                                        sourceDialog.onFail();
                                    }
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    sourceDialog.onFail();
                                }
                            });
                        }

                        @Override
                        public void onSelectItem(SelectShowEntity sExData) {
                            sourceValueView.setText(sExData.getName());
                            // The value here is a DictBean rather than a String, so the cast
                            // differs from the invoice dialog. Only its key is kept for the query.
                            sourceId = ((DictBean)sExData.getValue()).getDictKey();
                        }
                    });
                }
                sourceDialog.show();
            }
        });

        // 需求小类 click事件
        paramsTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == typeDialog) {
                    // Mirrors the source dialog but loads the TRANS_TYPE module and writes into
                    // typeValueView and typeId.
                    typeDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {

                        @Override
                        public void getDataFromServer() {
                            final CommonServerApi commonServerApi = new CommonServerApi();
                            MyRequestDispatch.excute(commonServerApi.getListByModule("TRANS_TYPE"), new TradeSubscriber<DictBeanList>() {
                                @Override
                                public void call(DictBeanList sysDictionaryBeanList) {
                                    if (null != sysDictionaryBeanList && null != sysDictionaryBeanList.getSysDictionaryList() && sysDictionaryBeanList.getSysDictionaryList().size() > 0) {
                                        typeDialog.onLoadData(sysDictionaryBeanList.getSysDictionaryList());
                                    } else {
                                        typeDialog.onFail();
                                    }
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    typeDialog.onFail();
                                }
                            });
                        }

                        @Override
                        public void onSelectItem(SelectShowEntity sExData) {
                            typeValueView.setText(sExData.getName());
                            typeId = ((DictBean)sExData.getValue()).getDictKey();
                        }
                    });
                }

                typeDialog.show();
            }
        });
    }

    //初始化交易订单列表高级筛选数据
    private void initExOrderListQueryView(boolean isSeller) {
        // Both roles see the advanced block with truck, task, contract number and delivery mode.
        // The station-area and lock-price rows and their dividers appear only for a seller.
        orderListQueryLayout.setVisibility(View.VISIBLE);
        stationAreaLayout.setVisibility(isSeller ? View.VISIBLE : View.GONE);
        stationAreaLine.setVisibility(isSeller ? View.VISIBLE : View.GONE);
        lockPriceLayout.setVisibility(isSeller ? View.VISIBLE : View.GONE);
        lockPriceline.setVisibility(isSeller ? View.VISIBLE : View.GONE);
        // The three delivery buttons act as one exclusive choice. The tapped button gets the
        // selected style, the other two are reset, and deliveryMode is set to "", "02" or "01"
        // depending on which button was tapped.
        deliveryAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryAllView, deliveryNotSelfView, deliverySelfView);
                deliveryMode = "";
            }
        });
        deliveryNotSelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryNotSelfView, deliveryAllView, deliverySelfView);
                deliveryMode = "02";
            }
        });
        deliverySelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliverySelfView, deliveryAllView, deliveryNotSelfView);
                deliveryMode = "01";
            }
        });
        // The lock-price and station-area listeners are attached only for a seller. For a buyer
        // those rows are hidden, and lockPriceMode, province and city stay "".
        if (isSeller) {
            lockPriceStatusAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBorderTextViewChange(lockPriceStatusAll, lockPriceStatusYesBtn, lockPriceStatusNoBtn);
                    lockPriceMode = "";
                }
            });
            // Yes writes "01", No writes "00" and All writes "". Each click restyles all three
            // buttons, so only the tapped one looks selected.
            lockPriceStatusYesBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBorderTextViewChange(lockPriceStatusYesBtn, lockPriceStatusAll, lockPriceStatusNoBtn);
                    lockPriceMode = "01";
                }
            });
            lockPriceStatusNoBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBorderTextViewChange(lockPriceStatusNoBtn, lockPriceStatusYesBtn, lockPriceStatusAll);
                    lockPriceMode = "00";
                }
            });
            stationAreaLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new picker is created on every tap, so no earlier pick is preselected in
                    // it.
                    AreaLikePicker areaPicker = new AreaLikePicker(activity);
                    areaPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                        @Override
                        public void onLinkagePicked(Object provinceItem, Object cityItem, Object countyItem) {
                            // The pick is accepted only when both province and city are AreaBean
                            // instances. The county item is ignored, and any other result leaves
                            // the earlier codes and label unchanged. The label joins the two names
                            // with no separator, so province A and city B show as "AB".
                            if (null != provinceItem && provinceItem instanceof AreaBean && null != cityItem && cityItem instanceof AreaBean) {
                                AreaBean province = (AreaBean) provinceItem;
                                AreaBean city = (AreaBean) cityItem;
                                SearchOrderView.this.province = province.getArea_code();
                                SearchOrderView.this.city = city.getArea_code();
                                stationAreaTv.setText(province.getArea_name() + city.getArea_name());
                            }
                        }
                    });
                    areaPicker.show();
                }
            });
        }
    }

    /**
     * Used for creation from code without attributes. It leaves every optional section hidden.
     */
    public SearchOrderView(Context context) {
        this(context, null);
    }

    public SearchOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, which is why every lookup below runs on this.
        // It has to happen before any findViewById call.
        LayoutInflater.from(context).inflate(R.layout.t_view_purch_order, this);
        selleredt = (EditText) this.findViewById(R.id.search_input_seller);
        xieqiedt = (EditText) this.findViewById(R.id.search_input_xieqi);
        qiyuanedt = (EditText) this.findViewById(R.id.search_input_qiyuan);
        orderSelectTimeView = (TimeSelectView) this.findViewById(R.id.t_view_select_time_order_view);
        supplySelectTimeView = (TimeSelectView) this.findViewById(R.id.t_view_select_time_supply_view);
        sellerIndexView = (TextView) this.findViewById(R.id.search_imput_seller_index_view);
        time1TitleView = (TextView) this.findViewById(R.id.t_view_time_title_1_view);
        supplyLayoutView = (LinearLayout) this.findViewById(R.id.t_view_supply_layout);
        companylayoutView = (LinearLayout) this.findViewById(R.id.t_view_company_name_layout);
        supplyLineView = this.findViewById(R.id.t_view_supply_line_layout);
        companyLineView = this.findViewById(R.id.t_view_company_name_line_layout);
        //从xml中找到对应控件
        orderIdTitleView = this.findViewById(R.id.search_imput_order_id_index_view);
        orderIdEditView = this.findViewById(R.id.search_imput_orderid);

        params1View = this.findViewById(R.id.t_view_select_params_source_view);
        lineView = this.findViewById(R.id.t_view_select_params_line);
        factoryBuyerEditView = this.findViewById(R.id.search_input_factory_buyer);
        factoryBuyerLine = this.findViewById(R.id.search_input_factory_buyer_line);
        factoryBuyerLayout = this.findViewById(R.id.search_input_factory_buyer_layout);
        paramsTypeView = this.findViewById(R.id.t_view_select_params_type_view);
        paramsTypeline = this.findViewById(R.id.t_view_select_params_type_line);
        sourceValueView = this.findViewById(R.id.t_view_select_params_source_value_tv);
        typeValueView = this.findViewById(R.id.t_view_select_params_type_value_tv);
        requirementView = this.findViewById(R.id.search_requirement_layout);
        requirementNoView = this.findViewById(R.id.search_input_requirement_no_view);
        requirementTitleView = this.findViewById(R.id.search_input_requirement_no_title_view);
        orderListQueryLayout = this.findViewById(R.id.search_order_list_query_layout);
        truckNoView = this.findViewById(R.id.search_input_car_no);
        deliveryAllView = this.findViewById(R.id.search_order_list_query_deliveryMode_all);
        deliveryNotSelfView = this.findViewById(R.id.search_order_list_query_deliveryMode_delivery);
        deliverySelfView = this.findViewById(R.id.search_order_list_query_deliveryMode_self);
        taskNoView = this.findViewById(R.id.search_input_task_no);
        agreeNoView = this.findViewById(R.id.search_input_agree_no);
        stationAreaLayout = this.findViewById(R.id.search_order_list_query_station_area_layout);
        stationAreaLine = this.findViewById(R.id.search_order_list_query_station_area_line);
        stationAreaTv = this.findViewById(R.id.search_order_list_query_station_area_tv);
        lockPriceLayout = this.findViewById(R.id.search_order_list_lockPriceStatus_layout);
        lockPriceStatusAll = this.findViewById(R.id.search_order_list_lockPriceStatus_all);
        lockPriceStatusYesBtn = this.findViewById(R.id.search_order_list_lockPriceStatus_yes);
        lockPriceStatusNoBtn = this.findViewById(R.id.search_order_list_lockPriceStatus_no);
        lockPriceline = this.findViewById(R.id.search_order_list_lockPriceStatus_line);
        subOrderView = this.findViewById(R.id.search_sub_order_stype_view);
        subOrderLine = this.findViewById(R.id.search_sub_order_stype_line);

        // Hides every optional section by default. Only the activity constructor turns sections
        // back on, which keeps the layout inflated from XML minimal.
        params1View.setVisibility(GONE);
        lineView.setVisibility(GONE);

        factoryBuyerLine.setVisibility(GONE);
        factoryBuyerLayout.setVisibility(GONE);

        paramsTypeView.setVisibility(GONE);
        paramsTypeline.setVisibility(GONE);
        requirementView.setVisibility(GONE);
        orderListQueryLayout.setVisibility(GONE);
        subOrderView.setVisibility(GONE);
        subOrderLine.setVisibility(GONE);
    }

    /**
     * 用传入的查询条件回填输入框
     * @param searchEntity 查询条件
     */
    @Override
    public void initDate(SearchEntity searchEntity) {
        // Only non-empty values overwrite a field, so an empty value in the entity keeps the
        // current text. The factory-buyer id is restored only together with a non-empty name.
        // Dates, demand categories and the advanced filters are not refilled here.
        if (null != searchEntity && qiyuanedt != null) {
            if (StringUtil.isNotEmpty(searchEntity.getFactoryBuyerName())) {
                factoryBuyerEditView.setText(searchEntity.getFactoryBuyerName());
                factoryBuyerId = searchEntity.getFactoryBuyerId();
            }
            if (StringUtil.isNotEmpty(searchEntity.getQiyuan())) {
                qiyuanedt.setText(searchEntity.getQiyuan());
            }
            if (StringUtil.isNotEmpty(searchEntity.getXieqi())) {
                xieqiedt.setText(searchEntity.getXieqi());
            }
            if (StringUtil.isNotEmpty(searchEntity.getUsername())) {
                selleredt.setText(searchEntity.getUsername());
            }
            if (StringUtil.isNotEmpty(searchEntity.getId())) {
                orderIdEditView.setText(searchEntity.getId());
            }
        }
    }

    /**
     * 将UI界面上的数据填充进SearchEntity
     * @return 查询条件
     */
    @Override
    public SearchEntity getEntity() {
        // The entity field is created once and then refilled on every call. A caller holding an
        // earlier result therefore sees these new values too.
        if (entity == null) {
            entity = new SearchEntity();
        }
        // The order time range comes from the first time view and the supply range from the
        // second. They map to the startdate/enddate and startdate2/enddate2 pairs.
        entity.setStartdate(orderSelectTimeView.getStarTime());
        entity.setEnddate(orderSelectTimeView.getEndTime());
        entity.setStartdate2(supplySelectTimeView.getStarTime());
        entity.setEnddate2(supplySelectTimeView.getEndTime());
        entity.setQiyuan(qiyuanedt.getText().toString().trim());
        entity.setXieqi(xieqiedt.getText().toString().trim());
        entity.setUsername(selleredt.getText().toString().trim());
        entity.setId(orderIdEditView.getText().toString().trim());  //获取单号的内容

        entity.setFactoryBuyerName(factoryBuyerEditView.getText().toString().trim());
        entity.setFactoryBuyerId(factoryBuyerId); //  收票公司id的内容

        // These may still be null if no pick has been made since construction. After initView they
        // are "".
        entity.setOrderSources(sourceId);
        entity.setOrderTypes(typeId);

        entity.setReqNo(requirementNoView.getText().toString().trim()); //获取“需求单号”一栏的内容
        entity.setTaskNo(taskNoView.getText().toString().trim()); //获取“交易订单列表高级筛选-任务单号”一栏的内容
        entity.setTruckNo(truckNoView.getText().toString().trim()); //交易订单列表高级筛选-车牌号
        entity.setAgreeNo(agreeNoView.getText().toString().trim()); //交易订单列表高级筛选-合同号
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDeliveryMode(deliveryMode); //交易订单列表高级筛选-配送方式
        entity.setLockPriceStatus(lockPriceMode); //交易订单列表高级筛选-锁价方式
        entity.setOrderDetailStatus(orderDetailStatus); //交易订单列表高级筛选-订单执行状态
        return entity;
    }

    @Override
    public void initView() {
        // Runs the base reset first, then clears every field this class adds. After that,
        // getEntity yields empty filters apart from the default order-time range.
        super.initView();
        selleredt.setText("");
        xieqiedt.setText("");
        qiyuanedt.setText("");
        orderSelectTimeView.updateTime(null);
        supplySelectTimeView.updateTime(null);
        orderIdEditView.setText("");

        factoryBuyerEditView.setText("");
        requirementNoView.setText("");
        factoryBuyerId = null;

        if (params1View != null) {
            sourceValueView.setText("");
        }
        if (paramsTypeline != null) {
            typeValueView.setText("");
        }
        taskNoView.setText("");
        truckNoView.setText("");
        agreeNoView.setText("");
        // Restores the All styling for both button groups so the look matches the reset mode
        // strings. This runs even for a buyer, whose lock-price buttons are hidden.
        onClickBorderTextViewChange(deliveryAllView, deliveryNotSelfView, deliverySelfView);
        deliveryMode = "";
        onClickBorderTextViewChange(lockPriceStatusAll, lockPriceStatusYesBtn, lockPriceStatusNoBtn);
        lockPriceMode = "";
        province = "";
        city = "";
        stationAreaTv.setText("");

        sourceId = "";
        typeId = "";
        orderDetailStatus = "";

        // Only the selector's visible text goes back to 全部. The matching empty status is set just
        // above.
        subOrderView.getValueView().setText("全部");
        // The supply range was cleared to null above, but the order range is set back to the
        // default last 30 days rather than left empty.
        initDuringDate(Calendar.DAY_OF_MONTH, -30);
    }

    /**
     * 默认时间的初始化 ，变量 field 表示偏移的单位，如日，月   变量 amount：表示偏移量
     * @param field
     * @param amount
     */
    public void initDuringDate(int field, int amount) {
        // End is today and start is today shifted by amount in the given Calendar field, both
        // formatted as yyyy-MM-dd. For example, DAY_OF_MONTH with -30 gives a start 30 days before
        // the end. Only the order time view is updated.
        String endDate = DateUtil.getCurrentDate("yyyy-MM-dd");
        String startDate = DateUtil.getCurrentDateByOffset("yyyy-MM-dd", field, amount);
        orderSelectTimeView.updataStartAndEndTime(startDate, endDate);
    }

    /**
     * The first argument gets the first colour pair and each of the rest gets the second pair. The
     * loop runs only when at least two other views are passed, which every call here does.
     */
    private void onClickBorderTextViewChange(BorderTextView normalView, BorderTextView... views) {
        normalView.setTextColorAndBorder(Color.parseColor("#0473FF"), Color.parseColor("#E5F1FF"));
        if (views != null && views.length > 1) {
            for (BorderTextView borderTextView : views) {
                borderTextView.setTextColorAndBorder(Color.parseColor("#565961"), Color.parseColor("#F2F4F8"));
            }
        }
    }

    /**
     * Builds the five execution-status entries as anonymous SelectShowEntity objects in this fixed
     * order. The first entry, 全部 with value "", matches the default text and the empty
     * orderDetailStatus.
     */
    private List<SelectShowEntity> getSelectList() {
        List<SelectShowEntity> showEntityList = new ArrayList<>();
        showEntityList.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "全部";
            }

            @Override
            public Object getValue() {
                return "";
            }
        });
        showEntityList.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "运单待装车";
            }

            @Override
            public Object getValue() {
                return "02";
            }
        });
        showEntityList.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "运单待卸车";
            }

            @Override
            public Object getValue() {
                return "03";
            }
        });
        showEntityList.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "运单待签收";
            }

            @Override
            public Object getValue() {
                return "04";
            }
        });
        showEntityList.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "运单已完成";
            }

            @Override
            public Object getValue() {
                return "05";
            }
        });
        return showEntityList;
    }

    /**
     * Left empty because every listener in this class is registered as an anonymous object, never
     * as this view.
     */
    @Override
    public void onClick(View v) {
    }

}
