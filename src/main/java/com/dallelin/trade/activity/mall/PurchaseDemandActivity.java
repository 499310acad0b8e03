package com.dallelin.trade.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.success.PurchaseSuccessActivity;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.StationGasListBean;
import com.dallelin.trade.entity.mall.ShopDetail;
import com.dallelin.trade.entity.trace.TradeAgreementBean;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.presenter.impl.PurchaseDemandPresenterImp;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.subview.GasStationSelectDialog;
import com.dallelin.trade.subview.MyDialogView;
import com.dallelin.trade.subview.PaymentSellView;
import com.dallelin.trade.subview.PublishOrderPaymentMethodView;
import com.dallelin.trade.subview.TradeAgreementInfoView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  需求采购
 */
public class PurchaseDemandActivity extends MyAbsBaseActivity{

    /**
     * Goods item taken from the intent extras; every init step dereferences it, so a missing extra
     * fails at the first use.
     */
    private ShopDetail              goodsDeatlBean;
    private TextView                mSellerInfoView;
    private TextView                mGoodsNameView;
    private TextView                mGoodsPriceView;
    private ImageView               mPriceEditView;
    private TextView                mSupplyPeriodView;
    private TextView                mSupplyNumView;
    private TextView                mSupplyLocationView;
    private EditView                mPurchaseNumView;
    private PublishOrderPaymentMethodView mPaymentMethodView;
    private TradeAgreementInfoView  mTradeAgreementInfoView;
    private CheckBox                isAgress;
    private TextView                mTradeTitleView;
    private TextView                previewAgressMent;
    private TextView                goodsTotalPriceView;
    private TextView                comfirmBtnView;
    private PaymentSellView         mPaymentSellView;
    private PurchaseDemandPresenterImp presenter;
    /**
     * Filled only from the station-selection activity result; its first entry becomes the selected
     * station.
     */
    private List<BigBillGasStationEntity>
                                    stationList;
    private MyDialogView            dialogView;
    /**
     * Unit price as text, shown in the label, multiplied into the total and sent with previews and
     * submissions; the price dialog can replace it with any non-empty input.
     */
    private String                  goodsPrice;
    /**
     * Current order total; isCanClick requires it to be above zero before submit and preview are
     * enabled.
     */
    private double                  totalMony;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_purchase_demand;
    }

    @Override
    public void getDataFormBundler() {
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Without extras the field stays null.
            goodsDeatlBean = (ShopDetail) extras.getSerializable("goodsdetail");
        }
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(getResources().getString(R.string.t_actvity_purchase_demand_title));
        return tbfn;
    }

    @Override
    public void init() {
        mSellerInfoView = (TextView) findViewById(R.id.t_activity_purchase_demand_info_layout);
        mGoodsNameView = (TextView) findViewById(R.id.t_activity_purchase_demand_goods_name_view);
        mGoodsPriceView = (TextView) findViewById(R.id.t_activity_purchase_demand_goods_price_view);
        mPriceEditView = (ImageView) findViewById(R.id.t_activity_purchase_demand_edit_view);
        mSupplyPeriodView = (TextView) findViewById(R.id.t_activity_purchase_demand_item_time_view);
        mSupplyNumView = (TextView) findViewById(R.id.t_activity_purchase_demand_number_view);
        mSupplyLocationView = (TextView) findViewById(R.id.t_activity_purchase_demand_location_view);
        mPurchaseNumView = (EditView) findViewById(R.id.t_activity_purchase_demand_required_num_view);
        mPaymentMethodView = (PublishOrderPaymentMethodView) findViewById(R.id.t_activity_purchase_demand_paymethod_view);
        mTradeAgreementInfoView = (TradeAgreementInfoView) findViewById(R.id.t_activity_purchase_demand_trade_agreement_info_view);
        isAgress = (CheckBox) findViewById(R.id.t_activity_purchase_demand_trade_checkxieyi);
        mTradeTitleView = (TextView) findViewById(R.id.t_activity_purchase_demand_trade_agreement_title_view);
        previewAgressMent = (TextView) findViewById(R.id.t_activity_purchase_demand_trade_preview);
        goodsTotalPriceView = (TextView) findViewById(R.id.t_activity_gas_station_choose_num_view);
        comfirmBtnView = (TextView) findViewById(R.id.t_activity_purchase_demand_next_btn);
        mPaymentSellView = (PaymentSellView) findViewById(R.id.t_activity_purchase_demand_sell_paymethod_view);

        // Payment setup runs first so the delivery mode code is set before initContentView reads
        // the current delivery mode to decide whether to hide the agreement section.
        initPaymentView();
        initContentView();

        // Must follow initContentView, because the dialog's input is prefilled from goodsPrice,
        // which initContentView computes.
        initEidtPrice();
        mPriceEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEidtPrice();
            }
        });
        //初始化一个presenter
        presenter = new PurchaseDemandPresenterImp(this, this);
        // The presenter is created after the views are filled; the listeners below use it only
        // when tapped.
        presenter.setGoodsDeatil(goodsDeatlBean);
        previewAgressMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(PurchaseDemandActivity.this, "0027");
                // For delivery mode "01" the location passed is the fixed self-pickup label
                // instead of a station name, so no station is needed in that case.
                presenter.previewAgreement(
                        StringUtil.isQualsStr((String) mPaymentSellView.getDeliverModeEntity().getValue(), "01")
                        ? "自提" : mPaymentSellView.getStationInfoBean().getStationName(),
                        goodsPrice,
                        mPurchaseNumView.getText(),
                        (String) mPaymentSellView.getDeliverModeEntity().getValue(),
                        (String) mPaymentMethodView.getEntity().getPaymentEntity().getValue(),
                        mPaymentSellView.getArriveTime());
            }
        });
        //默认不可点击
        previewAgressMent.setClickable(false);
        comfirmBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!ViewUtils.isCanClick())
                    return;
                // The agreement checkbox is the only gate here beyond the button's clickable
                // state; unchecked taps show a toast and send nothing.
                if(isAgress.isChecked()){
                    UmengUtils.onCountEvent(PurchaseDemandActivity.this, "0028");
                    //点击提交
                    showLoadingDialogNSecLong("正在提交中...");
                    comfirmBtnView.setClickable(false);
                    //进行数据提交
                    presenter.request(mPurchaseNumView.getText(),
                            goodsPrice,
                            (String) mPaymentSellView.getDeliverModeEntity().getValue(),
                            mPaymentSellView.getArriveTime(),
                            StringUtil.isQualsStr((String) mPaymentSellView.getDeliverModeEntity().getValue(), "01")
                                    ? "" : mPaymentSellView.getStationInfoBean().getStationId(),
                            mPaymentMethodView.getEntity());
                }else{
                    ToastUtils.showS(PurchaseDemandActivity.this, "请勾选自动创建电子协议");
                }
            }
        });
        //刷新是否可点击样式
        refushComfirmBtn();
    }

    /**
     * 初始化内容布局
     */
    private void initContentView(){

        TradeStanderManger tradeStanderManger = TradeStanderManger.getInstance();

        //卖家信息
        mSellerInfoView.setText(
                getResources().getString(R.string.t_actvity_purchase_demand_supply_name,
                goodsDeatlBean.getCompanyName()));
        //商品名称
        mGoodsNameView.setText(goodsDeatlBean.getGasSourcesName() + "-" + goodsDeatlBean.getGasSourcesType());
        //商品价格
        int guidingCents = StringUtil.toInt(goodsDeatlBean.getGoodsGuidingPrice());
        // The guiding price is an integer divided by 100: 12300 becomes "123", while 12345 has
        // remainder 45 and becomes "123.45". Whole values drop the ".0" that double division would
        // add.
        goodsPrice = guidingCents % 100 == 0 ? "" + guidingCents / 100 : "" + guidingCents / 100.0;
        mGoodsPriceView.setText("¥" + goodsPrice + "/吨");
        //商品供货时间
        mSupplyPeriodView.setText(getResources().getString(R.string.t_mall_adapter_list_item_goods_time,
                DateUtil.getDateStringByFormat(goodsDeatlBean.getGoodsDeliveryBegdate(), "yyyy-MM-dd", "MM-dd"),
                DateUtil.getDateStringByFormat(goodsDeatlBean.getGoodsDeliveryEnddate(), "yyyy-MM-dd", "MM-dd")));
        //商品数量
        if(StringUtil.isNotEmpty(goodsDeatlBean.getGoodsApplyType()) && goodsDeatlBean.getGoodsApplyType().equals("00")){
            mSupplyNumView.setText(getResources().getString(R.string.t_mall_adapter_list_item_num, goodsDeatlBean.getGoodsQuantity()));
        }else{
            mSupplyNumView.setText(getResources().getString(R.string.t_mall_adapter_list_item_num_1, goodsDeatlBean.getGoodsSurplyQuantity()));
        }
        //供货区域
        mSupplyLocationView.setText(getResources().getString(R.string.t_mall_adapter_list_item_sell_add,
                StringUtil.isNotEmpty(goodsDeatlBean.getGoodsRestrictedAreaStr())
                        ? goodsDeatlBean.getGoodsRestrictedAreaStr() : "不限"));

        //设置交易协议

        TradeAgreementBean agreementBean = new TradeAgreementBean();

        //产品配送方式
        agreementBean.setDeliveryMode(goodsDeatlBean.getGoodsDeliveryCode());
        //品质签约标准
        //气头
        agreementBean.setGasHeadDeal(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListStdGap(), goodsDeatlBean.getGasHeadDeal()));
        //油头
        agreementBean.setOilHeadDeal(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListStdOilGap(), goodsDeatlBean.getOilHeadDeal()));
        //气尾
        agreementBean.setPoorGasHead(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListStdRange(), goodsDeatlBean.getPoorGasHead()));
        //油尾
        agreementBean.setPoorOilHead(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListStdRange(), goodsDeatlBean.getPoorOilHead()));
        //质量异议期
        agreementBean.setContractDeal(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListStdDelay(), goodsDeatlBean.getContractDeal()));
        //合约要求
        agreementBean.setNeededDeal(goodsDeatlBean.getNeededDeal());
        //定价基准日
        agreementBean.setPriceTime(tradeStanderManger.getNameByCode(
                tradeStanderManger.getListTimeMethod(), goodsDeatlBean.getQuoteStdTime()));
        //设置
        mTradeAgreementInfoView.setData(agreementBean);
        //如果是自提不显示协议附件
        if(mPaymentSellView != null && mPaymentSellView.getDeliverModeEntity() != null && StringUtil.isQualsStr((String) mPaymentSellView.getDeliverModeEntity().getValue(), "01")
                || goodsDeatlBean.getGoodsDeliveryCode().equals("01#")){
            mTradeTitleView.setVisibility(View.GONE);
            mTradeAgreementInfoView.setVisibility(View.GONE);
        }

        //设置默认采购数量
        if(StringUtil.isNotEmpty(goodsDeatlBean.getMinPurchase())){
            mPurchaseNumView.setText(goodsDeatlBean.getMinPurchase());
            // This initial total divides the raw guiding price by 100 without truncation. Later
            // totals multiply by goodsPrice, which holds the same exact price until edited.
            totalMony = StringUtil.toDouble(goodsDeatlBean.getMinPurchase()) *
                    StringUtil.toDouble(goodsDeatlBean.getGoodsGuidingPrice()) / 100;
            // A zero or negative product leaves the total label blank rather than showing 0.
            goodsTotalPriceView.setText(totalMony > 0 ? "" + totalMony : "");
        }

        // The first argument defaults to 20 when the goods have no transport standard, and the
        // third to -1.0 when there is no minimum purchase; both branches of that ternary become
        // doubles.
        mPurchaseNumView.setParams(StringUtil.isNotEmpty(goodsDeatlBean.getTransportStandard()) ?
                        StringUtil.toInt(goodsDeatlBean.getTransportStandard()) : 20,
                StringUtil.toInt(goodsDeatlBean.getGoodsSurplyQuantity()),
                StringUtil.isNotEmpty(goodsDeatlBean.getMinPurchase()) ?
                        StringUtil.toInt(goodsDeatlBean.getMinPurchase()) : -1.0);
        mPurchaseNumView.setOnEditTextChangeLinsenter(new EditView.OnEditTextChangeListener() {
            @Override
            public void onEditTextChange(String text) {
                //计算总价格
                totalMony = StringUtil.toDouble(text) *
                        StringUtil.toDouble(goodsPrice) ;
                goodsTotalPriceView.setText("" + totalMony);
                //数量计算是否可以点击
                refushComfirmBtn();
            }
        });

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String s) {
        // Re-enables the button unconditionally, even if isCanClick would now be false.
        comfirmBtnView.setClickable(true);
        closeDialog(0);
        ToastUtils.showS(this, "提交成功");
        // s is split on commas by goToSuccessAction, so it must hold at least two comma-separated
        // parts.
        goToSuccessAction(s);
    }

    @Override
    public void toDoFail(String s) {
        comfirmBtnView.setClickable(true);
        closeDialog(0);
        ToastUtils.showS(this, s);
    }

    @Override
    public void torefush() {

    }

    private void  initEidtPrice(){
        // Builds the price dialog once; later openings reuse the same views, so the input keeps
        // whatever was last typed instead of being reset to goodsPrice.
        View view = LayoutInflater.from(this).inflate(R.layout.t_dialog_edit_price_view, null);
        dialogView = new MyDialogView.Builder(this)
                .setContentView(view)
                .setWidth((int) (0.8 * ScreenUtil.getScreenWidth(this)))
                .builder();
        TextView cancelBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_cancel_btn);
        TextView agreeBtn = (TextView) view.findViewById(R.id.t_dialog_edit_price_agree_btn);
        final EditText priceView = (EditText) view.findViewById(R.id.t_dialog_edit_pricee_view);
        priceView.setText(goodsPrice);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.cancel();
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.cancel();
                String strPriceContent = priceView.getText().toString().trim();
                // Empty input leaves goodsPrice, the label and the total as they were.
                if (StringUtil.isNotEmpty(strPriceContent)) {
                    goodsPrice = strPriceContent;
                    mGoodsPriceView.setText("¥" + goodsPrice + "/吨");
                    //计算总价格
                    totalMony = StringUtil.toDouble(mPurchaseNumView.getText()) *
                            StringUtil.toDouble(goodsPrice) ;
                    goodsTotalPriceView.setText("" + totalMony);
                    //数量计算是否可以点击
                    refushComfirmBtn();

                }
            }
        });
    }
    /**
     * Toggles the dialog, hiding it if it is already showing and showing it otherwise.
     */
    private void showEidtPrice(){
        if(dialogView != null && dialogView.isShowing()){
            dialogView.dismiss();
        }else{
            dialogView.show();
        }
    }


    private void initPaymentView(){
        // 交货方式、时间的监听 修改了就刷新按钮状态
        mPaymentSellView.setValueChangeListener(new PaymentSellView.OnValueChangeListener() {
            @Override
            public void onChange(String from, String value) {
                // Only delivery value "02" shows the agreement section; any other value hides it,
                // matching the hide rule applied at fill time.
                if (from.equals("delivery")) {
                    //送货时显示协议附件
                    mTradeTitleView.setVisibility(StringUtil.isQualsStr(value, "02") ? View.VISIBLE : View.GONE);
                    mTradeAgreementInfoView.setVisibility(StringUtil.isQualsStr(value, "02") ? View.VISIBLE : View.GONE);
                }
                if (from.equals("time")) {
                    //判断选择的时间是否在商品供货时间之内
                    if(DateUtil.compareDate(goodsDeatlBean.getGoodsDeliveryBegdate(),
                            value.split(" ")[0], "yyyy-MM-dd") > 0
                            || DateUtil.compareDate(goodsDeatlBean.getGoodsDeliveryEnddate(),
                            value.split(" ")[0], "yyyy-MM-dd") < 0){
                        ToastUtils.showS(PurchaseDemandActivity.this, "只能选择供货期内的时间");
                        // A rejected choice restores the previously held arrival time, and the
                        // early return skips the button refresh because nothing changed.
                        mPaymentSellView.updataTime(mPaymentSellView.getArriveTime());
                        return;
                    }else {
                        mPaymentSellView.updataTime(value);
                    }
                }
                // Reached for delivery changes, accepted time changes and any other source name.
                refushComfirmBtn();

            }

        });

        mPaymentSellView.setDeliveryModeCode(goodsDeatlBean.getGoodsDeliveryCode());
        mPaymentSellView.setSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built per tap; the chosen station replaces the payment view's
                // current one, and the button state is not refreshed here.
                GasStationSelectDialog selectDialog = new GasStationSelectDialog(PurchaseDemandActivity.this);
                selectDialog.setListener(new GasStationSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationGasListBean.StationInfoListBean infoListBean) {
                        mPaymentSellView.setStationInfoBean(infoListBean.getStationInfo());
                    }
                });
                selectDialog.show();
            }
        });

        //设置支付方式
        mPaymentMethodView.setDataForMall(goodsDeatlBean.getPaytype());

        //去看增票资质
        mPaymentMethodView.getInvoiceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseDemandActivity.this, MyInvoiceActivty.class);
                intent.putExtra("userid", UserManger.getInstance().getCustomerId(false));
                // Request code 33 is matched in onActivityResult to take the chosen invoice id and
                // company name.
                startActivityForResult(intent, 33);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == TradeConstance.PURCHASEDEMAND_REQUEST_STATION && resultCode == TradeConstance.PURCHASEDEMAND_REELUT_STATION){
            //气站过来的
            stationList = (ArrayList<BigBillGasStationEntity>)
                    data.getExtras().getSerializable("gasStationList");
            // Only the first station of the returned list is used.
            mPaymentSellView.setStationEntity(stationList.get(0));
        }
        if(requestCode == TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS){
            // Forwards the success screen's result code and closes this screen, whatever that code
            // is.
            setResult(resultCode);
            finish();
        }
        // Checking RESULT_OK first means a cancelled invoice pick, which may carry no data,
        // changes nothing.
        if(requestCode == 33 && resultCode == RESULT_OK){
            String invoiceId = data.getStringExtra("invoiceId");
            String companyName = data.getStringExtra("companyName");
            mPaymentMethodView.setInvoiceEntity(invoiceId, companyName);
        }
        // Runs after every result, since a new station or invoice can change whether submission is
        // allowed.
        refushComfirmBtn();
        super.onActivityResult(requestCode, resultCode, data);
    }

    //跳转到成功提交页面
    private void goToSuccessAction(String s){
        Intent intent = new Intent();
        intent.setClass(this, PurchaseSuccessActivity.class);
        Bundle bundle = new Bundle();
        //将协议id传过去
        bundle.putString("agreeNo", s.split(",")[0]);
        bundle.putString("agreeId", s.split(",")[1]);
        intent.putExtras(bundle);
        startActivityForResult(intent, TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS);
    }


    /**
     * 刷新请求按钮样式
     */
    private void refushComfirmBtn(){
        boolean canClick = isCanClick();
        // Colour and clickability of both the submit button and the agreement preview follow the
        // same isCanClick result, so preview also needs a complete order.
        comfirmBtnView.setBackgroundColor(canClick ?
                getResources().getColor(R.color.t_color_main_index_on) : getResources().getColor(R.color.t_color_Typeface_S));
        comfirmBtnView.setClickable(canClick);
        previewAgressMent.setClickable(canClick);
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_mall_page_good_to_buy);
    }

    /**
     * 判断是否可以点击提交协议
     * 1.总价大于0
     * 2.有交货方式和到货时间
     * 3.有发票
     * 4.送货时已选加油站
     * @return
     */
    private boolean isCanClick(){
        boolean canClick = true;
        //判断总价、交货方式、时间和发票
        canClick = canClick && totalMony > 0
                && mPaymentSellView.getDeliverModeEntity() != null
                && mPaymentSellView.getArriveTime() != null
                && StringUtil.isNotEmpty(mPaymentMethodView.getEntity().getVoiceId());
        //判断交货方式是否是送货上门的
        if(canClick && StringUtil.isQualsStr((String) mPaymentSellView.getDeliverModeEntity().getValue(), "02")){
            //判断有没加油站
            canClick = canClick && mPaymentSellView.getStationInfoBean() != null;
        }
        return canClick;
    }
}
