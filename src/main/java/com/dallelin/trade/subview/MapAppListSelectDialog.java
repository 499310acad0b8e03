/*
 * Bottom-anchored dialog offering map app choices for reaching one destination. Callers store the
 * destination's name, longitude and latitude with setBasiInfo; onCreate then inflates the layout,
 * wires the buttons and sizes the window. The button bound to the gaode view passes the stored
 * values to MapUtil.openGaoDeNavi and dismisses the dialog, while cancel only dismisses.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dallelin.trade.R;
import com.dallelin.trade.utils.MapUtil;

public class MapAppListSelectDialog extends Dialog {

    private Button gaoDeiBtn;
    private Button baiduBtn;
    private Button cancelBtn;
    /**
     * 目的地
     */
    private String stationName;
    /**
     * 终点的经度
     */
    private double stationLongitude;
    /**
     * 终点的纬度
     */
    private double stationLatitude;

    /**
     * The values are read only when a button is clicked, so calling this after show but before a
     * click still takes effect.
     */
    public void setBasiInfo(String stationName, double stationLongitude, double stationLatitude) {
        this.stationName = stationName;
        this.stationLongitude = stationLongitude;
        this.stationLatitude = stationLatitude;
    }

    public MapAppListSelectDialog(Context context) {
        this(context, R.style.notitledialog);
    }

    public MapAppListSelectDialog(Context context, int themeResId) {
        super(context, R.style.notitledialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subview_map_apps_select);
        setCanceledOnTouchOutside(true);
        setView();
        setDialogStyle();
    }

    private void setView() {
        gaoDeiBtn = findViewById(R.id.map_app_list_gaode_view);
        baiduBtn = findViewById(R.id.map_app_list_baidu_view);
        cancelBtn = findViewById(R.id.map_app_list_cancel_view);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gaoDeiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude is passed ahead of longitude here, the opposite order from
                // setBasiInfo's parameters, so keep the two in this order when changing either
                // call.
                MapUtil.openGaoDeNavi(getContext(), 0, 0, "", stationLatitude, stationLongitude, stationName);
                dismiss();
            }
        });
    }

    /**
     * Clearing the decor view padding lets the layout reach the window edges. The attributes are
     * fetched, changed and written back with setAttributes so that the window applies them.
     */
    private void setDialogStyle() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置 对话框 底部弹出的属性
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
