/*
 * Static helpers for price text and a factory and qualification check.
 */
package com.dallelin.zhoushan.agree.ui.utils;

import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.FactoryBusUtils;

public class Utils {

    /**
     * Empty or zero input yields "--"; otherwise the parsed value is divided by 100, so 250
     * becomes floatTostring(2.5).
     */
    public static String modifyPriceStr(String modifyBefore) {
        return StringUtil.isNotEmpty(modifyBefore) && StringUtil.toDouble(modifyBefore) != 0 ? StringUtil.floatTostring(StringUtil.toDouble(modifyBefore) / 100) : "--";
    }

    public static boolean isBidAgree(String factoryCode, String qualsCode) {
        return FactoryBusUtils.isFactoryFromMall(factoryCode) && AgreeBusUtils.isQualsStr("03", qualsCode);
    }
}
