/*
 * Shows one purchase request as a card. setData fills the title, quantity, stations or delivery
 * points and date range from a PurchaseGoodsDetailBean, choosing units and labels by whether
 * goodsType is "01", and installs a click handler. toFrist, toSecond and toThird restyle the card
 * with a rank icon and background, independently of setData. On click, the handler checks for a
 * logged-in user who is a seller and who does not own the request's buyer account before opening
 * the request's indexUrl.
 */
package com.dallelin.trade.subview.mainitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.goods.PurchaseGoodsDetailBean;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

public class PurchaseGoodsItemHView extends RelativeLayout {
    private TextView goodsNumView;
    private TextView goodsTradeNumView;
    private TextView stationView;
    private TextView goodsTimeView;
    private TextView tabView;
    private TextView actionView;

    private View contentView;
    private ImageView lableView;
    /**
     * Optional; when it is null the click handler skips the qualification check.
     */
    private Activity activity;

    public PurchaseGoodsItemHView(Context context) {
        super(context);
        init();
    }

    public PurchaseGoodsItemHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.subview_purchase_goods_item_1_layout, this);
        goodsNumView = (TextView) findViewById(R.id.subview_purchase_goods_num_view);
        goodsTradeNumView = (TextView) findViewById(R.id.subview_purchase_goods_trade_num_view);
        actionView = (TextView) findViewById(R.id.subview_purchase_goods_offer_view);
        tabView = (TextView) findViewById(R.id.subview_purchase_goods_tab_view);
        stationView = (TextView) findViewById(R.id.subview_purchase_goods_station_view);
        goodsTimeView = (TextView) findViewById(R.id.subview_purchase_goods_time_view);
        lableView = (ImageView) findViewById(R.id.subview_purchase_goods_label_view);
        contentView = findViewById(R.id.subview_purchase_goods_content_view);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void toFrist() {
        lableView.setImageResource(R.mipmap.first_icon);
        contentView.setBackground(getResources().getDrawable(R.drawable.shape_yellow_bg));
    }

    public void toSecond() {
        lableView.setImageResource(R.mipmap.second_icon);
        contentView.setBackground(getResources().getDrawable(R.drawable.shape_blue_3_bg));
    }

    public void toThird() {
        lableView.setImageResource(R.mipmap.third_icon);
        contentView.setBackground(getResources().getDrawable(R.drawable.shape_green_bg));
    }

    public void setData(PurchaseGoodsDetailBean data) {
        // Any non-empty type other than "01" gets the tab_png image.
        if (StringUtil.isNotEmpty(data.getGoodsType())) {
            tabView.setVisibility(VISIBLE);
            tabView.setBackgroundResource(StringUtil.isQualsStr(data.getGoodsType(), "01") ? R.mipmap.tab_lng : R.mipmap.tab_png);
        } else {
            tabView.setVisibility(GONE);
        }

        if (StringUtil.isNotEmpty(data.getTitle())) {
            goodsNumView.setText(data.getTitle());
        } else {
            goodsNumView.setText("-");
        }
        // Any existing quote from this user turns the button text into "modify quote".
        if (data.getMyQuoteNum() > 0) {
            actionView.setText("修改报价");
        } else {
            actionView.setText("立即报价");
        }

        if (StringUtil.isNotEmpty(data.getRequirementNum())) {
            // "01" is measured in tons; every other type, including an empty one, is measured in
            // cubic metres.
            goodsTradeNumView.setText("采购量：" + data.getRequirementNum() + (StringUtil.isQualsStr(data.getGoodsType(), "01") ? "吨" : "立方米"));
        } else {
            goodsTradeNumView.setText("采购量：-");
        }
        StringBuffer station = new StringBuffer("");

        // "|" separators become "、", so "A|B" shows as "A、B"; empty names leave just the label.
        if (StringUtil.isQualsStr(data.getGoodsType(), "01")) {
            station.append("用气场站：");
            if (StringUtil.isNotEmpty(data.getStationNames())) {
                station.append(data.getStationNames().replace("|", "、"));
            }
        } else {
            station.append("交付点：");
            if (StringUtil.isNotEmpty(data.getSourceNames())) {
                station.append(data.getSourceNames().replace("|", "、"));
            }
        }
        stationView.setText(station.toString());
        StringBuffer date = new StringBuffer(StringUtil.isQualsStr(data.getGoodsType(), "01") ? "到货时间：" : "交付时间：");
        // The range is added only when both dates are present; otherwise only the label shows.
        if (StringUtil.isNotEmpty(data.getArrivalEndDate()) && StringUtil.isNotEmpty(data.getArrivalStartDate())) {
            date.append(data.getArrivalStartDate() + "~" +
                    data.getArrivalEndDate());
        }
        goodsTimeView.setText(date.toString());

        // The listener captures this data object and is replaced on every setData call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ViewUtils.isCanClick returns false, the tap is dropped.
                if (!ViewUtils.isCanClick()) {
                    return;
                }
                //采购报价
                if (UserManger.getInstance().isLogin()) {
                    if (UserManger.getInstance().isSeller()) {
                        if (ifNotSelfAuct(data.getBuyerId())) {
                            // Reads as (activity set and isNotLimitForQulication true) or no
                            // activity; with an activity that fails the check, nothing happens
                            // here.
                            if (activity != null && UserManger.getInstance().isNotLimitForQulication(activity) || activity == null)
                                TradeX5WebView4BuisActivity.enterX5Page(getContext(), data.getIndexUrl());
                        } else {
                            // A user's own request and a non-seller account get the same message.
                            ToastUtils.showS(getContext(), "您的账号已报价或者不具备报价条件！");
                        }
                    } else {
                        ToastUtils.showS(getContext(), "您的账号已报价或者不具备报价条件！");
                    }
                } else {
                    // Users who are not logged in are sent to LoginActivity instead.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Compares against the parent id when it is non-empty, otherwise the customer id; a null
     * buyerId counts as not own, because equals(null) is false.
     */
    private boolean ifNotSelfAuct(String buyerId) {
        if (StringUtil.isNotEmpty(UserManger.getInstance().getParentId())) {
            return !UserManger.getInstance().getParentId().equals(buyerId);
        } else {
            return !UserManger.getInstance().getCustomerId(false).equals(buyerId);
        }
    }
}
