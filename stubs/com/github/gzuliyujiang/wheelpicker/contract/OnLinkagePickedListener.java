// Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkagePickedListener {
    void onLinkagePicked(Object first, Object second, Object third);
}
