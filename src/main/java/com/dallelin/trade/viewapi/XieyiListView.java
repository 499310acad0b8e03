/*
 * Single hook for a list screen to record a tracking event.
 */
package com.dallelin.trade.viewapi;

public interface XieyiListView {
    /**
     * 埋点
     */
    void buryPoint();}
