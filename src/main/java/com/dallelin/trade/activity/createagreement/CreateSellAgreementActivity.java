package com.dallelin.trade.activity.createagreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.base.MvpBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.QueryGoodsListActivity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.success.CreateSellAgreementSuccessActivty;
import com.dallelin.trade.adapter.AgreementQiYuanDiAdapter;
import com.dallelin.trade.adapter.AgreementXieQiDianAdapter;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.buyer.BuyerInfoEntity;
import com.dallelin.trade.entity.peisong.QueryGoods;
import com.dallelin.trade.entity.xieyi.CreateXieyiQuoteInfoBean;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.presenter.impl.CreateSellAgreementPerestnerImp;
import com.dallelin.trade.subview.PaymentMethodView;
import com.dallelin.trade.subview.SelectListView;
import com.dallelin.trade.subview.TradeAgreementInfoView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

/**
 * The presenter from getPresenterImp holds the buyer and the agreement ids and sends the request;
 * this activity only collects input and routes child-screen results.
 */
public class CreateSellAgreementActivity extends MvpBaseActivity<CreateSellAgreementPerestnerImp> {
    private SelectListView quoteInfoView;
    private SelectListView goodsInfoView;
    private PaymentMethodView mPaymentMethodView;
    private TradeAgreementInfoView mEditTradeAgreementView;
    private TextView customerInfoView;
    private Button mSaveBtn;
    private Button mCommitBtn;
    private EditText mRemarkEditView;
    private AgreementXieQiDianAdapter stationAdapter;
    private AgreementQiYuanDiAdapter goodListAdapter;
    /**
     * Set before the station list or the invoice list is opened, and read when that result comes
     * back. A result must therefore belong to the last row clicked.
     */
    private int stationPosition; //选择的卸气点位置
    /**
     * Read only when a single goods row is replaced, that is when mIsAllSelect is false.
     */
    private int goodsPostion; //选择的商品位置
    /**
     * Set from the goods adapter click. True means the returned goods list replaces the whole
     * list; false means it replaces only row goodsPostion.
     */
    private boolean mIsAllSelect = false; //区分单选还是复选
    /**
     * Same as mIsAllSelect, but for the station list. It is also sent inverted to the station
     * screen as "is_select_just_one".
     */
    private boolean mIsAllSelectForStation = false; //区分单选还是复选

    /**
     * Becomes true once the success screen reports a created agreement. finish then passes that
     * result on to this screen's caller.
     */
    private boolean isSuccessCreate = false;

    @Override
    public CreateSellAgreementPerestnerImp getPresenterImp() {
        return new CreateSellAgreementPerestnerImp();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_create_sell_agreement;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("创建销售订单");
        return tbfn;
    }

    @Override
    public void init() {
        customerInfoView = ((TextView) findViewById(R.id.tv_kehu_name));
        quoteInfoView = (SelectListView) findViewById(R.id.t_activity_quote_info_view);
        goodsInfoView = (SelectListView) findViewById(R.id.t_activity_quote_goods_info_view);
        mPaymentMethodView = (PaymentMethodView) findViewById(R.id.t_activity_create_sell_agreement_payment_view);
        mEditTradeAgreementView = (TradeAgreementInfoView) findViewById(R.id.t_activity_create_trade_agreeinfo_view);
        mSaveBtn = (Button) findViewById(R.id.button1);
        mCommitBtn = (Button) findViewById(R.id.button2);
        mRemarkEditView = (EditText) findViewById(R.id.t_activity_create_sell_agreement_remarks_view);
        customerInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBuyerSelect(); //选择买方
            }
        });
        // These adapters back quoteInfoView and goodsInfoView. Their getData lists are exactly
        // what save and commit send, so edits made in onActivityResult go straight into the
        // request.
        stationAdapter = new AgreementXieQiDianAdapter(this);
        goodListAdapter = new AgreementQiYuanDiAdapter(this);
        stationAdapter.setAgreementStationListener(new AgreementXieQiDianAdapter.AgreementStationListener() {
            @Override
            public void onStationSelect(int position, boolean mIsAllSelectForStation) {
                // The callback parameter shadows the field, so the outer-class qualifier is needed
                // to store it.
                CreateSellAgreementActivity.this.mIsAllSelectForStation = mIsAllSelectForStation;
                CreateSellAgreementActivity.this.stationPosition = position;
                gotoStationList();
            }

            @Override
            public void onInvoiceSelect(int position) {
                // Only the row is recorded, so the returned invoice lands on this same station
                // row.
                CreateSellAgreementActivity.this.stationPosition = position;
                gotoInvoiceSelect(position);
            }
        });
        goodListAdapter.setQYDClickListen(new AgreementQiYuanDiAdapter.QYDClickListen() {
            @Override
            public void qydItemClick(View view, boolean isAllSelect) throws Exception {
                // A goods pick with no station rows yet stops here with a toast and opens nothing.
                if (stationAdapter.getData() != null && stationAdapter.getData().size() > 0) {
                    mIsAllSelect = isAllSelect;
                    // goodsPostion is stored from the view's tag in single-item mode, the only
                    // branch that reads it.
                    if (view.getTag() != null && !isAllSelect)
                        goodsPostion = (int) view.getTag();
                    goToGoodsList();
                } else {
                    ToastUtils.showS(CreateSellAgreementActivity.this,"请先选择卸气点信息");
                }
            }
        });
        quoteInfoView.initParams(stationAdapter, R.drawable.s_baojia_blue,  "报价信息");
        goodsInfoView.initParams(goodListAdapter, R.drawable.s_baojia_goods,  "报价商品信息");
        mPaymentMethodView.initCreatSellAgreement(new PaymentMethodView.IDeliveryListener() {
            @Override
            public void onDeliverChange(boolean isChecked) {
                // A checked delivery option hides the agreement-terms view and its title.
                // Unchecked shows both again.
                mEditTradeAgreementView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                findViewById(R.id.t_activity_create_sell_agreement_agree_title_view).setVisibility(!isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The same call is made again after a successful creation to reset the terms.
        mEditTradeAgreementView.initEditTradeAgreement();
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialogNSecLong("正在提交中");
                presenterImp.requestForServer(true, stationAdapter.getData(), goodListAdapter.getData(), mPaymentMethodView.getDeliveryFormCode(),
                        mPaymentMethodView.getEntity(), mEditTradeAgreementView.getmTradeAgreementBean(), mRemarkEditView.getText().toString());
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   showLoadingDialogNSecLong("正在提交中");
                presenterImp.requestForServer(false, stationAdapter.getData(), goodListAdapter.getData(), mPaymentMethodView.getDeliveryFormCode(),
                        mPaymentMethodView.getEntity(), mEditTradeAgreementView.getmTradeAgreementBean(), mRemarkEditView.getText().toString());
            }
        });
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_create_sell_agreement);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {
        closeDialog(0);
        Intent mIntent = new Intent(this, CreateSellAgreementSuccessActivty.class);
        Bundle bundle = new Bundle();
        // The agreement number and id are read from the presenter after it succeeds. The success
        // screen answers with request code CREATE_AGREEMENT_SELL, which is handled at the end of
        // onActivityResult.
        bundle.putString("agreeNo", presenterImp.getmAgreeNo());
        bundle.putString("agreeId", presenterImp.getmAgreeId());
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, TradeConstance.CREATE_AGREEMENT_SELL);
    }

    @Override
    public void toDoFail(String msg) {
        closeDialog(0);
        ToastUtils.showS(this, msg);
    }

    /**
     * 进入卸气点列表页面
     */
    private void gotoStationList() {
        // Without a buyer id the station list is not opened, because it is filtered by
        // "other_userid".
        if (StringUtil.isNotEmpty(presenterImp.getBuyerInfoId())) {
            Intent intent = new Intent();
            intent.setClass(this, GasStationControlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_gas_station", true);
            bundle.putBoolean("is_frome_center", false);
            bundle.putBoolean("is_back", true);
            bundle.putString("other_userid", presenterImp.getBuyerInfoId());
            bundle.putBoolean("is_select_just_one", !mIsAllSelectForStation);
            intent.putExtras(bundle);
            startActivityForResult(intent, TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_STATION);
        } else {
            ToastUtils.showS(this, "请先选择客户信息");
        }
    }

    /**
     * 选择买方
     */

    private void gotoBuyerSelect(){
        // A buyer is accepted only when this comes back with CREATE_AGREEMENT_SELL_RESULT_BUYER
        // and a serializable "buyerInfo".
        Intent intent = new Intent(this, SelectBuyerActivity.class);
        startActivityForResult(intent, TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_BUYER);
    }


    /**
     * 发票信息
     */
    private void gotoInvoiceSelect(int position) {
        Intent intent = new Intent(CreateSellAgreementActivity.this, MyInvoiceActivty.class);
        // The invoice list is scoped to the selected buyer. The row position travels along with
        // it, but the result is applied using stationPosition.
        intent.putExtra("userid", presenterImp.getBuyerInfoId());
        intent.putExtra("position", position);
        startActivityForResult(intent, TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_INVOICE);
    }

    /**
     * 跳转到选择商品列表页面
     */
    public void goToGoodsList() {
        Intent intent = new Intent(this, QueryGoodsListActivity.class);
        if (mIsAllSelect) {
            // "ischeck" mirrors mIsAllSelect. The goods screen returns a "goodslist" when it is
            // true and a single "goods" otherwise.
            intent.putExtra("ischeck", true);
        } else {
            intent.putExtra("ischeck", false);
        }
        QueryGoods queryGoods = new QueryGoods();
        // The goods query carries the logged-in user's customer name and isEnn flag from the
        // UserManger singleton.
        queryGoods.setReserveCustomerName(UserManger.getInstance().getCustomerName());
        queryGoods.setIsEnn(UserManger.getInstance().getIsEnn());
        intent.putExtra("goods", queryGoods);
        startActivityForResult(intent, TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_GOODS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if(requestCode == TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_BUYER && resultCode == TradeConstance.CREATE_AGREEMENT_SELL_RESULT_BUYER){
                BuyerInfoEntity buyerInfoEntity = (BuyerInfoEntity) data.getExtras().getSerializable("buyerInfo");
                // Both lists are cleared only when the presenter reports a different buyer, since
                // stations and goods were chosen for the previous one. The name is shown either
                // way.
                if(presenterImp.isChangeBuyerInfo(buyerInfoEntity)){
                    quoteInfoView.clearData();
                    goodsInfoView.clearData();
                }
                customerInfoView.setText(buyerInfoEntity.getCompanyName());
            }
        /**
         * 卸气点返回
         */
        if (requestCode == TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_STATION && resultCode == TradeConstance.PURCHASEDEMAND_REELUT_STATION) {
            ArrayList<BigBillGasStationEntity> data1 = (ArrayList<BigBillGasStationEntity>) data.getExtras().getSerializable("gasStationList");
            // In multi-select mode the whole returned list is converted and replaces the rows.
            if (mIsAllSelectForStation) {
                stationAdapter.setData(presenterImp.modifyStationData(data1));
                quoteInfoView.refushResetView();
            } else {
                // In single mode only the first returned station is used. For example, with rows
                // [A, B] and stationPosition 1, returning C gives [A, C], unless canChange rejects
                // C. In that case a toast says it is already selected and the rows stay [A, B].
                CreateXieyiQuoteInfoBean quoteInfoBean = presenterImp.modifyStationData(data1.get(0));
                if (stationAdapter.canChange(quoteInfoBean)) {
                    stationAdapter.getData().remove(stationPosition);
                    stationAdapter.getData().add(stationPosition, quoteInfoBean);
                    stationAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showS(this, "该卸气点已经选择了，请重新选择");
                }
            }
        }

        /**
         * 开票信息返回
         */
        if (requestCode == TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_INVOICE && resultCode == RESULT_OK) {
            // The invoice id and title are written onto the station row at stationPosition.
            String invoiceId = data.getStringExtra("invoiceId"); //发票id
            String companyName = data.getStringExtra("companyName"); //发票抬头描述
            (stationAdapter.getData().get(stationPosition)).setInvoteId(invoiceId);
            (stationAdapter.getData().get(stationPosition)).setInvoteTitleStr(companyName);
            stationAdapter.notifyDataSetChanged();
        }
        if (requestCode == TradeConstance.CREATE_AGREEMENT_SELL_REQUEST_GOODS && resultCode == RESULT_OK) {
            // Multi mode replaces the goods list. Single mode swaps the entity in at goodsPostion,
            // keeping every other row and the list length unchanged.
            if(mIsAllSelect){
              ArrayList<GoodsSourceEntity> lists = data.getParcelableArrayListExtra("goodslist");
              goodListAdapter.setData(lists);
              goodsInfoView.refushResetView();
            }else{
                GoodsSourceEntity entity=data.getParcelableExtra("goods");
                goodListAdapter.getData().remove(goodsPostion);
                goodListAdapter.getData().add(goodsPostion,entity);
                goodListAdapter.notifyDataSetChanged();
            }
        }
        if(requestCode==TradeConstance.CREATE_AGREEMENT_SELL){
            // "Look over" from the success screen closes this screen. The later finish still
            // reports success only if isSuccessCreate was set by an earlier creation.
            if(resultCode==TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS_LOOKOVER){
                finish();
            }else if(resultCode==TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS){
                // After a successful creation the form is reset so another order can be made. An
                // empty BuyerInfoEntity is compared as the new buyer, clearing both lists if the
                // presenter reports a change, and the customer name and terms are blanked.
                isSuccessCreate = true;
                if(presenterImp.isChangeBuyerInfo(new BuyerInfoEntity())){
                    quoteInfoView.clearData();
                    goodsInfoView.clearData();
                }
                customerInfoView.setText("");
                mEditTradeAgreementView.initEditTradeAgreement();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The result code is set just before super.finish so the caller receives it. Any success
        // during this screen's life is reported, even if the user leaves later by back.
        if(isSuccessCreate)
            setResult(TradeConstance.CREATE_AGREEMENT_SELL_SUCEESS);
        super.finish();
    }
}
