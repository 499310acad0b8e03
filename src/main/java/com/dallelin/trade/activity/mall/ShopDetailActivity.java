/*
 * Shows one mall goods listing. The goods id comes from the launch extras. init binds the views
 * and requests the detail from MallServerApi. On success the ShopDetail is stored in detail and
 * rendered by setView and refushBasicInfo, which also attach every click handler. onResume
 * switches between the logged-in and logged-out areas each time the screen returns. The buy
 * handler opens PurchaseDemandActivity for a result, and a success result from that screen is
 * passed back to this screen's caller.
 */
package com.dallelin.trade.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.entity.mall.ShopDetail;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.MallServerApi;
import com.dallelin.trade.net.bean.mall.MallDetailBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.ShowPhotoDialog;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

public class ShopDetailActivity extends MyAbsBaseActivity {

    /**
     * View references bound in init. onResume, setView and refushBasicInfo dereference them, so
     * init must have run first.
     */
    private TextView qiyuan, price, gonghuoqi, gonghuoliang, xianshou, peisongtv, zititv, yufutv, qihualv, rezhi, yewen, gasreportView, qitouchuli, qitoufenwei, youtouchuli, youtoufanwei, yeche, chuli, shengxiao, gongsi,logintv;
    private RelativeLayout rellogin;
    private ImageView img_message,img_phone;
    private LinearLayout linyueding;
    private LinearLayout linlogin;
    private Button buynow;

    /**
     * Filled by getDataFormBundler from the launch extras. It stays null if the intent carried no
     * extras, and getData sends it as it is.
     */
    private String goodsId;
    /**
     * Null until the detail request succeeds. Every click handler set up in setView reads it, and
     * those handlers are attached only after it is assigned.
     */
    private ShopDetail detail;

    /**
     * Builds the extras that getDataFormBundler reads back, so the "goodsId" key must match in
     * both places.
     */
    public static Bundle getBundle(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        return bundle;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
        }
    }

    @Override
    public void init() {
        qiyuan = (TextView) findViewById(R.id.shop_detail_txt_qiyuan);
        price = (TextView) findViewById(R.id.shop_detail_txt_price);
        gonghuoqi = (TextView) findViewById(R.id.shop_detail_txt_jiaofuqi);
        gonghuoliang = (TextView) findViewById(R.id.shop_detail_txt_shuliang);
        xianshou = (TextView) findViewById(R.id.shop_detail_txt_jiaofudi);
        peisongtv = (TextView) findViewById(R.id.shop_detail_txt_peisong);
        zititv = (TextView) findViewById(R.id.shop_detail_txt_ziti);
        yufutv = (TextView) findViewById(R.id.shop_detail_txt_yufu);
        qihualv = (TextView) findViewById(R.id.shop_detail_txt_qihualv);
        rezhi = (TextView) findViewById(R.id.shop_detail_txt_rezhi);
        yewen = (TextView) findViewById(R.id.shop_detail_txt_yewei);
        gasreportView = (TextView) findViewById(R.id.shop_detail_txt_gasreport_view);
        qitouchuli = (TextView) findViewById(R.id.xieyi_detail_txt_qitouchuli);
        qitoufenwei = (TextView) findViewById(R.id.xieyi_detail_txt_qitoufanwei);
        youtouchuli = (TextView) findViewById(R.id.xieyi_detail_txt_youtouchuli);
        youtoufanwei = (TextView) findViewById(R.id.xieyi_detail_txt_youtoufanwei);
        yeche = (TextView) findViewById(R.id.xieyi_detail_txt_yache);
        chuli = (TextView) findViewById(R.id.xieyi_detail_txt_yachechuli);
        shengxiao = (TextView) findViewById(R.id.xieyi_detail_txt_shengxiao);
        gongsi = (TextView) findViewById(R.id.baojia_detail_company);
        logintv=(TextView)findViewById(R.id.qiugou_detail_login);
        img_message=(ImageView)findViewById(R.id.xieyi_detail_img_message);
        img_phone=(ImageView)findViewById(R.id.xieyi_detail_img_phone);
        rellogin=(RelativeLayout)findViewById(R.id.rel1);
        linlogin=(LinearLayout)findViewById(R.id.lin2);
        linyueding = (LinearLayout) findViewById(R.id.t_shopdetail_yueding);
        buynow = (Button) findViewById(R.id.xieyi_detail_btn_dingzhi);
        LogUtil.d("login",""+UserManger.getInstance().isLogin());
        // getData reads goodsId, so the bundle must already have been read when init runs.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume rather than once in init. Returning from LoginActivity after
        // signing in therefore shows the logged-in layout and the buy button.
        if (UserManger.getInstance().isLogin()) {
            linlogin.setVisibility(View.VISIBLE);
            rellogin.setVisibility(View.GONE);
            buynow.setVisibility(View.VISIBLE);
        } else {
            buynow.setVisibility(View.GONE);
            linlogin.setVisibility(View.GONE);
            rellogin.setVisibility(View.VISIBLE);
            logintv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts login without asking for a result, because the layout refresh happens
                    // in onResume on return.
                    Intent intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void getData() {
        // The loading state stays until one callback replaces it. Success shows the content;
        // failure shows a toast with the server message and then the no-data state.
        toShowLoading();
        new MallServerApi().getDetailInfo(goodsId).subscribe(new TradeSubscriber<MallDetailBean>() {
            @Override
            public void call(MallDetailBean result) {
                // detail must be assigned before setView runs, since setView and refushBasicInfo
                // dereference it throughout.
                detail = result.getResultMap();
                toShowData();
                setView();
            }
            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showL(ShopDetailActivity.this, failResponse.getFailMsg());
                toShowNodataNoScllow();
            }
        });
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew view = new TitleBarForNew(this);
        view.setTitle("商品详情");

        return view;
    }


    /**
     * [跳转个人中心中创建的采购需求-单 ]
     */
    private void goToPurchDemandAction() {
        // Nothing happens when the UserManger qualification check fails. Otherwise the whole
        // ShopDetail is passed as a Serializable extra under "goodsdetail", and the request code
        // routes the answer to onActivityResult.
        if(UserManger.getInstance().isNotLimitForQulication(this)){
            Intent intent = new Intent();
            intent.setClass(this, PurchaseDemandActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsdetail", detail);
            intent.putExtras(bundle);
            startActivityForResult(intent, TradeConstance.PURCHASEDEMAND_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two success codes from the purchase-demand screen close this screen, forwarding
        // the same result code to the caller. Any other result leaves the user on the detail.
        if(requestCode==TradeConstance.PURCHASEDEMAND_CODE){
            if(resultCode==TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_AGREE||resultCode==TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON){
                setResult(resultCode);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the remaining fields from detail and then attaches the click handlers. It runs once
     * per successful load.
     */
    private void setView() {

        refushBasicInfo();

        gongsi.setText(detail.getCompanyName());

        TradeStanderManger manager = TradeStanderManger.getInstance();
        // The payment type code is shown as its name, looked up in the payment-method list held by
        // TradeStanderManger.
        yufutv.setText(manager.getNameByCode(manager.getPaymentMethod(), detail.getPaytype()));
        // Each gas value gets its unit suffix only when the value is present. An empty value
        // leaves the field blank rather than showing a bare unit.
        qihualv.setText( StringUtil.isNotEmpty(detail.getGasSourcesRatio()) ? detail.getGasSourcesRatio() + getResources().getString(R.string.t_view_unit_ratio) : "");

        rezhi.setText( StringUtil.isNotEmpty(detail.getGasHeatValue()) ? detail.getGasHeatValue() + getResources().getString(R.string.t_view_unit_hot) : "");
        yewen.setText(StringUtil.isNotEmpty(detail.getGasLtempValue()) ? detail.getGasLtempValue() + getResources().getString(R.string.t_view_unit_yewen) : "");

        // Delivery code "01" shows one label, and "02" shows the other label plus the agreement
        // block below. With any other code both labels keep the visibility set by the layout.
        if( StringUtil.isQualsStr(detail.getGoodsDeliveryCode(), "01")){
        	  zititv.setVisibility( View.VISIBLE);
        }

        if (StringUtil.isQualsStr(detail.getGoodsDeliveryCode(), "02")) {
        	  peisongtv.setVisibility( View.VISIBLE);
        }


        if ( StringUtil.isQualsStr(detail.getGoodsDeliveryCode(), "02")) {
            linyueding.setVisibility(View.VISIBLE);
            manager.getListStdRange();
            qitouchuli.setText(manager.getNameByCode(manager.getListStdOilGap(), detail.getGasHeadDeal()));
            qitoufenwei.setText( manager.getNameByCode(manager.getListStdRange(), detail.getPoorGasHead()));
            youtouchuli.setText(manager.getNameByCode( manager.getListStdOilGap(), detail.getOilHeadDeal()));
            youtoufanwei.setText(manager.getNameByCode( manager.getListStdRange(), detail.getPoorOilHead()));
            yeche.setText(manager.getNameByCode( manager.getListStdDelay(), detail.getContractDeal()));
            // The value is joined unformatted with a fixed per-hour-per-truck suffix.
            chuli.setText(detail.getNeededDeal() + "/小时/车");
            shengxiao.setText(manager.getNameByCode( manager.getListTimeMethod(), detail.getQuoteStdTime()));
        } else {
            linyueding.setVisibility( View.GONE);
        }


        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order. The user must be a buyer and must not match the goods'
                // customer id or sub-customer id. A stated remaining quantity must not convert to
                // zero. An empty quantity skips that check and goes straight to the analytics
                // event and the purchase screen.
                if (UserManger.getInstance().isBuyer()) {
                    if( StringUtil.isQualsStr(detail.getCustomerId(), UserManger.getInstance().getCustomerId(false))
                              || StringUtil.isQualsStr(detail.getCustomerSonId(), UserManger.getInstance().getCustomerId(false))){
                        ToastUtils.showS( ShopDetailActivity.this, "不能采购自己发布的商品");
                    } else {
                        if(StringUtil.isNotEmpty(detail.getGoodsSurplyQuantity())){
                            double ll=StringUtil.toDouble(detail.getGoodsSurplyQuantity());
                            if(ll==0.0){
                                ToastUtils.showS( ShopDetailActivity.this, "可供应量为0，不能购买");
                            }else{
                                UmengUtils.onCountEvent(ShopDetailActivity.this,"0026");
                                goToPurchDemandAction();
                            }
                        }else{
                            UmengUtils.onCountEvent(ShopDetailActivity.this,"0026");
                            goToPurchDemandAction();
                        }
                    }
                } else {
                    ToastUtils.showS( ShopDetailActivity.this, "不是买家不能采购商品");
                }
            }
        });
        // The phone icon is shown only when a telephone number is present. A tap logs an analytics
        // event and hands the number to DeviceUtils.
        if( StringUtil.isNotEmpty(detail.getTelNo())){
            img_phone.setVisibility(View.VISIBLE);
            img_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.onCountEvent(ShopDetailActivity.this,"0024");
                    DeviceUtils.showzhidingDianhua( ShopDetailActivity.this, detail.getTelNo());
                }
            });
        }else{
            img_phone.setVisibility(View.GONE);
        }

        // When the report is missing or its text contains 暂无, that text is shown with the
        // drawables removed and no click handler.
        if (StringUtil.isEmpty( detail.getGasSourcesReport()) || detail.getGasSourcesReport().contains("暂无") ) {
            gasreportView.setCompoundDrawables(null, null, null, null);
            gasreportView.setText("暂无");
        } else {
            gasreportView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detail.getGasSourcesReport() != null) {
                        String url = detail.getGasSourcesReport();

                        String str = detail.getGasSourcesReport();
                        // Relative report paths are joined directly to NetApiConfig.BASEURL with
                        // no separator added. Anything starting with http, which includes https,
                        // is used unchanged.
                        if (!str.startsWith("http")) {
                            url = NetApiConfig.BASEURL + str;
                        }
                        // The resolved address is shown in a new ShowPhotoDialog on each tap.
                        ShowPhotoDialog dialog = new ShowPhotoDialog( ShopDetailActivity.this);
                        dialog.setUrl(url);
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Writes the header fields: source name with an optional type after a dash, price, delivery
     * window, quantity and sales area.
     */
    private void refushBasicInfo() {
        StringBuffer sb= new StringBuffer();
        // The name is appended even when empty, while the dash and type appear only if a type
        // exists.
        sb.append(detail.getGasSourcesName());
        if(StringUtil.isNotEmpty(detail.getGasSourcesType())){
            sb.append(" - ");
            sb.append(detail.getGasSourcesType());
        }
        qiyuan.setText(sb.toString());
        // The guiding price goes through toInt and integer division by 100, so a stored 12345
        // shows as 123 and the remainder is dropped.
        price.setText( getResources().getString(R.string.shopdetail_price, StringUtil.toInt(detail.getGoodsGuidingPrice()) / 100 + ""));


        // Both delivery dates are reformatted from the yyyy-MM-dd pattern to MM-dd before going
        // into the string resource.
        gonghuoqi.setText(getResources().getString(R.string.t_mall_adapter_list_item_goods_time,
                DateUtil.getDateStringByFormat(detail.getGoodsDeliveryBegdate(), "yyyy-MM-dd", "MM-dd"),
                DateUtil.getDateStringByFormat(detail.getGoodsDeliveryEnddate(), "yyyy-MM-dd", "MM-dd")));

        // Apply type "00" shows the total goods quantity with one string resource. Any other or
        // empty type shows the remaining quantity with a different resource.
        if (StringUtil.isNotEmpty(detail.getGoodsApplyType()) && detail.getGoodsApplyType().equals( "00") ) {
            gonghuoliang.setText(getResources().getString( R.string.t_mall_adapter_list_item_num, detail.getGoodsQuantity() ) );
        } else {
            gonghuoliang.setText( getResources().getString(R.string.t_mall_adapter_list_item_num_1, detail.getGoodsSurplyQuantity()) );
        }

        // A restricted-area value of exactly "--" is displayed as 全国; anything else is shown as
        // received.
        xianshou.setText(getResources().getString(R.string.t_xianshou, StringUtil.isQualsStr(detail.getGoodsRestrictedAreaStr(), "--") ? "全国" : detail.getGoodsRestrictedAreaStr()));

    }

    @Override
    public String getClassname() {
        // Supplies a page name taken from string resources rather than the Java class name.
        return getResources().getString(R.string.u_t_mall_page_good_detail);
    }

    @Override
    public int setContentLayout() {
        // The layout must contain every id looked up in init.
        return R.layout.t_activity_shopdetail;
    }

    @Override
    public void toBegin() {
    }

    @Override
    public void toDoFail(String failMessage) {

    }

    @Override
    public void toDone(String successMessage) {

    }

    @Override
    public void torefush() {
    }



}
