/*
 * Shows one received quote and lets the buyer sign it. The quote arrives as a serialized
 * QuoteItemBean, and init embeds a QiugoubaojiaDetailFragment keyed by its quotation id while a
 * loading state shows. When the fragment reports its data through onRfinish, the screen switches
 * to content, totals the price and builds the id list that signing sends. Signing needs the
 * fragment's getXieyich check and a confirm dialog; then actionQuote runs, and on success
 * QianyueSuccessActivity starts with the returned agreeNo. That activity's result goes back to the
 * caller and this screen closes.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.QianyueSuccessActivity;
import com.dallelin.trade.fragment.QiugoubaojiaDetailFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.ActionQuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteItemBean;
import com.dallelin.trade.net.bean.publish.SourceInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.response.CancelResponse;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;

public class MyQiugouBaojiaDetailActivity extends MyAbsBaseActivity implements ICallback, QiugoubaojiaDetailFragment.OnRequestFinish {
    private Button btn_sub;
    private QuoteItemBean entity;
    private QiugoubaojiaDetailFragment fragment;
    private TextView txt_money;
    /**
     * Reset to zero on each onRfinish call and shown as a whole number after the currency sign.
     */
    private int money;
    private boolean isbuyer ;
    /**
     * Null until onRfinish runs; qianyue reads it, so signing relies on the fragment having
     * reported its data first.
     */
    private StringBuffer detail;

    @Override
    public void getDataFormBundler() {
        entity = (QuoteItemBean) getIntent().getSerializableExtra("baojia");
        // Defaults to true when the extra is absent.
        isbuyer = getIntent().getBooleanExtra("isbuy", true);
    }

    @Override
    public void init() {
        btn_sub = findViewById(R.id.baojia_detail_submit);
        txt_money = findViewById(R.id.baojia_detail_price);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getXieyich must return true before the confirm dialog appears; otherwise only a
                // toast shows and no request is sent.
                if (fragment.getXieyich()){
                    DialogUtils.getConfirmDialog(MyQiugouBaojiaDetailActivity.this, "签约", "同意并签约报价", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            qianyue();
                        }
                    }, null).show();
                }else{

                    ToastUtils.showL(MyQiugouBaojiaDetailActivity.this, "您尚未同意订单内的内容");
                }
            }
        });

        // Only status "01" shows the submit button and price row; any other status hides both, so
        // signing cannot start from this screen.
        if (entity.getStatus().equals("01")) {
            btn_sub.setVisibility(View.VISIBLE);
            findViewById(R.id.baojia_detail_price_layout).setVisibility(View.VISIBLE);
        } else {
            btn_sub.setVisibility(View.GONE);
            findViewById(R.id.baojia_detail_price_layout).setVisibility(View.GONE);
        }
        fragment = new QiugoubaojiaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quoteid", entity.getQuotationId());
        // The fragment receives the same quotation id that qianyue later sends.
        bundle.putBoolean("issetfinish", true);
        bundle.putBoolean("isbuyer", isbuyer);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftr = fm.beginTransaction();
        ftr.replace(R.id.qiugoubaojia_detail_content, fragment);
        ftr.commit();
        // The loading state stays until onRfinish calls toShowData.
        toShowLoading();
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String s) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String s) {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("报价详情");
        return tbfn;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugoubaojia_detail;
    }

    @Override
    public void success(BaseRes baseRes) {
        closeDialog(0);
        CancelResponse cr = (CancelResponse) baseRes;
        if (cr.getState().equals("1000")) {
            if (cr.getStateDescribe().equals("succeed")){
                Intent intent = new Intent(this, QianyueSuccessActivity.class);
                startActivityForResult(intent, TradeConstance.request_qianyue);
            }else ToastUtils.showL(this, cr.getStateDescribe());
        } else {
            ToastUtils.showL(this, cr.getStateDescribe());
        }
    }

    @Override
    public void fail(FailMessageRes failMessageRes) {
        closeDialog(0);
        ToastUtils.showL(this, failMessageRes.getMessage());
    }

    @Override
    public void onRfinish(QuoteBean quoteBean) {
        toShowData();
        int i = 0 ;
        money = 0;
        detail = new StringBuffer();
        // i counts detail entries so the last id gets no trailing comma; for ids 7 and 9 the loop
        // appends "7," then "9", giving "7,9".
        for (QuoteBean.QuoteInfoDetailBean infoDetailBean: quoteBean.getQuoteInfoDetail()) {
            i++;
            for (SourceInfoBean infoBean : infoDetailBean.getSourceInfo()
            ) {
                LogUtil.d("baojia", infoBean.getSupplyNum() + "*" + infoBean.getCifcost());
                // Each source adds supply number times cif cost over 100 to the int total. For
                // example, 3 units at 500 add 15 and 2 units at 250 add 5, so the label reads ¥20.
                money += infoBean.getSupplyNum() * infoBean.getCifcost() / 100;
            }
            if (i == quoteBean.getQuoteInfoDetail().size()) {
                detail.append(infoDetailBean.getDelId());
            } else detail.append( infoDetailBean.getDelId() + ",");
        }

        txt_money.setText("¥" + money);
    }


    private void qianyue() {
        showLoadingDialogNSecLong("签约中……");
        // Sends the quotation id, the id list built in onRfinish and the fixed action "01".
        MyRequestDispatch.excute(new PublishOrderServerApi().actionQuote(entity.getQuotationId(), detail.toString(), "01"), new TradeSubscriber<ActionQuoteBean>() {
            @Override
            public void call(ActionQuoteBean bean) {
                closeDialog(0);
                Intent intent = new Intent(MyQiugouBaojiaDetailActivity.this, QianyueSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("agreeNo", bean.getAgreeNo());
                intent.putExtras(bundle);
                startActivityForResult(intent, TradeConstance.request_qianyue);
            }

            @Override
            public void fail(FailResponse response) {
                closeDialog(0);
                ToastUtils.showS(MyQiugouBaojiaDetailActivity.this,response.getFailMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TradeConstance.request_qianyue) {
            // Every result of the signing flow is forwarded unchanged, so the caller decides
            // whether to reload; this screen never stays open after it returns.
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
