/*
 * Draws a popup view beside a highlighted MPAndroidChart point and keeps it inside the chart's
 * bounds. The constructor inflates and lays out the content once. On each highlight the chart
 * calls refreshContent to update and re-measure the view, then draw, which asks
 * getOffsetForDrawingAtPoint where to place it. The right and bottom checks need setChartView to
 * have been called; without a chart only the left and top edges are enforced.
 */
package com.dallelin.component.mpchart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dallelin.iot.R;
import com.dallelin.utils.StringUtil;

import java.lang.ref.WeakReference;

/**
 * @description: 每次点击之后显示的View 普通的View
 */


public class MPNormalMarkerView extends RelativeLayout implements IMarker {
    private TextView tvContent;

    /**
     * resourceId 大于0时使用该布局，否则使用默认布局并显示数值
     *
     * @param context
     * @param resourceId
     */
    public MPNormalMarkerView(Context context, int resourceId) {
        super(context);
        // With a custom layout tvContent stays null, so refreshContent sets no text and only
        // re-measures the view.
        setupLayoutResource(resourceId > 0 ? resourceId : R.layout.layout_chart_martket_point_layout);
        if (resourceId <= 0) {
            tvContent = (TextView) findViewById(R.id.chart_market_ponit_tv);
        }
    }

    public void setChartView(Chart chart) {
        // Held weakly so the marker does not keep the chart alive; getChartView returns null once
        // the chart is collected.
        mWeakChart = new WeakReference<Chart>(chart);
    }

    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    private void setupLayoutResource(int layoutResource) {
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);

        inflated.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured with no constraints and laid out at the origin so getWidth and getHeight are
        // valid before the first refresh.
        inflated.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuffer showStr = new StringBuffer("");
        // Only Float payloads are shown; any other or missing data leaves the string empty, so the
        // dash placeholder appears.
        if (e.getData() != null) {
            if (e.getData() instanceof Float) {
                showStr.append(String.valueOf((Float) e.getData()));
            }
        }
        if (tvContent != null) {
            if (StringUtil.isNotEmpty(showStr.toString())) {
                tvContent.setText(showStr.toString());
            } else {
                tvContent.setText("--");
            }
        }
        // Re-measured after the text changes because the placement logic reads the new width and
        // height.
        measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private MPPointF mOffset = new MPPointF();
    private MPPointF mOffset2 = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public void setOffset(MPPointF offset) {
        mOffset = offset;
        if (mOffset == null) {
            mOffset = new MPPointF();
        }
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's bottom-left corner on the point, so it sits above the point and
        // extends to the right.
        return new MPPointF(0f, -getHeight());

    }

    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());

    }

    /**
     * Flips the marker to the left when its right edge would pass the chart, then clamps it at the
     * top and bottom. Example: chart 500 by 300, marker 120 by 40, point (420, 30): 420 + 120 >
     * 500, so x becomes -120; y starts at -40, and 30 - 40 < 0 clamps it to -30, which puts the
     * top at 0. The same mOffset2 object is overwritten and returned on each call.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        MPPointF offset = getOffset();
        float width = getWidth();
        float height = getHeight();
        mOffset2.x = offset.x;
        if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            offset = getOffsetRight();
            mOffset2.x = offset.x;
        }
        mOffset2.y = offset.y;
        if (mOffset2.x + posX < 0) {
            mOffset2.x = -posX;
        }
        if (mOffset2.y + posY < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }
        return mOffset2;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // The translation is undone with restoreToCount so later chart drawing is not shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
