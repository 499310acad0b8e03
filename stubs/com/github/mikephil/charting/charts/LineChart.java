// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: draws its line data on the
// canvas (grid background, border, axis labels, lines, circles, fill, legend) and shows the marker
// for the entry nearest to a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private LineData mData;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private float mMinX, mMaxX, mMinY, mMaxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /**
     * Drag, scale and pinch-zoom settings are only stored here. The library pans and zooms with
     * them, but this stub never pans or zooms.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        calcMinMax();
        invalidate();
    }

    /** True when there is no data or no entry in it. */
    public boolean isEmpty() {
        if (mData == null) {
            return true;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    private void calcMinMax() {
        mMinX = Float.MAX_VALUE;
        mMaxX = -Float.MAX_VALUE;
        mMinY = Float.MAX_VALUE;
        mMaxY = -Float.MAX_VALUE;
        if (isEmpty()) {
            return;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                mMinY = Math.min(mMinY, e.getY());
                mMaxY = Math.max(mMaxY, e.getY());
            }
        }
        float range = mMaxY - mMinY;
        if (range == 0) {
            range = Math.abs(mMaxY) > 0 ? Math.abs(mMaxY) : 1f;
        }
        mMaxY += range * mAxisLeft.getSpaceTop() / 100f;
        // The bottom space is a fixed 10% of the range here. The library reads it from the axis'
        // space-bottom setting, which is also 10% by default.
        mMinY -= range * 0.1f;
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float xPx(float x) {
        float range = mMaxX - mMinX;
        return range == 0 ? mContent.centerX() : mContent.left + (x - mMinX) / range * mContent.width();
    }

    private float yPx(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(px(10));
        if (isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float labelHeight = mPaint.getTextSize() + px(4);
        float left = mAxisLeft.isEnabled() ? mPaint.measureText(mAxisLeft.getFormattedLabel(mMaxY)) + px(8) : px(8);
        float right = mAxisRight.isEnabled() ? mPaint.measureText(mAxisRight.getFormattedLabel(mMaxY)) + px(8) : px(8);
        float top = px(8) + (mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM ? labelHeight : 0);
        float bottom = px(8) + (mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? labelHeight : 0)
                + (mLegend.isEnabled() ? labelHeight : 0);
        mContent.set(getPaddingLeft() + left, getPaddingTop() + top, getWidth() - getPaddingRight() - right,
                getHeight() - getPaddingBottom() - bottom);

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawAxes(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(1));
            mPaint.setColor(mBorderColor);
            canvas.drawRect(mContent, mPaint);
        }
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawLegend(canvas);
        if (mHighlight != null && mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, mHighlight.getXPx(), mHighlight.getYPx());
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right, mContent.bottom - px(4), mPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(px(0.5f));
        // There are always six labels, at equal steps of one range shared by both y axes. The
        // library works out a range and a label count for each axis.
        int yCount = 5;
        for (int i = 0; i <= yCount; i++) {
            float value = mMinY + (mMaxY - mMinY) * i / yCount;
            float y = yPx(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mContent.left - px(4), y + mPaint.getTextSize() / 3, mPaint);
            }
            if (mAxisRight.isEnabled()) {
                mPaint.setColor(mAxisRight.getTextColor());
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.getFormattedLabel(value), mContent.right + px(4), y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        // The x labels sit at each entry of the first data set, and any that would overlap are
        // skipped. The library places evenly spaced labels computed from the axis range.
        ILineDataSet first = mData.getDataSets().get(0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < first.getEntryCount(); i++) {
            float value = first.getEntryForIndex(i).getX();
            float x = xPx(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            String label = mXAxis.getFormattedLabel(value);
            float half = mPaint.measureText(label == null ? "" : label) / 2;
            if (mXAxis.isEnabled() && label != null && x - half > lastRight) {
                mPaint.setColor(mXAxis.getTextColor());
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContent.top - px(4)
                        : mContent.bottom + mPaint.getTextSize() + px(2);
                canvas.drawText(label, x, y, mPaint);
                lastRight = x + half + px(4);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(xPx(e.getX()), yPx(e.getY()));
            } else {
                line.lineTo(xPx(e.getX()), yPx(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPx(set.getEntryForIndex(count - 1).getX()), mContent.bottom);
            fill.lineTo(xPx(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(px(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getCircleColor());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), px(set.getCircleRadius()), mPaint);
        }
        if (mData.isDrawValuesEnabled()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                // Value labels use the left axis' formatter here. The library uses each data set's
                // own value formatter.
                canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), xPx(e.getX()), yPx(e.getY()) - px(6), mPaint);
            }
        }
        // The line is drawn for every data set here. The library draws it only for the data set
        // the highlight refers to.
        if (mHighlight != null) {
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(px(1));
            canvas.drawLine(mHighlight.getXPx(), mContent.top, mHighlight.getXPx(), mContent.bottom, mPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float form = px(mLegend.getFormSize());
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - px(4) - mPaint.getTextSize() / 2;
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            // Every form except CIRCLE, including NONE and LINE, is drawn here as a filled square.
            // The library draws nothing for NONE and a short stroke for LINE.
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, y, form / 2, mPaint);
            } else {
                canvas.drawRect(x, y - form / 2, x + form, y + form / 2, mPaint);
            }
            x += form + px(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y + mPaint.getTextSize() / 3, mPaint);
            x += mPaint.measureText(label) + px(12);
        }
    }

    /** A touch highlights the entry nearest to it along x and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float best = Float.MAX_VALUE;
            mHighlight = null;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(xPx(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        mHighlightEntry = e;
                        mHighlight = new Highlight(e.getX(), e.getY(), xPx(e.getX()), yPx(e.getY()), s);
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
