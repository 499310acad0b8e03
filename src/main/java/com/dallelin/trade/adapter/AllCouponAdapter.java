/*
 * Shows a list of coupon cards in a RecyclerView and lets the user claim a coupon.
 * onBindViewHolder reads each CouponDetailBean and writes its amount, per-ton discount line and
 * shop. It then picks one of four claim-button looks from the margin, the isStart flag and whether
 * the coupon was already received. A separate check hides the amount for blind-box coupons.
 * Tapping an enabled button sends receiveCoupon for the coupon's activity id through
 * MyRequestDispatch; success shows a toast and calls OnReceiveListener.success, and failure toasts
 * the server's message.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.QuanYiJuanDetailEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.zhoushan.coupon.entity.CouponDetailBean;
import com.dallelin.zhoushan.coupon.entity.MainCouponListResponse;

import java.util.ArrayList;
import java.util.List;

public class AllCouponAdapter  extends MyRecyclerViewBaseAdapter<CouponDetailBean, AllCouponAdapter.ViewHolder> {

    private Context cx;
    private List<QuanYiJuanDetailEntity> dataList;
    /**
     * Notified after a successful claim; when it is null, only the toast appears.
     */
    private OnReceiveListener listener;

    public interface OnReceiveListener {
        void success();
    }

    public AllCouponAdapter(Context cx,OnReceiveListener listener) {
        this.cx = cx;
        dataList = new ArrayList<>();
        this.listener=listener;
    }

    @Override
    public Context getContext() {
        return cx;
    }

    /**
     * Appends a page of coupons to the list the base adapter holds, or adopts the given list when
     * none is held yet; the held list must accept addAll. The whole list is redrawn, not just the
     * new range.
     */
    public void addData(List<CouponDetailBean> list){
        if(getData()!=null){
            getData().addAll(list);
        }else{
            setData(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_all_coupon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponDetailBean entity =getData().get(position);
        holder.couponAmount.setText(entity.getCouponAmount());
        // With an amount of "20" this line reads 每吨立减20元, which is 20 yuan off per ton.
        holder.desc.setText("每吨立减"+entity.getCouponAmount()+"元");
        holder.remark.setText("适用于："+entity.getShopName());
        // With margin 0 the button reads received only when isStart is 0 and the coupon was
        // received; every other combination reads sold out. With a non-zero margin, isStart 0 and
        // not received enables claiming, isStart 1 shows not started, and isStart 0 with received
        // shows received.
        if(entity.getMargin()==0){
            if(entity.getIsStart()==0&&entity.isReceive()){//已领取
                setYiLingQuUI(holder);
            }else{//已抢光
                setYiQiangGuangUI(holder);
            }
        }else{
            ///是否开始生效
            if(entity.getIsStart()==0&&!entity.isReceive()){//立即领取
                setLiJiLingQuUI(holder);
            }else if(entity.getIsStart()==1){//未开始
                setWeiKaiShiUI(holder);
            }else if(entity.getIsStart()==0&&entity.isReceive()){
                setYiLingQuUI(holder);
            }
        }

        // Blind-box case: when isNum is true and isHave is false, the amount block and description
        // are hidden and only the image shows. Both branches set all three views, so a recycled
        // holder never keeps another row's visibility.
        if(entity.isNum()&&!entity.isHave()){
            holder.imgManghe.setVisibility(View.VISIBLE);
            holder.llcouponAmount.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
        }else{
            holder.imgManghe.setVisibility(View.GONE);
            holder.llcouponAmount.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every bind, but only setLiJiLingQuUI leaves the button
        // enabled, and a disabled view delivers no clicks, so requests go out only for claimable
        // coupons.
        holder.lingqu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MyRequestDispatch.excute(
                        new CouponServerApi().receiveCoupon(entity.getActivityId()),
                        new TradeSubscriber<MainCouponListResponse>(false) {
                            @Override
                            public void call(MainCouponListResponse response) {
                                // The toast reads 领取成功 (claimed). The row's own state is not
                                // changed here; only the listener hears of the success.
                                Toast.makeText(cx,"领取成功", Toast.LENGTH_LONG).show();
                                if(listener!=null){
                                    listener.success();
                                }
                            }
                            @Override
                            public void fail(FailResponse resp) {
                                Toast.makeText(cx,resp.getFailMsg(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }
    /**
     * Received look: the button text is stacked one character per line, the button is disabled,
     * and every text uses #8EC0FF.
     */
    void setYiLingQuUI(ViewHolder holder){
        holder.lingqu.setText("已\n领\n取");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#8EC0FF"));
        holder.desc.setTextColor(Color.parseColor("#8EC0FF"));
        holder.remark.setTextColor(Color.parseColor("#8EC0FF"));
        holder.unit.setTextColor(Color.parseColor("#8EC0FF"));
    }
    /**
     * Not-started look: a disabled button in #8EC0FF, while the coupon texts use #0473FF. The
     * received and sold-out looks differ, using #8EC0FF for all texts.
     */
    void setWeiKaiShiUI(ViewHolder holder){
        holder.lingqu.setText("未\n开\n始");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#0473FF"));
        holder.desc.setTextColor(Color.parseColor("#0473FF"));
        holder.remark.setTextColor(Color.parseColor("#0473FF"));
        holder.unit.setTextColor(Color.parseColor("#0473FF"));
    }
    /**
     * Sold-out look: same colors and disabled state as the received look; only the button text
     * differs.
     */
    void setYiQiangGuangUI(ViewHolder holder){
        holder.lingqu.setText("已\n抢\n光");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#8EC0FF"));
        holder.desc.setTextColor(Color.parseColor("#8EC0FF"));
        holder.remark.setTextColor(Color.parseColor("#8EC0FF"));
        holder.unit.setTextColor(Color.parseColor("#8EC0FF"));
    }
    /**
     * Claim-now look, the only one that enables the button; all texts use #0473FF.
     */
    void setLiJiLingQuUI(ViewHolder holder){
        holder.lingqu.setText("立\n即\n领\n取");
        holder.lingqu.setEnabled(true);
        holder.lingqu.setTextColor(Color.parseColor("#0473FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#0473FF"));
        holder.desc.setTextColor(Color.parseColor("#0473FF"));
        holder.remark.setTextColor(Color.parseColor("#0473FF"));
        holder.unit.setTextColor(Color.parseColor("#0473FF"));
    }

    /**
     * Caches the row's views once per inflated t_adapter_all_coupon_item layout, so binding needs
     * no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        View couponContent;
        TextView couponAmount;//￥符号不用加
        TextView unit;
        TextView desc;//描述
        TextView remark;//适用店铺
        View imgManghe;//是否为盲盒
        View llcouponAmount;
        TextView lingqu;
        View noneView;
        public ViewHolder(View itemView) {
            super(itemView);
            couponAmount = itemView.findViewById(R.id.tv_couponAmount);
            desc = itemView.findViewById(R.id.tv_desc);
            remark = itemView.findViewById(R.id.tv_remark);
            unit = itemView.findViewById(R.id.tv_unit);
            imgManghe = itemView.findViewById(R.id.img_manghe);
            llcouponAmount = itemView.findViewById(R.id.ll_couponAmount);
            couponContent = itemView.findViewById(R.id.ll_coupon_content);
            root = itemView.findViewById(R.id.rl_coupon_root);
            lingqu = itemView.findViewById(R.id.tv_lingqu);
            noneView = itemView.findViewById(R.id.ll_couopon_none);
        }
    }

}
