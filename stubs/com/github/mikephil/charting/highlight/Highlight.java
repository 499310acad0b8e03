// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: a highlighted entry and where it is drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = -1;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    public float getDrawX() {
        // Returns the touch x here. The library returns the draw position set via setDraw.
        return xPx;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
