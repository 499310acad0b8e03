/*
 * Six fixed String keys: three report whether NFC hardware is absent, present but off, or on, and
 * three name stages of a card-handling flow.
 */
package cn.ralrovel.nfclib;

public class NfcIntentKey {
    /** 硬件不支持nfc */
    public static final String NONSUPPORT = "no_support";
    /** 硬件支持nfc但没打开 */
    public static final String UNOPENED = "unopend";
    /** 硬件支持nfc并打开 */
    public static final String OPENED = "opend";
    /** 初始化读卡 */
    public static final String SSC_FIRST = "ssc_first";
    /** 实名充值和用户验证 */
    public static final String SSC_SECOND = "ssc_second";
    /** 重新尝试充值 */
    public static final String SSC_THIRD = "ssc_third";
}
