/*
 * Carries chart data together with labels for x positions.
 */
package com.dallelin.component.mpchart;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import java.util.HashMap;

/**
 * @description: 画图所需要的数据
 */

public class MPChatBean {

    /**
     * xValue x轴的值  Index shiz时间轴
     * data 单条数据
     */
    private BarLineScatterCandleBubbleData data;
    /**
     * Maps an x value to its label text, the same shape of map that MyIAxisValueFormatter looks
     * up; an x without a key gets an empty label there.
     */
    private HashMap<Float, String> xValue;


    public BarLineScatterCandleBubbleData getData() {
        return data;
    }

    public void setData(BarLineScatterCandleBubbleData data) {
        this.data = data;
    }

    public HashMap<Float, String> getxValue() {
        return xValue;
    }

    public void setxValue(HashMap<Float, String> xValue) {
        this.xValue = xValue;
    }
}
