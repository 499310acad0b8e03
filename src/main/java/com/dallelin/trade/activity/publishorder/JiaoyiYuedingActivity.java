/*
 * Lets the user set a quote's trade terms before moving on to QuoteActivity: gas-head and oil-head
 * gap and range, delay handling, effective-time method and a delay price. The QuoteDetailBean
 * arrives in the "baojia" extra. init binds the views, shows the amount and fills each term with
 * the first option from TradeStanderManger. Tapping a term passes a type code 1 to 6 to
 * viewimp.showDialog. showSelectDialog opens a single-choice dialog and hands the pick to
 * viewimp.setSelectItem, and changeUI writes a chosen item into both the view and the quote.
 * Submit forwards the bean, and exit results from QuoteActivity are passed further up.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.presenter.impl.JiaoyiYuedingViewImp;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 交易约定activity
 */
public class JiaoyiYuedingActivity extends MyAbsBaseActivity implements
        View.OnClickListener, JiaoyiYuedingViewImp.JiaoyiYuedingDataImp {

    private TextView jine;
    private TextView txt_qitouchuli;
    private TextView txt_qitoufanwei;
    private TextView txt_youtouchuli;
    private TextView txt_youtoufanwei;
    private TextView txt_yache;
    private TextView txt_shengxiao;
    private EditText edt_yache;
    private Button btn_next;
    /**
     * The quote being edited; defaults, selections and the delay price are written into its
     * getQuote() object, and the whole bean is then passed to QuoteActivity.
     */
    private QuoteDetailBean baojiabean;
    /**
     * Created in init with this activity; onClick and the dialog callback both go through it.
     */
    private JiaoyiYuedingViewImp viewimp;
    /**
     * Rebuilt on each showSelectDialog call.
     */
    private TradeSelectDialog selectDialog;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_jiaoyiyueding;
    }

    @Override
    public void getDataFormBundler() {
        // Must carry a QuoteDetailBean, because init reads its quote right away.
        baojiabean = (QuoteDetailBean) getIntent().getSerializableExtra(
                "baojia");
    }

    @Override
    public void init() {
        // 找到控件
        txt_qitouchuli = (TextView) findViewById(R.id.jiaoyiyueding_txt_qitouchulli);
        txt_qitoufanwei = (TextView) findViewById(R.id.jiaoyiyueding_txt_qitoufanwei);
        txt_youtouchuli = (TextView) findViewById(R.id.jiaoyiyueding_txt_youtouchuli);
        txt_youtoufanwei = (TextView) findViewById(R.id.jiaoyiyueding_txt_youtoufanwei);
        txt_yache = (TextView) findViewById(R.id.jiaoyiyueding_txt_yache);
        txt_shengxiao = (TextView) findViewById(R.id.jiaoyiyueding_txt_price);
        edt_yache = (EditText) findViewById(R.id.jiaoyiyueding_edt_yache);
        btn_next = (Button) findViewById(R.id.qiugou_detail_btn_submit);
        jine = (TextView) findViewById(R.id.qiugou_detail_txt_zongliang);
        // 设置点击监听
        txt_qitouchuli.setOnClickListener(this);
        txt_qitoufanwei.setOnClickListener(this);
        txt_youtouchuli.setOnClickListener(this);
        txt_youtoufanwei.setOnClickListener(this);
        txt_yache.setOnClickListener(this);
        txt_shengxiao.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // 创建控制者对象
        viewimp = new JiaoyiYuedingViewImp(this);
        //商品总额赋值
        BigDecimal d = new BigDecimal(""+baojiabean.getQuote().getCifcost());
        jine.setText("¥"+d.setScale(2,BigDecimal.ROUND_HALF_UP));
        // 默认值赋值
        wanshanBaojia();
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(R.string.jiaoyiyueding);
        return tbfn;
    }

    @Override
    public void onClick(View v) {
        // 交易约定
        if (v.getId() == R.id.jiaoyiyueding_txt_qitouchulli) {
            // 启气头处理
            viewimp.showDialog(1);
        } else if (v.getId() == R.id.jiaoyiyueding_txt_qitoufanwei) {
            // 启气头范围
            viewimp.showDialog(2);
        } else if (v.getId() == R.id.jiaoyiyueding_txt_youtouchuli) {
            // 启油头处理
            viewimp.showDialog(3);
        } else if (v.getId() == R.id.jiaoyiyueding_txt_youtoufanwei) {
            // 启油头范围
            viewimp.showDialog(4);
        } else if (v.getId() == R.id.jiaoyiyueding_txt_yache) {
            // 压车处理
            viewimp.showDialog(5);
        } else if (v.getId() == R.id.jiaoyiyueding_txt_price) {
            // 方法生效时间
            viewimp.showDialog(6);
        } else if (v.getId() == R.id.qiugou_detail_btn_submit) {
            // 跳转报价
            Intent intent = new Intent(this, QuoteActivity.class);
            // The delay field must be filled before moving on; an empty or all-blank entry shows a
            // toast and keeps the user on this screen.
            String txt = edt_yache.getText().toString().trim();
            if (txt.equals("")) {
                ToastUtils.showL(this, "您还没有选择填写压车处理");
                return;
            }
            // The entered whole number is multiplied by 100 and stored as text, so "3" becomes
            // "300".
            baojiabean.getQuote().setDelayPrice(
                    "" + StringUtil.toInt(txt) * 100);
            intent.putExtra("baojia", baojiabean);
            // Request code 110 is what onActivityResult checks before closing this screen too.
            startActivityForResult(intent, 110);
        }
    }

    /**
     * 用默认值补全报价
     */
    private void wanshanBaojia() {

        // 启气头处理
        baojiabean.getQuote().setGasheadStdGap(
                TradeStanderManger.getInstance().getListStdGap().get(0)
                        .getValue().toString());
        baojiabean.getQuote().setGasheadStdGapText(
                TradeStanderManger.getInstance().getListStdGap().get(0)
                        .getName());
        txt_qitouchuli.setText(baojiabean.getQuote().getGasheadStdGapText());

        // The oil-head gap starts from the same getListStdGap entry as the gas-head gap. Each
        // default is taken with get(0), so every option list must hold at least one entry.
        baojiabean.getQuote().setOilheadStdGap(
                TradeStanderManger.getInstance().getListStdGap().get(0)
                        .getValue().toString());
        baojiabean.getQuote().setOilheadStdGapText(
                TradeStanderManger.getInstance().getListStdGap().get(0)
                        .getName());
        txt_youtouchuli.setText(baojiabean.getQuote().getOilheadStdGapText());

        // 启气头范围
        baojiabean.getQuote().setGasheadStdRange(
                TradeStanderManger.getInstance().getListStdRange().get(0)
                        .getValue().toString());
        baojiabean.getQuote().setGasheadStdRangeText(
                TradeStanderManger.getInstance().getListStdRange().get(0)
                        .getName());
        txt_qitoufanwei.setText(baojiabean.getQuote().getGasheadStdRangeText());

        // The oil-head range default comes from getListStdOilRange, a different list from the
        // gas-head range's getListStdRange.
        baojiabean.getQuote().setOilheadStdRange(
                TradeStanderManger.getInstance().getListStdOilRange().get(0)
                        .getValue().toString());
        baojiabean.getQuote()
                .setOilheadStdRangeText(
                        TradeStanderManger.getInstance().getListStdOilRange()
                                .get(0).getName());
        txt_youtoufanwei
                .setText(baojiabean.getQuote().getOilheadStdRangeText());


        // 压车处理
        baojiabean.getQuote().setDelayPrice(
                "" + StringUtil.toInt(edt_yache.getText().toString().trim()) * 100);
        // The delay price set just above uses the field's text at init time and is recomputed on
        // submit; the delay option itself defaults to the first getListStdDelay entry.
        baojiabean.getQuote()
                .setStdDelay(
                        TradeStanderManger.getInstance().getListStdDelay()
                                .get(0).getValue().toString());
        baojiabean.getQuote()
                .setStdDelayText(
                        TradeStanderManger.getInstance().getListStdDelay()
                                .get(0).getName());
        txt_yache.setText(baojiabean.getQuote().getStdDelayText());

        // 方法生效时间
        baojiabean.getQuote()
                .setQuoteStdTime(
                        TradeStanderManger.getInstance().getListTimeMethod()
                                .get(0).getValue().toString());
        baojiabean.getQuote()
                .setQuoteStdTimeText(
                        TradeStanderManger.getInstance().getListTimeMethod()
                                .get(0).getName());
        txt_shengxiao.setText(baojiabean.getQuote().getQuoteStdTimeText());
    }

    @Override
    public void showSelectDialog(List<? extends SelectShowEntity> list,
                                 final int type) {
        // With single check on, the finish callback takes the first entry as the pick, and type
        // goes unchanged to viewimp.setSelectItem so the right term is updated.
        selectDialog = new TradeSelectDialog.Builder(this).setSingleCheck(true).setData(list)
                .create();
        selectDialog
                .setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {

                    @Override
                    public void OnSelectFinishClickListener(
                            List<SelectShowEntity> entities) {
                        // 选完回调
                        SelectShowEntity entity = entities.get(0);

                        viewimp.setSelectItem(entity, type);
                    }
                });
        selectDialog.show();
    }

    /**
     * Writes the chosen option's name into the matching TextView, and its value and name into the
     * quote. Case numbers are the codes onClick passes to showDialog; any other code does nothing.
     */
    @Override
    public void changeUI(SelectShowEntity entity, int type) {
        // 根据type选择修改哪个TextView文本
        switch (type) {
            case 1:
                // 启气头处理
                txt_qitouchuli.setText(entity.getName());
                // Choosing a gas-head gap also copies the same value and name to the oil-head gap,
                // which case 3 can then change separately.
                baojiabean.getQuote().setGasheadStdGap(
                        entity.getValue().toString());
                baojiabean.getQuote().setGasheadStdGapText(entity.getName());

                baojiabean.getQuote().setOilheadStdGap(
                        entity.getValue().toString());
                baojiabean.getQuote().setOilheadStdGapText(entity.getName());
                txt_youtouchuli.setText(entity.getName());
                break;
            case 2:
                // 启气头范围
                txt_qitoufanwei.setText(entity.getName());
                baojiabean.getQuote().setGasheadStdRange(
                        entity.getValue().toString());
                baojiabean.getQuote().setGasheadStdRangeText(entity.getName());
                break;
            case 3:
                // 启油头处理
                txt_youtouchuli.setText(entity.getName());
                baojiabean.getQuote()
                        .setOilheadStdGap(entity.getValue().toString());
                baojiabean.getQuote().setOilheadStdGapText(entity.getName());
                break;
            case 4:
                // 启油头范围
                txt_youtoufanwei.setText(entity.getName());
                baojiabean.getQuote().setOilheadStdRange(
                        entity.getValue().toString());
                baojiabean.getQuote().setOilheadStdRangeText(entity.getName());
                break;
            case 5:
                // 压车处理
                txt_yache.setText(entity.getName());
                baojiabean.getQuote().setStdDelay(entity.getValue().toString());
                baojiabean.getQuote().setStdDelayText(entity.getName());
                break;
            case 6:
                // 方法生效时间
                baojiabean.getQuote().setQuoteStdTime(
                        entity.getValue().toString());
                baojiabean.getQuote().setQuoteStdTimeText(entity.getName());
                txt_shengxiao.setText(entity.getName());
                break;

            default:
                break;
        }
    }

    /**
     * Empty; this screen does not react to the begin, done or failure callbacks.
     */
    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String info) {

    }

    @Override
    public void toDoFail(String info) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result_baojia_gono and result_baojia_gohome from QuoteActivity close this screen.
        // They pass the same result code up to the activity that opened it; any other result keeps
        // the user here.
        if (requestCode == 110
                && (resultCode == TradeConstance.result_baojia_gono || resultCode == TradeConstance.result_baojia_gohome)) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void torefush() {
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_trade_agreement);
    }
}
