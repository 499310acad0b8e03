/*
 * Displays one agreement's detail for the buyer or seller side: quantity plan (total, placed,
 * still to place), goods, delivery dates, benchmark source, station list, contacts, remark and
 * payment terms. The constructors run init, which inflates the layout, binds every row and writes
 * the fixed labels, so setData can only come after construction. setData reads an XieyiEntity for
 * quantities, dates and terms, and a ZsPreSaleBean for title, pricing rule, pending confirmations
 * and seller account. It also attaches click handlers that either open the order list activity
 * through enterOrderListActivity or show a NoticeMsgView dialog.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.adapter.AgreeStationAdapter;
import com.dallelin.zhoushan.component.popwindow.NoticeMsgView;

/**
 * Vertical LinearLayout whose children all come from the inflated layout; callers fill it through
 * setData.
 */
public class ZhoushanAgreeDetailForDuibiao extends LinearLayout {
    /**
     * Banner for pending order confirmations; init hides it and only setData, for a buyer with a
     * positive count, shows it.
     */
    protected View toAgreeView;
    protected TextView toshowAgreeNumView;
    protected View planView;
    protected TextView totalNumView;
    protected TextView placedNumView;
    protected TextView toPlaceNumView;
    protected TextView agreeTitleView;
    protected TextView goodsNameView;
    protected TextView priceView;
    protected TextView countView;
    protected TextView dateView;
    /**
     * The value TextViews contact, contactTel and remarkInfo sit inside the row containers
     * declared below, which setData hides when the value is empty.
     */
    protected TextView contact;
    protected TextView remarkInfo;
    protected TextView matchResourceView;
    protected TextView contactTel;
    protected RecyclerView stationListView;
    protected AgreeStationAdapter agreeStationAdapter;
    protected TextView enterToOrderDetail;
    /**
     * InfoView rows get their label through init and their value through getDetailView().setText
     * in setData.
     */
    private InfoView deliveryView;

    private InfoView payMethodView;

    private InfoView payView;
    private InfoView voteType1View;
    private InfoView voteType2View;
    protected LinearLayout remarkInfoView;
    protected LinearLayout contactView;
    protected LinearLayout contactTelView;

    /**
     * Every constructor chain ends in init, so all fields are bound before any setData call.
     */
    public ZhoushanAgreeDetailForDuibiao(Context context) {
        this(context, null);
    }

    public ZhoushanAgreeDetailForDuibiao(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZhoushanAgreeDetailForDuibiao(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZhoushanAgreeDetailForDuibiao(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // following findViewById calls search them.
        LayoutInflater.from(getContext()).inflate(R.layout.zhoushan_agree_detail_duibiao_view, this);
        toAgreeView = findViewById(R.id.detail_to_agree_order_layout);
        toshowAgreeNumView = findViewById(R.id.detail_to_agree_order_num_text_view);
        planView = findViewById(R.id.detail_order_plan_layout);
        totalNumView = findViewById(R.id.detail_order_plan_total_view);
        placedNumView = findViewById(R.id.detail_order_plane_placed_num_view);
        toPlaceNumView = findViewById(R.id.detail_order_plane_no_place_num_view);
        agreeTitleView = findViewById(R.id.detail_goods_title_view);
        // Each row is a shared layout holding its own title_view and detail_view; looking the id
        // up inside the specific row picks that row's copy, since the inner ids repeat across
        // rows.
        goodsNameView = findViewById(R.id.detail_goods_name_view).findViewById(R.id.detail_view);
        priceView = findViewById(R.id.detail_goods_price_view).findViewById(R.id.detail_view);
        countView = findViewById(R.id.detail_goods_count_view).findViewById(R.id.detail_view);
        dateView = findViewById(R.id.detail_goods_date_view).findViewById(R.id.detail_view);
        contact = findViewById(R.id.detail_station_buyer_name_view).findViewById(R.id.detail_view);
        contactTel = findViewById(R.id.detail_station_buyer_tel_view).findViewById(R.id.detail_view);
        remarkInfo = findViewById(R.id.detail_station_remark_view).findViewById(R.id.detail_view);
        matchResourceView = findViewById(R.id.detail_goods_match_source_view).findViewById(R.id.detail_view);
        stationListView = findViewById(R.id.detail_goods_station_view);
        deliveryView = findViewById(R.id.detail_goods_delivery_view);
        payMethodView = findViewById(R.id.detail_goods_payMethod_view);
        payView = findViewById(R.id.detail_goods_pay_view);
        voteType1View = findViewById(R.id.detail_goods_voteType1_view);
        voteType2View = findViewById(R.id.detail_goods_voteType2_view);
        contactView = findViewById(R.id.detail_station_buyer_name_view);
        contactTelView = findViewById(R.id.detail_station_buyer_tel_view);
        remarkInfoView = findViewById(R.id.detail_station_remark_view);
        ((TextView) findViewById(R.id.detail_goods_name_view).findViewById(R.id.title_view)).setText("商品气源：");
        ((TextView) findViewById(R.id.detail_goods_price_view).findViewById(R.id.title_view)).setText("商品单价：");
        ((TextView) findViewById(R.id.detail_goods_count_view).findViewById(R.id.title_view)).setText("购买数量：");
        ((TextView) findViewById(R.id.detail_goods_date_view).findViewById(R.id.title_view)).setText("发货期：");
        ((TextView) findViewById(R.id.detail_goods_match_source_view).findViewById(R.id.title_view)).setText("对标气源：");
        ((TextView) findViewById(R.id.detail_station_buyer_name_view).findViewById(R.id.title_view)).setText("联系人：");
        ((TextView) findViewById(R.id.detail_station_buyer_tel_view).findViewById(R.id.title_view)).setText("联系方式：");
        ((TextView) findViewById(R.id.detail_station_remark_view).findViewById(R.id.title_view)).setText("备注：");
        // The price row shows link text instead of a price; the actual pricing rule appears in a
        // dialog when the row is tapped (listener set in setData).
        priceView.setText("查看定价规则");
        priceView.setTextColor(Color.parseColor("#439DF9"));
        deliveryView.init("交货方式：", "");
        payMethodView.init("付款方式：", "");
        payView.init("支付方式：", "");
        voteType1View.init("结算方式：", "");
        voteType2View.init("结算票制：", "");
        // Stays hidden unless setData finds pending confirmations for a buyer.
        toAgreeView.setVisibility(GONE);
        agreeStationAdapter = new AgreeStationAdapter(getContext());
        // The adapter starts empty and is filled in setData from the first detail entry's station
        // list.
        stationListView.setLayoutManager(new LinearLayoutManager(getContext()));
        agreeStationAdapter = new AgreeStationAdapter(getContext());
        stationListView.setAdapter(agreeStationAdapter);
    }

    /**
     * Fills all rows from the two beans and installs the click listeners; each call replaces the
     * previous listeners because every setOnClickListener overwrites the old one.
     */
    public void setData(String displayType, XieyiEntity xieyiEntity, ZsPreSaleBean zsPreSaleBean,boolean isBuyer){
        // Remaining quantity is agreed supply minus ordered, e.g. 100 - 30 = 70; it is not
        // clamped, so ordering more than agreed yields a negative value.
        double toPlaceValue = xieyiEntity.getAgreeSupplyNum()-xieyiEntity.getOrderedQuantity();
        // The pending-confirmation count arrives as a string and is parsed here only to compare it
        // with zero; the banner text uses the original string.
        double toAgreeNum= StringUtil.toDouble(zsPreSaleBean.getSureOrderNum());

        // Non-buyers and zero counts leave the banner as it was, which after init means hidden.
        if (toAgreeNum > 0 && isBuyer){
            toAgreeView.setVisibility(VISIBLE);
            toshowAgreeNumView.setText("您有"+zsPreSaleBean.getSureOrderNum()+"笔订单确认");
            toAgreeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pageType 1 is what the banner passes, while the plan row passes 0; both open
                    // the same list activity with the same agreement.
                    enterOrderListActivity(xieyiEntity,isBuyer,1);
                }
            });
        }

        planView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterOrderListActivity(xieyiEntity,isBuyer,0);
            }
        });

        // The total goes through formatDouble4 while placed and remaining use floatTostring, each
        // fed the number concatenated into a string.
        totalNumView.setText(StringUtil.formatDouble4(xieyiEntity.getAgreeSupplyNum()+""));
        placedNumView.setText(StringUtil.floatTostring(xieyiEntity.getOrderedQuantity()+""));
        toPlaceNumView.setText(StringUtil.floatTostring(toPlaceValue+""));
        agreeTitleView.setText(zsPreSaleBean.getProTitle());
        // Only the first detail entry is read; with a null or empty list, goods name, count,
        // stations, contacts and remark keep their previous (on first call, layout default)
        // content.
        if (xieyiEntity.getDetailList() != null &&  xieyiEntity.getDetailList().size() > 0 ){
            AgreeDetailInfoBean gas =  xieyiEntity.getDetailList().get(0);
            goodsNameView.setText(gas.getGoodsName());
            // Count comes from the agreement's supply figure plus a ton suffix, not from the
            // detail entry.
            countView.setText(xieyiEntity.getAgreeSupplyNum()+"吨");
            agreeStationAdapter.setData(gas.getStationMapList());
            contact.setText(gas.getContact());
            contactTel.setText(gas.getContactTel());
            remarkInfo.setText(xieyiEntity.getRemark());
            // Rows with an empty contact or phone are hidden so no blank label appears.
            contactView.setVisibility(StringUtil.isNotEmpty(gas.getContact()) ?VISIBLE:GONE );
            contactTelView.setVisibility(StringUtil.isNotEmpty(gas.getContactTel()) ?VISIBLE:GONE );
            // Visibility follows the agreement's own remark, the same field whose text is shown.
            remarkInfoView.setVisibility(StringUtil.isNotEmpty(xieyiEntity.getRemark()) ?VISIBLE:GONE );
        }
        // Delivery period is built by ToolUtils from the arrival start and end dates.
        dateView.setText(ToolUtils.getDuringDate(new StringBuffer(""),xieyiEntity.getArrivalStartDate(),xieyiEntity.getArrivalEndDate()));
        matchResourceView.setText(zsPreSaleBean.getCompareSourceNames());
        // The pricing rule is read from the captured bean when tapped, and a new dialog is created
        // on each tap.
        priceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeMsgView msgView = new NoticeMsgView(getContext());
                msgView.setData("定价规则",zsPreSaleBean.getPricingRule() );
                Dialog dialog = DialogUtils.getMsgDialog(getContext(),msgView);
                // The dialog's own close view cancels it.
                msgView.getCloseView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        deliveryView.getDetailView().setText(xieyiEntity.getDeliveryModeText());
        payMethodView.getDetailView().setText(xieyiEntity.getPayMethodText());
        voteType2View.getDetailView().setText(xieyiEntity.getVoteTypeText());
        // Appends seven spaces and the link text to the pay label; for the four-character online
        // label the link starts at index 11, so the span below colours indexes 11 to 17 only.
        String tmp = getPayString(xieyiEntity.getDisbursetype())+"       查看卖家账号";
        SpannableString spannableString = new SpannableString(tmp);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#439DF9")),tmp.indexOf("查看卖家账号"),tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payView.getDetailView().setText(spannableString);
        // The whole pay row reacts to taps, not only the coloured link text.
        payView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the seller account text; the bank lines are prefixed with a newline only
                // when present, so a missing company name makes the text start with a newline and
                // all-empty fields give an empty message.
                StringBuffer sb = new StringBuffer("");
                if(StringUtil.isNotEmpty(zsPreSaleBean.getCompanyName())){
                    sb.append("收款公司名称："+zsPreSaleBean.getCompanyName());
                }
                if(StringUtil.isNotEmpty(zsPreSaleBean.getBankName())){
                    sb.append("\n");
                    sb.append("开户行名称："+zsPreSaleBean.getBankName());
                }
                if(StringUtil.isNotEmpty(zsPreSaleBean.getBankAccount())){
                    sb.append("\n");
                    sb.append("开户行账户："+zsPreSaleBean.getBankAccount());
                }

                NoticeMsgView msgView = new NoticeMsgView(getContext());
                msgView.setData("卖家账号信息",sb.toString());
                Dialog dialog = DialogUtils.getMsgDialog(getContext(),msgView);
                msgView.getCloseView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        // Settlement cycle comes from the pre-sale bean, while the settlement ticket type above
        // comes from the agreement.
        voteType1View.getDetailView().setText(zsPreSaleBean.getSettlementCycle());
    }

    /**
     * Only disbursetype "03" yields the offline-payment label; other values yield the online
     * label.
     */
    private String getPayString(String disbursetype) {
        if (StringUtil.isQualsStr("03",disbursetype)){
            return "线下支付";
        }
        return "线上支付";
    }

    /**
     * Opens the order list for this agreement, passing agreement number, agreement type, buyer
     * flag and pageType through the activity's getBundle.
     */
    public void enterOrderListActivity(XieyiEntity xieyiEntity,boolean isBuyer,int pageType) {
        Intent intent = new Intent(getContext(),ZhoushanAgreeOrderListActivity.class);
        intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(xieyiEntity.getAgreeNo(),xieyiEntity.getAgreeType(),isBuyer,pageType));
        getContext().startActivity(intent);
    }
}
