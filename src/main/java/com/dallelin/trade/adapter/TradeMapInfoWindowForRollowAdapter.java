/*
 * Builds one pager page per MapItemEntity for a rolling pager shown inside a map info window. Each
 * page shows area and province, today's price, an optional tomorrow price and a float value that
 * picks the colours and arrow, plus a city or source line and a formatted time. Tapping the
 * history link opens GasPriceHisActivity with the entity. Tapping the chat icon saves a bitmap of
 * the page and then calls the shared OnClickChatListener, but only if the icon and the page root
 * still carry the source-name tags set in getView.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.GasPriceHisActivity;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.ImageUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.viewunit.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class TradeMapInfoWindowForRollowAdapter extends StaticPagerAdapter {

    private Context cx;
    private List<MapItemEntity> dataList;
    /**
     * A value of 1 puts the city name on the source line; any other value puts the source name
     * there. TradeMapWindowRollowAdapter passes it in.
     */
    private int currentListStyle;
    /**
     * May be null; the chat click checks for null before calling it.
     */
    private TradeMapWindowRollowAdapter.OnClickChatListener listener;

    public TradeMapInfoWindowForRollowAdapter(Context context, List<MapItemEntity> datas, int style, TradeMapWindowRollowAdapter.OnClickChatListener l) {
        cx = context;
        dataList = datas;
        currentListStyle = style;
        listener = l;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Inflated with no parent, so every call builds a new page view and nothing is reused
        // between positions.
        View view = LayoutInflater.from(cx).inflate(R.layout.t_map_detail_item_layout, null);
        TextView provinceTv = view.findViewById(R.id.t_map_detail_province_tv);
        TextView priceTv = view.findViewById(R.id.t_map_detail_price_tv);
        TextView sourceTv = view.findViewById(R.id.t_map_detail_source_tv);
        ImageView chatIv = view.findViewById(R.id.t_map_detail_chat_tv);
        TextView timeTv = view.findViewById(R.id.t_map_detail_time_tv);
        TextView historyTv = view.findViewById(R.id.t_map_detail_history_tv);
        ImageView floatImg = view.findViewById(R.id.t_map_detail_price_float_img);
        TextView floatTxt = view.findViewById(R.id.t_map_detail_price_float_txt);
        /*---明天价格-----*/
        RelativeLayout tomorrowLayout = view.findViewById(R.id.t_map_detail_tomorrow_price_layout);
        TextView tomorrowTv = view.findViewById(R.id.t_map_detail_tomorrow_price_tv);
        // 今日价格标识
        BorderTextView todayLogo = view.findViewById(R.id.t_map_detail_today_price_logo);
        final MapItemEntity entity = dataList.get(position);
        // The tomorrow row and the today badge are shown or hidden together, depending only on
        // whether a tomorrow price is present. A numeric value goes through the unit string
        // resource; any other text is shown as it is.
        if (StringUtil.isNotEmpty(entity.getTommorrowPrice())) {
            String tommorrowPrice = entity.getTommorrowPrice();
            tomorrowLayout.setVisibility(View.VISIBLE);
            if (StringUtil.isNumber(tommorrowPrice)) {
                tomorrowTv.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei, tommorrowPrice));
            } else {
                tomorrowTv.setText(tommorrowPrice);
            }
            todayLogo.setVisibility(View.VISIBLE);
        } else {
            tomorrowLayout.setVisibility(View.GONE);
            todayLogo.setVisibility(View.GONE);
        }
        provinceTv.setText(entity.getAreaName() + " " + entity.getProvinceName());
        String todayPrice = entity.getTodayPrice();
        // A null price shows "暂无". A non-numeric price is shown as it is. A numeric one such as
        // "4500" is formatted with t_map_price_list_item_danwei.
        if (todayPrice != null && StringUtil.isNumber(todayPrice)) {
            priceTv.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei, todayPrice));
        } else {
            priceTv.setText(entity.getTodayPrice() == null ? "暂无" : todayPrice);
        }
        final String floats = entity.getFloats();
        floatTxt.setText(floats);
        // Any "-" in the float text takes the t_colorAild colours and the green arrow. "0" or
        // empty hides the arrow and text and recolours only the badge, so the price keeps its
        // layout colour. Any other value, such as "120", takes the red arrow and
        // t_color_main_lng_price_down.
        if (StringUtil.isNotEmpty(floats) && floats.contains("-")) {
            floatImg.setVisibility(View.VISIBLE);
            floatTxt.setVisibility(View.VISIBLE);
            floatTxt.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
            floatImg.setImageResource(R.drawable.green_arrow);
            priceTv.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
            todayLogo.setTextColorAndBorder(cx.getResources().getColor(R.color.t_colorAild),cx.getResources().getColor(R.color.t_color_Typeface_S));
        } else if ((StringUtil.isNotEmpty(floats) && floats.equals("0")) || StringUtil.isEmpty(floats)) {
            floatImg.setVisibility(View.GONE);
            floatTxt.setVisibility(View.GONE);
            todayLogo.setTextColorAndBorder(cx.getResources().getColor(R.color.t_color_main_lng_price_down),cx.getResources().getColor(R.color.t_color_Typeface_S));
        } else {
            floatImg.setVisibility(View.VISIBLE);
            floatTxt.setVisibility(View.VISIBLE);
            floatTxt.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
            floatImg.setImageResource(R.drawable.red_arrow);
            priceTv.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
            todayLogo.setTextColorAndBorder(cx.getResources().getColor(R.color.t_color_main_lng_price_down),cx.getResources().getColor(R.color.t_color_Typeface_S));
        }
        if (currentListStyle == 1) {
            sourceTv.setText(entity.getCityName());
        } else {
            sourceTv.setText(entity.getSourceName());
        }
        timeTv.setText(ToolUtils.getFormatTimeForMap(entity.getCreateTime()));
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        historyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        historyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计历史价格查看按钮点击事件
                UmengUtils.onCountEvent(cx, "0112");
                Intent intent = new Intent();
                intent.setClass(cx, GasPriceHisActivity.class);
                Bundle bundle = new Bundle();
                // The whole entity travels in the extras under "item_detail", which
                // putSerializable accepts only because MapItemEntity is Serializable.
                bundle.putSerializable("item_detail", entity);
                intent.putExtras(bundle);
                cx.startActivity(intent);
            }
        });
        // Both tags hold the same source name so that ChatOnClickListener can confirm the click
        // belongs to this page.
        view.setTag(entity.getSourceName());
        chatIv.setTag(entity.getSourceName());
        chatIv.setOnClickListener(new ChatOnClickListener(view, entity.getSourceName()));
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return dataList == null ? 0 : dataList.size();
    }

    public class ChatOnClickListener implements View.OnClickListener {
        private View parentView;
        private String sourceName;

        public ChatOnClickListener(View view, String name) {
            parentView = view;
            sourceName = name;
        }

        @Override
        public void onClick(View v) {
            // Continues only when both the clicked view's tag and the page root's tag equal the
            // captured name. A null or different tag on either makes the click do nothing.
            if (v.getTag() != null && v.getTag().equals(sourceName) && parentView.getTag() != null && parentView.getTag().equals(sourceName)) {
                //统计对话按钮点击事件
                UmengUtils.onCountEvent(cx, "0111");
                // Draws the whole page, not just the icon, and saves it under the directory from
                // FileUtils.genFile; saveBitmap returns the saved path.
                String bitmapPath = ImageUtil.saveBitmap(loadBitmapFromView(parentView), FileUtils.genFile("/trade/hanxin/img").getAbsolutePath());
                Bundle bundle = new Bundle();
                bundle.putString("imgPath", bitmapPath);
                if (listener != null) {
                    listener.OnclickChatBtn();
                }
            }
        }
    }

    /**
     * Renders the view at its current width and height onto a white ARGB_8888 bitmap.
     * Bitmap.createBitmap rejects a zero size, so the view must already be laid out. Calling
     * layout at 0,0 makes the drawing start at the bitmap origin.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

}
