/*
 * Shared string codes for agreement type and source, change kinds, shipping, delivery, fee basis
 * and upload mode. The same values ("01", "02", "03") repeat across groups, so a code has meaning
 * only together with the field it was read from.
 */
package com.dallelin.zhoushan.agree.model;

public class ZhoushanConstance {
    /**是否是交割协议*/
    public static final String AGREE_TYPE_PRE = "02";
    /**现货协议*/
    public static final String AGREE_TYPE_MATCH = "05";
    /**二次交易*/
    public static final String AGREE_TYPE_SEC = "04";

    /**交易大厅*/
    public static final String AGREE_SOURCE_HALL= "01";
    /**后台录入*/
    public static final String AGREE_SOURCE_MANGER= "02";
    /**场外协议类型*/
    public static final String AGREE_TYPE_BID ="03";

    /**
     * Type "14" has no label of its own but belongs to the same AGREE_TYPE group as the codes
     * above.
     */
    public static final String AGREE_TYPE_FORWARDER ="14";

    /**协议未变更*/
    public static final String PRE_AGREE_TYPE_FIX ="01";
    /**协议变更*/
    public static final String PRE_AGREE_TYPE_CHANGE ="02";
    /**气瓶规格变更*/
    public static final String PRE_AGREE_TYPE_CHANE_GUAPAI ="01";
    /**气瓶数量变更*/
    public static final String PRE_AGREE_TYPE_CHANE_CTL ="02";
    /**其他变更*/
    public static final String PRE_AGREE_TYPE_CHANE_OTHER ="03";

    //是否包邮 包邮
    public static final String PEICE_CONTANT_FAX = "1";
    //不包邮
    public static final String PRICE_NOT_CONTANT_FAX = "0";
    //	是否自提 自提
    public static final String DELIVERY_IS_SELF = "01";
    //不自提
    public static final String DELIVERY_IS_NOT_SELF = "02";
    //	购物券费用 按吨
    public static final String FXFEE_PRICE = "1";
    //按订单
    public static final String FXFEE_TOTAL = "0";
    //	是否分开上传
    public static final String IS_SEPARAT_UPLOAD = "01";
    public static final String IS_NOT_SEPARAT_UPLOAD = "02";
}
