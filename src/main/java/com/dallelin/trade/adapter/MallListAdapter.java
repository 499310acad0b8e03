/*
 * Binds StoreGoodsMessage items into list rows and picks one of two row layouts for each item,
 * based on whether the item has a deal URL or a deal-detail URL. onBindViewHolder fills the goods
 * name, gas properties, price, quantity and delivery badges for every row. Rows that have a URL
 * get shop-page and buy controls and open an H5 page when tapped. Rows without one show delivery
 * dates and sale area, and open ShopDetailActivity when tapped. The flags set through
 * setFormMainFragemtnt and setFormName are read at bind and click time, and they change the
 * quantity text, the margin of the first row and the extra ZhugeModel calls made on click.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.mall.ShopDetailActivity;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

/**
 * 现货商城列表
 */

public class MallListAdapter extends MyRecyclerViewBaseAdapter<StoreGoodsMessage, MallListAdapter.MallListViewHolder> {
    /**
     * When true, the first row gets a 1dp top margin, an empty remaining quantity shows as "0"
     * instead of being hidden, and the shop button passes the URL through ZhugeModel.modifyUrl.
     */
    private boolean isFormMainFragemtn = false;
    private Context cx;
    /**
     * Passed to ZhugeModel.clickEnterCard on clicks. On a row click it must be non-empty before
     * any ZhugeModel call is made.
     */
    private String fromName;

    public MallListAdapter(Context cx) {
        super();
        this.cx = cx;
    }

    /**
     * Calls notifyDataSetChanged so that rows already on screen are bound again with the new flag.
     */
    public void setFormMainFragemtnt(boolean isFormMainFragemtn) {
        this.isFormMainFragemtn = isFormMainFragemtn;
        notifyDataSetChanged();
    }

    public void setFormName(String fromName) {
        this.fromName = fromName;
        notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return cx;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isCanEnterShop;
        StoreGoodsMessage message = getData().get(position);
        isCanEnterShop = (StringUtil.isNotEmpty(message.getDealUrl()) ||
                StringUtil.isNotEmpty(message.getDealDetailUrl()));
        if (isCanEnterShop) {
            return 1;
        }
        return 2;
    }

    @Override
    public MallListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go through the same MallListViewHolder, so each layout must contain the
        // views that onBindViewHolder touches for its type. Otherwise findViewById leaves the
        // field null and the bind call fails.
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_main_recommend_item, parent, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_list_mall_iteml, parent, false);
        }
        return new MallListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MallListViewHolder holder, int position) {
        final StoreGoodsMessage message = getData().get(position);
        // Only position 0 is changed, and only when the adapter is shown from the main fragment.
        if (isFormMainFragemtn && position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(cx, 1);
            holder.contentLayout.setLayoutParams(layoutParams);
        }
        final boolean isCanEnterShop;
        //是否可以进入商城h5
        isCanEnterShop = (StringUtil.isNotEmpty(message.getDealUrl()) ||
                StringUtil.isNotEmpty(message.getDealDetailUrl()));
        holder.companyNameView.setText(message.getCompanyName());
        holder.goodsNameView.setText(message.getGasSourcesName());
        // A property with empty text is hidden, but its text is still set below with the unit
        // appended.
        holder.temperatureView.setVisibility(StringUtil.isNotEmpty(message.getGasLtempValue()) ? View.VISIBLE : View.GONE);
        holder.gasrateView.setVisibility(StringUtil.isNotEmpty(message.getGasSourcesRatio()) ? View.VISIBLE : View.GONE);
        holder.densityView.setVisibility(StringUtil.isNotEmpty(message.getGasHeatValue()) ? View.VISIBLE : View.GONE);
        holder.temperatureView.setText(message.getGasLtempValue() + getContext().getResources().getString(R.string.t_view_unit_yewen));
        holder.gasrateView.setText(message.getGasSourcesRatio() + getContext().getResources().getString(R.string.t_view_unit_ratio));
        holder.densityView.setText(message.getGasHeatValue() + getContext().getResources().getString(R.string.t_view_unit_hot));
        SpannableString priceText;

        // Price setting "02" replaces the price with a fixed four-character label, and the span
        // from 0 to 4 bolds all of it.
        if (StringUtil.isQualsStr(message.getPriceSetting(), "02")) {
            priceText = new SpannableString("特殊定价");
            StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
            priceText.setSpan(span, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The guiding price is parsed as a double and divided by 100 before formatting, so a
            // stored value of 350000 becomes 3500. Price setting "03" adds a trailing "起".
            String price = "¥" + StringUtil.floatTostring(StringUtil.formatDouble(message.getGoodsGuidingPrice()) / 100) + "/吨";
            if (StringUtil.isQualsStr(message.getPriceSetting(), "03")) {
                price = price + "起";
            }
            priceText = new SpannableString(price);
            // The span split falls on the first "." if there is one, otherwise on "/". For a text
            // such as ¥3500.5/吨 the index is 5, so "¥3500" is bold and ".5/吨" is drawn at 10dp.
            // The text always starts with ¥, so the index found is at least 1.
            int index = price.indexOf(price.indexOf(".") > -1 ? "." : "/");
            if (index > 0) {
                AbsoluteSizeSpan sizespan = new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10));
                priceText.setSpan(sizespan, index, price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
                priceText.setSpan(span, 0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.goodsPriceView.setText(priceText);
        // Quantity text, in priority order: "不限" when unlimit is "true"; otherwise the total
        // quantity for apply type "00"; otherwise the remaining saleable quantity. The view is
        // hidden when the chosen value is empty, except in the remaining-quantity case under the
        // main fragment, where "0" is shown.
        if (StringUtil.isQualsStr(message.getUnlimit(), "true")) {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText("不限");
        } else {
            if (StringUtil.isNotEmpty(message.getGoodsApplyType()) && message.getGoodsApplyType().equals("00")) {
                if (StringUtil.isNotEmpty(message.getGoodsQuantity())) {
                    holder.numberView.setVisibility(View.VISIBLE);
                    //总量
                    holder.numberView.setText(getContext().getResources().
                            getString(R.string.t_mall_adapter_list_item_num,
                                    message.getGoodsQuantity()));
                } else {
                    holder.numberView.setVisibility(View.GONE);
                }
            } else {
                if (StringUtil.isNotEmpty(message.getGoodsSurplyQuantity())) {
                    holder.numberView.setVisibility(View.VISIBLE);
                    //现货信息显示 剩余可售量
                    holder.numberView.setText(getContext().getResources().
                            getString(R.string.t_mall_adapter_list_item_num_1,
                                    message.getGoodsSurplyQuantity()));
                } else {
                    if (isFormMainFragemtn) {
                        holder.numberView.setVisibility(View.VISIBLE);
                        holder.numberView.setText(getContext().getResources().
                                getString(R.string.t_mall_adapter_list_item_num_1, "0"));
                    } else {
                        holder.numberView.setVisibility(View.GONE);
                    }
                }
            }
        }
        //自提
        if (message.getGoodsDeliveryCode() != null && message.getGoodsDeliveryCode().contains("自提")) {
            holder.isSelfView.setVisibility(View.VISIBLE);
        } else {
            holder.isSelfView.setVisibility(View.GONE);
        }
        if (message.getGoodsDeliveryCode() != null && message.getGoodsDeliveryCode().contains("配送")) {
            holder.distributionView.setVisibility(View.VISIBLE);
        } else {
            holder.distributionView.setVisibility(View.GONE);
        }

        holder.enterCompanyPageBtn.setVisibility(isCanEnterShop ? View.VISIBLE : View.GONE);
        holder.goodsAdressView.setVisibility(View.GONE);
        holder.priceNoticeView.setVisibility(isCanEnterShop ? View.VISIBLE : View.GONE);
        holder.priceLayoutView.setVisibility(isCanEnterShop ? View.VISIBLE : View.GONE);
        // Apply types other than "01", "02" and "03", including "00" and null, give an empty
        // notice text.
        holder.priceNoticeView.setText(getApplyTypeName(message.getGoodsApplyType()));
        // goodsInfo1View and goodsInfo3View are cleared first and then written here only when a
        // restricted area exists.
        if (isCanEnterShop) {
            // Holders are recycled, so without this reset a row could keep the restricted-area
            // text of an item bound earlier.
            holder.goodsInfo1View.setText("");
            holder.goodsInfo3View.setText("");
            //自提
            if (message.getGoodsDeliveryCode() != null && message.getGoodsDeliveryCode().contains("自提")) {
                if (StringUtil.isNotEmpty(message.getZtRestrictedArea())) {
                    holder.goodsInfo3View
                            .setText(message.getZtRestrictedArea());
                }
            }
            //配送
            if (message.getGoodsDeliveryCode() != null && message.getGoodsDeliveryCode().contains("配送")) {
                if (StringUtil.isNotEmpty(message.getPsRestrictedArea())) {
                    holder.goodsInfo1View
                            .setText(message.getPsRestrictedArea());
                }
            }

            // A null remark is still passed into the format string.
            String remark = getContext().getResources().
                    getString(R.string.t_goods_description_remark, message.getRemark());
            holder.goodsInfo2View.setText(remark);

            //进入店铺h5
            holder.enterCompanyPageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // From the main fragment, clickGoodsDetail is always called, clickEnterCard
                    // only when fromName is non-null, and the URL goes through modifyUrl.
                    // Elsewhere the raw dealUrl is opened with no ZhugeModel calls.
                    if (isFormMainFragemtn) {
                        ZhugeModel.clickGoodsDetail(cx, "挂牌价");
                        if (fromName != null) {
                            ZhugeModel.clickEnterCard(cx,
                                    message.getCompanyName(), getGoodsType(message.getSalesStatus()), fromName);
                        }
                        enterH5View(ZhugeModel.modifyUrl(message.getDealUrl(), "店铺详情"), false, null);
                    } else {
                        enterH5View(message.getDealUrl(), false, null);
                    }
                }
            });
            // Buying is enabled only when the user is logged in, the goods were not published by
            // the user's own customer id, and the user is a VIP customer. If any check fails, the
            // button stays disabled.
            boolean isCanBuy = false;
            if (UserManger.getInstance().isLogin()) {
                //登录
                //如果是自己的则不能购买
                if (!StringUtil.isQualsStr(message.getCustomerId(),
                        UserManger.getInstance().getCustomerId(false))) {
                    //是否是VIP，非VIP不能购买
                    if (UserManger.getInstance().isVIPCustomer()) {
                        isCanBuy = true;
                    }
                }
            }
            holder.buyBtn.setEnabled(isCanBuy);
        } else {
            // Removes any compound drawables the recycled TextView may still carry from a
            // shop-type row.
            holder.companyNameView.setCompoundDrawables(null, null, null, null);
            //进入详情页面，详情页
            String date;
            // Both delivery dates are reformatted from yyyy-MM-dd to yyyy/MM/dd before they are
            // put into the string resource.
            date = getContext().getResources().
                    getString(R.string.t_mall_adapter_list_item_goods_time,
                            DateUtil.getDateStringByFormat(message.getGoodsDeliveryBegdate(), "yyyy-MM-dd", "yyyy/MM/dd"),
                            DateUtil.getDateStringByFormat(message.getGoodsDeliveryEnddate(), "yyyy-MM-dd", "yyyy/MM/dd"));
            // A restricted area that is empty or exactly "--" is shown as "不限".
            String area = getContext().getResources().getString(R.string.t_goods_description_sell_area,
                    (!StringUtil.isQualsStr(message.getGoodsRestrictedArea(), "--")) &&
                            (!StringUtil.isEmpty(message.getGoodsRestrictedArea())) ?
                            message.getGoodsRestrictedArea() : "不限");
            holder.goodsInfo1View.setText(date);
            holder.goodsInfo2View.setText(area);
        }
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL takes priority over the deal URL. Unlike the shop button, the
                // ZhugeModel calls here depend on fromName being non-empty, not on the
                // main-fragment flag.
                if (isCanEnterShop) {
                    enterH5View(StringUtil.isNotEmpty(message.getDealDetailUrl()) ?
                            message.getDealDetailUrl() : message.getDealUrl(), false, null);
                    if (StringUtil.isNotEmpty(fromName)) {
                        ZhugeModel.clickGoodsDetail(cx, "挂牌价");
                        ZhugeModel.clickEnterCard(cx, message.getCompanyName(),
                                getGoodsType(message.getSalesStatus()), fromName);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(cx, ShopDetailActivity.class);
                    intent.putExtras(ShopDetailActivity.getBundle(message.getGoodsInstId()));
                    // The result code PURCHASEDEMAND_CODE is only requested when the context is an
                    // Activity. A non-Activity context starts the screen without asking for a
                    // result.
                    if (cx instanceof Activity) {
                        ((Activity) cx).startActivityForResult(intent, TradeConstance.PURCHASEDEMAND_CODE);
                    } else {
                        cx.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Maps a sales status code from "07" to "14" to its display name. A null or unknown code falls
     * back to "挂牌价".
     */
    private String getGoodsType(String status) {
        if (StringUtil.isQualsStr(status, "07")) {
            return "委托挂牌";
        } else if (StringUtil.isQualsStr(status, "08")) {
            return "固定价预售";
        } else if (StringUtil.isQualsStr(status, "09")) {
            return "变动价预售";
        } else if (StringUtil.isQualsStr(status, "10")) {
            return "秒杀";
        } else if (StringUtil.isQualsStr(status, "11")) {
            return "市场对标";
        } else if (StringUtil.isQualsStr(status, "12")) {
            return "多周期预售";
        } else if (StringUtil.isQualsStr(status, "13")) {
            return "团购";
        } else if (StringUtil.isQualsStr(status, "14")) {
            return "询报价";
        }
        return "挂牌价";
    }

    /**
     * 展示类型
     */
    private String getApplyTypeName(String applyType) {
        String applyTypeValue = "";
        if (StringUtil.isQualsStr(applyType, "01")) {
            applyTypeValue = "出厂价";
        } else if (StringUtil.isQualsStr(applyType, "02")) {
            applyTypeValue = "到岸价";
        } else if (StringUtil.isQualsStr(applyType, "03")) {
            applyTypeValue = "挂牌价";
        }
        return applyTypeValue;
    }

    /**
     * 进入h5页面
     *
     * @param pageUrl        h5页面地址
     * @param isNeedCustomID 是否需要校验购买身份
     * @param customId       商品发布者id
     */
    private void enterH5View(String pageUrl, boolean isNeedCustomID, String customId) {
        // The checks run only when isNeedCustomID is true, in this order: buyer role, own goods,
        // factory membership. The first one that fails shows a toast and returns without opening
        // the page.
        if (isNeedCustomID && !UserManger.getInstance().isBuyer()) {
            ToastUtils.showL(cx, "只能买家才能购买");
            return;
        } else if (isNeedCustomID && StringUtil.isQualsStr(customId, UserManger.getInstance().getCustomerId(false))) {
            ToastUtils.showL(cx, "不能采购自己发布的商品");
            return;
        } else if (isNeedCustomID && !UserManger.getInstance().getUserMessage().isFactoryMember()) {
            ToastUtils.showL(cx, "非会员不能购买");
            return;
        }
        // Reached when isNeedCustomID is false, or when all three checks pass.
        TradeX5WebView4BuisActivity.enterX5Page(cx, pageUrl);
    }

    public static class MallListViewHolder extends RecyclerView.ViewHolder {

        public TextView companyNameView;
        public TextView enterCompanyPageBtn;
        public TextView goodsNameView;
        public TextView goodsAdressView;
        public TextView priceNoticeView;
        public TextView temperatureView;
        public TextView gasrateView;
        public TextView densityView;
        public TextView goodsPriceView;
        public TextView goodsInfo1View;
        public TextView goodsInfo2View;
        public TextView numberView;
        public BorderTextView buyBtn;
        public LinearLayout priceLayoutView;
        public LinearLayout contentLayout;
        /**
         * isSelfView, distributionView and goodsInfo3View are private, but the enclosing adapter
         * can still reach them because the holder is a nested class.
         */
        private View isSelfView;
        private View distributionView;
        private TextView goodsInfo3View;

        public MallListViewHolder(View itemView) {
            super(itemView);
            companyNameView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_companyname_view);
            enterCompanyPageBtn = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_enter_company_view);
            goodsNameView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_goods_name_view);
            goodsAdressView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_gasresource_address_view);
            priceNoticeView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_price_notice_view);
            temperatureView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_temperature_view);
            gasrateView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_ratio_view);
            densityView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_hot_view);
            goodsPriceView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_goods_price_view);
            goodsInfo1View = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_ifo1_view);
            goodsInfo2View = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_info2_view);
            numberView = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_counts_view);
            isSelfView = itemView.findViewById(R.id.t_adapter_list_mall_item_isSelf_view);
            distributionView = itemView.findViewById(R.id.t_adapter_list_mall_item_distribution_view);
            buyBtn = (BorderTextView) itemView.findViewById(R.id.t_adapter_list_mall_item_buy_btn);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.t_adapter_list_mall_item_content_layout);
            priceLayoutView = (LinearLayout) itemView.findViewById(R.id.t_adapter_list_mall_item_price_notice_layout);
            goodsInfo3View = (TextView) itemView.findViewById(R.id.t_adapter_list_mall_item_info3_view);
        }
    }
}
