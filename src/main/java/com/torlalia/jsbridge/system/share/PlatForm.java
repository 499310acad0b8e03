/*
 * String constants naming the share targets, each equal to its name: WeChat friends, WeChat
 * moments, WeChat favorites, QQ, QZone and ICOME.
 */
package com.torlalia.jsbridge.system.share;

public interface PlatForm {

    /**
     * 微信好友
     */
    public static final String WEIXIN = "WEIXIN";
    /**
     * 微信朋友圈
     */
    public static final String WEIXIN_CIRCLE = "WEIXIN_CIRCLE";

    public static final String ICOME = "ICOME";


    /**
     * qq群组
     */
    public static final String QQ = "QQ";
    /**
     * QQ空间
     */
    public static final String QZONE = "QZONE";

    /**
     * 微信收藏
     */
    public static final String WEIXIN_FAVORITE = "WEIXIN_FAVORITE";


}
