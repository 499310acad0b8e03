/*
 * Holds only string constants for analytics tracking and in-app navigation: label values, the
 * parameter names those values are sent under, event names, and native page links. Values and
 * parameter names pair up by section, so a card value such as VALUES_CARD_BID goes with
 * PARAMS_CARD, a login value with PRAMS_LOGIN_TYPE, and a source value with PARAMS_CARD_FROM. The
 * link constants take the site's base address, swap its https scheme for the app's own scheme and
 * append a native path, and are computed once when the class loads.
 */
package com.dallelin.trade.manger;

public class ZhugeConstance {

	/** 标签值 **/
	public static final String VALUES_APP      = "好气网APP";   //APP
	/**
	 * Module names for the menu-click events, sent under PARAMS_MENU.
	 */
	public static final String VALUES_MENU_PRICE  = "价格行情";  //行情
	public static final String VALUES_MENU_NEWS   = "资讯";      //资讯
	public static final String VALUES_MENU_SUUPLY = "业务";      //业务
	public static final String VALUES_MENU_TRADE  = "交易";      //交易
	public static final String VALUES_MENU_WORKBENCH  = "工作台";     //工作台
	public static final String VALUES_MENU_MINE   = "我的";      //我的

	/**
	 * Login method values, sent under PRAMS_LOGIN_TYPE.
	 */
	public static final String VALUES_LOGIN_TYPE_PWD  = "密码登录"; 
	public static final String VALUES_LOGIN_TYPE_SMS  = "短信登录";

	/**
	 * Where a card was opened from, sent under PARAMS_CARD_FROM.
	 */
	public static final String VALUES_FROM_SHOP     = "店铺详情";
	public static final String VALUES_FROM_TUIJIAN  = "为您推荐";
	public static final String VALUES_FROM_AREA     = "舟山专区";
	
	/**
	 * Card kinds, sent under PARAMS_CARD.
	 */
	public static final String VALUES_CARD_NORMAL  = "挂牌价";
	public static final String VALUES_CARD_PRE     = "预售";
	public static final String VALUES_CARD_SECKILL = "秒杀";
	public static final String VALUES_CARD_MATCH   = "市场对标";
	public static final String VALUES_CARD_BID     = "竞价";
	public static final String VALUES_CARD_GROUP   = "团购";

	/** 标签命名 **/
	public static final String PARAMS_CARD        = "卡片类型";  //卡片类型    
	public static final String PRAMS_LOGIN_TYPE  = "登录方式";  //登录方式
	public static final String PARAMS_CARD_FROM   = "来源";       //来源
	public static final String PARAMS_MENU        = "模块名称";  //模块名称
	public static final String PARAMS_CARD_NAME   = "卡片名称";  //卡片名称
	
	/**工作台添加 设备相关 **/
	public static final String PARAMS_DEVICE_TYPE = "设备类型"; //设备类型
	/**
	 * Device detail parameter names that belong with the workbench device event
	 * EVENT_URL_WORKBENCH_DEVICE.
	 */
	public static final String PARAMS_DEVICE_VERSION = "设备系统版本号"; //设备系统版本号
	public static final String PARAMS_DEVICE_BRAND = "设备品牌"; //设备品牌
	public static final String PARAMS_DEVICE_MODEL = "设备型号"; //设备型号
	
	/**工作台添加 事件 **/
	public static final String EVENT_URL_WORKBENCH_DEVICE = "好气网工作台-APP-设备类型";   //工作台添加事件命名
	
	/**我的招采**/
	public static final String EVENT_URL_WODEZHAOCAI = "好气网APP-我的-我的招采";   //我的招采
	/** 事件命名 **/
	public static final String ENEVNT_LOGIN_APP = "交易-点击登录";  //点击登录
	/**
	 * Event names, each a distinct string that is paired with the parameter and value constants
	 * above.
	 */
	public static final String ENENT_CLICK_MAIN_PAGE_MAIN_MENU = "好气app-交易-点击功能模块";  //交易主界面，点击功能模块
	public static final String ENENT_CLICK_MAIN_PAGE_BOTTOM_MENU = "好气app-点击底部模块";  //点击底部模块
	public static final String ENENT_CLICK_ENTER_ZHOUSHAN = "好气app-交易-进入舟山交易大厅";  //进入舟山交易大厅
	public static final String ENENT_CLICK_ENTER_CARD = "好气app-交易-进入卡片";  //进入卡片
	public static final String ENENT_CLICK_ENTER_GOODS_DETAIL = "好气app-交易-点击卡片类型";  //点击卡片类型
	
	public static final String ENENT_URL_VELOCITY = "好气app-URL测速";  //URL测速

	
	/**打开产品原生**/
	public static final String ENEVNT_OPEN_APP  = "打开产品";            //打开APP
	/**
	 * Parameter name that goes with ENEVNT_OPEN_APP.
	 */
	public static final String PARAMS_OPEN_APP = "产品名称";
	
	//账单分享
	public static final String ENEVNT_SHARE_ANNUAL_ACCOUNT  = "账单分享";  
	/**
	 * Unlike the other values this one is a plain ASCII identifier, marking the annual account as
	 * the source of a share.
	 */
	public static final String SHARE_FROM_ANNUAL_ACCOUNT  = "AnnualAccount";
	/**
	 * One event per share channel, each starting with the ENEVNT_SHARE_ANNUAL_ACCOUNT text.
	 */
	public static final String ENEVNT_SHARE_ANNUAL_ACCOUNT_WECHAT  = "账单分享-微信"; //微信
	public static final String ENEVNT_SHARE_ANNUAL_ACCOUNT_FRIENDS  = "账单分享-朋友圈"; //朋友圈
	public static final String ENEVNT_SHARE_ANNUAL_ACCOUNT_QQ  = "账单分享-qq"; //qq
	public static final String ENEVNT_SHARE_ANNUAL_ACCOUNT_LINK  = "账单分享-复制链接"; //复制链接


	/** 跳转订单长链接 **/
	//采购协议列表
	public static final String PURECHAS_AGREE_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/agree/purchaseList";
	//销售协议列表
	public static final String SALE_AGREE_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/agree/saleList";
	//店铺列表
	public static final String SHOP_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/shop";
	//报价列表
	public static final String QUOTE_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/quote";
	//卖方订单列表
	public static final String SELLER_ORDER_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/order/sellerList";
	//买方订单列表
	public static final String BUYER_ORDER_LIST  = "https://www.trade.example/".replace("https://", "tradeapp://")+"new/native/order/buyerList";
}
