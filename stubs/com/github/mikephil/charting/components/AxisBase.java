// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label of a value: the formatter's, else the value with at most two decimals. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        // Decimals are fixed at two here. The library's default formatter takes its decimals from
        // the axis' label step.
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
