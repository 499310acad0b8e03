/*
 * Holds one shared set of watermark parameters and applies it to a ShadowTextView. Callers store
 * the parameters with setParamsBean before calling setTextView; until then, setTextView returns
 * without changing anything. getInstance hands every caller the same instance, so parameters set
 * by one caller are seen by all later callers.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.torlalia.jsbridge.device.CameraJsFunc;
import com.torlalia.jsbridge.view.component.ShadowTextView;

/**
 * 水印参数管理：将 waterMarker 参数应用到水印画布（TextView）
 * {
 * "color": 字体颜色(16进制),
 * "fontSize": 字体大小(Number),int
 * }
 */
public class WatermarkManager {
    private CameraJsFunc.WaterMarker waterMarker;
    private static WatermarkManager manager;

    public static WatermarkManager getInstance(){
        if(manager==null){
            manager = new WatermarkManager();
        }
        return manager;
    }

    public void setParamsBean(CameraJsFunc.WaterMarker bean){
        waterMarker = bean;
    }

    public CameraJsFunc.WaterMarker getParamsBean(){
        return waterMarker;
    }

    public void setTextView(Context context, ShadowTextView textView) {
        if (waterMarker == null) return;
        // A malformed color string makes Color.parseColor throw IllegalArgumentException. It is
        // caught below, and every setting after the failing one is skipped.
        try {
            if (!TextUtils.isEmpty(waterMarker.getColor())) {
                textView.setFontColor(Color.parseColor(waterMarker.getColor()));
            }
            if (!TextUtils.isEmpty(waterMarker.getTextShadowColor())) {
                textView.setShadowColor(Color.parseColor(waterMarker.getTextShadowColor()));
            }
            // A zero or negative size or width leaves the view's current value.
            if (waterMarker.getFontSize() > 0) {
                textView.setTextSize(waterMarker.getFontSize());
            }
            if(waterMarker.getWidth()>0){
                textView.setWidth(waterMarker.getWidth());
            }
            // This cast requires the view's layout params to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = waterMarker.getIntLayoutGravity();
            textView.setLayoutParams(layoutParams);

            textView.setGravity(waterMarker.getIntGravity());

            //加载自定 指定 的字体

            if (!TextUtils.isEmpty(waterMarker.getFontFamily()) && waterMarker.getFontFamily().equals("PuHuiTi")) {
                // Only the exact name PuHuiTi loads the bundled font; any other name keeps the
                // current typeface.
                final Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/puhuiti.ttf"); //设置字体类型,将字体文件放在Assets文件夹里面的fonts文件夹中
                textView.setTypeface(typeface);
            }
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }

    }
}
