/*
 * Shows the quotes received for a purchase request, one QuoteItemBean per row of
 * R.layout.t_baojia_list_item, with seller, total price, source, supply amount, time and a status
 * label. The adapter extends MyRecyclerViewBaseAdapter without type arguments, so onBindViewHolder
 * casts both the holder and each getData() item. Tapping a row opens MyQiugouBaojiaDetailActivity
 * with the whole bean passed as the "baojia" extra.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.publishorder.MyQiugouBaojiaDetailActivity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.bean.publish.QuoteItemBean;
import com.dallelin.utils.StringUtil;

/**
 * 求购报价
 */

public class QiugoubaojiaAdapter extends MyRecyclerViewBaseAdapter {
    private Context cx;

    public QiugoubaojiaAdapter(Context cx) {
        this.cx = cx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(cx).inflate(R.layout.t_baojia_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holders = (MyViewHolder) holder;
        final QuoteItemBean entity = (QuoteItemBean) getData().get(position);
        holders.gongsi.setText(entity.getSellerFirmName());
        // sumMoney is divided by 100 before floatTostring formats it for display.
        holders.zongjia.setText(StringUtil.floatTostring(entity.getSumMoney() / 100));
        holders.qiyuan.setText("气源地：" + entity.getSourceNames());
        holders.yongying.setText("供应量：" + entity.getSupplyNum() + "吨");
        holders.shijian.setText(entity.getCreateTime());
        // Status 01, 02 and 03 map to 待确认, 已确认 and 已拒绝; any other status value falls through to
        // 已取消.
        if (entity.getStatus().equals("01")) {
            holders.qianyue.setText("待确认");
        } else if (entity.getStatus().equals("02")) {
            holders.qianyue.setText("已确认");
        } else if (entity.getStatus().equals("03")) {
            holders.qianyue.setText("已拒绝");
        } else  {
            holders.qianyue.setText("已取消");
        }


        holders.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cx, MyQiugouBaojiaDetailActivity.class);
                intent.putExtra("baojia", entity);
                // startActivityForResult exists only on Activity, so a result under
                // request_qianyue comes back only when the adapter was built with an Activity; any
                // other Context just starts the screen with no result.
                if (cx instanceof Activity) {
                    ((Activity) cx).startActivityForResult(intent, TradeConstance.request_qianyue);
                } else {
                    cx.startActivity(intent);
                }

            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView gongsi;//公司

        private TextView zongjia;

        private TextView qiyuan;

        private TextView yongying;

        private TextView shijian;

        private TextView qianyue;

        private LinearLayout lin;

        public MyViewHolder(View view) {
            super(view);
            this.gongsi = (TextView) view.findViewById(R.id.myqiugou_list_item_qiyuan);
            this.zongjia = (TextView) view.findViewById(R.id.qiugoubaojia_item_zongjia);
            this.qiyuan = (TextView) view.findViewById(R.id.myqiugou_list_item_jiaofu);
            this.yongying = (TextView) view.findViewById(R.id.myqiugou_list_item_jiaofudi);
            this.shijian = (TextView) view.findViewById(R.id.myqiugou_list_item_time);
            this.qianyue = (TextView) view.findViewById(R.id.myqiugou_list_item_yiqianyue);
            this.lin = (LinearLayout) view.findViewById(R.id.lin);
        }
    }
}
