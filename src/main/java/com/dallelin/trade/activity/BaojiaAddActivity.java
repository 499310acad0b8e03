/*
 * Collects a supplier's price for each delivery line of a purchase requirement and passes the
 * result on as a quote. The requirement either arrives serialized in the intent (souce 2) or is
 * fetched by requirmentId, and in both cases ends up in entity. The adapter, the total
 * calculation, the validation checks and modifyData all share entity's delivery list. Price edits
 * in the adapter trigger a recalculated total; the next button validates every line, converts
 * entity into a QuoteDetailBean and starts one of two follow-up screens with request code 110. A
 * layout listener scrolls the root view when the soft keyboard rises above the point held in
 * actionY.
 */
package com.dallelin.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.publishorder.JiaoyiYuedingActivity;
import com.dallelin.trade.activity.publishorder.QuoteActivity;
import com.dallelin.trade.adapter.AddBaojiaAdapter;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.bean.publish.ComplexReqInfoBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.SourceInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaojiaAddActivity extends MyAbsBaseActivity implements View.OnClickListener {


    private RecyclerView contentLayout;
    /**
     * Shared by every method below; it is set by getDataFormBundler when souce is 2 or by a
     * successful getData, and onActivityResult changes its delivery list in place.
     */
    private MyPublishOrderItemBean entity;
    private AddBaojiaAdapter addBaojiaAdapter;

    private String requirmentId;
    private TextView jine;
    /**
     * Running quote total, written only by changeTotalMonenyView, which runs only on a price
     * change reported by the adapter, and read by modifyData as the quote's cifcost.
     */
    double money;

    private Button btn_next;
    private int souce = 1;

    private LinearLayout lin_content;
    private ScrollView addBaojiaScrollView;

    private RelativeLayout rootLayout;

    /**
     * Screen y position that should stay above the keyboard; set from outside through setActionY
     * and read by the global layout listener.
     */
    private int actionY;

    public void setActionY(int actionY) {
        this.actionY = actionY;
    }

    @Override
    public void getDataFormBundler() {
        souce = getIntent().getIntExtra("souce", 1);
        if (souce == 2) {
            entity = (MyPublishOrderItemBean) getIntent().getSerializableExtra("qiugou");
        } else {
            requirmentId = getIntent().getStringExtra("requirmentId");
        }

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_baojiaadd;
    }

    @Override
    public void init() {
        contentLayout = (RecyclerView)
                findViewById(R.id.t_activity_baojia_add_layout);
        jine = (TextView) findViewById(R.id.baojia_addview_money);
        btn_next = (Button) findViewById(R.id.qiugou_baojia_next);
        btn_next.setOnClickListener(this);


        contentLayout.setLayoutManager(new LinearLayoutManager(this));


        // Only souce 2 renders the entity passed in. Any other value fetches from the server.
        if (souce != 2) {
            getData();
            toShowLoading();
        } else {
            refushUI(entity);
        }
        rootLayout = ((RelativeLayout) findViewById(R.id.t_activity_baojia_root_layout));
        int nDecorHeight = ScreenUtil.getHeight(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window可见区域高度差值大于整个屏幕高度的1/4，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = nDecorHeight - (r.bottom - r.top);
                // Example: with a 2000-pixel screen and a visible frame of 1200, the difference is
                // 800, above 2000 / 4 = 500, so the keyboard counts as shown; an actionY of 1100
                // then scrolls the root up by 1100 - 800 = 300, while an actionY of 800 or less
                // causes no scroll.
                boolean isKeyboardShowing = heightDifference > nDecorHeight / 4;
                if (isKeyboardShowing) {
                    //如果软键盘是弹出状态
                    if (BaojiaAddActivity.this.actionY > heightDifference) {
                        rootLayout.scrollTo(0, Math.abs(BaojiaAddActivity.this.actionY - heightDifference));
                    }
                } else {
                    //如果软键盘是收起状态
                    rootLayout.scrollTo(0, 0);
                }
            }
        });
    }

    private void getData() {
        // On success the fetched requirement both replaces entity and is rendered; on failure only
        // a toast is shown and entity is left unset.
        MyRequestDispatch.excute(new PublishOrderServerApi().getDetail(requirmentId), new TradeSubscriber<ComplexReqInfoBean>() {

            @Override
            public void call(ComplexReqInfoBean entity1) {

                entity = entity1.getComplexReqInfo();
                refushUI(entity1.getComplexReqInfo());
            }

            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showS(getApplicationContext(), failResponse.getFailMsg());
            }
        });

    }

    /**
     * Builds a fresh adapter on each call; its flag is whether the delivery form code equals "01",
     * and its price listener recomputes the total from entity rather than from the reported
     * position and price.
     */
    private void refushUI(MyPublishOrderItemBean entity) {
        addBaojiaAdapter = new AddBaojiaAdapter(this,
                StringUtil.isQualsStr(entity.getDeliveryForm(), "01"));
        contentLayout.setAdapter(addBaojiaAdapter);
        addBaojiaAdapter.setOnPriceChangeListener(new AddBaojiaAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChange(int postion, double price) {
                changeTotalMonenyView();
            }
        });
        toShowData();
        addBaojiaAdapter.setData(entity.getDelList());
    }

    /**
     * Sums price times quantity over all lines, then rounds half up to two decimals through a
     * BigDecimal built from the double's string form; for example 12.5 × 3 plus 0.333 × 1 gives
     * 37.833, shown as "¥37.83".
     */
    private void changeTotalMonenyView() {
        money = 0;
        for (PublishOrderItemBean itemBean : entity.getDelList()) {
            money += StringUtil.toDouble(itemBean.getCifcost()) * StringUtil.toDouble(itemBean.getRequirementNum());
        }
        BigDecimal b = new BigDecimal(money + "");
        jine.setText("¥" + b.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String successMsg) {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("报价");
        return tbfn;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = null;
        // Validation runs in order: a line with neither a source id nor an applied goods id stops
        // first, then any line without a positive price; only after both pass is entity converted.
        if (id == R.id.qiugou_baojia_next) {
            if (!isEveryHasGoods()) {//有多个发货区域没有对应的水站或商品
                ToastUtils.showL(this, "您还有卸气区域没选择商品");
                return;
            }
            if (isNoMoney()) {
                ToastUtils.showL(this, "您还有商品未填写价格");
                return;
            }
            // Lines whose delivery text is the self-pickup value "自提" go to QuoteActivity, all
            // others to JiaoyiYuedingActivity; both receive the same converted QuoteDetailBean
            // under "baojia".
            if (entity.getDeliveryFormText().equals("自提")) {
                intent = new Intent(this, QuoteActivity.class);
                intent.putExtra("baojia", modifyData(entity));
            } else {
                intent = new Intent(this, JiaoyiYuedingActivity.class);
                intent.putExtra("baojia", modifyData(entity));
            }
        }
        if (intent != null) {
            startActivityForResult(intent, 110);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of a goods picker for one line: the chosen source and goods are stored in that
        // line's apply fields, the line is flagged as edited, and the whole list is pushed to the
        // adapter again; position defaults to 0 when absent.
        if (requestCode == TradeConstance.baojia_select_goods && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", 0);
            if (data.getSerializableExtra("goods") instanceof CustomerGoodsInfBean) {
                CustomerGoodsInfBean bean = (CustomerGoodsInfBean) data.getSerializableExtra("goods");
                entity.getDelList().get(position).setApplySourceName(bean.getSourceName());
                entity.getDelList().get(position).setApplySourceId(bean.getSourceId());
                entity.getDelList().get(position).setApplyGoodsId(bean.getCgoodsId());
                entity.getDelList().get(position).setApplyGoodsName(bean.getGoodsName());
                entity.getDelList().get(position).setEdit(true);
                addBaojiaAdapter.setData(entity.getDelList());
            }
        }
        // Either follow-up screen can end the flow; these two result codes are passed back
        // unchanged with setResult before this screen closes, and any other code keeps it open.
        if (requestCode == 110) {
            if (resultCode == TradeConstance.result_baojia_gono || resultCode == TradeConstance.result_baojia_gohome) {
                setResult(resultCode);
                this.finish();
            }
        }
    }

    /**
     * A line passes when it has its own source id or an applied goods id picked through
     * onActivityResult; an empty list passes.
     */
    public boolean isEveryHasGoods() {
        for (PublishOrderItemBean itemBean : entity.getDelList()) {
            if (StringUtil.isEmpty(itemBean.getSourceId())
                    && StringUtil.isEmpty(itemBean.getApplyGoodsId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any line's price converts to zero or less; an empty list gives false.
     */
    public boolean isNoMoney() {
        for (PublishOrderItemBean itemBean : entity.getDelList()) {
            if (StringUtil.toDouble(itemBean.getCifcost()) <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_qiugoubaojia_baojiat);
    }

    /**
     * Copies the requirement header into a QuoteBean with status "01", a supply equal to the
     * requested quantity and the running total money, then builds one detail per delivery line,
     * each holding a single SourceInfoBean.
     */
    private QuoteDetailBean modifyData(MyPublishOrderItemBean entity) {
        QuoteDetailBean bean = new QuoteDetailBean();
        bean.setBuyEndDate(entity.getBuyEndDate());

        QuoteBean quoteBean = new QuoteBean();
        quoteBean.setArrivalEndDate(entity.getArrivalEndDate());
        quoteBean.setArrivalStartDate(entity.getArrivalStartDate());
        quoteBean.setBuyerFirmName(entity.getBuyerFirmName());
        quoteBean.setBuyerId(entity.getBuyerId());
        quoteBean.setBuyerName(entity.getBuyerName());
        quoteBean.setBuyerTelNo(entity.getBuyerTelNo());
        quoteBean.setCreateTime(entity.getCreateTime());
        quoteBean.setIsAllowQuotePart(entity.getIsAllowQuotePart());
        quoteBean.setRemark(entity.getRemark());
        quoteBean.setRequirementNum(entity.getRequirementNum());
        quoteBean.setRequirementId(entity.getRequirementId());
        quoteBean.setRequirementNo(entity.getRequirementNo());
        quoteBean.setSupplyNum(entity.getRequirementNum());

        quoteBean.setDeliveryMode(entity.getDeliveryForm());
        quoteBean.setDeliveryModeText(entity.getDeliveryFormText());
        quoteBean.setVoteType(entity.getVoteType());
        quoteBean.setVoteTypeText(entity.getVoteTypeText());
        quoteBean.setPayMethod(entity.getPayMethod());
        quoteBean.setPayMethodText(entity.getPayMethodText());
        quoteBean.setInvoice(entity.getInvoice());
        quoteBean.setInvoiceTitle(entity.getInvoiceTitle());

        quoteBean.setStatus("01");
        quoteBean.setCifcost(money);

        List<QuoteBean.QuoteInfoDetailBean> list = new ArrayList<>();

        for (PublishOrderItemBean itemBean : entity.getDelList()) {

            QuoteBean.QuoteInfoDetailBean bean1 = new QuoteBean.QuoteInfoDetailBean();
            bean1.setDelId(itemBean.getDelId());
            bean1.setAreaProvinceName(itemBean.getAreaProvinceName());
            bean1.setAreaTownName(itemBean.getAreaTownName());
            bean1.setStationInfo(itemBean.getStationMapList());
            bean1.setRequirementId(itemBean.getRequirementId());
            bean1.setRequirementNum(itemBean.getRequirementNum());
            bean1.setArrivalTime(itemBean.getArrivalTime());

            // Line prices are scaled by 100 and rounded to a whole number before storing: "12.5"
            // becomes 1250.0, stored in the detail as the string "1250.0", and "0.333" gives 33.3,
            // which rounds to 33; cifcostText keeps the unscaled text.
            bean1.setCifcost("" + (double) Math.round(StringUtil.toDouble(itemBean.getCifcost()) * 100));

            List<SourceInfoBean> beans = new ArrayList<>();
            SourceInfoBean bean2 = new SourceInfoBean();
            bean2.setCifcost((double) Math.round(StringUtil.toDouble(itemBean.getCifcost()) * 100));
            bean2.setCifcostText(itemBean.getCifcost() + "");
            bean2.setSupplyNum(StringUtil.toInt(itemBean.getRequirementNum()));
            // Lines without their own source take the source and goods chosen in the picker;
            // otherwise the line's own source and goods are used, and the same choice goes into
            // both the detail and its SourceInfoBean.
            if (StringUtil.isEmpty(itemBean.getSourceId())) {
                bean2.setGoodsId(itemBean.getApplyGoodsId());
                bean2.setGoodsName(itemBean.getApplyGoodsName());
                bean2.setSourceId(itemBean.getApplySourceId());
                bean2.setSourceName(itemBean.getApplySourceName());


                bean1.setSourceName(itemBean.getApplySourceName());
                bean1.setSourceId(itemBean.getApplySourceId());
                bean1.setGoodsName(itemBean.getApplyGoodsName());
                bean1.setGoodsId(itemBean.getApplyGoodsId());
            } else {
                bean2.setGoodsId(itemBean.getGoodsId());
                bean2.setGoodsName(itemBean.getGoodsName());
                bean2.setSourceId(itemBean.getSourceId());
                bean2.setSourceName(itemBean.getSourceName());


                bean1.setSourceName(itemBean.getSourceName());
                bean1.setSourceId(itemBean.getSourceId());
                bean1.setGoodsName(itemBean.getGoodsName());
                bean1.setGoodsId(itemBean.getGoodsId());
            }
            bean1.setStationId(itemBean.getStationId());
            bean1.setStationName(itemBean.getStationName());
            beans.add(bean2);

            bean1.setSourceInfo(beans);

            list.add(bean1);
        }
        quoteBean.setQuoteInfoDetail(list);
        bean.setQuote(quoteBean);
        return bean;
    }


}
