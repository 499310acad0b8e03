/*
 * Supplies AMap info windows for markers whose attached object is a MapItemListEntity. Each window
 * holds a RollPagerView whose pages come from TradeMapInfoWindowForRollowAdapter, with this
 * adapter's list style and chat listener passed on.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.map.MapItemListEntity;
import com.dallelin.trade.view.RollowShapHintView;
import com.dallelin.viewunit.rollviewpager.RollPagerView;

public class TradeMapWindowRollowAdapter implements AMap.InfoWindowAdapter {

    private Context cx;
    private OnClickChatListener listener;
    private int currentListStyle;

    public TradeMapWindowRollowAdapter(Context context, OnClickChatListener l) {
        cx = context;
        listener = l;
    }

    /**
     * 设置当前列表模式
     *
     * @param currentListStyle 为 1 时信息窗口显示城市名称，否则显示来源名称
     */
    public void setCurrentListStyle(int currentListStyle) {
        // Applies only to windows built after the call, because the style is read when
        // getInfoWindow creates the page adapter.
        this.currentListStyle = currentListStyle;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker object must be a MapItemListEntity or null; any other type fails the cast.
        // Null leaves the pager without an adapter.
        MapItemListEntity mapItemListEntity = (MapItemListEntity) marker.getObject();
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_map_window_for_rollow, null);
        RollPagerView rollPagerView = view.findViewById(R.id.content_view);
        if (mapItemListEntity != null) {
            rollPagerView.setAdapter(new TradeMapInfoWindowForRollowAdapter(cx, mapItemListEntity.getMapItemList(), currentListStyle, listener));
        }
        rollPagerView.setHintView(new RollowShapHintView(cx));
        rollPagerView.pause();
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, so this content callback is not needed.
        return null;
    }

    public interface OnClickChatListener {
        void OnclickChatBtn();
    }

}
