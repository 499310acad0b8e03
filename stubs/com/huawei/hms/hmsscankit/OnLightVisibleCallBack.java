// Stand-in for Huawei ScanKit (com.huawei.hms), which no registry serves.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
