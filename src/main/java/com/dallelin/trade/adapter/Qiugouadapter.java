/*
 * Binds purchase requests (PublishOrderForQuoteListItemBean) into rows of
 * R.layout.t_adapter_main_quote_item, showing source area, delivery dates, quantity, deadline,
 * payment and unloading details, and gives each row two click paths. onBindViewHolder derives a
 * per-row isCanQuote flag from status and remaining time. That flag sets the deadline text and the
 * quote button's colour, and the button's listener captures it. Quote clicks pass login, seller,
 * ownership and qualification checks, then ask the server through isQuoted before opening either a
 * web page or BaojiaAddActivity for a result. upDateList fills the list that getData() returns,
 * which binding reads by position.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.publishorder.QiugouDetailActivity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.common.IsExistBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新求购adapter
 */
public class Qiugouadapter extends MyRecyclerViewBaseAdapter<PublishOrderForQuoteListItemBean, Qiugouadapter.ViewHolder> {
    /**
     * Held as an Activity rather than a plain Context because the click handlers call
     * startActivityForResult, which only Activity offers; it is also used to inflate rows and
     * resolve colours.
     */
    protected Activity context;

    public Qiugouadapter(Activity context) {
        this.context = context;
    }

    @Override
    public Qiugouadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.t_adapter_main_quote_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Qiugouadapter.ViewHolder holder, int position) {
        // entity is final so the click listeners created below can capture it; every bind installs
        // new listeners, so a recycled holder never acts on an earlier row's entity.
        final PublishOrderForQuoteListItemBean entity = getData().get(position);

        // The buyer name is shown only to a logged-in user; the else branch hides the whole row so
        // a recycled view does not keep a previous buyer visible.
        if (UserManger.getInstance().isLogin()) {
            holder.buyer.setText(entity.getBuyerFirmName());
            holder.lin_buyer.setVisibility(View.VISIBLE);
        } else {
            holder.lin_buyer.setVisibility(View.GONE);
        }

        holder.qiyuantv.setText("气源要求：" + StringUtil.removeRerepectForStr(entity.getSourceAreas()));
        // Type "05" shows only a single start date and hides the row when it is empty; other types
        // always show a start-to-end range and make jiaofutv visible again after a recycled "05"
        // row.
        if (StringUtil.isQualsStr("05", entity.getReqType())) {
            if (StringUtil.isNotEmpty(entity.getArrivalStartDate())) {
                holder.jiaofutv.setVisibility(View.VISIBLE);
                // Dates arrive as yyyy-MM-dd and are cut down to MM-dd, so only month and day are
                // shown.
                holder.jiaofutv.setText("交货日期：" + DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd", "MM-dd"));
            } else {
                holder.jiaofutv.setVisibility(View.GONE);
            }

        } else {
            holder.jiaofutv.setVisibility(View.VISIBLE);
            holder.jiaofutv.setText("交货期：" + DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd", "MM-dd") + "至"
                    + DateUtil.getDateStringByFormat(entity.getArrivalEndDate(), "yyyy-MM-dd", "MM-dd"));
        }
        //发货日期显示
        if (StringUtil.isNotEmpty(entity.getDeliveryTime())) {
            holder.deliveryTimeView.setVisibility(View.VISIBLE);
            holder.deliveryTimeView.setText("发货日期：" + DateUtil.getDateStringByFormat(entity.getDeliveryTime(), "yyyy-MM-dd", "MM-dd"));
        } else {
            holder.deliveryTimeView.setVisibility(View.GONE);
        }

        holder.shuliangtv.setVisibility(View.VISIBLE);
        // Quantity reads as X<num>吨, e.g. a requirement number of 20 gives X20吨; an empty value
        // hides the view.
        if (StringUtil.isNotEmpty(entity.getRequirementNum())) {
            holder.shuliangtv.setVisibility(View.VISIBLE);
            holder.shuliangtv.setText("X" + entity.getRequirementNum() + "吨");
        } else {
            holder.shuliangtv.setVisibility(View.GONE);
        }


        holder.dizhitv.setText("交付地：" + StringUtil.removeRerepectForStr(entity.getStationAreas()));
        //判断是否能报价
        final boolean isCanQuote;
        // Only statuses 00, 01, 11 and 02 can be quotable, and then only while toInt(endDate) is
        // positive: status 01 with endDate 3 gives true, status 01 with endDate 0 gives false, and
        // status 05 gives false whatever endDate holds.
        if (!(StringUtil.isQualsStr(entity.getStatus(), "00") || StringUtil.isQualsStr(entity.getStatus(), "01") || StringUtil.isQualsStr(entity.getStatus(), "11") || StringUtil.isQualsStr(entity.getStatus(), "02"))) {
            isCanQuote = false;
        } else {
            isCanQuote = StringUtil.toInt(entity.getEndDate()) > 0;
        }
        if (isCanQuote) {
            holder.qixiantv.setVisibility(View.VISIBLE);
            holder.houjiezhitv.setVisibility(View.VISIBLE);
            holder.houjiezhitv.setText("后截止");
            // endDateType picks the unit of the remaining time: 02 appends 天, 04 appends 分, any
            // other value appends 时, so endDate 3 with type 02 reads 3天 beside 后截止.
            if (StringUtil.isQualsStr(entity.getEndDateType(), "02")) {
                holder.qixiantv.setText(entity.getEndDate() + "天");
            } else if (StringUtil.isQualsStr(entity.getEndDateType(), "04")) {
                holder.qixiantv.setText(entity.getEndDate() + "分");
            } else {
                holder.qixiantv.setText(entity.getEndDate() + "时");
            }
        } else {
            // A non-quotable row shows 已成交 when status is 03, or when status is 02 and endDate
            // converts to 0; every other non-quotable case shows 已截止, e.g. status 01 with endDate
            // 0.
            if ((StringUtil.isQualsStr(entity.getStatus(), "03")) || (StringUtil.isQualsStr(entity.getStatus(), "02") && StringUtil.toInt(entity.getEndDate()) == 0)) {
                holder.qixiantv.setVisibility(View.GONE);
                holder.houjiezhitv.setVisibility(View.VISIBLE);
                holder.houjiezhitv.setText("已成交");
            } else {
                holder.qixiantv.setVisibility(View.GONE);
                holder.houjiezhitv.setVisibility(View.VISIBLE);
                holder.houjiezhitv.setText("已截止");
            }
        }

        // A non-empty auction count is added to the button label, e.g. 5 gives 报价(5).
        if (StringUtil.isNotEmpty(entity.getAuctionNum())) {
            holder.btn_baojia.setText("报价" + "(" + entity.getAuctionNum() + ")");
        } else {
            holder.btn_baojia.setText("报价");
        }

        // The button uses the primary colour only when the user is logged in and the row is
        // quotable, grey otherwise; the colour is visual only, because the click handler repeats
        // its own checks.
        if (UserManger.getInstance().isLogin() && isCanQuote) {
            holder.btn_baojia.setTextColorAndBorder(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.t_colorPrimary));
        } else {
            holder.btn_baojia.setTextColorAndBorder(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.textgray));
        }
        holder.peisongtv.setText(entity.getDeliveryFormText());
        // An empty payment-method text hides the view; the text is still set afterwards.
        holder.yufutv.setVisibility(StringUtil.isNotEmpty(entity.getPayMethodText()) ? View.VISIBLE : View.GONE);

        holder.yufutv.setText(entity.getPayMethodText());
        // The unloading marker appears only when ifUnloading equals 01.
        if (StringUtil.isQualsStr("01", entity.getIfUnloading())) {
            holder.fenxieView.setVisibility(View.VISIBLE);
        } else {
            holder.fenxieView.setVisibility(View.GONE);
        }


        // Checks run in a fixed order and the first one that fails decides the outcome: no login
        // opens LoginActivity, a non-seller or the request's own buyer gets a toast, and a
        // non-quotable row or a failed qualification check does nothing.
        holder.btn_baojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManger.getInstance().isLogin()) {
                    if (UserManger.getInstance().isSeller()) {
                        if (ifNotSelfAuct(entity.getBuyerId())) {
                            if (isCanQuote && UserManger.getInstance().isNotLimitForQulication(context)) {
                                // The server is asked whether this request is already quoted
                                // before the quote screen opens; the call is asynchronous, so
                                // navigation happens in the subscriber callbacks.
                                MyRequestDispatch.excute(new PublishOrderServerApi().isQuoted(entity.getRequirementId()), new TradeSubscriber<IsExistBean>() {
                                    @Override
                                    public void call(IsExistBean s) {
                                        // Type 05 requests are quoted in a web page at indexUrl;
                                        // other types open BaojiaAddActivity with the requirement
                                        // id under request_baojia, so the hosting Activity
                                        // receives the result.
                                        if (!s.isExist()) {
                                            if (StringUtil.isQualsStr("05", entity.getReqType())) {
                                                TradeX5WebView4BuisActivity.enterX5Page(context, entity.getIndexUrl());
                                            } else {
                                                Intent intent = new Intent(context, BaojiaAddActivity.class);
                                                intent.putExtra("requirmentId", entity.getRequirementId());
                                                context.startActivityForResult(intent, TradeConstance.request_baojia);
                                            }
                                        } else {
                                            ToastUtils.showS(context, "不能对已报价的招采再次报价");
                                        }
                                    }

                                    // When the isQuoted call fails, the same navigation as the
                                    // not-yet-quoted case runs, so a failed check does not stop
                                    // the user from quoting.
                                    @Override
                                    public void fail(FailResponse errorResponse) {
                                        if (StringUtil.isQualsStr("05", entity.getReqType())) {
                                            TradeX5WebView4BuisActivity.enterX5Page(context, entity.getIndexUrl());
                                        } else {
                                            Intent intent = new Intent(context, BaojiaAddActivity.class);
                                            intent.putExtra("requirmentId", entity.getRequirementId());
                                            context.startActivityForResult(intent, TradeConstance.request_baojia);
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showS(context, "不能对自己发布的招采进行报价");
                        }
                    } else {
                        ToastUtils.showS(context, "您还没有卖家权限，不能报价");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });


        // Tapping the row body needs only the qualification check, not login; type 05 opens the
        // web page and other types open QiugouDetailActivity for a result under the same request
        // code as quoting.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManger.getInstance().isNotLimitForQulication(context)) {
                    if (StringUtil.isQualsStr("05", entity.getReqType())) {
                        TradeX5WebView4BuisActivity.enterX5Page(context, entity.getIndexUrl());
                    } else {
                        Intent intent = new Intent(context, QiugouDetailActivity.class);
                        intent.putExtras(QiugouDetailActivity.creatBundle(entity.getRequirementId()));
                        context.startActivityForResult(intent, TradeConstance.request_baojia);
                    }
                }
            }
        });
    }


    /**
     * @param isNextPage 是否是更新
     */
    public void upDateList(List<PublishOrderForQuoteListItemBean> list, boolean isNextPage) {
        // When isNextPage is true, a fresh empty list is installed first so the new items replace
        // the old ones; when false, they are appended to the current list. notifyDataSetChanged
        // then redraws every row.
        if (isNextPage) {
            setData(new ArrayList<PublishOrderForQuoteListItemBean>());
        }
        getData().addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Looks up every row view once, when the holder is created, so onBindViewHolder only reads
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView qiyuantv, jiaofutv, dizhitv, shuliangtv, qixiantv, peisongtv, yufutv, buyer, houjiezhitv, deliveryTimeView;
        View fenxieView;

        LinearLayout lin_buyer;
        BorderTextView btn_baojia;
        LinearLayout contentLayout;

        public ViewHolder(View view) {
            super(view);
            this.qiyuantv = (TextView) view.findViewById(R.id.qiugou_list_item_qiyuan);
            this.jiaofutv = (TextView) view.findViewById(R.id.qiugou_list_item_jiaofu);
            this.dizhitv = (TextView) view.findViewById(R.id.qiugou_list_item_city);
            this.shuliangtv = (TextView) view.findViewById(R.id.qiugou_list_item_shuliang);
            this.qixiantv = (TextView) view.findViewById(R.id.qiugou_list_item_qixian);
            this.peisongtv = (TextView) view.findViewById(R.id.qiugou_list_item_peisong);
            this.yufutv = (TextView) view.findViewById(R.id.qiugou_list_item_yufu);
            this.houjiezhitv = (TextView) view.findViewById(R.id.qiugou_list_item_houjiezhitv);
            this.btn_baojia = (BorderTextView) view.findViewById(R.id.qiugou_list_item_baojia);
            this.buyer = (TextView) view.findViewById(R.id.qiugou_list_item_buyer);
            this.lin_buyer = (LinearLayout) view.findViewById(R.id.qiugou_list_item_buyer_lin);
            this.contentLayout = (LinearLayout) view.findViewById(R.id.qiugou_list_item_view);
            this.deliveryTimeView = (TextView) view.findViewById(R.id.qiugou_list_item_delivery_time_view);
            this.fenxieView = view.findViewById(R.id.qiugou_list_item_fenxie);

        }
    }

    /**
     * 报价人是否自己发布的招采
     */
    private boolean ifNotSelfAuct(String buyerId) {
        // When the user has a parent id, ownership is judged against it instead of the user's own
        // customer id, so quoting is blocked on requests whose buyerId equals that parent id; a
        // null buyerId never equals, so it yields true.
        if (StringUtil.isNotEmpty(UserManger.getInstance().getParentId())) {
            return !(UserManger.getInstance().getParentId()).equals(buyerId);
        } else {
            // Without a parent id, the id from getCustomerId(false) is compared; the result is
            // true, meaning quoting is allowed, whenever the ids differ.
            return !(UserManger.getInstance().getCustomerId(false).equals(buyerId));
        }
    }

}
