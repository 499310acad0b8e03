/*
 * Shows a quote confirmation screen built from a quote detail object passed in the launching
 * intent under "baojia". The quote's CIF cost is shown rounded to two decimals, and the same
 * object is handed to an embedded detail fragment. On submit, the fragment's getXieyich flag gates
 * the request. If it passes, the quote's detail rows are flattened into parallel pipe-separated
 * strings and sent with saveComplexQuote. Success opens a success screen for result, and the
 * result code it returns is passed on to this screen's caller before this screen finishes.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.BaojiaSuccessActivity;
import com.dallelin.trade.fragment.QiugoubaojiaDetailFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.QuoteRequestBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

import java.math.BigDecimal;

public class QuoteActivity extends MyAbsBaseActivity implements View.OnClickListener {
    private TextView price;
    private Button btn_sub;
    private QuoteDetailBean entity;
    private QiugoubaojiaDetailFragment fragment;

    @Override
    public void getDataFormBundler() {
        Intent i = getIntent();
        // init dereferences entity without a null check, so the launching intent must carry a
        // QuoteDetailBean under "baojia".
        this.entity = (QuoteDetailBean) i.getSerializableExtra("baojia");
    }

    @Override
    public void init() {
        btn_sub = (Button) findViewById(R.id.baojia_detail_submit);
        price = (TextView) findViewById(R.id.baojia_detail_price);

        // Appending "" turns the cost into its string form, which BigDecimal then parses.
        BigDecimal bigDecimal = new BigDecimal(entity.getQuote().getCifcost() + "");

        // The scale is set to two places with half-up rounding, so 12.345 shows as ¥12.35 and 7 as
        // ¥7.00.
        price.setText("¥" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));

        btn_sub.setOnClickListener(this);

        // The fragment is kept in a field because onClick later asks it for getXieyich before
        // sending anything.
        fragment = new QiugoubaojiaDetailFragment();
        Bundle mybBundle = new Bundle();
        // The fragment gets the whole quote object under "baojia" with "hasentity" set to 1 and
        // "isbuyer" false, the same key this activity reads its extra from.
        mybBundle.putInt("hasentity", 1);
        mybBundle.putSerializable("baojia", entity);
        mybBundle.putBoolean("isbuyer", false);
        fragment.setArguments(mybBundle);
        FragmentManager mFragmentManager = getSupportFragmentManager(); //拿到fragment的管理器
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.qiugoubaojia_detail_content, fragment);
        transaction.commit();
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titlebar = new TitleBarForNew(this);
        titlebar.setTitle("确认报价");
        return titlebar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_quotequery;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_qiugoubaojia_confirm);
    }

    @Override
    public void onClick(View view) {
        // When getXieyich returns false, no request is built; the else branch only shows a long
        // toast.
        if (fragment.getXieyich()) {
            UmengUtils.onCountEvent(this, "0038");
            showLoadingDialogNSecLong("报价中……");
            QuoteRequestBean requestBean = new QuoteRequestBean();
            requestBean.setRequirementId(entity.getQuote().getRequirementId());
            requestBean.setRequirementNum(entity.getQuote().getRequirementNum());
            requestBean.setSupplyNum(StringUtil.toInt(entity.getQuote().getSupplyNum()));
            requestBean.setIsAllowQuotePart(entity.getQuote().getIsAllowQuotePart());

            // Each accumulator gets one "|" segment per detail row, so all six strings hold the
            // same number of segments in the same row order.
            String delIds = "", cifcosts = "", goodsIds = "", goodsNames = "", sourceIds = "", sourceNames = "";

            // With two rows whose delIds are "a" and "b", delIds goes "" to "|a" to "|a|b", and
            // modifyStr later gives "a|b".
            for (QuoteBean.QuoteInfoDetailBean bean : entity.getQuote().getQuoteInfoDetail()) {
                delIds = addStr(delIds, bean.getDelId());
                // Each row's cost is parsed as a double and divided by 100 before joining, so
                // "1250" is sent as "12.5".
                cifcosts = addStr(cifcosts, StringUtil.toDouble(bean.getCifcost()) / 100 + "");
                goodsIds = addStr(goodsIds, bean.getGoodsId());
                goodsNames = addStr(goodsNames, bean.getGoodsName());
                sourceIds = addStr(sourceIds, bean.getSourceId());
                sourceNames = addStr(sourceNames, bean.getSourceName());
            }
            // An empty or null field still adds a separator, and only the single leading one is
            // removed, so empty values keep their position in every list.
            requestBean.setDelIdFs(modifyStr(delIds));
            requestBean.setCifcosts(modifyStr(cifcosts));
            requestBean.setGoodsIds(modifyStr(goodsIds));
            requestBean.setGoodsNames(modifyStr(goodsNames));
            requestBean.setSourceIds(modifyStr(sourceIds));
            requestBean.setSourceNames(modifyStr(sourceNames));

            requestBean.setGasheadStdGap(entity.getQuote().getGasheadStdGap());
            requestBean.setGasheadStdRange(entity.getQuote().getGasheadStdRange());
            requestBean.setOilheadStdRange(entity.getQuote().getOilheadStdRange());
            requestBean.setStdDelay(entity.getQuote().getStdDelay());
            // Here the division is on an int, so the fraction is dropped: a delay price of "250"
            // is sent as "2".
            requestBean.setDelayPrice(StringUtil.toInt(entity.getQuote().getDelayPrice()) / 100 + "");
            requestBean.setQuoteStdTime(entity.getQuote().getQuoteStdTime());

            // The request runs asynchronously, and both callbacks close the loading dialog shown
            // above before acting.
            MyRequestDispatch.excute(new PublishOrderServerApi().saveComplexQuote(requestBean), new TradeSubscriber<Object>() {
                @Override
                public void call(Object object) {
                    closeDialog(0);
                    Intent i = new Intent(QuoteActivity.this, BaojiaSuccessActivity.class);
                    // The request code lets onActivityResult recognise the return from the success
                    // screen.
                    startActivityForResult(i, TradeConstance.request_baojia);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    closeDialog(0);
                    ToastUtils.showS(QuoteActivity.this, failResponse.getFailMsg());
                }
            });
        } else {
            ToastUtils.showL(this, "您还没有同意创建电子协议");
        }
    }

    /**
     * Always appends a "|", even for empty input, e.g. ("", "a") gives "|a".
     */
    private String addStr(String str, String add) {
        return str + "|" + (StringUtil.isNotEmpty(add) ? add : "");
    }
    /**
     * Removes the single leading "|" added for the first item.
     */
    private String modifyStr(String str){
        return str.startsWith("|") ? str.substring(1) : str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the success screen's request code is handled: its result code becomes this
        // activity's result and the screen finishes, while super still sees every result.
        if (requestCode == TradeConstance.request_baojia) {
            this.setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These four base-class callbacks have no body; the submit outcome is handled in the
     * subscriber inside onClick instead.
     */
    @Override
    public void torefush() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String result) {

    }

    @Override
    public void toDoFail(String errormsg) {

    }
}
