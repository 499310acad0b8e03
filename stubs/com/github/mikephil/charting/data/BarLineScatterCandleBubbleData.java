// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: chart data made of data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T> {
    protected final List<T> mDataSets;
    protected boolean mDrawValues = true;

    public BarLineScatterCandleBubbleData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void setDrawValues(boolean enabled) {
        // The flag is only stored here. The library passes it on to every data set.
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
