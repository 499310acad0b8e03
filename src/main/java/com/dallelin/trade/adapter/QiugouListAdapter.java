/*
 * Fills rows of a RecyclerView with the requirement orders the user has published, and turns each
 * row's status and quote counters into a colored label and up to two action buttons.
 * onBindViewHolder reads one MyPublishOrderItemBean and fills the text rows. It then picks the
 * buttons and click targets, and rows whose reqType is "05" open RequirementDetailActivity instead
 * of the older detail and quote screens. Network calls go through MyRequestDispatch with
 * TradeSubscriber callbacks. After a successful cancel, the owner is told to reload through
 * UpLoadData.upData(), and a changed status is broadcast on EventBus.
 */
package com.dallelin.trade.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.publishorder.MyBaojiaOfQiugouActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouDetailActivity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.model.api.UpLoadData;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.CheckStatusBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.requirement.ui.RequirementDetailActivity;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for the list of published requirements. The Context given to the constructor must be an
 * Activity, because row clicks call startActivityForResult on it.
 */
@SuppressLint("ResourceAsColor")
public class QiugouListAdapter extends MyRecyclerViewBaseAdapter {
    /**
     * Held as an Activity so results of the detail screens come back to the hosting screen with
     * request code TradeConstance.request_qianyue.
     */
    private Activity cx;
    /**
     * Callback into the owner, invoked only after a cancel request succeeds, so the list reloads
     * from the server.
     */
    private UpLoadData upLoadData;
    /**
     * A single loading dialog shared by all rows. It is created on a "05" row click and dismissed
     * and set to null in both network callbacks, so a later click can show a fresh one.
     */
    private ProgressDialog progressDialog;
    public QiugouListAdapter(Context cx,UpLoadData upLoadData) {
        // The cast throws ClassCastException at construction if a non-Activity Context is passed,
        // rather than failing later on a click.
        this.cx = (Activity) cx;
        this.upLoadData = upLoadData;
    }
    /**
     * Inflates one row layout with attachToRoot false, so the RecyclerView itself adds the view to
     * the parent.
     */
    @Override
    public  QiugouListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QiugouListViewHolder(LayoutInflater.from(cx).inflate(R.layout.t_qiugou_list_item, parent, false));
    }

    /**
     * Rows are recycled, so every visibility and text set here must be set again on each bind;
     * otherwise a row would keep a previous item's buttons or labels.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        // The base adapter stores untyped data, so each element is cast; a list holding any other
        // type fails here with ClassCastException.
        final MyPublishOrderItemBean entity = (MyPublishOrderItemBean)getData().get(position);//获取当前数据对象
        QiugouListViewHolder hold = (QiugouListViewHolder) holder;//获取ViewHolder对象
        hold.qiyuan.setText("气源要求："+ StringUtil.removeRerepectForStr(entity.getSourceNames(), "/"));
        // The creation time is parsed with seconds and shown down to the minute.
        hold.time.setText(DateUtil.getDateStringByFormat(entity.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // btn2 is hidden by default before the status switch, so an unknown status code that falls
        // into default leaves it hidden.
        hold.btn2.setVisibility(View.GONE);

        // Maps the server status code to a label and background color; "00", "01" and "02" share
        // the to-action color, "05" uses the to-deal color and "04" the cancel color.
        switch (entity.getStatus()) {
            case "00":
                hold.status.setText("待报价");
                hold.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
                hold.btn2.setVisibility(View.VISIBLE);
                break;
            case "01":
                hold.status.setText("报价中");
                hold.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
                hold.btn2.setVisibility(View.VISIBLE);
                break;
            case "05":
                hold.status.setText("待成交");
                hold.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_todeal));
                hold.btn2.setVisibility(View.VISIBLE);
                break;
            case "02":
                hold.status.setText("部分成交");
                hold.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
                hold.btn2.setVisibility(View.GONE);
                break;
            case "03":
                hold.status.setText("已成交");
                hold.status.setBgColor(cx.getResources().getColor(R.color.bule_text));
                hold.btn2.setVisibility(View.GONE);
                break;
            case "04":
                hold.status.setText("已取消");
                hold.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_tocancel));
                hold.btn2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        hold.deliveryTimeView.setVisibility(View.GONE);
        // The quantity line is shown in tons only when a requirement number is present, and is
        // hidden otherwise so a recycled row does not show an old value.
        if(StringUtil.isNotEmpty(entity.getRequirementNum())){
            hold.shuliang.setVisibility(View.VISIBLE);
            hold.shuliang.setText( "数量："+entity.getRequirementNum()+"吨");
        } else {
            hold.shuliang.setVisibility(View.GONE);

        }
        // Type "05" requirements show only the delivery start date as MM-dd. Other types show a
        // range built from the start and end dates joined by 至.
        if(StringUtil.isQualsStr("05", entity.getReqType())) {
            if(StringUtil.isNotEmpty(entity.getArrivalStartDate())){
                hold.jiaofu.setVisibility(View.VISIBLE);
                hold.jiaofu.setText("交货期："+DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd", "MM-dd"));
            } else {
                hold.jiaofu.setText("交货期："  );
            }
        } else {
            hold.jiaofu.setText("交货期："+DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd", "MM-dd")+"至"+DateUtil.getDateStringByFormat(entity.getArrivalEndDate(), "yyyy-MM-dd", "MM-dd"));

        }

        // Empty town or station names fall back to an empty string so the label prefix still shows
        // alone.
        hold.jiaofudi.setText("交付地："+ (StringUtil.isNotEmpty(entity.getAreaTownNames()) ?entity.getAreaTownNames():"" ));
        hold.stationView.setText("站  点："+ (StringUtil.isNotEmpty(entity.getStationNames()) ? entity.getStationNames() : ""));
        // Each time view is shown only when its own value is present, while the wrapper layout is
        // shown if either one is.
        if (StringUtil.isNotEmpty(entity.getLoadEndDateTime()) || StringUtil.isNotEmpty(entity.getUnloadArriveDateTime())) {
            hold.loadTimeLayout.setVisibility(View.VISIBLE);
            hold.loadEndDateTimeView.setVisibility(StringUtil.isNotEmpty(entity.getLoadEndDateTime()) ? View.VISIBLE : View.GONE);
            hold.unloadArriveDateTimeView.setVisibility(StringUtil.isNotEmpty(entity.getUnloadArriveDateTime()) ? View.VISIBLE : View.GONE);
            hold.loadEndDateTimeView.setText("装车时间：" + entity.getLoadEndDateTime());
            hold.unloadArriveDateTimeView.setText("到站时间：" + entity.getUnloadArriveDateTime());
        } else {
            hold.loadTimeLayout.setVisibility(View.GONE);
        }
        //装车/到站时间行始终隐藏
        hold.loadTimeLayout.setVisibility(View.GONE);

        // A whole-row click records analytics event "0068", then branches on reqType: "05" rows
        // first ask the server whether the status changed, and all other rows go straight to
        // MyQiugouDetailActivity.
        hold.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(cx,"0068");
                if (StringUtil.isQualsStr("05", entity.getReqType())){
                    // Only a new dialog is shown when none is currently showing, so a fast second
                    // tap does not stack a second dialog on top of the first.
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        progressDialog = ProgressDialog.show(cx, "", "正在进入，请稍后");
                    }
                    // The current status is sent with the id so the server can report whether the
                    // row is out of date before the detail screen opens.
                    MyRequestDispatch.excute(new PublishOrderServerApi().checkStatusBeanObservable(entity.getRequirementId(),entity.getStatus()), new TradeSubscriber<CheckStatusBean>() {
                        @Override
                        public void call(CheckStatusBean baojiaDetailBean) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            // If the status has changed, no screen is opened. A
                            // REFUSH_MY_REQUIREMENT_LIST event is posted so the subscribed list
                            // can reload with fresh data.
                            if (baojiaDetailBean.isChange()){
                                Toast.makeText(cx,"该单状态已经改变,正在刷新列表",Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new MessageEvent("REFUSH_MY_REQUIREMENT_LIST"));
                            } else {
                                Intent intent = new Intent(cx, RequirementDetailActivity.class);
                                Bundle bundle = RequirementDetailActivity.getIntentBundle(entity.getRequirementId());
                                intent.putExtras(bundle);
                                cx.startActivityForResult(intent, TradeConstance.request_qianyue);
                            }
                        }

                        @Override
                        public void fail(FailResponse failResponse) {
                            // The dialog is cleared on failure too, otherwise it would stay on
                            // screen and block the next click check.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            Toast.makeText(cx,failResponse.getFailMsg(),Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(cx, MyQiugouDetailActivity.class);
                    Bundle bundle = MyQiugouDetailActivity.creatBundle(entity.getRequirementId());
                    intent.putExtras(bundle);
                    cx.startActivityForResult(intent, TradeConstance.request_qianyue);
                }

            }
        });
        // A cancelled ("04") row returns early, so it gets no btn1 click listener and no unload
        // icon or buyer line. The icon and buyer views are hidden before returning.
        if (entity.getStatus().equals("04")){
            // Both buttons are hidden here because a recycled view may still show them from an
            // earlier bind.
            hold.btn2.setVisibility(View.GONE);
            hold.btn1.setVisibility(View.GONE);
            hold.unloadIcon.setVisibility(View.GONE);
            hold.factoryBuyerView.setVisibility(View.GONE);
            return;
        }
        // For every row that is not cancelled, both buttons start hidden; the three checks below
        // then decide which ones to show. Example: waitQuoteNum "0" with confirmQuoteNum "0" shows
        // only 取消招采 on btn2.
        hold.btn1.setVisibility(View.GONE);
        hold.btn2.setVisibility(View.GONE);
        //        有未处理报价，显示确认报价按钮
        if (StringUtil.str2Int(entity.getWaitQuoteNum()) > 0 && StringUtil.isQualsStr("05",entity.getStatus())) {
            hold.btn1.setVisibility(View.VISIBLE);
            hold.btn1.setText("确认报价(" + entity.getQuoteNum() + ")");
            hold.btn1.setTextColorAndBorder(cx.getResources().getColor(R.color.bule_text),
                    cx.getResources().getColor(R.color.bule_text));
        }

        // 1.（1）有已确认报价，显示再次招采按钮和查看报价按钮
        if (StringUtil.str2Int(entity.getConfirmQuoteNum()) > 0) {
            // Re-publishing is offered only for "05" requirements that are partly or fully dealt
            // ("02" or "03") and that did not come from dispatch. It opens the publish web page
            // with the requirement id as a query parameter.
            if(StringUtil.isQualsStr("05", entity.getReqType())) {
                if((StringUtil.isQualsStr("02", entity.getStatus())||StringUtil.isQualsStr("03", entity.getStatus()))&&!OrderUtils.isIdpOrder(entity.getIsFromDispatch())){
                    hold.btn2.setVisibility(View.VISIBLE);
                    hold.btn2.setText("再次招采");
                    hold.btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TradeX5WebView4BuisActivity.enterX5Page(cx, NetApiConfig.PUBLISHEWQUIREMENT + "?requirementId=" + entity.getRequirementId());
                        }
                    });
                }
            }

            // With confirmed quotes and nothing pending, btn1 becomes 查看报价. Example:
            // confirmQuoteNum "1", waitQuoteNum "0", quoteNum "3" gives 查看报价(3).
            if (StringUtil.str2Int(entity.getWaitQuoteNum()) == 0) {
                hold.btn1.setVisibility(View.VISIBLE);
                hold.btn1.setText("查看报价(" + entity.getQuoteNum() + ")");

            }

        }
//        2.（1）无已确认报价和未确认报价，显示取消招采按钮
        if (StringUtil.str2Int(entity.getWaitQuoteNum()) == 0 && StringUtil.str2Int(entity.getConfirmQuoteNum()) == 0) {
            hold.btn2.setVisibility(View.VISIBLE);
            hold.btn2.setText("取消招采");
            hold.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog(entity.getRequirementId(),entity.getWaitQuoteNum());
                }
            });
        }



        // The listener is attached even when btn1 stays hidden, so it only matters on rows where
        // one of the branches above made btn1 visible.
        hold.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                跳转查看报价或者查看报禁单
                if(StringUtil.isQualsStr("05", entity.getReqType())) {
                    Intent intent = new Intent(cx, RequirementDetailActivity.class);
                    Bundle bundle = RequirementDetailActivity.getIntentBundle(entity.getRequirementId());
                    intent.putExtras(bundle);
                    cx.startActivityForResult(intent, TradeConstance.request_qianyue);
                } else {
                    Intent intent = new Intent(cx, MyBaojiaOfQiugouActivity.class);
                    intent.putExtras(MyBaojiaOfQiugouActivity.getMyBunlde(entity.getRequirementId()));
                    cx.startActivityForResult(intent,TradeConstance.request_qianyue);
                }
            }
        });
        // The unload icon shows only when ifUnloading is "01". The buyer line shows only for
        // factory-purchase orders, as OrderUtils decides from isFromDispatch.
        hold.unloadIcon.setVisibility(StringUtil.isQualsStr("01", entity.getIfUnloading()) ? View.VISIBLE : View.GONE);
        hold.factoryBuyerView.setText("买家：" + entity.getBuyerFirmName());
        hold.factoryBuyerView.setVisibility(OrderUtils.isFactoryPurchase(entity.getIsFromDispatch()) ? View.VISIBLE : View.GONE);

    }



    /**
     * Cancels a requirement after confirmation. A positive pending-quote count stops early with a
     * toast asking the user to handle those quotes first, and no dialog is shown.
     */
    private void showCancelDialog(final String requirementId, String waitNum) {
        if (StringUtil.toInt(waitNum)>0){
            ToastUtils.showS(cx,"您的招采单有报价未处理，请先查看报价进行处理");
            return;
        }
        // The cancel request is sent only from the positive button; the negative button does
        // nothing, and the dialog closes.
        DialogUtils.showAlertDialog(cx, "取消招采", "确定取消招采", new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {

                // Analytics event "0065" is counted before the request, so it is recorded whether
                // the cancel succeeds or fails.
                UmengUtils.onCountEvent(cx, "0065");
                MyRequestDispatch.excute(new PublishOrderServerApi()
                                .cancelPublishOrder(requirementId),
                        new TradeSubscriber<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showL(cx, "取消成功");
                                // A successful cancel changes the server list, so the owner
                                // reloads through UpLoadData instead of this adapter editing its
                                // data in place.
                                upLoadData.upData();
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                // On failure, the server's message is shown and the list is left
                                // as it was.
                                ToastUtils.showL(cx, failResponse.getFailMsg());
                            }
                        });
            }
            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Looks up all row views once per inflated layout, so binding does no findViewById calls.
     * Fields without a modifier are reachable only inside this package.
     */
    public class QiugouListViewHolder extends  RecyclerView.ViewHolder {
        public TextView qiyuan, jiaofu, shuliang, jiaofudi, time;
        public BorderTextView btn1, btn2;
        public TradeLabelView status;
        public LinearLayout lin;
        public TextView deliveryTimeView;
        View unloadIcon;
        View loadTimeLayout;
        TextView loadEndDateTimeView;
        TextView unloadArriveDateTimeView;
        public TextView stationView;   //站点
        TextView factoryBuyerView;
        public QiugouListViewHolder(View v) {
            super(v);
            qiyuan = (TextView) v.findViewById(R.id.myqiugou_list_item_qiyuan);
            jiaofu = (TextView) v.findViewById(R.id.myqiugou_list_item_jiaofu);
            shuliang = (TextView) v.findViewById(R.id.myqiugou_list_item_shuliang);
            jiaofudi = (TextView) v.findViewById(R.id.myqiugou_list_item_jiaofudi);
            time = (TextView) v.findViewById(R.id.myqiugou_list_item_time);
            btn1 = (BorderTextView) v.findViewById(R.id.button1);
            btn2 = (BorderTextView) v.findViewById(R.id.button2);
            status = (TradeLabelView) v.findViewById(R.id.myqiugou_list_item_status);
            lin = (LinearLayout) v.findViewById(R.id.lin);
            // The delivery-time view is looked up here, but binding always hides it.
            deliveryTimeView = v.findViewById(R.id.myqiugou_list_item_delivert_time_view);
            unloadIcon = v.findViewById(R.id.myqiugou_list_item_isUnload_icon);
            loadTimeLayout = v.findViewById(R.id.myqiugou_list_item_loadtime_layout);
            loadEndDateTimeView = v.findViewById(R.id.myqiugou_list_item_loadEndDateTime);
            unloadArriveDateTimeView = v.findViewById(R.id.myqiugou_list_item_arriveStationTime);
            stationView = v.findViewById(R.id.myqiugou_list_item_station_tv);
            factoryBuyerView = v.findViewById(R.id.myqiugou_list_item_factory_buyer_view);


        }

    }

}
