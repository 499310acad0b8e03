/*
 * Tests a source string for two groups of listed codes. Either group is enough to count as a
 * factory agreement.
 */
package com.dallelin.zhoushan;

import com.dallelin.utils.StringUtil;

/**
 * Classifies a factory agreement by its mapped source code (AgreeBusUtils.matchOldAgreeSource).
 * The mapped value may list several codes ("15,21"), so codes are tested by substring.
 */
public class FactoryBusUtils {

    /**
     * 工厂协议：来源于管家（委托）或商城
     */
    public static boolean isFactory(String source) {
        return isFactoryFromEntrust(source) || isFactoryFromMall(source);
    }

    /**
     * 协议是否来源于管家（委托）
     */
    public static boolean isFactoryFromEntrust(String source) {
        // A null or empty source gives false before contains is reached. A string holding any
        // listed code matches, wherever that code appears.
        return StringUtil.isNotEmpty(source) && (source.contains("15") || source.contains("21"));
    }

    /**
     * 协议是否来源于商城
     */
    public static boolean isFactoryFromMall(String source) {
        return StringUtil.isNotEmpty(source) && (source.contains("16") || source.contains("22") || source.contains("23"));
    }
}
