/*
 * Shows the detail of one quote: the counterparty firm and phone, the per-item gas-source list,
 * the payment terms, the gas-head and oil-head standards, the delay charge, and the
 * electronic-agreement area. init reads the fragment arguments and either loads the quote from the
 * server by id or renders a QuoteDetailBean passed in the arguments. Both paths end in
 * refushUIByDeatilInfo, which fills every view and wires the click handlers. Those handlers build
 * an EAgreeForPublishBean with inputXieyi and open the agreement preview activity.
 */
package com.dallelin.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyBaseFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.agree.EAgreeReviewWebviewActivity;
import com.dallelin.trade.adapter.QuoteDetailGasReouseAdapter;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.EAgreeForPublishBean;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.SourceInfoBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.PublishOrderPaymentMethodView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称: QiugoubaojiaDetailFragment </p>
 * 描述: 点击报价页面 </p>
 * 包: com.dallelin.trade.fragment </p>
 */
public class QiugoubaojiaDetailFragment extends MyBaseFragment {
    /**
     * Read from the "isbuyer" argument. When true, the seller's firm and phone are shown and the
     * "agree and sign" prompt can appear; when false, the buyer's firm and phone are shown.
     */
    private boolean isbuyer = false;
    private CheckBox ch_xieyi;
    private LinearLayout lin_dianzixieyi;
    private boolean xieyich = true;
    /**
     * Assigned only when the "issetfinish" argument is true, and then it is the host activity. It
     * is called only after a server load, not when the quote comes in the arguments.
     */
    private OnRequestFinish listener;

    /**
     * Reports the agreement checkbox state; returns false if init has not bound the checkbox yet.
     */
    public Boolean getXieyich() {
        if (ch_xieyi != null) {
            return ch_xieyi.isChecked();
        }
        return false;
    }


    /**
     * Implemented by a host activity that wants the loaded QuoteBean once the detail request
     * succeeds.
     */
    public interface OnRequestFinish {
        void onRfinish(QuoteBean quoteBean);
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_quote;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    private TextView gongsi;
    private ImageView callPhoneView;
    private RecyclerView gasResourceLayout;
    private PublishOrderPaymentMethodView paymentMethodView;
    private TextView jiaoyiyueding, qitouchuli, qitoufanwei, youtouchuli, youtoufanwei, yache, yachechuli, shengxiao;
    private LinearLayout lin_jiaoyiyueding;
    private TextView xieyi;
    private TextView eAgreeIndexView;
    private SelectValueView eAgreeView;
    private View loadView;
    /**
     * From the "isAction" argument (default true); decides which of the two agreement rows is
     * visible.
     */
    private boolean isAction = true;
    /**
     * Set and used only when the quote is fetched by id, that is when "hasentity" is 0.
     */
    private String quoteid;
    /**
     * Replaced by a new adapter on every render, so data from an earlier render is not kept.
     */
    private QuoteDetailGasReouseAdapter adapter;

    @Override
    public void init(View view) {
        gongsi = (TextView) view.findViewById(R.id.baojia_detail_company);
        callPhoneView = (ImageView) view.findViewById(R.id.baojia_detail_img_phone);
        gasResourceLayout = (RecyclerView) view.findViewById(R.id.baojia_detail_gasResource_layout);
        gasResourceLayout.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        paymentMethodView = (PublishOrderPaymentMethodView) view.findViewById(R.id.baojia_detail_paymentStyle_view);
        jiaoyiyueding = (TextView) view.findViewById(R.id.baojia_detail_jiaoyiyueding);
        lin_jiaoyiyueding = (LinearLayout) view.findViewById(R.id.baojia_detail_jiaoyiyueding_lin);


        qitouchuli = (TextView) view.findViewById(R.id.baojia_detail_qitouchuli);
        qitoufanwei = (TextView) view.findViewById(R.id.baojia_detail_qitoufanwei);
        youtouchuli = (TextView) view.findViewById(R.id.baojia_detail_youtouchuli);
        youtoufanwei = (TextView) view.findViewById(R.id.baojia_detail_youtoufanwei);
        yache = (TextView) view.findViewById(R.id.baojia_detail_yache);
        yachechuli = (TextView) view.findViewById(R.id.baojia_detail_yachechuli);
        shengxiao = (TextView) view.findViewById(R.id.baojia_detail_shengxiao);
        lin_dianzixieyi = (LinearLayout) view.findViewById(R.id.baojia_detail_dianzixieyi);
        xieyi = (TextView) view.findViewById(R.id.baojia_detail_xieyi);
        eAgreeIndexView = (TextView) view.findViewById(R.id.baojia_detail_xieyi_warming_view);
        ch_xieyi = (CheckBox) view.findViewById(R.id.baojia_detail_checkxieyi);
        eAgreeView = (SelectValueView) view.findViewById(R.id.baojia_detail_xieyi_view);
        loadView = view.findViewById(R.id.quote_detail_loadView);
        // getArguments() must be non-null here. When "issetfinish" is true, the host activity must
        // implement OnRequestFinish or the cast throws.
        if (getArguments().getBoolean("issetfinish",false)){
            listener=(OnRequestFinish)getActivity();
        }
        isbuyer = getArguments().getBoolean("isbuyer", false);
        isAction = getArguments().getBoolean("isAction", true);
        // A "hasentity" of 0 means fetch by "quoteid" and show the loading view until the response
        // arrives. Any other value renders the serialized "baojia" entity at once and hides the
        // loading view.
        int hasentity = getArguments().getInt("hasentity", 0);
        if (hasentity == 0) {
            quoteid = getArguments().getString("quoteid");
            getDetail();
            toShowLoadingOrContent(true);
        } else {
            QuoteDetailBean entity = (QuoteDetailBean) getArguments().getSerializable("baojia");
            refreshUI(entity);
            toShowLoadingOrContent(false);
        }
    }

    private void getDetail() {
        PublishOrderServerApi api = new PublishOrderServerApi();
        // The success callback touches views and the activity. Like refreshUI, it skips rendering
        // when the fragment is no longer attached as the response arrives.
        MyRequestDispatch.excute(api.getQuoteDetail(quoteid), new TradeSubscriber<QuoteDetailBean>() {

            @Override
            public void call(QuoteDetailBean quoteDetailBean) {
                if (getActivity() == null) return;
                refushUIByDeatilInfo(quoteDetailBean.getBuyEndDate(), quoteDetailBean.getQuote());
                // The loading view is hidden only on success; the listener is told after the views
                // are filled.
                toShowLoadingOrContent(false);
                if (listener!=null)
                listener.onRfinish(quoteDetailBean.getQuote());
            }

            @Override
            public void fail(FailResponse failResponse) {
                // Failure only shows the server's message, so the loading view stays visible.
                ToastUtils.showS(
                        getContext(),
                        failResponse.getFailMsg()
                );
            }
        });
    }


    /**
     * Renders a QuoteDetailBean passed in the arguments; the end date comes from the detail and
     * everything else from its quote.
     */
    private void refreshUI(QuoteDetailBean entity) {
        if (getActivity() == null) return;
        refushUIByDeatilInfo(entity.getBuyEndDate(), entity.getQuote());

    }

    /**
     * Fills every view from the quote and the buy end date and sets all click handlers. It may run
     * again, and each run overwrites the texts, adapter and listeners.
     */
    private void refushUIByDeatilInfo(final String endDate, final QuoteBean bean) {
        String tel;
        // The viewer sees the other party: a buyer sees the seller's firm and phone, a seller sees
        // the buyer's.
        if (isbuyer) {
            gongsi.setText("报价方：" + bean.getSellerFirmName());
            tel = bean.getSellerTelNo();
        } else {
            gongsi.setText("招采方：" + bean.getBuyerFirmName());
            tel = bean.getBuyerTelNo();
        }
        callPhoneView.setVisibility(StringUtil.isNotEmpty(tel) ? View.VISIBLE : View.GONE);
        callPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the phone from the quote again at click time, with the same buyer/seller
                // choice used for tel.
                DeviceUtils.showzhidingDianhua(getActivity(), isbuyer ? bean.getSellerTelNo() : bean.getBuyerTelNo());
            }

        });
        // A delivery mode of "01" is passed to the adapter as its flag and also hides the
        // trading-terms block below.
        adapter = new QuoteDetailGasReouseAdapter(getActivity(), StringUtil.isQualsStr(bean.getDeliveryMode(), "01"),false);
        gasResourceLayout.setAdapter(adapter);
        adapter.setData(bean.getQuoteInfoDetail());
        paymentMethodView.setDataWithNoAction(bean.getPayMethodText(), bean.getVoteTypeText(), bean.getInvoiceTitle(), endDate);
        if (StringUtil.isQualsStr(bean.getDeliveryMode(), "01")) {
            jiaoyiyueding.setVisibility(View.GONE);
            lin_jiaoyiyueding.setVisibility(View.GONE);
        } else {
            jiaoyiyueding.setVisibility(View.VISIBLE);
            lin_jiaoyiyueding.setVisibility(View.VISIBLE);
        }
        qitouchuli.setText(bean.getGasheadStdGapText());
        // The stored range codes are turned into display names through the standard lists held by
        // TradeStanderManger.
        qitoufanwei.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getListStdRange(), bean.getGasheadStdRange()));
        youtoufanwei.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getListStdOilRange(), bean.getOilheadStdRange()));
        youtouchuli.setText(bean.getOilheadStdGapText());
        yache.setText(bean.getStdDelayText());
        // The delay price is parsed and divided by 100 before display; for example "1500" gives
        // 1500.0 / 100 = 15.0, shown as "15.0元/小时/车".
        yachechuli.setText(StringUtil.parasToDouble(bean.getDelayPrice()) / 100 + "元/小时/车");
        shengxiao.setText(bean.getQuoteStdTimeText());
        // The sign prompt appears only for a buyer viewing a quote whose status is "01"; every
        // other case gets the notice that an agreement will be created automatically.
        if (StringUtil.isQualsStr(bean.getStatus(), "01") && isbuyer) {
            eAgreeIndexView.setText("您点击“同意并签约”按钮，代表您同意该电子订单");
        } else {
            eAgreeIndexView.setText("客户选择您的报价后，系统将按报价内容自动创建电子协议");
        }
        // When isAction is true, the checkbox row shows only for status "01" and the preview row
        // shows for every other status, so exactly one appears. When isAction is false, only the
        // preview row shows.
        lin_dianzixieyi.setVisibility(StringUtil.isQualsStr(bean.getStatus(), "01") && isAction ? View.VISIBLE : View.GONE);
        eAgreeView.setVisibility(isAction ? (StringUtil.isQualsStr(bean.getStatus(), "01") ? View.GONE : View.VISIBLE) : View.VISIBLE);
        eAgreeView.initValue("按电子协议查看模板", "预览", 5);
        // Both the agreement text and the preview row's value view open the same preview built
        // from this quote; nothing starts if inputXieyi returns null.
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EAgreeReviewWebviewActivity.class);
                EAgreeForPublishBean xieyiBean = inputXieyi(bean);
                if (xieyiBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("xieyi", xieyiBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        eAgreeView.getValueView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EAgreeReviewWebviewActivity.class);
                EAgreeForPublishBean xieyiBean = inputXieyi(bean);
                if (xieyiBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("xieyi", xieyiBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Copies the agreement fields from the quote into a new EAgreeForPublishBean, with one detail
     * row per quote item. A null quote shows a toast and returns null.
     */
    private EAgreeForPublishBean inputXieyi(QuoteBean bean) {
        if (bean == null) {
            ToastUtils.showL(getActivity(), "数据异常，请稍后再试");
            return null;
        }
        EAgreeForPublishBean xieyiBean = new EAgreeForPublishBean();
        xieyiBean.setRequirementId(bean.getRequirementId());
        xieyiBean.setGasheadStdGap(bean.getGasheadStdGap());
        xieyiBean.setGasheadStdRange(bean.getGasheadStdRange());
        xieyiBean.setOilheadStdGap(bean.getOilheadStdGap());
        xieyiBean.setOilheadStdRange(bean.getOilheadStdRange());
        xieyiBean.setStdDelay(bean.getStdDelay());
        // The raw delay price is sent as an integer, without the /100 used for display.
        xieyiBean.setDelayPrice(StringUtil.toInt(bean.getDelayPrice()));
        xieyiBean.setQuoteStdTime(bean.getQuoteStdTime());
        xieyiBean.setSellerId(bean.getSellerId());
        List<EAgreeForPublishBean.DetailListBean> detailList = new ArrayList<EAgreeForPublishBean.DetailListBean>();
        for(QuoteBean.QuoteInfoDetailBean detailBean : bean.getQuoteInfoDetail()){
            EAgreeForPublishBean.DetailListBean feeScoreList = new EAgreeForPublishBean.DetailListBean();
            // For delivery mode "01" the station name is the fixed label 自提; otherwise the item's
            // station names are joined.
            if(StringUtil.isQualsStr(bean.getDeliveryMode(), "01")){
                feeScoreList.setStationName("自提");
            }else{
                String stationName = "";
                for(StationInfoBean stationBean : detailBean.getStationInfo()){
                    stationName = stationName + " " + stationBean.getStationName();
                }
                // The names are built space-separated, then trimmed, and the spaces are turned
                // into commas; for example stations A and B give " A B", then "A B", then "A,B".
                feeScoreList.setStationName(stationName.trim().replace(" ", ","));
            }
            String postName = "";
            for(SourceInfoBean sourceBean : detailBean.getSourceInfo()){
                postName = postName + " " +  sourceBean.getSourceName();
            }
            // Source names are joined the same way as the station names.
            feeScoreList.setSourceName(postName.trim().replace(" ", ","));
            // Cost and supply quantity come from the item's first source only, so each item needs
            // at least one source entry.
            feeScoreList.setCifcost(detailBean.getSourceInfo().get(0).getCifcost());
            feeScoreList.setGoodsName(detailBean.getGoodsName());
            feeScoreList.setSupplyNum(detailBean.getSourceInfo().get(0).getSupplyNum());
            detailList.add(feeScoreList);
        }
        xieyiBean.setDetailList(detailList);
        return xieyiBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start and page-end use the same string resource, so each onResume is paired with
        // the onPause that follows it.
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_my_goute_item_dtail));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_my_goute_item_dtail));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Toggles only the loading overlay; the content views are not hidden or shown here.
     */
    private void toShowLoadingOrContent(boolean isloading) {

        loadView.setVisibility(isloading ? View.VISIBLE : View.GONE);
    }

}
