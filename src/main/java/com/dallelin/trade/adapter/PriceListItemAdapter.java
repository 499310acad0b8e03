/*
 * Lists gas price entries for the map price screen, each showing a time, area, source or city,
 * today's price, the change in price and a price-type label. One flag set at construction picks
 * arrival prices or factory prices, which changes the name shown, the type label and the heading
 * of the history text. The sign of the change string picks the arrow and the colours. Tapping a
 * row logs an analytics event and opens the price history screen with the entry, and tapping the
 * chat icon logs another event and builds a text summary of the price.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.GasPriceHisActivity;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

public class PriceListItemAdapter extends MyRecyclerViewBaseAdapter<MapItemEntity, PriceListItemAdapter.PriceListItemRecycleView> {

    private Context cx;
    /**
     * True shows the city and the arrival price label, and false shows the source and the factory
     * price label.
     */
    private boolean isArrivalTime;


    public PriceListItemAdapter(Context cx, boolean isArrivalTime) {
        this.cx = cx;
        this.isArrivalTime = isArrivalTime;
    }

    @Override
    public PriceListItemAdapter.PriceListItemRecycleView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_map_price_list_adapter, parent, false);
        return new PriceListItemRecycleView(view);
    }

    @Override
    public void onBindViewHolder(PriceListItemRecycleView holder, int position) {


        final MapItemEntity entity = getData().get(position);

        // A null entry is skipped and binds nothing.
        if (entity == null) {
            return;
        }
        holder.timeView.setText(ToolUtils.getFormatTimeForMap(entity.getCreateTime()));

        holder.addressView.setText(entity.getAreaName() + " " + entity.getProvinceName());


        // The same column shows the city for arrival prices and the source for factory prices.
        holder.sourceView.setText(isArrivalTime ? entity.getCityName() : entity.getSourceName());

        String todayStr = entity.getTodayPrice();
        // Only a price made of digits alone is put into the unit string resource. For example,
        // "4500" gets the unit, while "4500.5" fails isNumeric because of the '.', and so falls to
        // the raw text below.
        if (todayStr != null && isNumeric(todayStr)) {

            holder.priceView.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei, entity.getTodayPrice()));
        } else {
            // A null price shows as "暂无", and any other non-numeric text is shown as it is,
            // without the unit.
            holder.priceView.setText(entity.getTodayPrice() == null ? "暂无" : entity.getTodayPrice());
        }

        String float_price = entity.getFloats();
        holder.priceFloatTv.setText(float_price);
        // A change containing "-" is a fall, for example "-50", and gets the green arrow with the
        // t_colorAild colour on both the change and the price. This test runs first, so "-0" also
        // counts as a fall.
        if (StringUtil.isNotEmpty(float_price) && float_price.contains("-")) {
            holder.priceFloatImg.setVisibility(View.VISIBLE);
            holder.priceFloatTv.setVisibility(View.VISIBLE);
            holder.priceFloatTv.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
            holder.priceFloatImg.setImageResource(R.drawable.green_arrow);
            holder.priceView.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
        } else if (StringUtil.isNotEmpty(float_price) && float_price.equals("0") || StringUtil.isEmpty(float_price)) {
            holder.priceFloatImg.setVisibility(View.GONE);
            holder.priceFloatTv.setVisibility(View.GONE);
            holder.priceView.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
        } else {
            // Any other non-empty change, for example "30", is a rise and gets the red arrow.
            holder.priceFloatImg.setVisibility(View.VISIBLE);
            holder.priceFloatTv.setVisibility(View.VISIBLE);
            holder.priceFloatTv.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
            holder.priceFloatImg.setImageResource(R.drawable.red_arrow);
            holder.priceView.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
        }

        // The type label follows the same flag as the name column.
        String styleStr;
        if (isArrivalTime) {
            styleStr = cx.getResources().getString(R.string.t_map_price_style_arrive_price);
        } else {
            styleStr = cx.getResources().getString(R.string.t_map_price_style_out_price);
        }
        holder.styleView.setText(styleStr);


        //获取历史
        holder.chatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //聊天响应点击事件
                UmengUtils.onCountEvent(cx, "0115");
                // The summary has three lines: the name with its price type, today's price with
                // its unit, and the maintenance time.
                StringBuffer historyBuffer = new StringBuffer();
                if (isArrivalTime) {
                    historyBuffer.append(entity.getCityName() + "(到岸价):" + "\n");
                } else {
                    historyBuffer.append(entity.getSourceName() + "(出厂价):" + "\n");
                }
                historyBuffer.append(cx.getResources().getString(R.string.t_map_price_list_item_danwei, entity.getTodayPrice())).append("\n");
                // With no createTime the current time is used. Otherwise createTime must hold at
                // least 12 characters, whose first 12 are read as yyyyMMddHHmm and shown as
                // "yyyy-MM-dd HH:mm".
                historyBuffer.append("维护时间：").append(StringUtil.isEmpty(entity.getCreateTime()) ? DateUtil.getCurrentDate("yyyy-MM-dd HH:mm") : DateUtil.getDateStringByFormat(entity.getCreateTime().substring(0, 12), "yyyyMMddHHmm", "yyyy-MM-dd HH:mm"));
                Bundle bundle=new Bundle();
                //history  历史记录
                bundle.putString("historyStr", historyBuffer.toString());
            }
        });

        // The whole entry goes to the history screen as a serializable under "item_detail".
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(cx, "0116");
                Intent intent = new Intent();
                intent.setClass(cx, GasPriceHisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item_detail", entity);
                intent.putExtras(bundle);
                cx.startActivity(intent);
            }
        });
    }

    /**
     * Scans from the last character back and stops at the first non-digit. An empty string has
     * nothing to reject and returns true, and a null argument would throw, which is why the caller
     * checks for null first.
     */
    public static boolean isNumeric(String priceStr) {
        int i = priceStr.length();
        while (--i >= 0) {
            if (!Character.isDigit(priceStr.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Holds the row's views, including the change arrow and text that binding shows or hides.
     */
    public class PriceListItemRecycleView extends RecyclerView.ViewHolder {
        TextView timeView, addressView, sourceView, priceView, styleView,priceFloatTv;
        ImageView chatImg,priceFloatImg;
        RelativeLayout contentLayout;

        public PriceListItemRecycleView(View view) {
            super(view);
            addressView = (TextView) view.findViewById(R.id.t_map_price_list_address_tv);
            sourceView = (TextView) view.findViewById(R.id.t_map_price_list_goods_tv);
            timeView = (TextView) view.findViewById(R.id.t_map_price_list_time_tv);
            priceView = (TextView) view.findViewById(R.id.t_map_price_list_price_tv);
            styleView = (TextView) view.findViewById(R.id.t_map_price_style_view);
            chatImg = (ImageView) view.findViewById(R.id.t_map_price_list_chat_imag);
            contentLayout = (RelativeLayout) view.findViewById(R.id.t_map_price_list_layout);
            priceFloatImg = view.findViewById(R.id.t_map_price_list_price_float_img);
            priceFloatTv = view.findViewById(R.id.t_map_price_list_price_float_txt);
        }
    }


}
