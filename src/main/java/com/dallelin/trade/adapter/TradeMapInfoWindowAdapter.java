/*
 * Builds the info window for a map marker from the first MapItemEntity in the MapItemListEntity
 * attached as the marker's object. Each getInfoWindow call inflates a fresh view and fills in the
 * region name, today's and tomorrow's prices, a coloured rise/fall indicator, a city or source
 * name chosen by currentListStyle, and a formatted time. It attaches two click handlers: the
 * history link opens GasPriceHisActivity with the entity, and the picture saves a snapshot of the
 * window. The other MultiPositionInfoWindowAdapter callbacks return null.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.GasPriceHisActivity;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.entity.map.MapItemListEntity;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.ImageUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.List;

/**
 * 地图多点信息窗口adapter
 */

public class TradeMapInfoWindowAdapter implements AMap.MultiPositionInfoWindowAdapter {


    /**
     * Read on every getInfoWindow call. A value of 1 shows the city name; any other value,
     * including the default 0, shows the source name. Set it before the window is built.
     */
    private int currentListStyle;//1 省份列表 2 气站列表
    private Context cx;

    public TradeMapInfoWindowAdapter(Context context) {
        this.cx = context;
    }

    public void setCurrentListStyle(int style) {
        this.currentListStyle = style;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // The marker's object must be a MapItemListEntity whose list has at least one item; only
        // the first item is shown.
        List<MapItemEntity>  markerList=((MapItemListEntity)marker.getObject()).getMapItemList();
        MapItemEntity  item=markerList.get(0);
        // Inflated with no parent because the map takes the returned view. A new view on each call
        // means no colour or visibility setting leaks from one marker's window to the next.
        View   infoContent= LayoutInflater.from(cx).inflate(R.layout.t_map_detail_item_layout,null);
        TextView  provinceNameView= (TextView) infoContent.findViewById(R.id.t_map_detail_province_tv);          //省份城名称
        TextView priceView= (TextView) infoContent.findViewById(R.id.t_map_detail_price_tv);                      //价格
        TextView   sourceNameView= (TextView) infoContent.findViewById(R.id.t_map_detail_source_tv);             //气源地
        ImageView   chatView= (ImageView) infoContent.findViewById(R.id.t_map_detail_chat_tv);                  //图片
        TextView  timeVIew= (TextView) infoContent.findViewById(R.id.t_map_detail_time_tv);                     //时间
        TextView  historyView= (TextView) infoContent.findViewById(R.id.t_map_detail_history_tv);               //历史
        ImageView  floatImageView= (ImageView) infoContent.findViewById(R.id.t_map_detail_price_float_img);     //箭头
        TextView  floatTextView= (TextView) infoContent.findViewById(R.id.t_map_detail_price_float_txt);         //浮动值
        RelativeLayout   tomorrowPriceLayout=(RelativeLayout)infoContent.findViewById(R.id.t_map_detail_tomorrow_price_layout);//明日价格布局
        TextView   tomorrowPriceView=(TextView)infoContent.findViewById(R.id.t_map_detail_tomorrow_price_tv);

        BorderTextView  todayPriceLogoView=(BorderTextView)infoContent.findViewById(R.id.t_map_detail_today_price_logo);       //今日价格logo


        //明日价格

        String tomorrowPrice=item.getTommorrowPrice();

        // Tomorrow's price and the today-price tag are shown or hidden together, depending on
        // whether tomorrowPrice is non-empty. A numeric value such as "4500" goes through the unit
        // format string; any other text is shown as it is.
        if(StringUtil.isNotEmpty(tomorrowPrice)){
            tomorrowPriceLayout.setVisibility(View.VISIBLE);
            //格式化显示 明日价格
            if(isNumeric(tomorrowPrice)){
                tomorrowPriceView.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei,tomorrowPrice));
            }else {
                tomorrowPriceView.setText(tomorrowPrice);
            }
            todayPriceLogoView.setVisibility(View.VISIBLE);
        }else {
            tomorrowPriceLayout.setVisibility(View.GONE);
            todayPriceLogoView.setVisibility(View.GONE);
        }

        //省份以及城市名称
        provinceNameView.setText(item.getAreaName()+" "+item.getProvinceName());



        //是否为数字
       String  price=item.getTodayPrice();
       // The null check must come before isNumeric, which dereferences its argument. A null price
       // shows "暂无", and a non-numeric one is shown raw.
       if(price!=null&&isNumeric(price)){
           priceView.setText(cx.getResources().getString(R.string.t_map_price_list_item_danwei,price));
       }else {
           priceView.setText(item.getTodayPrice()==null?"暂无":price);
       }
        //箭头和浮动值显示
        String        value=item.getFloats();
        floatTextView.setText(value);
        //根据浮动值  设置字体和箭头颜色以及背景颜色
        if(StringUtil.isNotEmpty(value)&&value.contains("-")){
            floatImageView.setVisibility(View.VISIBLE);
            floatTextView.setVisibility(View.VISIBLE);
            floatTextView.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
            floatImageView.setImageResource(R.drawable.green_arrow);
            priceView.setTextColor(cx.getResources().getColor(R.color.t_colorAild));
            todayPriceLogoView.setTextColorAndBorder(cx.getResources().getColor(R.color.t_colorAild),cx.getResources().getColor(R.color.t_color_Typeface_S));
        } else if((StringUtil.isNotEmpty(value)&&value.equals("0"))||StringUtil .isEmpty(value)){
            floatImageView.setVisibility(View.GONE);
            floatTextView.setVisibility(View.GONE);
            todayPriceLogoView.setTextColorAndBorder(cx.getResources().getColor(R.color.t_color_main_lng_price_down),cx.getResources().getColor(R.color.t_color_Typeface_S));
        }
        else {
            floatImageView.setVisibility(View.VISIBLE);
            floatTextView.setVisibility(View.VISIBLE);
            floatTextView.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
            floatImageView.setImageResource(R.drawable.red_arrow);
            priceView.setTextColor(cx.getResources().getColor(R.color.t_color_main_lng_price_down));
            todayPriceLogoView.setTextColorAndBorder(cx.getResources().getColor(R.color.t_color_main_lng_price_down),cx.getResources().getColor(R.color.t_color_Typeface_S));
        }
        //城市或气源地名称
        if(currentListStyle==1){
            sourceNameView.setText(item.getCityName());
        }else {
            sourceNameView.setText(item.getSourceName());
        }
        //时间显示
        timeVIew.setText(ToolUtils.getFormatTimeForMap(item.getCreateTime()));
        //下划线
        historyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        MapItemEntity   entity=item;
        //点击历史 跳转到历史价格列表
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a counted event before opening the history screen; the entity travels as
                // the serializable "item_detail" extra.
                UmengUtils.onCountEvent(cx,"0112");
                Intent   it=new Intent();
                it.setClass(cx,GasPriceHisActivity.class);
                Bundle   bundle=new Bundle();
                bundle.putSerializable("item_detail",entity);
                it.putExtras(bundle);
                cx.startActivity(it);
            }
        });

        // The listener holds the whole window view, so the snapshot covers the entire window and
        // not only the tapped picture.
        chatView.setOnClickListener(new ChatOnClickListener(infoContent));

        return infoContent;
    }

    //将view转化为bitmap
    private Bitmap  loadBitmapFromView(View  view){
        // The view must already be laid out with a nonzero width and height, because
        // Bitmap.createBitmap throws for zero sizes. The canvas is filled with white first so
        // transparent areas come out white in the bitmap.
        int   width=view.getWidth();
        int   height=view.getHeight();
        //创建bitmap
        Bitmap   bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        //创建画板，绘制底色为白色
        Canvas   canvas=new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        //讲view里绘制的内容，布局在bitmap上
        view.layout(0,0,width,height);
        //上述view和bitmap关联以后，绘制view内容到画板上
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 是否为数字
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character down to the first and returns false if any character fails
        // Character.isDigit. "123" gives true, "12.5" gives false because of the dot, and an empty
        // string gives true because the loop exits at once. str must not be null.
        int i = str.length();
        boolean flag = true;
        do {
            if (--i < 0) {
                break;
            }
            if (!Character.isDigit(str.charAt(i))) {
                flag = false;
            }
        } while (true);
        return flag;
    }

    @Override
    public View getInfoWindowClick(Marker marker) {
        return null;
    }

    @Override
    public View getOverturnInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getOverturnInfoWindowClick(Marker marker) {
        return null;
    }

    //保存信息窗口截图
    public class ChatOnClickListener implements View.OnClickListener{
        private   View   parentView;
        public ChatOnClickListener(View   view){
            this.parentView=view;
        }


        @Override
        public void onClick(View v) {
            // Records a counted event, then takes the window's drawing cache and saves it as an
            // image under the directory returned by FileUtils.genFile.
            UmengUtils.onCountEvent(cx,"0111");
            // Drawing cache is enabled first, since getDrawingCache returns null without it. The
            // saved path is put in a Bundle that is then not used.
            parentView.setDrawingCacheEnabled(true);
            Bitmap bit = parentView.getDrawingCache();
            String path = FileUtils.genFile("/trade/hanxin/img").getAbsolutePath();
            String savePath = ImageUtil.saveBitmap(bit, path);
            Bundle bundle = new Bundle();
            bundle.putString("imgPath", savePath);
        }
    }

}
