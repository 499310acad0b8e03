/*
 * Turns axis positions into labels by exact lookup in a supplied map.
 */
package com.dallelin.component.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.HashMap;

public class MyIAxisValueFormatter implements IAxisValueFormatter {
    private boolean isMonth;
    private HashMap<Float, String> formatter;

    public MyIAxisValueFormatter(HashMap<Float, String> formatter) {
        this.formatter = formatter;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is boxed to Float for the lookup, so only exact matches hit: 2.0 finds key 2.0
        // but 1.9999 does not, and misses or a null map give an empty label.
        if (formatter != null && formatter.containsKey(value)) {
            return formatter.get(value);
        }
        return "";
    }


}
