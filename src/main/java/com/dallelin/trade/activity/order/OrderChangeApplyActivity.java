package com.dallelin.trade.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.base.MvpBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.goods.MyGoodsActivity;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.station.OrderStationEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.presenter.impl.OrderChangeApplyPresenterImp;
import com.dallelin.trade.subview.CompanyInfoView;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.subview.MyDialogView;
import com.dallelin.trade.subview.OrderTitleView;
import com.dallelin.trade.subview.QualificationAuthView;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

/**
 * 说明:申请订单变更
 */
public class OrderChangeApplyActivity extends MvpBaseActivity<OrderChangeApplyPresenterImp> {
    /**
     * Header row showing the order number and order time.
     */
    private OrderTitleView orderTitleView;
    private CompanyInfoView companyInfoView;

    /**
     * Selecting this one shows the edit fields and sends false to updateOrderChangeStyle.
     */
    private QualificationAuthView changeStyleView;//订单变更方式
    /**
     * Selecting this one hides the edit fields and sends true to updateOrderChangeStyle.
     */
    private QualificationAuthView refuseStyleView;//订单作废方式

    private TextView changeTitleView;
    /**
     * Holds the quantity, price, time, station and source rows; hidden as a group while void is
     * chosen.
     */
    private LinearLayout changeContentView;//修改内容整体view

    private SetInfoSubView numView;//成交数量
    private SetInfoSubView priceView;//成交价格
    private TimeSelectView arriveTimeView;//预计到货时间
    private SetInfoSubView stationView;//加气站列表（买方）
    private SetInfoSubView sourceView;//货源列表（卖方）

    /**
     * Label above the reason box; its text switches between "修改原因" and "作废原因".
     */
    private TextView changeReasonView;//修改原因
    private EditText reasonView;//修改原因填写view

    private TextView commitBtn;

    /**
     * Read by init and torefush without a null check in torefush, so torefush needs this order to
     * have loaded.
     */
    private OrderDetailEntity mOrderEntity;//传递过来的订单对象
    /**
     * Compared with "02" to choose which customer name is shown and whether the station or source
     * row is used.
     */
    private String identiyStr;

    private MyDialogView editPriceDialog;
    /**
     * Last price typed and confirmed in the price dialog, kept as text.
     */
    private String goodsPrice;
    private MyDialogView editCountDialog;
    /**
     * Last quantity typed and confirmed in the quantity dialog, kept as text.
     */
    private String counts;

    private boolean isInit = false;


    @Override
    public OrderChangeApplyPresenterImp getPresenterImp() {
        return new OrderChangeApplyPresenterImp(this);
    }

    @Override
    public void getDataFormBundler() {
        // If there are no extras, both fields stay null, and init then skips all order-based
        // setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderEntity = (OrderDetailEntity) bundle.getSerializable("order");
            identiyStr = bundle.getString("identity");
        }
    }

    @Override
    public void init() {
        orderTitleView = (OrderTitleView) findViewById(R.id.t_activity_apply_order_changer_commit_order_title_view);
        companyInfoView = (CompanyInfoView) findViewById(R.id.t_activity_apply_order_changer_commit_company_info_view);

        changeStyleView = (QualificationAuthView) findViewById(R.id.t_activity_order_change_apply_change_style);
        refuseStyleView = (QualificationAuthView) findViewById(R.id.t_activity_order_change_apply_refuse_style);

        changeTitleView = (TextView) findViewById(R.id.t_activity_order_change_apply_content_title_view);

        numView = (SetInfoSubView) findViewById(R.id.t_activity_order_change_apply_num_view);
        priceView = (SetInfoSubView) findViewById(R.id.t_activity_order_change_apply_price_view);
        arriveTimeView = (TimeSelectView) findViewById(R.id.t_activity_order_change_apply_arrive_time_view);
        stationView = (SetInfoSubView) findViewById(R.id.t_activity_order_change_apply_station_view);
        sourceView = (SetInfoSubView) findViewById(R.id.t_activity_order_change_apply_source_view);
        changeReasonView = (TextView) findViewById(R.id.t_activity_order_change_apply_change_reason_title_view);
        reasonView = (EditText) findViewById(R.id.t_activity_order_change_apply_remarks_view);

        changeContentView = (LinearLayout) findViewById(R.id.t_activity_order_change_apply_content_layout_view);
        commitBtn = (TextView) findViewById(R.id.t_activity_apply_order_changer_commit_view);

        // Both toggles share one text color pair, but each has its own icon pair for the
        // unselected and selected states.
        changeStyleView.setStr("", "修改订单");
        refuseStyleView.setStr("", "作废订单");
        changeStyleView.setColor(R.color.t_color_Typeface_A, R.color.t_color_main_lng_price_up);
        changeStyleView.setDrawable(R.drawable.t_order_chang, R.drawable.t_order_change_on);
        refuseStyleView.setColor(R.color.t_color_Typeface_A, R.color.t_color_main_lng_price_up);
        refuseStyleView.setDrawable(R.drawable.t_order_invalid, R.drawable.t_order_invalid_on);

        // Change is selected at start, matching the visible edit fields; the presenter is not told
        // until a toggle is clicked.
        changeStyleView.initChooseStatus(true);
        refuseStyleView.initChooseStatus(false);

        changeStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler updates the view and presenter first, then swaps the selected
                // state so exactly one toggle looks active.
                changeView();
                changeStyleView.initChooseStatus(true);
                refuseStyleView.initChooseStatus(false);
            }
        });
        refuseStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseView();
                changeStyleView.initChooseStatus(false);
                refuseStyleView.initChooseStatus(true);
            }
        });

        if (mOrderEntity != null) {
            orderTitleView.init("01", "订单号：" + mOrderEntity.getOrderNum(), "时间：" + mOrderEntity.getOrderDatetimeStr());

            // Identity "02" shows the s-customer name, and any other value shows the g-customer
            // name.
            if (identiyStr.equals("02")) {
                companyInfoView.initData(mOrderEntity.getsCustomerName(), R.drawable.t_house_icon, null);
            } else {
                companyInfoView.initData(mOrderEntity.getgCustomerName(), R.drawable.t_house_icon, null);
            }

            // The two dialogs are built here, before the rows whose click handlers open them.
            initEidtPrice();
            initEidtCounts();

            numView.init("成交数量：", mOrderEntity.getGoodsCounts() + "吨", "", R.drawable.t_right_arrow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiloag(editCountDialog);
                }
            });


            priceView.init("成交价格：", mOrderEntity.getTurnoverPriceText(), "", R.drawable.t_right_arrow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiloag(editPriceDialog);
                }
            });


            // Expected in "yyyy-MM-dd HH:mm" form; it is split into a date part and an "HH:mm"
            // part for the picker.
            String arriveDatetimeStr = mOrderEntity.getArriveDatetimeStr();

            arriveTimeView.setSelectTimeAndDateForNoLogo();
            arriveTimeView.updataTime(DateUtil.getDateStringByFormat(arriveDatetimeStr, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"), DateUtil.getDateStringByFormat(arriveDatetimeStr, "yyyy-MM-dd HH:mm", "HH:mm"));
            arriveTimeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
                @Override
                public void onDateChange(String date, String time) {
                    // Joins the picked date and time with a space, back into the same "yyyy-MM-dd
                    // HH:mm" shape that was split above.
                    presenterImp.updateArriveTime(date + " " + time);
                }
            });
            findViewById(R.id.t_activity_order_change_apply_arrive_layout_arrowview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow next to the time row opens the same picker as tapping the row.
                    arriveTimeView.setOnClick();
                }
            });

            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialogNSecLong("正在提交中。。。");
                    presenterImp.submit(reasonView.getText().toString().trim());
                }
            });
        }

        // Runs even when no order was passed, so the screen always enters its loading state.
        toShowLoading();
    }


    /**
     * Shows the edit section, relabels the reason box, and tells the presenter the request is a
     * change.
     */
    private void changeView() {
        changeTitleView.setVisibility(View.VISIBLE);
        changeContentView.setVisibility(View.VISIBLE);
        changeReasonView.setText("修改原因");
        presenterImp.updateOrderChangeStyle(false);
    }

    /**
     * Hides the edit section and tells the presenter the request is a void; values already edited
     * stay in the presenter.
     */
    private void refuseView() {
        changeTitleView.setVisibility(View.GONE);
        changeContentView.setVisibility(View.GONE);
        changeReasonView.setText("作废原因");
        presenterImp.updateOrderChangeStyle(true);
    }


    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_order_item_change);
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBar = new TitleBarForNew(this);
        titleBar.setTitle("订单变更");
        return titleBar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_apply_order_change;
    }

    @Override
    public void torefush() {
        toShowData();
        isInit = true;
        //默认item
        OrderStationEntity stationEntity = presenterImp.refushStationInfo();
        // Row for the unloading station; -1 is passed where other rows pass an arrow drawable.
        stationView.initForChange(getResources().getString(R.string.t_order_detail_basics_order_delivery_gas_discharge), stationEntity.getReceiptAddress(), stationEntity.getReceiptAddrDetail(), -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入系统加气站列表
                Intent intent = new Intent();
                intent.setClass(OrderChangeApplyActivity.this, GasStationControlActivity.class);
                Bundle bundle = new Bundle();
                // Asks the station list to work in pick mode and return a single station, limited
                // to the other party's stations through other_userid.
                bundle.putBoolean("select_gas_station", true);
                bundle.putBoolean("is_frome_center", false);
                bundle.putBoolean("is_back", true);
                bundle.putBoolean("is_select_just_one", true);
                bundle.putString("other_userid", mOrderEntity.getClientCustomerId());
                intent.putExtras(bundle);
                startActivityForResult(intent, TradeConstance.ORDER_CHANGE_APPLY_SEARCH_STATION_REQUEST);
            }
        });

        OrderStationEntity sourceEntity = presenterImp.refushSourceInfo();
        sourceView.init("气源地：", sourceEntity.getDeliveryAddress(), "", -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入货源列表
                Intent intent = new Intent(OrderChangeApplyActivity.this, MyGoodsActivity.class);
                // Mode 2 opens the goods list for choosing one item, and the pick comes back under
                // the MYGOODS request code.
                intent.putExtra("mode", 2);
                startActivityForResult(intent, TradeConstance.ORDER_CHANGE_APPLY_SEARCH_MYGOODS_REQUEST);
            }
        });

        //根据身份显示加气站或货源
        if (identiyStr.equals("02")) {
            if (StringUtil.isQualsStr(mOrderEntity.getDeliveryMode(), "02")) {
                stationView.setVisibility(View.VISIBLE);
            } else {
                stationView.cancelSelect();
            }

            sourceView.cancelSelect();
        } else {
            sourceView.setVisibility(View.VISIBLE);
            stationView.cancelSelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //卖方选择货源
        if (requestCode == TradeConstance.ORDER_CHANGE_APPLY_SEARCH_GOODS_REQUEST && resultCode == Activity.RESULT_OK) {
            GoodsSourceEntity goodsIntent = (GoodsSourceEntity) data.getParcelableExtra("goods");
            OrderStationEntity ose = new OrderStationEntity();
            ose.setDeliveryAddr(goodsIntent.getSourceId());
            ose.setDeliveryAddress(goodsIntent.getSourceName());
            ose.setSupplierFirmName(goodsIntent.getSupplierFirmName());
            ose.setPlanDeliveryTime(goodsIntent.getSupplyDate());
            ose.setSupCustomerId(goodsIntent.getSupplyCustomerId());
            ose.setGoodsInstId(goodsIntent.getPurchasingPlanNo());
            ose.setGasSourcesRatio(goodsIntent.getGasifRatio());
            ose.setGoodsName(goodsIntent.getSourceName());
            presenterImp.updateGoods(ose);
            sourceView.setData(goodsIntent.getSourceName(), null);
        }
        //返回买方加气站信息
        if (requestCode == TradeConstance.ORDER_CHANGE_APPLY_SEARCH_STATION_REQUEST && resultCode == TradeConstance.PURCHASEDEMAND_REELUT_STATION) {
            ArrayList<BigBillGasStationEntity> bigs = (ArrayList<BigBillGasStationEntity>) data.getExtras().getSerializable("gasStationList");
            OrderStationEntity ose = new OrderStationEntity();
            // Only the first station in the returned list is read, since the list was opened with
            // is_select_just_one.
            ose.setReceiptAddrId(bigs.get(0).getCustStationId());               //收货地址id
            ose.setReceiptAddress(bigs.get(0).getStationName());       //减气站名称
            ose.setReceiptAddrDetail(bigs.get(0).getStationAddr());   //减气站地址
            ose.setReceiptTel(bigs.get(0).getStationTel());
            ose.setReceiptCustomerName(bigs.get(0).getCustomerName());
            presenterImp.updateStationFactor(ose);
            stationView.setData(ose.getReceiptAddress(), ose.getReceiptAddrDetail());
        }
        //返回卖方商品信息
        if (requestCode == TradeConstance.ORDER_CHANGE_APPLY_SEARCH_MYGOODS_REQUEST && resultCode == Activity.RESULT_OK) {
            GoodsEntity goodsIntent = (GoodsEntity) data.getSerializableExtra("goods");
            OrderStationEntity ose = new OrderStationEntity();
            ose.setDeliveryAddr(goodsIntent.getSourceId());
            ose.setDeliveryAddress(goodsIntent.getSourceName());
            // Uses the goods name if it has one, otherwise the source name; the row then shows the
            // same value.
            ose.setGoodsName(StringUtil.isNotEmpty(goodsIntent.getGoodsName()) ? goodsIntent.getGoodsName() : goodsIntent.getSourceName()); //产品名称
            ose.setGoodsInstId(goodsIntent.getCgoodsId());
            ose.setGasSourcesRatio(goodsIntent.getGasSourcesRatio());
            presenterImp.updateGoods(ose);
            sourceView.setData(ose.getGoodsName(), null);
        }
    }


    @Override
    public void toBegin() {
    }

    @Override
    public void toDone(String result) {
        // Closes the loading dialog opened at submit, reports the server message, and returns
        // ORDER_CHANGE_APPLY_RESULT to the launching screen before closing.
        closeDialog(0);
        ToastUtils.showS(OrderChangeApplyActivity.this, result);
        setResult(TradeConstance.ORDER_CHANGE_APPLY_RESULT);
        finish();
    }

    @Override
    public void toDoFail(String msg) {
        ToastUtils.showS(OrderChangeApplyActivity.this, msg);
        // Before torefush has run there is nothing to edit, so the no-data view replaces the form;
        // after that, only the submit loader is closed and the form stays.
        if (isInit) {
            closeDialog(0);
        } else {
            toShowNodataNoScllow();
        }
    }

    /**
     * Works as a toggle: a dialog that is already showing is dismissed, and any other dialog is
     * shown.
     */
    private void showDiloag(MyDialogView dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }


    private void initEidtPrice() {
        // The dialog layout is inflated with no parent, so its size comes from the builder width
        // below.
        LayoutInflater l_Inflater = LayoutInflater.from(OrderChangeApplyActivity.this);
        View view = l_Inflater.inflate(R.layout.t_dialog_edit_price_view, null);

        MyDialogView.Builder builder = new MyDialogView.Builder(OrderChangeApplyActivity.this)
                .setContentView(view);

        // Width is 80% of the screen, for example 864 px on a 1080 px wide screen.
        editPriceDialog = builder.setWidth((int) (ScreenUtil.getScreenWidth(OrderChangeApplyActivity.this) * 0.8)).builder();

        TextView cancelBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_cancel_btn);
        TextView agreeBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_agree_btn);
        final EditText priceEdit = (EditText) view.findViewById(R.id.t_dialog_edit_pricee_view);
        TextView detailView = (TextView) view.findViewById(R.id.t_dialog_edit_pricee_required_detail_view);

        detailView.setText("请您在与对方沟通后输入成交价");

        // The stored price is divided by 100 before it is shown, so a stored 450000 shows as
        // "4500.0".
        priceEdit.setText((StringUtil.toDouble(mOrderEntity.getTurnoverPrice() + "") / 100.0) + "");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPriceDialog.cancel();
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPriceDialog.cancel();
                // The typed text goes to the presenter as is; an empty entry leaves the row and
                // the presenter unchanged.
                goodsPrice = priceEdit.getText().toString().trim();
                if (StringUtil.isNotEmpty(goodsPrice)) {
                    // The row shows the typed value as "¥<value>/吨", for example "¥4500/吨".
                    priceView.setData("¥" + goodsPrice + "/吨", "");
                    presenterImp.updatePrice(goodsPrice);
                }
            }
        });
    }

    private void initEidtCounts() {
        LayoutInflater l_Inflater = LayoutInflater.from(OrderChangeApplyActivity.this);
        // Reuses the price dialog layout, then hides the price-only parts and shows the quantity
        // field.
        View view = l_Inflater.inflate(R.layout.t_dialog_edit_price_view, null);

        MyDialogView.Builder builder = new MyDialogView.Builder(OrderChangeApplyActivity.this)
                .setContentView(view);

        // Width is 90% of the screen, for example 972 px on a 1080 px wide screen.
        editCountDialog = builder.setWidth((int) (ScreenUtil.getScreenWidth(OrderChangeApplyActivity.this) * 0.9)).builder();

        TextView cancelBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_cancel_btn);
        TextView agreeBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_agree_btn);
        final EditText hiddenPriceEdit = (EditText) view.findViewById(R.id.t_dialog_edit_pricee_view);
        final EditView countView = (EditView) view.findViewById(R.id.t_dialog_edit_pricee_required_num_view);
        View companyView = view.findViewById(R.id.t_dialog_edit_pricee_required_danwei_view);
        TextView titleView = (TextView) view.findViewById(R.id.t_dialog_edit_price_title_view);
        TextView detailView = (TextView) view.findViewById(R.id.t_dialog_edit_pricee_required_detail_view);

        companyView.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        titleView.setText("成交数量：");
        detailView.setText("请您在与对方沟通后输入成交商品的数量");
        hiddenPriceEdit.setVisibility(View.GONE);

        countView.setText(mOrderEntity.getGoodsCounts() + "");
        // The current order quantity is passed both as the starting text and as the second
        // argument of setParams.
        countView.setParams(1, mOrderEntity.getGoodsCounts(), 1.0);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCountDialog.cancel();
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCountDialog.cancel();
                // The quantity is taken from the custom EditView rather than from the hidden price
                // field.
                counts = countView.getText();
                if (StringUtil.isNotEmpty(counts)) {
                    // The row shows the entered quantity followed by "吨", the same form init uses
                    // for the original count.
                    numView.setData(counts + "吨", "");
                    presenterImp.updateGoodsCounts(counts);
                }
            }
        });
    }
}
