/*
 * Shows the detail of one quotation and lets the viewer accept or reject it, or, in one case, go
 * on to enter dispatch information. The launching intent carries a quote id plus either a
 * requirement id or a buyer flag, and which one is present decides the tab bar, which contact
 * fields are shown and whether the quote is editable. loadData wires the tabs and buttons and
 * calls getData, whose quote response fills MyQuoteDetailFragment, the header and the dispatch
 * button. Accepting or rejecting goes through a confirmation dialog; then action builds an
 * AgreeQuoteInfo from the fragment's station rows and sendQuoteRequest submits it. A
 * MODIFY_QUOTE_SECCESS event reloads everything.
 */
package com.dallelin.trade.requirement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.ComplexReqInfoBean;
import com.dallelin.trade.net.bean.publish.IsCanQuoteBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.requirement.entity.AgreeInfo4SupplyVehicleNums;
import com.dallelin.trade.requirement.entity.AgreeNoBean;
import com.dallelin.trade.requirement.entity.AgreeQuoteInfo;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the init, loadData, getDataFormBundler, setTitleLayout and handleData hooks of
 * RequirementDetailActivity and reuses its inherited views such as the action buttons, tab views
 * and actionLayout.
 */
public class QuoteDetailActivity extends RequirementDetailActivity {

    private String quoteId;
    /**
     * A null or empty requirementId means the screen was opened with the buyer-flag bundle. A
     * non-empty one keeps the requirement tab, loads the requirement detail and switches the
     * contact line to the emergency contact fields.
     */
    private String requirementId;
    /**
     * Read with Bundle.getBoolean, so it is false whenever the requirement-id bundle was used.
     */
    private boolean isFromeBuyer;
    private RequiremnetInfoFragment requiremnetInfoFragment;
    private MyQuoteDetailFragment myQuoteDetailFragment;
    /**
     * Set by each successful quote response and replaced on every reload. action, showDispatchView
     * and totalCountNum all read it, and action does nothing while it is still null.
     */
    private QuoteDetailBean quoteDetailBean;
    /**
     * Created on the activity's thread when the activity is constructed, so runnables posted to it
     * run on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Builds the extras for opening the quote together with its requirement. isFromeBuyer is not
     * put here, so this path never reaches setIsCanEdit(true) and keeps both tabs.
     */
    public static Bundle getMyBundle(String quoteId, String requirementId) {
        Bundle bundle = new Bundle();
        bundle.putString("quoteId", quoteId);
        bundle.putString("requirementId", requirementId);
        return bundle;
    }

    /**
     * Builds extras without a requirement id, so init hides the tab layout and only the quote tab
     * is used. When isfromebuyer is true the fragment becomes editable and, for quote status "01",
     * the bottom buttons appear.
     */
    public static Bundle getMyBundle(String quoteId, boolean isfromebuyer) {
        Bundle bundle = new Bundle();
        bundle.putString("quoteId", quoteId);
        bundle.putBoolean("isFromeBuyer", isfromebuyer);
        return bundle;
    }

    /**
     * Copies the three extras into fields; with no extras they stay at null, null and false.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requirementId = bundle.getString("requirementId");
            quoteId = bundle.getString("quoteId");
            isFromeBuyer = bundle.getBoolean("isFromeBuyer");
        }
    }

    /**
     * Hides the tab bar when there is no requirement id, swaps the requirement title block for the
     * quote title block, and hides the bottom action layout until getData decides whether to show
     * it.
     */
    @Override
    public void init() {
        super.init();
        if (StringUtil.isEmpty(requirementId)) {
            findViewById(R.id.requirement_detail_page_tab_layout).setVisibility(View.GONE);
        }
        findViewById(R.id.requirement_detail_page_title_layout).setVisibility(View.GONE);
        findViewById(R.id.quote_detail_page_title_layout).setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
    }

    //相关数据会在会在两个页面都显示，每个页面的底部会有一个固定的按钮部分
    @Override
    public void loadData() {
        // Reuses the inherited labels and buttons with quote wording: the left button rejects the
        // quote and the right one confirms the deal. showDispatchView may later relabel the right
        // one.
        requireCodeIndexView.setText("报价单号：");
        publishIndexView.setText("报价时间：");
        action1Btn.setText("拒绝报价");
        action2Btn.setText("确认成交");
        action2Btn.setVisibility(View.VISIBLE);
        // Both fragments are created here and reused by the tab listeners; the requirement
        // fragment is put into quote-scan mode.
        requiremnetInfoFragment = new RequiremnetInfoFragment();
        requiremnetInfoFragment.setIsQuoteScan(true);
        myQuoteDetailFragment = new MyQuoteDetailFragment();
        // Each tab listener shows its fragment and passes the selected tab view first and the
        // other second to changeCurrentTab.
        quoteInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到我的报价页面
                switchFragment(myQuoteDetailFragment);
                changeCurrentTab(quoteInfoView, requirementInfoView);
            }
        });
        requirementInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到需求详情页面
                switchFragment(requiremnetInfoFragment);
                changeCurrentTab(requirementInfoView, quoteInfoView);
            }
        });
        // Both action buttons open a confirmation dialog only when ViewUtils.isCanClick() allows
        // the click. The dialogs call action(true) or action(false) from their positive button.
        action2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isCanClick()) {
                    showAgreeDialog();
                }
            }
        });
        action1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isCanClick()) {
                    showCancelDialog();
                }
            }
        });
        // Starts on the quote tab and shows the loading state before the requests go out.
        switchFragment(myQuoteDetailFragment);
        changeCurrentTab(quoteInfoView, requirementInfoView);
        toShowLoading();
        getData();
    }

    /**
     * Sends up to two independent requests. The quote detail response fills the quote fragment,
     * the header and the dispatch button. The requirement detail request is sent only when a
     * requirement id exists and fills the requirement fragment. Neither callback depends on the
     * other's order. handleData calls this again to refresh.
     */
    private void getData() {
        MyRequestDispatch.excute(new PublishOrderServerApi().getQuoteDetail(quoteId), new TradeSubscriber<QuoteDetailBean>() {
            @Override
            public void call(QuoteDetailBean quoteDetailBean) {
                closeDialog(0);
                toShowData();
                QuoteDetailActivity.this.quoteDetailBean = quoteDetailBean;
                // Editing is enabled only for the buyer-flag entry with no requirement id. The
                // bottom buttons also need the quote status to equal "01"; otherwise actionLayout
                // stays hidden as init left it.
                if (StringUtil.isEmpty(requirementId) && isFromeBuyer) {
                    myQuoteDetailFragment.setIsCanEdit(true);//设置是否可以编辑
                    if (StringUtil.isQualsStr(quoteDetailBean.getQuote().getStatus(), "01")) {
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }
                // With a requirement id the quote fragment goes into quote-scan mode instead.
                if (StringUtil.isNotEmpty(requirementId)) {
                    myQuoteDetailFragment.setIsQuoteScan(true);
                }
                // The fragment gets its data after its mode flags are set.
                myQuoteDetailFragment.setData(quoteDetailBean);//设置数据
                refushTitleInfo(quoteDetailBean);
                // Runs last because it reads quoteDetailBean, which is set above. It may re-show
                // actionLayout and replace the right button's listener.
                showDispatchView();
            }

            @Override
            public void fail(FailResponse failResponse) {
                // A failed quote request closes the loading dialog and shows the server message,
                // or a generic request-failed text when the message is empty.
                closeDialog(0);
                Toast.makeText(QuoteDetailActivity.this, StringUtil.isNotEmpty(failResponse.getFailMsg()) ? failResponse.getFailMsg() : "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
        //获取需求详情
        if (StringUtil.isEmpty(requirementId)) {
            return;
        }
        // The requirement detail failure shows the server message as it is, with no fallback text.
        MyRequestDispatch.excute(new PublishOrderServerApi().getDetail(requirementId), new TradeSubscriber<ComplexReqInfoBean>() {
            @Override
            public void call(ComplexReqInfoBean bean) {
                MyPublishOrderItemBean value = bean.getComplexReqInfo();
                requiremnetInfoFragment.setData(value);
            }

            @Override
            public void fail(FailResponse failResponse) {
                Toast.makeText(getApplicationContext(), failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Acts only for a viewer who did not come through the buyer flag, with quote status "02" and a
     * dispatch source that OrderUtils.isFactoryPurchase accepts. In that case the bottom area
     * becomes a single dispatch-entry button; in any other case nothing changes. The new listener
     * replaces the confirm-dialog listener set in loadData.
     */
    private void showDispatchView() {
        if (!isFromeBuyer && StringUtil.isQualsStr(quoteDetailBean.getQuote().getStatus(), "02") && OrderUtils.isFactoryPurchase(quoteDetailBean.getIsFromDispatch())) {
            actionLayout.setVisibility(View.VISIBLE);
            action2Btn.setText("派车信息录入");
            action2Btn.setVisibility(View.VISIBLE);
            action1Btn.setVisibility(View.GONE);
            action2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuoteDetailActivity.this, OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    // The buyer name and id are passed only when the buyer firm name is non-empty,
                    // and isbuyer is always false.
                    if (quoteDetailBean != null && StringUtil.isNotEmpty(quoteDetailBean.getQuote().getBuyerFirmName())) {
                        bundle.putString("factoryBuyerName", quoteDetailBean.getQuote().getBuyerFirmName());
                        bundle.putString("factoryBuyerId", quoteDetailBean.getQuote().getBuyerId());
                    }
                    bundle.putBoolean("isbuyer", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    private void refushTitleInfo(QuoteDetailBean quoteDetailBean) {
        //开票信息
        findViewById(R.id.requirement_detail_invoice_layout).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.requirement_detail_invoice_index_view).findViewById(R.id.subview_title_view)).setText("开票信息");
        ((TextView)findViewById(R.id.requirement_detail_invoice_companyNam_view)).setText((quoteDetailBean.getInvoiceCompanyName()));


        //信息展示
        TextView quoteCompanyNameView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.requirement_detail_page_company_name_view));
        // The invoice block above is filled but kept hidden, and the invoice title is shown in the
        // header line below instead. These header views are all looked up inside the quote title
        // layout that init made visible.
        TextView idRequmentNoView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.quote_detail_page_id_requment_no_view));
        TextView telView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.quote_detail_page_tel_value_view));
        TextView quoteNoView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.quote_detail_page_id_quote_no_view));
        TextView quoteTimeView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.quote_detail_page_quote_time_view));
        TextView invotiView = ((TextView) findViewById(R.id.quote_detail_page_title_layout).findViewById(R.id.requirement_detail_page_invote_info_view));
        quoteCompanyNameView.setText(quoteDetailBean.getQuote().getBuyerFirmName());
        StringBuffer stringBuffer = new StringBuffer();
        // Without a requirement id the contact line uses the quote's contact person and phone;
        // with one it uses the emergency contact and phone. A name is always followed by a space,
        // so a name-only result ends with a space. An empty buffer hides the line.
        if (StringUtil.isEmpty(requirementId)) {
            if (StringUtil.isNotEmpty(quoteDetailBean.getQuote().getContactPerson())) {
                stringBuffer.append(quoteDetailBean.getQuote().getContactPerson());
                stringBuffer.append(" ");
            }
            if (StringUtil.isNotEmpty(quoteDetailBean.getQuote().getContactTel())) {
                stringBuffer.append(quoteDetailBean.getQuote().getContactTel());
            }
        } else {
            if (StringUtil.isNotEmpty(quoteDetailBean.getQuote().getEmergenContact())) {
                stringBuffer.append(quoteDetailBean.getQuote().getEmergenContact());
                stringBuffer.append(" ");
            }
            if (StringUtil.isNotEmpty(quoteDetailBean.getQuote().getEmergenContactPhone())) {
                stringBuffer.append(quoteDetailBean.getQuote().getEmergenContactPhone());
            }
        }
        if (StringUtil.isNotEmpty(stringBuffer.toString())) {
            telView.setText("联系方式：" + stringBuffer.toString());
            telView.setVisibility(View.VISIBLE);
        } else {
            telView.setVisibility(View.GONE);
        }

        // Requirement and quotation numbers are appended as they come; StringBuffer appends a null
        // value as the text "null".
        idRequmentNoView.setText(new StringBuffer("需求编号：").append(quoteDetailBean.getQuote().getRequirementNo()).toString());
        quoteNoView.setText(new StringBuffer("报价编号：").append(quoteDetailBean.getQuote().getQuotationNo()).toString());
        // The create time is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted without the seconds.
        quoteTimeView.setText("报价时间：" + DateUtil.getDateStringByFormat(quoteDetailBean.getQuote().getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        // The invoice title line is shown only when the invoice company name is non-empty.
        if (StringUtil.isNotEmpty(quoteDetailBean.getInvoiceCompanyName())) {
            invotiView.setText("发票抬头：" + quoteDetailBean.getInvoiceCompanyName());
            invotiView.setVisibility(View.VISIBLE);
        } else {
            invotiView.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies a TitleBarForNew with the fixed "quote detail" title.
     */
    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle("报价详情");
        return titleBarForNew;
    }

    /**
     * Rejection dialog; only its positive button acts, by calling action(false).
     */
    private void showCancelDialog() {
        DialogUtils.showAlertDialog(QuoteDetailActivity.this, "拒绝报价", "确定拒绝报价", new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                action(false);
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Acceptance dialog; only its positive button acts, by calling action(true).
     */
    private void showAgreeDialog() {

        DialogUtils.showAlertDialog(QuoteDetailActivity.this, "确认报价", "确定该报价么？", new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                action(true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Builds and submits the accept or reject payload. Accepting validates the station rows,
     * builds one entry per chosen station, then asks the server through isCanQuote whether and how
     * to go on. Rejecting builds the entries and submits them directly. Nothing is built or sent
     * when the quote has no quote detail rows.
     */
    private void action(final boolean isAgree) {
        // Reached when no quote has loaded yet: it re-enables the confirm button and stops.
        if (quoteDetailBean == null) {
            action2Btn.setEnabled(true);
            return;
        }
        // The loading dialog is shown before the work is posted, and each validation exit below
        // closes it with closeDialog(0).
        showLoadingDialogNSecLong("正在提交，请稍后");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AgreeQuoteInfo agreeQuoteInfo = new AgreeQuoteInfo();
                // delIds collects each included row's del id, separated by spaces, for the
                // payload.
                if (quoteDetailBean.getQuote().getQuoteInfoDetail() != null && quoteDetailBean.getQuote().getQuoteInfoDetail().size() > 0) {
                    String delIds = "";
                    agreeQuoteInfo.setQuotationId(quoteDetailBean.getQuote().getQuotationId());
                    // The status sent is "01" for accepting and "02" for rejecting.
                    agreeQuoteInfo.setStatus(isAgree ? "01" : "02");
                    agreeQuoteInfo.setTransportStandard(quoteDetailBean.getQuote().getTransportStandard());
                    if (isAgree) {
                        // In the mode marked as unloading, totalCountNum returns 1. There the zero
                        // check never triggers, and the limit check compares 1 with the
                        // requirement's vehicle number. Example in the other mode: rows with "2"
                        // and "3" vehicles total 5, and with a requirement vehicle number of "4"
                        // the check 5 > 4 shows the exceeds-total toast.
                        double supplyVehicleNum = totalCountNum();
                        if (supplyVehicleNum == 0) {
                            closeDialog(0);
                            Toast.makeText(QuoteDetailActivity.this, "请至少选择一个场站进行招采", Toast.LENGTH_SHORT).show();
                            action2Btn.setEnabled(true);
                            return;
                        }
                        if (supplyVehicleNum > StringUtil.toDouble(quoteDetailBean.getQuote().getRequirementVehicleNum())) {
                            closeDialog(0);
                            Toast.makeText(QuoteDetailActivity.this, "招采数量超出供应总量", Toast.LENGTH_SHORT).show();
                            action2Btn.setEnabled(true);
                            return;
                        }

                        // For a factory purchase in the unloading mode, one suggested sale price
                        // from the fragment applies to every station, and it must be non-empty
                        // before any row is built.
                        if (isAgree && OrderUtils.isFactoryPurchase(quoteDetailBean.getIsFromDispatch()) && StringUtil.isQualsStr("01", quoteDetailBean.getQuote().getIfUnloading()) && StringUtil.isEmpty(myQuoteDetailFragment.getSepSalePrice())) {
                            closeDialog(0);
                            Toast.makeText(QuoteDetailActivity.this, "请输入建议销售价", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String sepSalePrice = myQuoteDetailFragment.getSepSalePrice();
                        List<AgreeInfo4SupplyVehicleNums> agreeInfo4SupplyVehicleNumsList = new ArrayList<AgreeInfo4SupplyVehicleNums>();
                        List<StationInfoBean> stationInfoBeanList = myQuoteDetailFragment.getStationDate();
                        for (StationInfoBean stationInfoBean : stationInfoBeanList) {
                            AgreeInfo4SupplyVehicleNums agreeInfo4SupplyVehicleNums = new AgreeInfo4SupplyVehicleNums();
                            // The station id prefers getQStationId and falls back to getqStationId
                            // when the first is empty; the source id and del id are copied as they
                            // are.
                            agreeInfo4SupplyVehicleNums.setqStationId(StringUtil.isNotEmpty(stationInfoBean.getQStationId()) ? stationInfoBean.getQStationId() : stationInfoBean.getqStationId());
                            agreeInfo4SupplyVehicleNums.setqSourceId(stationInfoBean.getQSourceId());
                            agreeInfo4SupplyVehicleNums.setDelId(stationInfoBean.getDelId());

                            // In the unloading mode every station row is included with the
                            // seller's supply number and, for a factory purchase, the shared
                            // suggested price.
                            if (StringUtil.isQualsStr("01", quoteDetailBean.getQuote().getIfUnloading())) {//卸车
                                if (OrderUtils.isFactoryPurchase(quoteDetailBean.getIsFromDispatch())) {//原料采购
                                    agreeInfo4SupplyVehicleNums.setSuggestSalePrice(sepSalePrice);
                                }
                                agreeInfo4SupplyVehicleNums.setSupplyNum(stationInfoBean.getSellerSupplyNum());
                                delIds = delIds + " " + stationInfoBean.getDelId();
                                agreeInfo4SupplyVehicleNumsList.add(agreeInfo4SupplyVehicleNums);
                            } else {//拉车
                                // In the pull mode a row is included only if its supply vehicle
                                // number parses above 0 and its status equals "01". Other rows are
                                // skipped without a message.
                                if (StringUtil.toDouble(stationInfoBean.getSupplyVehicleNum()) > 0 && StringUtil.isQualsStr(stationInfoBean.getStatus(), "01")) {
                                    agreeInfo4SupplyVehicleNums.setSupplyVehicleNum(stationInfoBean.getSupplyVehicleNum());
                                    if (StringUtil.isNotEmpty(stationInfoBean.getSupplyNum())) {
                                        agreeInfo4SupplyVehicleNums.setSupplyNum(stationInfoBean.getSupplyNum());
                                    } else {
                                        // Without an explicit supply number, it is derived as
                                        // vehicles times transportStandard; for example 3 vehicles
                                        // at a standard of 30 give the string form of 90.
                                        agreeInfo4SupplyVehicleNums.setSupplyNum(StringUtil.floatTostring(StringUtil.toDouble(stationInfoBean.getSupplyVehicleNum()) * StringUtil.toDouble(quoteDetailBean.getQuote().getTransportStandard())));
                                    }
                                    //原料采购
                                    if (OrderUtils.isFactoryPurchase(quoteDetailBean.getIsFromDispatch())) {
                                        // For a factory purchase each included pull-mode station
                                        // needs its own suggested price. The first station missing
                                        // one stops the whole submission with a toast naming that
                                        // station.
                                        if (StringUtil.isEmpty(stationInfoBean.getSuggestSalePrice())) {
                                            closeDialog(0);
                                            Toast.makeText(QuoteDetailActivity.this, "请输入" + stationInfoBean.getStationName() + "建议销售价", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        agreeInfo4SupplyVehicleNums.setSuggestSalePrice(stationInfoBean.getSuggestSalePrice());
                                    }
                                    delIds = delIds + " " + stationInfoBean.getDelId();
                                    agreeInfo4SupplyVehicleNumsList.add(agreeInfo4SupplyVehicleNums);
                                }
                            }


                        }
                        // Reached when every row was skipped, for example when all pull-mode rows
                        // have a status other than "01".
                        if (agreeInfo4SupplyVehicleNumsList.size() == 0) {
                            closeDialog(0);
                            Toast.makeText(QuoteDetailActivity.this, "请至少选择一个场站进行招采", Toast.LENGTH_SHORT).show();
                            action2Btn.setEnabled(true);
                            return;
                        }
                        // delIds starts with a space before each id, so del ids "11" and "12" give
                        // " 11 12", which is trimmed to "11 12" and then turned into "11,12".
                        agreeQuoteInfo.setDelIds(delIds.trim().replace(" ", ","));
                        agreeQuoteInfo.setSupplyVehicleNums(agreeInfo4SupplyVehicleNumsList);
                        // The acceptance is not submitted directly. The server is first asked,
                        // with the requirement id and seller id, whether this quote can be
                        // confirmed, and the built agreeQuoteInfo is sent from the callback.
                        MyRequestDispatch.excute(new PublishOrderServerApi().isCanQuote(quoteDetailBean.getQuote().getRequirementId(), quoteDetailBean.getQuote().getSellerId()), new TradeSubscriber<IsCanQuoteBean>() {
                            @Override
                            public void call(IsCanQuoteBean isCanQuoteBean) {
                                closeDialog(0);
                                // When confirmation is allowed, toPage picks the route. "1"
                                // submits at once, "2" only shows a notice, and "3" submits after
                                // the user confirms in a dialog. Any other value just closes the
                                // loading dialog. When confirmation is not allowed, a toast says
                                // the quote cannot be confirmed.
                                if (isCanQuoteBean.isQuote()) {
                                    if (StringUtil.isQualsStr(isCanQuoteBean.getToPage(), "1")) {
                                        sendQuoteRequest(isAgree, agreeQuoteInfo);
                                    } else {
                                        if (StringUtil.isQualsStr(isCanQuoteBean.getToPage(), "2")) {
                                            DialogUtils.showAlertDialog1(QuoteDetailActivity.this, "无法确认报价", "该卖家目前不是您的供应商请您去PC端进行报价并签署合同", new AlertDialogFragment.AlertDialogOnClickListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                }

                                                @Override
                                                public void onNegativeClick() {
                                                }
                                            });
                                        } else if (StringUtil.isQualsStr(isCanQuoteBean.getToPage(), "3")) {
                                            DialogUtils.showAlertDialog(QuoteDetailActivity.this, "确认报价", "该卖家目前不是您的供应商，您是否继续交易。如需签署合同请点击“取消”并去PC端完成招采", new AlertDialogFragment.AlertDialogOnClickListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    sendQuoteRequest(isAgree, agreeQuoteInfo);
                                                }

                                                @Override
                                                public void onNegativeClick() {
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    Toast.makeText(QuoteDetailActivity.this, "该报价无法确认", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                closeDialog(0);
                                Toast.makeText(QuoteDetailActivity.this, StringUtil.isNotEmpty(failResponse.getFailMsg()) ? failResponse.getFailMsg() : "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {//拒绝报价
                        // Rejection takes no suggested prices and makes no isCanQuote call. In the
                        // pull mode only rows with status "01" are listed, with their vehicle and
                        // seller supply numbers.
                        List<AgreeInfo4SupplyVehicleNums> agreeInfo4SupplyVehicleNumsList = new ArrayList<AgreeInfo4SupplyVehicleNums>();
                        List<StationInfoBean> stationInfoBeanList = myQuoteDetailFragment.getStationDate();
                        for (StationInfoBean stationInfoBean : stationInfoBeanList) {
                            AgreeInfo4SupplyVehicleNums agreeInfo4SupplyVehicleNums = new AgreeInfo4SupplyVehicleNums();
                            agreeInfo4SupplyVehicleNums.setqStationId(StringUtil.isNotEmpty(stationInfoBean.getQStationId()) ? stationInfoBean.getQStationId() : stationInfoBean.getqStationId());
                            agreeInfo4SupplyVehicleNums.setqSourceId(stationInfoBean.getQSourceId());
                            agreeInfo4SupplyVehicleNums.setDelId(stationInfoBean.getDelId());
                            //卸车
                            if (StringUtil.isQualsStr("01", quoteDetailBean.getQuote().getIfUnloading())) {
                                agreeInfo4SupplyVehicleNums.setSupplyNum(stationInfoBean.getSellerSupplyNum());
                                delIds = delIds + " " + stationInfoBean.getDelId();
                                agreeInfo4SupplyVehicleNumsList.add(agreeInfo4SupplyVehicleNums);
                            } else {
                                if (StringUtil.isQualsStr(stationInfoBean.getStatus(), "01")) {
                                    agreeInfo4SupplyVehicleNums.setSupplyVehicleNum(stationInfoBean.getSupplyVehicleNum());
                                    agreeInfo4SupplyVehicleNums.setSupplyNum(stationInfoBean.getSellerSupplyNum());
                                    delIds = delIds + " " + stationInfoBean.getDelId();
                                    agreeInfo4SupplyVehicleNumsList.add(agreeInfo4SupplyVehicleNums);
                                }
                            }
                        }
                        agreeQuoteInfo.setDelIds(delIds.trim().replace(" ", ","));
                        agreeQuoteInfo.setSupplyVehicleNums(agreeInfo4SupplyVehicleNumsList);
                        // The rejection list is sent even when no row was added.
                        sendQuoteRequest(isAgree, agreeQuoteInfo);
                    }
                }
            }
        };
        // A zero delay still queues the runnable behind the message being handled, so it runs on
        // the main thread after the current dialog callback returns.
        handler.postDelayed(runnable, 0);
    }

    /**
     * On success it posts agree_quote_action_success on the default EventBus, opens
     * QuoteSuccessActivty and finishes this activity. On failure it re-enables the confirm button
     * and shows the server message or a generic one.
     */
    private void sendQuoteRequest(final boolean isAgree, AgreeQuoteInfo agreeQuoteInfo) {
        showLoadingDialogNSecLong("正在提交，请稍后");
        MyRequestDispatch.excute(new PublishOrderServerApi().agreeQuote(agreeQuoteInfo), new TradeSubscriber<AgreeNoBean>() {
            @Override
            public void call(AgreeNoBean agreeNoBean) {
                closeDialog(0);
                EventBus.getDefault().post(new MessageEvent("agree_quote_action_success"));
                Intent intent = new Intent();
                intent.setClass(QuoteDetailActivity.this, QuoteSuccessActivty.class);
                // For an acceptance, getMyBundle receives the second element of agreeNo and then
                // the first. A rejection passes null for both, so agreeNo is read only when
                // isAgree is true.
                intent.putExtras(QuoteSuccessActivty.getMyBundle(isAgree, isAgree ? agreeNoBean.getAgreeNo().get(1) : null, isAgree ? agreeNoBean.getAgreeNo().get(0) : null));
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(FailResponse failResponse) {
                action2Btn.setEnabled(true);
                closeDialog(0);
                Toast.makeText(QuoteDetailActivity.this, StringUtil.isNotEmpty(failResponse.getFailMsg()) ? failResponse.getFailMsg() : "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private double totalCountNum() {
        if (StringUtil.isQualsStr(quoteDetailBean.getQuote().getIfUnloading(), "01")) {
            return 1;
        }
        List<StationInfoBean> stationInfoBeans = myQuoteDetailFragment.getStationDate();
        double totalCountNum = 0;
        for (StationInfoBean stationInfoBean : stationInfoBeans) {
            totalCountNum = totalCountNum + StringUtil.toDouble(stationInfoBean.getSupplyVehicleNum());
        }
        return totalCountNum;
    }

    /**
     * Builds one entry per station row with its station id and suggested price. Rows with more
     * than 0 vehicles get their vehicle number and a supply number, either given or derived as
     * vehicles times transportStandard; every other row gets vehicle number "0". Unlike action, it
     * neither filters by status nor drops rows.
     */
    private List<AgreeInfo4SupplyVehicleNums> getAgreeInfoList() {
        List<StationInfoBean> stationInfoBeans = myQuoteDetailFragment.getStationDate();
        List<AgreeInfo4SupplyVehicleNums> agreeInfo4SupplyVehicleNumses = new ArrayList<AgreeInfo4SupplyVehicleNums>();
        for (StationInfoBean stationInfoBean : stationInfoBeans) {
            AgreeInfo4SupplyVehicleNums agreeInfo4SupplyVehicleNums = new AgreeInfo4SupplyVehicleNums();
            agreeInfo4SupplyVehicleNums.setqStationId(stationInfoBean.getqStationId());
            agreeInfo4SupplyVehicleNums.setSuggestSalePrice(stationInfoBean.getSuggestSalePrice());
            if (StringUtil.toDouble(stationInfoBean.getSupplyVehicleNum()) > 0) {
                agreeInfo4SupplyVehicleNums.setSupplyVehicleNum(stationInfoBean.getSupplyVehicleNum());
                if (StringUtil.isNotEmpty(stationInfoBean.getSupplyNum())) {
                    agreeInfo4SupplyVehicleNums.setSupplyNum(stationInfoBean.getSupplyNum());
                } else {
                    agreeInfo4SupplyVehicleNums.setSupplyNum(StringUtil.floatTostring(StringUtil.toDouble(stationInfoBean.getSupplyVehicleNum()) * StringUtil.toDouble(quoteDetailBean.getQuote().getTransportStandard())));
                }
            } else {
                agreeInfo4SupplyVehicleNums.setSupplyVehicleNum("0");
            }
            agreeInfo4SupplyVehicleNumses.add(agreeInfo4SupplyVehicleNums);
        }
        return agreeInfo4SupplyVehicleNumses;
    }

    /**
     * Runs on the main thread for each MessageEvent. Only MODIFY_QUOTE_SECCESS is acted on: a
     * loading dialog is shown and both requests are sent again through getData.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    @Override
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("MODIFY_QUOTE_SECCESS")) {
            showLoadingDialogNSecLong("正在刷新页面");
            getData();
        }
    }

}
