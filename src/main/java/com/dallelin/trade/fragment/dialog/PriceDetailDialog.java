/*
 * Shows an order's price breakdown in a bottom dialog, loaded from the server by order id.
 * getInstance stores the order id and an identity string in the arguments. onCreateView binds
 * every row, shows the loading view and requests the order promotion data. The success callback
 * then switches to the scroll content and sets each row's text and visibility from the response,
 * driven mostly by three things: whether the order uses express pricing, whether freight has its
 * own row, and whether identity is buyer. onStart sizes the window to the lower part of the
 * screen, and two inner adapters fill the fee, discount and coupon lists.
 */
package com.dallelin.trade.fragment.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderPromotionBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import java.util.List;

/**
 * Most fields are view references found once in onCreateView and read later by the request
 * callback and the adapters; orderId and identity are copied from the arguments.
 */
public class PriceDetailDialog extends DialogFragment {

    private String orderId;
    private LinearLayout detailPrice;
    private ImageView guapaiLine, couponLine, exclusiveLine, freightLine, unloadingPriceLine, close;
    private TextView guapai, coupon, exclusive, freight, transaction, unloadingPrice, express, couponOther, couponOtherRemark;
    private RelativeLayout guapaiView, couponView, exclusiveView, unloadingPriceView, isExpressPriceList, isExpressPriceList2, isExpressPrice, transactionView, couponOtherRemarkView;
    private RecyclerView listView, listView2, couponDetailList;
    private LinearLayout extraPrice;
    /**
     * Shared by setAdapter and setAdapter2, so it refers to whichever of the two lists was set
     * last.
     */
    private ExpressPriceAdapter adapter;
    private CouponDetailAdapter couponAdapter;
    private ImageView isExpressPriceLine, couponOtherRemarkLine, limitLoadArrowView;
    private ScrollView scrollView;
    private View loadView;
    /**
     * Compared with "buyer" in the callback and with "seller" in ExpressPriceAdapter. Any other
     * value takes the non-buyer branches.
     */
    private String identity;
    private View freightView, limitLoadLayoutView;
    private TextView freightTotal, oldLimitPriceView, limitLoadFloatPriceView;

    /**
     * onCreateView reads both values back under these argument keys. Creating the dialog without
     * this factory leaves getArguments() null.
     */
    public static PriceDetailDialog getInstance(String orderId, String identity) {
        PriceDetailDialog dialog = new PriceDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("identity", identity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_price_detail, container);
        close = view.findViewById(R.id.price_detail_guanbi);
        detailPrice = view.findViewById(R.id.price_detail_price_view);
        guapaiLine = view.findViewById(R.id.price_detail_guapai_line);
        couponLine = view.findViewById(R.id.price_detail_coupon_line);
        exclusiveLine = view.findViewById(R.id.price_detail_exclusive_rates_line);
        unloadingPriceLine = view.findViewById(R.id.price_detail_unloadingPrice_line);
        guapai = view.findViewById(R.id.price_detail_guapai);
        guapaiView = view.findViewById(R.id.price_detail_guapai_view);
        coupon = view.findViewById(R.id.price_detail_coupon);
        couponView = view.findViewById(R.id.price_detail_coupon_view);
        couponOther = view.findViewById(R.id.price_detail_coupon_other);
        couponOtherRemark = view.findViewById(R.id.price_detail_coupon_otherDiscountRemark);
        exclusive = view.findViewById(R.id.price_detail_exclusive_rates);
        exclusiveView = view.findViewById(R.id.price_detail_exclusive_rates_view);
        freightTotal = view.findViewById(R.id.price_detail_freight_total);
        freightView = view.findViewById(R.id.price_detail_freight_view);
        freight = view.findViewById(R.id.price_detail_freight);
        freightLine = view.findViewById(R.id.price_detail_freight_line);
        transaction = view.findViewById(R.id.price_detail_transaction_price);
        unloadingPrice = view.findViewById(R.id.price_detail_unloadingPrice);
        unloadingPriceView = view.findViewById(R.id.price_detail_unloadingPrice_view);
        express = view.findViewById(R.id.price_detail_express_detail);
        listView = view.findViewById(R.id.price_detail_listView);
        listView2 = view.findViewById(R.id.price_detail_listView2);
        couponDetailList = view.findViewById(R.id.coupon_detail_listView);
        extraPrice = view.findViewById(R.id.price_detail_extraPrice);
        isExpressPrice = view.findViewById(R.id.price_detail_isExpressPrice);
        isExpressPriceLine = view.findViewById(R.id.price_detail_isExpressPrice_line);
        isExpressPriceList = view.findViewById(R.id.price_detail_isExpressPrice_list);
        isExpressPriceList2 = view.findViewById(R.id.price_detail_isExpressPrice_list2);
        transactionView = view.findViewById(R.id.price_detail_transaction_price_view);
        couponOtherRemarkView = view.findViewById(R.id.price_detail_coupon_otherDiscountRemark_view);
        couponOtherRemarkLine = view.findViewById(R.id.price_detail_coupon_otherDiscountRemark_line);
        scrollView = view.findViewById(R.id.price_detail_scroll_view);
        loadView = view.findViewById(R.id.price_detail_loadView);
        limitLoadLayoutView = view.findViewById(R.id.price_detail_freight_limit_load_layout);
        oldLimitPriceView = view.findViewById(R.id.price_detail_freight_limit_load_old_price);
        limitLoadFloatPriceView = view.findViewById(R.id.price_detail_freight_limit_load_price);
        limitLoadArrowView = view.findViewById(R.id.price_detail_freight_arrow_icon);
        // The close icon dismisses the dialog. The back key also cancels it, because initParams
        // makes it cancelable.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceDetailDialog.this.dismiss();
            }
        });

        // A null orderId skips the request and only shows a toast, so every row keeps its inflated
        // state.
        orderId = getArguments().getString("orderId");
        identity = getArguments().getString("identity");
        if (orderId != null) {
            // The loading view goes up before the request, so the content area stays hidden until
            // call() runs showData().
            showLoading();
            MyRequestDispatch.excute(new OrderServerApi().getOrderPromotion(orderId), new TradeSubscriber<OrderPromotionBean>() {

                @Override
                public void call(OrderPromotionBean orderPromotionBean) {
                    // Content is revealed first, even when the bean is null; in that case every
                    // row keeps its inflated text and visibility.
                    showData();
                    if (orderPromotionBean != null) {
                        // With express pricing, the guapai, coupon and exclusive rows and their
                        // divider lines are all hidden. Without it, they are shown.
                        guapaiView.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                        guapaiLine.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);

                        if (!orderPromotionBean.isExpressPrice()) {

                            freightView.setVisibility(orderPromotionBean.isFreightShowFlag() ? View.VISIBLE : View.GONE);
                            freightLine.setVisibility(orderPromotionBean.isFreightShowFlag() ? View.VISIBLE : View.GONE);

                            // When freight has no row of its own, it is folded into the guapai and
                            // exclusive prices. Both sums are doubles printed by String.valueOf,
                            // so a guide price of 1000 plus freight of 50 shows "1050.0", always
                            // with a decimal part.
                            if (!orderPromotionBean.isFreightShowFlag()) {
                                String guapaiStr = String.valueOf(StringUtil.toDouble(orderPromotionBean.getGoodsGuidingPrice()) + StringUtil.toDouble(orderPromotionBean.getFreight()));
                                String exclusiveStr = String.valueOf(StringUtil.toDouble(orderPromotionBean.getExclusivePrice()) + StringUtil.toDouble(orderPromotionBean.getFreight()));

                                guapai.setText("￥" + guapaiStr + "/吨");
                                exclusive.setText("￥" + exclusiveStr + "/吨");
                            } else {
                                // Freight is shown on its own row here, so the raw strings are
                                // used. An empty string gives blank text instead of a bare
                                // currency sign and suffix.
                                guapai.setText(orderPromotionBean.getGoodsGuidingPrice().equals("") ? "" : "￥" + orderPromotionBean.getGoodsGuidingPrice() + "/吨");
                                exclusive.setText(orderPromotionBean.getExclusivePrice().equals("") ? "" : "￥" + orderPromotionBean.getExclusivePrice() + "/吨");
                            }
                        } else {
                            guapai.setText(orderPromotionBean.getGoodsGuidingPrice().equals("") ? "" : "￥" + orderPromotionBean.getGoodsGuidingPrice() + "/吨");
                            exclusive.setText(orderPromotionBean.getExclusivePrice().equals("") ? "" : "￥" + orderPromotionBean.getExclusivePrice() + "/吨");
                        }

                        // Coupon and other discounts get a minus prefix; freight and unloading
                        // below get a plus prefix.
                        coupon.setText(orderPromotionBean.getCouponDiscount().equals("") ? "" : "-￥" + orderPromotionBean.getCouponDiscount() + "/吨");

                        // The detail list appears only when the coupon discount converts to a
                        // nonzero number and the coupon list has at least one entry. For example,
                        // a discount of "0" hides the list even if it has entries.
                        if (StringUtil.toDouble(orderPromotionBean.getCouponDiscount()) != 0 && orderPromotionBean.getCouponShowList().size() > 0) {
                            couponDetailList.setVisibility(View.VISIBLE);
                            setCouponDetailAdapter(orderPromotionBean.getCouponShowList());
                        } else {
                            couponDetailList.setVisibility(View.GONE);
                        }

                        couponView.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                        couponLine.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);

                        couponOther.setText(orderPromotionBean.getOtherDiscount().equals("") ? "" : "-￥" + orderPromotionBean.getOtherDiscount() + "/吨");

                        // The remark row and its line follow whether the remark is null or empty.
                        // The remark text itself is set either way.
                        if (TextUtils.isEmpty(orderPromotionBean.getOtherDiscountRemark())) {
                            couponOtherRemarkLine.setVisibility(View.GONE);
                            couponOtherRemarkView.setVisibility(View.GONE);
                        } else {
                            couponOtherRemarkLine.setVisibility(View.VISIBLE);
                            couponOtherRemarkView.setVisibility(View.VISIBLE);
                        }

                        couponOtherRemark.setText(orderPromotionBean.getOtherDiscountRemark());

                        exclusiveView.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                        exclusiveLine.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);

                        freight.setText(orderPromotionBean.getFreight().equals("") ? "" : "+￥" + orderPromotionBean.getFreight() + "/吨");
                        // The freight label text differs between express and ordinary pricing.
                        freightTotal.setText(orderPromotionBean.isExpressPrice() ? "总运价" : "运价");
                        transaction.setText(orderPromotionBean.getTurnoverPrice().equals("") ? "" : "￥" + orderPromotionBean.getTurnoverPrice() + "/吨");
                        unloadingPrice.setText(orderPromotionBean.getUnloadingPrice().equals("") ? "" : "+￥" + orderPromotionBean.getUnloadingPrice() + "/吨");
                        // The unloading row and its line are hidden when the unloading price is an
                        // empty string; the text has already been set above.
                        unloadingPriceView.setVisibility(orderPromotionBean.getUnloadingPrice().equals("") ? View.GONE : View.VISIBLE);
                        unloadingPriceLine.setVisibility(orderPromotionBean.getUnloadingPrice().equals("") ? View.GONE : View.VISIBLE);

                        // Extra fees go to listView2 through setAdapter2. This runs before
                        // setAdapter, so when both run, the shared adapter field ends up holding
                        // the listView adapter.
                        if (orderPromotionBean.getExtraPrice().getDel() != null) {
                            setAdapter2(orderPromotionBean.isExpressPrice(), orderPromotionBean.getExtraPrice().getDel());
                        }
                        // listView gets promotion lines for ordinary pricing and express price
                        // details for express pricing. Each branch needs its list to be non-null,
                        // otherwise listView gets no adapter.
                        if (orderPromotionBean.getPromotionInfoLine() != null && !orderPromotionBean.isExpressPrice()) {
                            setAdapter(orderPromotionBean.isExpressPrice(), orderPromotionBean.getPromotionInfoLine());
                        } else if (orderPromotionBean.getExpressPriceDel() != null && orderPromotionBean.isExpressPrice()) {
                            setAdapter(orderPromotionBean.isExpressPrice(), orderPromotionBean.getExpressPriceDel());
                        }

                        // For a buyer viewing an express-priced order, four parts are hidden: the
                        // first list container, the price detail block, the second list container
                        // and the transaction row. For any other identity, only the first list
                        // container is forced visible.
                        if (identity.equals("buyer")) {
                            isExpressPriceList.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                            detailPrice.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                            isExpressPriceList2.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                            transactionView.setVisibility(orderPromotionBean.isExpressPrice() ? View.GONE : View.VISIBLE);
                        } else {
                            isExpressPriceList.setVisibility(View.VISIBLE);
                        }
                        // The express row shows only when the express text is non-null and the
                        // order is express priced. A null express text hides it whatever the
                        // pricing.
                        if (orderPromotionBean.getExpress() != null) {
                            express.setText(orderPromotionBean.getExpress());
                            isExpressPrice.setVisibility(orderPromotionBean.isExpressPrice() ? View.VISIBLE : View.GONE);
                            isExpressPriceLine.setVisibility(orderPromotionBean.isExpressPrice() ? View.VISIBLE : View.GONE);
                        } else {
                            isExpressPrice.setVisibility(View.GONE);
                            isExpressPriceLine.setVisibility(View.GONE);
                        }

                        // 超限溢价
                        if (orderPromotionBean.isLimitLoad() && StringUtil.formatDouble(orderPromotionBean.getLimitLoadFloatPrice()) > 0) {
                            // The premium section applies only when the order is limit-load and
                            // the float price formats to a positive number. It starts expanded:
                            // the arrow is rotated to 180 and freightLine is hidden while the
                            // layout is shown.
                            limitLoadArrowView.setVisibility(View.VISIBLE);
                            limitLoadLayoutView.setVisibility(View.VISIBLE);
                            freightLine.setVisibility(View.GONE);
                            limitLoadArrowView.setRotation(180);
                            limitLoadFloatPriceView.setText("￥" + orderPromotionBean.getLimitLoadFloatPrice() + "/吨");
                            oldLimitPriceView.setText("￥" + orderPromotionBean.getOldLimitLoadFloatPrice() + "/吨");
                            // The arrow's rotation is the toggle state: 0 means collapsed and 180
                            // means expanded. Each accepted click flips the layout visibility, the
                            // rotation and freightLine together. Clicks are ignored when
                            // ViewUtils.isCanClick() returns false.
                            limitLoadArrowView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ViewUtils.isCanClick()) {
                                        if (limitLoadArrowView.getRotation() == 0) {
                                            limitLoadLayoutView.setVisibility(View.VISIBLE);
                                            limitLoadArrowView.setRotation(180);
                                            freightLine.setVisibility(View.GONE);
                                        } else {
                                            limitLoadLayoutView.setVisibility(View.GONE);
                                            limitLoadArrowView.setRotation(0);
                                            freightLine.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Without a premium, both arrow and layout are hidden, and freightLine
                            // keeps whatever visibility it already had.
                            limitLoadArrowView.setVisibility(View.GONE);
                            limitLoadLayoutView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void fail(FailResponse response) {
                }
            });
        } else {
            Toast.makeText(getContext(), "订单号为空", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Window sizing runs here because the dialog's window exists by onStart. It repeats on every
     * start.
     */
    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    /**
     * showLoading and showData are exact opposites, so only one of loadView and scrollView is
     * visible at a time.
     */
    private void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showData() {
        loadView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Anchors the dialog to the bottom at full width and 60% of the display height. For a 2000 px
     * tall display, the height is (int)(2000 * 0.6) = 1200 px. A null window skips all styling,
     * but setCancelable still runs.
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f; //背景透明度
            params.gravity = Gravity.BOTTOM;
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            int height = (int) (point.y * 0.6);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setBackgroundDrawableResource(R.drawable.shape_bottom_radius_white);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(params);
        }
        setCancelable(true);
    }

    /**
     * The key "expressPrice" makes the adapter store the list as promotion lines or as express
     * details, depending on isExpressPrice.
     */
    private void setAdapter(boolean isExpressPrice, List list) {
        adapter = new ExpressPriceAdapter("expressPrice", identity, isExpressPrice, list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
    }

    /**
     * The key "extraPrice" makes the adapter store the list as extra-fee entries regardless of
     * isExpressPrice.
     */
    private void setAdapter2(boolean isExpressPrice, List list) {
        adapter = new ExpressPriceAdapter("extraPrice", identity, isExpressPrice, list);
        listView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView2.setAdapter(adapter);
    }

    private void setCouponDetailAdapter(List<OrderPromotionBean.CouponShowBean> list) {
        couponAdapter = new CouponDetailAdapter(list);
        couponDetailList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponDetailList.setAdapter(couponAdapter);
    }

    /**
     * One adapter type serves three list shapes. The key and express flag given to the constructor
     * decide which of list1, list2 and list3 is filled, and getItemCount and onBindViewHolder read
     * that same list.
     */
    public class ExpressPriceAdapter extends RecyclerView.Adapter<ExpressPriceAdapter.MyViewHodler> {
        private List<OrderPromotionBean.PromotionInfoLineBean> list1;
        private List<OrderPromotionBean.ExpressPriceDelBean> list2;
        private List<OrderPromotionBean.DelBean> list3;
        private String key;
        private String identity;
        private boolean isExpressPriceStr;

        /**
         * The raw List is assigned without a check, so callers must pass elements of the type that
         * matches the key and flag. Otherwise a ClassCastException appears at bind time. Exactly
         * one list field is set.
         */
        public ExpressPriceAdapter(String key, String identity, boolean isExpressPriceStr, List list) {
            this.key = key;
            this.identity = identity;
            this.isExpressPriceStr = isExpressPriceStr;
            if (key.equals("expressPrice")) {
                if (isExpressPriceStr) {
                    list2 = list;
                } else {
                    list1 = list;
                }
            } else {
                list3 = list;
            }
        }

        @NonNull
        @Override
        public ExpressPriceAdapter.MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_price_detail_express_price, parent, false);
            return new MyViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpressPriceAdapter.MyViewHodler holder, int position) {
            // Only one list is non-null, so at most one branch binds. Express details bind only
            // for the seller identity; otherwise the row keeps its inflated text, or the text of
            // an earlier bind if the holder is recycled.
            if (list1 != null) {
                OrderPromotionBean.PromotionInfoLineBean bean = list1.get(position);
                holder.titleView.setText(bean.getDiscountName());
                holder.valueView.setText("-￥" + bean.getDiscountValue() + "/吨");
            } else if (list2 != null && identity.equals("seller")) {
                OrderPromotionBean.ExpressPriceDelBean bean = list2.get(position);
                holder.titleView.setText(bean.getDiscountName());
                holder.valueView.setText("￥" + bean.getDiscountValue() + "/吨");
            } else if (list3 != null) {
                OrderPromotionBean.DelBean bean = list3.get(position);
                holder.titleView.setText(bean.getName());
                holder.valueView.setText("+￥" + bean.getPrice() + "/吨");
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the same choice as the constructor: key "expressPrice" with the
            // flag true reads list2, with false reads list1, and any other key reads list3. For
            // example, setAdapter2 with five extra fees gives 5.
            return key.equals("expressPrice") ? isExpressPriceStr ? list2.size() : list1.size() : list3.size();
        }

        public class MyViewHodler extends RecyclerView.ViewHolder {
            TextView titleView, valueView;

            public MyViewHodler(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.price_detail_discountName);
                valueView = itemView.findViewById(R.id.price_detail_discountValue);
            }
        }
    }


    /**
     * Lists the coupons used on the order, one row each with name, count and denomination.
     */
    public class CouponDetailAdapter extends RecyclerView.Adapter<CouponDetailAdapter.MyViewHodler> {

        private List<OrderPromotionBean.CouponShowBean> detailList;

        public CouponDetailAdapter(List<OrderPromotionBean.CouponShowBean> detailList) {
            this.detailList = detailList;
        }

        @NonNull
        @Override
        public CouponDetailAdapter.MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_price_detail_coupon_detail, parent, false);
            return new CouponDetailAdapter.MyViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CouponDetailAdapter.MyViewHodler holder, int position) {
            if (detailList != null) {
                OrderPromotionBean.CouponShowBean bean = detailList.get(position);
                holder.titleView.setText(bean.getUseCouponName());
                // The count gets an asterisk prefix, so 2 becomes "*2". The denomination is shown
                // as received, without a currency sign.
                holder.countView.setText("*" + bean.getUseCouponCount());
                holder.valueView.setText(bean.getDenomination());
            }
        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list. setCouponDetailAdapter is called only after the list's size
            // has been checked.
            return detailList.size();
        }

        public class MyViewHodler extends RecyclerView.ViewHolder {
            TextView titleView, countView, valueView;

            public MyViewHodler(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.coupon_detail_discountName);
                countView = itemView.findViewById(R.id.coupon_detail_discountCount);
                valueView = itemView.findViewById(R.id.coupon_detail_discountValue);
            }
        }
    }

}
