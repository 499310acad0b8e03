// Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves: three linked wheels
// (android.widget.NumberPicker); changing one column reloads the columns after it from the provider.
// Items show their toString().
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.Collections;
import java.util.List;

public class LinkageWheelLayout extends LinearLayout {
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final NumberPicker thirdWheel;
    private LinkageProvider provider;
    private List<?> firstData = Collections.emptyList();
    private List<?> secondData = Collections.emptyList();
    private List<?> thirdData = Collections.emptyList();
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean selectedTextBold;
    private float textSize;
    private float selectedTextSize;
    private int visibleItemCount = 5;
    private boolean atmosphericEnabled;
    private boolean indicatorEnabled;
    private int indicatorColor;
    private float indicatorSize;
    private boolean curtainEnabled;
    private int curtainColor;
    private int curtainCorner;
    private float curtainRadius;
    private boolean curvedEnabled;
    private int curvedMaxAngle;
    private int itemSpace;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheel = addWheel(context);
        secondWheel = addWheel(context);
        thirdWheel = addWheel(context);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadSecond(0);
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadThird(0);
            }
        });
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheel.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        thirdWheel.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        firstData = orEmpty(provider.provideFirstData());
        fill(firstWheel, firstData, provider.findFirstIndex(null));
        loadSecond(provider.findSecondIndex(firstWheel.getValue(), null));
    }

    private void loadSecond(int index) {
        secondData = firstData.isEmpty() ? Collections.emptyList() : orEmpty(provider.linkageSecondData(firstWheel.getValue()));
        fill(secondWheel, secondData, index);
        loadThird(secondData.isEmpty() ? 0 : provider.findThirdIndex(firstWheel.getValue(), secondWheel.getValue(), null));
    }

    private void loadThird(int index) {
        thirdData = secondData.isEmpty() || !provider.thirdLevelVisible() ? Collections.emptyList()
                : orEmpty(provider.linkageThirdData(firstWheel.getValue(), secondWheel.getValue()));
        fill(thirdWheel, thirdData, index);
    }

    private static List<?> orEmpty(List<?> list) {
        return list == null ? Collections.emptyList() : list;
    }

    private void fill(NumberPicker wheel, List<?> data, int index) {
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(selectedTextColor);
            if (selectedTextSize > 0) {
                wheel.setTextSize(selectedTextSize);
            }
        }
    }

    public Object getFirstWheelItem() {
        return itemAt(firstData, firstWheel);
    }

    public Object getSecondWheelItem() {
        return itemAt(secondData, secondWheel);
    }

    public Object getThirdWheelItem() {
        return itemAt(thirdData, thirdWheel);
    }

    private static Object itemAt(List<?> data, NumberPicker wheel) {
        return data.isEmpty() ? null : data.get(wheel.getValue());
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setCyclicEnabled(boolean enabled) {
        firstWheel.setWrapSelectorWheel(enabled);
        secondWheel.setWrapSelectorWheel(enabled);
        thirdWheel.setWrapSelectorWheel(enabled);
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorSize(float size) {
        indicatorSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        if (Build.VERSION.SDK_INT >= 29) {
            firstWheel.setTextColor(color);
            secondWheel.setTextColor(color);
            thirdWheel.setTextColor(color);
        }
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        if (Build.VERSION.SDK_INT >= 29) {
            firstWheel.setTextSize(size);
            secondWheel.setTextSize(size);
            thirdWheel.setTextSize(size);
        }
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
    }

    public void setCurvedEnabled(boolean enabled) {
        curvedEnabled = enabled;
    }

    public void setCurvedMaxAngle(int angle) {
        curvedMaxAngle = angle;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
    }
}
