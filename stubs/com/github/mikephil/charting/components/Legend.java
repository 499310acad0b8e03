// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }
}
