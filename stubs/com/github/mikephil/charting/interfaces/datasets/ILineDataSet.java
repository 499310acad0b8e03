// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: what the chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    int getHighLightColor();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
