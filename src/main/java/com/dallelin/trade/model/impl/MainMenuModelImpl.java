/*
 * Builds the home screen's grid of menu buttons and decides what each button does when tapped. A
 * host calls getMenuButton with a listener: the menu list is fetched from the server, turned into
 * MainMenuBean buttons, cached as JSON through AppConfig and handed to the listener. The same
 * cache is later read back into buttons by the two list getters, and getDefaultMenu offers a fixed
 * four-entry list. Buttons built from NavigationBean pass a permission check first, then route to
 * a web page, a publish page or a native screen found through getIntent. The Context given to the
 * constructor is used for every launch, toast and cache access, and only an Activity context can
 * receive results.
 */
package com.dallelin.trade.model.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renladex.response.FailResponse;
import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.component.menu.MainMenuModel;
import com.dallelin.lngstation.activity.QureyCarActivity;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.MainMenuItemEditActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.ZiXunActivty;
import com.dallelin.trade.activity.mall.ShopActivity;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.activity.publishorder.QiugouActivity;
import com.dallelin.trade.activity.quote.MyQuoteListActivity;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.trade.entity.homepage.NavigationBean;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhipanUtils;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.AppMenuListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.MenuNavigator;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Context and the last listener. menuBotton is the list handed to that listener and is
 * replaced on each successful fetch.
 */
public class MainMenuModelImpl implements MainMenuModel {
    private Context cx;
    /**
     * Set by getMenuButton and used by the asynchronous fetch, so the latest caller receives the
     * result.
     */
    private MenuButtonListener listener;
    private List<NavigationBean> myMenuList;
    private ArrayList<MainMenuBean> menuBotton;
    /**
     * Starts empty; nothing in this class adds to it.
     */
    private ArrayList<MainMenuBean> recoMenuBotton;

    /**
     * Both lists start empty, so a listener served before any fetch completes receives an empty
     * list rather than null.
     */
    public MainMenuModelImpl(Context cx) {
        this.cx = cx;
        menuBotton = new ArrayList<>();
        recoMenuBotton = new ArrayList<>();
    }

    /**
     * For a logged-in big customer no request is made: the current menuBotton goes straight to the
     * listener. That is whatever the last fetch in this instance produced, or an empty list. Every
     * other user triggers a fresh server request.
     */
    private void getDataFromServer(boolean onlyLogin) {
        if (UserManger.getInstance().isLogin() && UserManger.getInstance().isBigCunstomer()) {
            if (null != listener) {
                listener.getMenu(true, menuBotton);
            }
            return;
        }
        // The two code arguments are passed to the API unchanged. The result arrives later in
        // call(), not before this method returns.
        new CommonServerApi()
                .getAppMenuList("02", "01")
                .subscribe(new TradeSubscriber<AppMenuListBean>() {
                    @Override
                    public void call(AppMenuListBean appMenuListBean) {
                        // A null response or a null menu list ends the callback early, so neither
                        // the cache nor the listener is touched.
                        if (null == appMenuListBean || appMenuListBean.getMenus() == null) return;
                        // A new list is created instead of clearing the old one, so a list already
                        // handed to a listener keeps its entries.
                        menuBotton = new ArrayList<>();
                        for (MenuBean menu : appMenuListBean.getMenus()) {
                            // Entries without a name are dropped; the whole list is saved and
                            // handed on once.
                            if (StringUtil.isNotEmpty(menu.getMenuName()))//必须要有名字
                                menuBotton.add(initMainMenuBean(menu));
                        }
                        // Passing null for the recommended list means only the "my menu" cache is
                        // rewritten here.
                        saveDefaultMyMenu(menuBotton, null);
                        if (null != listener) {
                            listener.getMenu(true, menuBotton);
                        }
                    }

                    // On failure nothing is cached, and the listener is not called at all.
                    @Override
                    public void fail(FailResponse response) {
                    }
                });
    }

    /**
     * Stores the listener before starting the fetch, because the fetch callback reads the field
     * and not a parameter. The onlyLogin flag is passed through but plays no part in
     * getDataFromServer.
     */
    @Override
    public void getMenuButton(MenuButtonListener listener, boolean onlyLogin) {
        this.listener = listener;
        getDataFromServer(onlyLogin);
    }

    /**
     * Rebuilds buttons from the cached JSON. Because the entries are NavigationBean, their taps go
     * through the permission check and routing in the NavigationBean overload of initMainMenuBean.
     * An empty cache gives an empty list, and entries with an empty name are skipped.
     */
    @Override
    public List<MainMenuBean> getMyApplicationMenuList() {
        String string = AppConfig.getDefaltMyMenu(cx);
        LogUtil.e("缓存的菜单=" + string);
        List<MainMenuBean> mainList = new ArrayList<>();
        if (StringUtil.isNotEmpty(string)) {
            List<NavigationBean> navigationBeen = new Gson().fromJson(string, new TypeToken<List<NavigationBean>>() {
            }.getType());
            for (NavigationBean navigationBean : navigationBeen) {
                if (StringUtil.isNotEmpty(navigationBean.getNavigationName()))
                    mainList.add(initMainMenuBean(navigationBean));
            }
        }
        return mainList;
    }

    /**
     * Same steps as getMyApplicationMenuList, but applied to the cached recommended menu.
     */
    @Override
    public List<MainMenuBean> getRecommndApplicationMenuList() {
        String string = AppConfig.getDefaultRecommndMenu(cx);
        List<MainMenuBean> mainList = new ArrayList<>();
        if (StringUtil.isNotEmpty(string)) {
            List<NavigationBean> navigationBeen = new Gson().fromJson(string, new TypeToken<List<NavigationBean>>() {
            }.getType());
            for (NavigationBean navigationBean : navigationBeen) {
                if (StringUtil.isNotEmpty(navigationBean.getNavigationName()))
                    mainList.add(initMainMenuBean(navigationBean));
            }
        }
        return mainList;
    }

    /**
     * The storage key is built as customer id, underscore, current role, but only when logged in.
     * A null list skips its save, so each list can be updated on its own.
     */
    @Override
    public void saveDefaultMyMenu(List<MainMenuBean> myMenuList, List<MainMenuBean> recoMenuList) {
        String userId = "";
        if (UserManger.getInstance().isLogin()) {
            userId = UserManger.getInstance().getCustomerId(false) + "_" + UserManger.getInstance().getCurrentRole();
        }
        if (null != myMenuList)
            AppConfig.saveDefaultMyMenu(cx, userId, getString(myMenuList));
        if (null != recoMenuList)
            AppConfig.saveDefaultRecommndMenu(cx, userId, getString(recoMenuList));

    }

    /**
     * Serialises buttons into NavigationBean JSON. Only base id, name, icon URL and Android URL
     * are written, so the click listener and image id are rebuilt from these when read back.
     * Authority and completion flags are not part of the output.
     */
    private String getString(List<MainMenuBean> myMenuList) {
        List<NavigationBean> menuBeen = new ArrayList<>();
        for (MainMenuBean bean : myMenuList) {
            NavigationBean navigationBean = new NavigationBean();
            navigationBean.setNavigationBaseId(bean.getBaseid());
            navigationBean.setNavigationName(bean.getNameStr());
            navigationBean.setNavigationIconUrl(bean.getNavigationIconUrl());
            navigationBean.setNavigationAndroidUrl(bean.getNavigationAndroidUrl());
            menuBeen.add(navigationBean);
        }
        return new Gson().toJson(menuBeen);
    }

    /**
     * Delivers a fixed list of four entries with base ids 021 to 024 straight to the listener,
     * without caching. None of these ids is listed in getUrlId, so each gets the default image. A
     * tap on 024 with its web URL opens the business web page for result 43.
     */
    public void getDefaultMenu(MenuButtonListener listener) {
        List<NavigationBean> menuData = new ArrayList<>();
        menuData.add(buildItem("021", "好买气", "https://www.tradehub.example/new/fileInfo/img/30c6189be380890ec8a38f6494d901f9.png", "https://test.tradehub.example/gasweb/#/trading"));
        menuData.add(buildItem("022", "好卖气", "https://www.tradehub.example/new/fileInfo/img/5131a6bbdbd2d421d474261a91b64bd2.png", "https://test.tradehub.example/gasweb/#/enterprise"));
        menuData.add(buildItem("023", "舟山专区", "https://www.tradehub.example/new/fileInfo/img/b7e7c55af5985e0d571048a90e21c9f5.png", "https://test.tradehub.example/gasweb/#/deal"));
        menuData.add(buildItem("024", "市场智判", "https://www.tradehub.example/new/fileInfo/img/3acd3c23de0cfad796d0927fbf131557.png", "https://test.tradehub.example/gasinfo/view/mbl/energy/#/homepage?platform=navmenu"));
        ArrayList<MainMenuBean> myMeanList = new ArrayList<>();
        for (NavigationBean bean : menuData) {
            if (StringUtil.isNotEmpty(bean.getNavigationName()))
                myMeanList.add(initMainMenuBean(bean));
        }
        listener.getMenu(true, myMeanList);
    }

    /**
     * Fills only the four fields that getString also persists.
     */
    private NavigationBean buildItem(String baseId, String name, String iconUrl, String android) {
        NavigationBean navigationBean = new NavigationBean();
        navigationBean.setNavigationBaseId(baseId);
        navigationBean.setNavigationName(name);
        navigationBean.setNavigationIconUrl(iconUrl);
        navigationBean.setNavigationAndroidUrl(android);
        return navigationBean;
    }

    /**
     * 根据返回的menu信息，改变主页的每一个btn控件
     */
    private MainMenuBean initMainMenuBean(MenuBean bean) {
        // Buttons built from a server MenuBean take the icon URL as the lookup key for the local
        // image. Any value that is not one of the listed codes gets the default image. Taps are
        // delegated entirely to MenuNavigator, with no permission check here.
        MainMenuBean.Buidler builder = new MainMenuBean.Buidler();
        builder.setNameStr(bean.getMenuName())
                .setImageResId(getUrlId(bean.getIconUrl()))
                .setNavigationIconUrl(bean.getIconUrl())
                .setNameId(bean.getId())
                .setNavigationAndroidUrl(bean.getMenuUrl())
                .setLitener(new MainMenuBean.OnClickListener() {
                    @Override
                    public void onClick() {
                        MenuNavigator.navigate(cx, bean);
                    }
                });
        MainMenuBean menu = builder.builder();
        return menu;
    }

    /**
     * 根据返回的menu信息，改变主页的每一个btn控件
     */
    private MainMenuBean initMainMenuBean(NavigationBean bean) {
        // The base id picks the local image, so a cached entry with id "003" shows the buy-offer
        // icon whatever its icon URL is.
        MainMenuBean.Buidler builder = new MainMenuBean.Buidler();
        builder.setNameStr(bean.getNavigationName())
                .setImageResId(getUrlId(bean.getNavigationBaseId()))
                .setNavigationIconUrl(bean.getNavigationIconUrl())
                .setNameId(bean.getNavigationBaseId())
                .setNavigationAndroidUrl(bean.getNavigationAndroidUrl())
                .setLitener(new MainMenuBean.OnClickListener() {
                    @Override
                    public void onClick() {
                        // A failing check has already shown a toast or opened login, so the tap
                        // simply ends here.
                        if (!checkAutho(bean))
                            return;
                        // The analytics click is recorded only after the permission check passes,
                        // using the entry name.
                        ZhugeModel.clickMainMenu(cx, bean.getNavigationName());
                        if (StringUtil.isNotEmpty(bean.getNavigationAndroidUrl())) {
                            // Web addresses go to an embedded web page. Other non-empty values are
                            // either the publish-order identifier or a native page identifier that
                            // getIntent resolves.
                            if (StringUtil.isWebStr(bean.getNavigationAndroidUrl())) {
                                // Ids 018, 003, 013, 010 and 024 open the business web page. Its
                                // secret-screen flag is true only for 018 or 024 and only when
                                // ZhipanUtils enables it for the user. So 024 with the flag on
                                // gives true, while 003 always gives false.
                                if (StringUtil.isQualsStr(bean.getNavigationBaseId(), "018")
                                        || StringUtil.isQualsStr(bean.getNavigationBaseId(), "003")
                                        || StringUtil.isQualsStr(bean.getNavigationBaseId(), "013")
                                        || StringUtil.isQualsStr(bean.getNavigationBaseId(), "010")
                                        || StringUtil.isQualsStr(bean.getNavigationBaseId(), "024")) {
                                    Intent intent = new Intent(cx
                                            , TradeX5WebView4BuisActivity.class);
                                    intent.putExtras(TradeX5WebView4BuisActivity.getMyBundle("",
                                            bean.getNavigationAndroidUrl(), true, 0,
                                            "", false, (StringUtil.isQualsStr(bean.getNavigationBaseId(), "018") || StringUtil.isQualsStr(bean.getNavigationBaseId(), "024")) && ZhipanUtils.isSecretScreen4User(cx), false));

                                    // The page is started for result code 43, so it is only
                                    // launched when the Context is an Activity; with any other
                                    // Context the tap does nothing.
                                    if (cx instanceof Activity)
                                        ((Activity) cx).startActivityForResult(intent, 43);
                                } else if (StringUtil.isQualsStr(bean.getNavigationBaseId(), "019")) {
                                    // Id 019 uses the other web activity's bundle builder, passing
                                    // the entry name as title, but still launches
                                    // TradeX5WebView4BuisActivity. It is started without waiting
                                    // for a result.
                                    Intent intent = new Intent(cx, TradeX5WebView4BuisActivity.class);
                                    intent.putExtras(TradeX5WebViewActivity.getMyBundle(bean.getNavigationName(),
                                            bean.getNavigationAndroidUrl(), false, 1, "", false, false, true));
                                    cx.startActivity(intent);
                                } else
                                    TradeX5WebView4BuisActivity.enterX5Page(cx, bean.getNavigationAndroidUrl());
                            } else if (bean.getNavigationAndroidUrl().equals("com.dallelin.trade.publish.order") || StringUtil.isQualsStr(bean.getNavigationBaseId(), "002")) {
                                // The qualification check applies only when the Context is an
                                // Activity. With any other Context the publish page opens without
                                // it.
                                if ((cx instanceof Activity) && !UserManger.getInstance().isNotLimitForQulication((Activity) cx)) {
                                    return;
                                }
                                TradeX5WebView4BuisActivity.enterX5Page(cx, NetApiConfig.PUBLISHEWQUIREMENT);
                            } else {
                                // Any exception while building or starting the native page,
                                // including an activity that cannot be found, ends in the same
                                // "page not found" toast as an unknown identifier.
                                try {
                                    // The event code comes from umengClick using the base id, and
                                    // it is recorded before the target is known to exist.
                                    UmengUtils.onCountEvent(cx, umengClick(bean.getNavigationBaseId()));
                                    Intent intent = getIntent(cx, new Intent(), bean.getNavigationAndroidUrl());
                                    if (intent != null)
                                        cx.startActivity(intent);
                                    else
                                        ToastUtils.showS(cx, "没有找到对应的页面");
                                } catch (Exception e) {
                                    // A null intent and a thrown exception lead to the same toast,
                                    // so a maintainer cannot tell them apart from the screen.
                                    ToastUtils.showS(cx, "没有找到对应的页面");
                                }

                            }
                        } else if (StringUtil.isQualsStr(bean.getNavigationBaseId(), "017")) {
                            // An entry with no Android URL but id 017 opens the Zhoushan mall with
                            // a fixed from parameter. Any other id with no URL only shows a toast.
                            TradeX5WebView4BuisActivity.enterX5Page(cx, NetApiConfig.ZHOUSHANMALL
                                    + "?from=舟山大厅");
                        } else {
                            ToastUtils.showS(cx, "没有设置对应的页面");
                        }
                    }
                });


        MainMenuBean menu = builder.builder();
        return menu;
    }

    /**
     * An entry marked incomplete with the exact string "false" is blocked first, before any login
     * check. Otherwise the authority string picks the requirements: empty or "login" needs only
     * login; "buyer", "seller", "iot" and "fillstation" add their role; any other value needs
     * nothing. Since showToast has no test for needIot, an "iot" entry in effect needs only login.
     */
    private boolean checkAutho(NavigationBean bean) {
        if (StringUtil.isQualsStr(bean.getIscomplete(), "false")) {
            ToastUtils.showS(cx, "正在施工ing");
            return false;
        }
        //权限分别对应 登录、买家、卖家、iot、加注站
        if (StringUtil.isEmpty(bean.getAuthority())) {
            return showToast(true, false, false, false, false);
        } else {
            if (bean.getAuthority().equals("buyer"))
                return showToast(true, true, false, false, false);
            else if (bean.getAuthority().equals("seller"))
                return showToast(true, false, true, false, false);
            else if (bean.getAuthority().equals("iot"))
                return showToast(true, false, false, true, false);
            else if (bean.getAuthority().equals("fillstation"))
                return showToast(true, false, false, false, true);
            else if (bean.getAuthority().equals("login"))
                return showToast(true, false, false, false, false);
            else return showToast(false, false, false, false, false);
        }
    }

    /**
     * Checks run in order (login, buyer, seller, LNG station) and stop at the first that fails,
     * returning false after telling the user why. It returns true only when every requested check
     * passes, and the needIot argument is never read.
     */
    private boolean showToast(boolean needLogin, boolean needBuyer, boolean needSeller, boolean needIot, boolean needLngStation) {
        if (needLogin) {
            if (!UserManger.getInstance().isLogin()) {
                // When a login is needed, the login screen is started for REQUEST_LOGIN_CODE if
                // the Context is an Activity, so the caller can react to its result. Otherwise it
                // is just started.
                Intent intent = new Intent(cx, LoginActivity.class);
                if (cx instanceof Activity)
                    ((Activity) cx).startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                else cx.startActivity(intent);
                return false;
            }
        }
        if (needBuyer) {
            if (!UserManger.getInstance().isBuyer()) {
                // Individual accounts get a resource message and no further action. Master
                // accounts are sent to the qualification page with true for buyer. All other
                // accounts are told to ask their administrator.
                if (UserManger.getInstance().isIndividualAccount())
                    ToastUtils.showS(cx, cx.getResources().getString(R.string.t_can_not_enter_qualification_page_isAuthForCompany));
                else if (UserManger.getInstance().isMasterCount()) {
                    ToastUtils.showS(cx, "请认证成为买家后再进行操作");
                    AppUtils.enterQualificationPage(cx, true);
                } else
                    ToastUtils.showS(cx, "请联系您的管理员为您开通权限");
                return false;
            }
        }
        if (needSeller) {
            if (!UserManger.getInstance().isSeller()) {
                // Same three-way choice as the buyer branch, but the qualification page gets false
                // for seller.
                if (UserManger.getInstance().isIndividualAccount())
                    ToastUtils.showS(cx, cx.getResources().getString(R.string.t_can_not_enter_qualification_page_isAuthForCompany));
                else if (UserManger.getInstance().isMasterCount()) {
                    ToastUtils.showS(cx, "请认证成为卖家后再进行操作");
                    AppUtils.enterQualificationPage(cx, false);
                } else
                    ToastUtils.showS(cx, "请联系您的管理员为您开通权限");
                return false;
            }
        }
        if (needLngStation) {
            if (!UserManger.getInstance().isLngStation()) {
                // Only the administrator message is shown here; there is no qualification page for
                // this role.
                ToastUtils.showS(cx, "请联系您的管理员为您开通权限");
                return false;
            }
        }
        return true;
    }

    /*根据菜单id返回本地图标资源*/
    private int getUrlId(String url) {
        // Codes 001 to 019 each map to a fixed image. Every other code, such as "021", falls
        // through to the same image as 017.
        if (url.equals("001"))
            return R.drawable.t_mall_icon;
        else if (url.equals("002"))
            return R.drawable.t_r_buying_icon;
        else if (url.equals("003"))
            return R.drawable.t_buy_offer_icon;
        else if (url.equals("004")) {
            return R.drawable.t_news_icon;
        } else if (url.equals("005")) {
            return R.drawable.t_equipment_icon;
        } else if (url.equals("006")) {
            return R.drawable.t_site_monitoring_icon;
        } else if (url.equals("007")) {
            return R.drawable.t_statistics_icon;
        } else if (url.equals("008")) {
            return R.drawable.t_logistics_icon;
        } else if (url.equals("009")) {
            return R.drawable.t_alarm_icon;
        } else if (url.equals("010")) {
            return R.drawable.t_my_purchase;
        } else if (url.equals("011")) {
            return R.drawable.t_p_agreement;
        } else if (url.equals("012")) {
            return R.drawable.t_purchase_order;
        } else if (url.equals("013")) {
            return R.drawable.t_my_offer;
        } else if (url.equals("014")) {
            return R.drawable.t_sales_agreement;
        } else if (url.equals("015")) {
            return R.drawable.t_sales_order;
        } else if (url.equals("016")) {
            return R.mipmap.t_lng_main_fill_gas_img;
        } else if (url.equals("017")) {
            return R.mipmap.t_main_zhoushan;
        } else if (url.equals("018")) {
            return R.mipmap.t_main_menu_market_icon;
        } else if (url.equals("019")) {
            return R.mipmap.menu_delivery_icon;
        } else {
            return R.mipmap.t_main_zhoushan;
        }
    }

    /*根据本地页面标识构造跳转的Intent，未知标识返回null*/
    public Intent getIntent(Context cxt, Intent intent, String androidUrl) {
        // Fills the intent it is given and returns it, so the caller's intent is changed.
        // Agreement and order lists share one screen each, and the isbuyer extra picks which side
        // is shown. Only the sales agreement adds role "zhoushan", and only for Zhoushan
        // customers. An unmatched identifier returns null, which the caller turns into a "page not
        // found" toast.
        if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.sale.agreement")) {
            intent.setClass(cxt, XieyiListActicity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isbuyer", false);
            if (UserManger.getInstance().isZhouShanCustomer())
                bundle.putString("role", "zhoushan");
            intent.putExtras(bundle);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.procurement.agreement")) {
            intent.setClass(cxt, XieyiListActicity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isbuyer", true);
            intent.putExtras(bundle);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.mine.toorder")) {
            intent.setClass(cxt, MyQiugouActivity.class);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.tooffer")) {
            intent.setClass(cxt, QiugouActivity.class);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.mall")) {
            intent.setClass(cxt, ShopActivity.class);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.procurement.order")) {
            intent.setClass(cxt, OrderLisActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isbuyer", true);
            intent.putExtras(bundle);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.sale.order")) {
            intent.setClass(cxt, OrderLisActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isbuyer", false);
            intent.putExtras(bundle);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.information")) {
            intent.setClass(cxt, ZiXunActivty.class);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.trade.mine.offer")) {
            intent.setClass(cxt, MyQuoteListActivity.class);
            return intent;
        } else if (StringUtil.isQualsStr(androidUrl, "com.dallelin.lngstation.fillgas.action")) {
            /*注册加注业务*/
            intent.setClass(cxt, QureyCarActivity.class);
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Maps a base id to the analytics event code sent on taps that reach getIntent. Ids 005 and
     * 007 map to an empty code, and every id not listed gets the same code as 015.
     */
    private String umengClick(String url) {
        if (url.equals("001")) {
            return "0015";
        } else if (url.equals("002"))
            return "0001";
        else if (url.equals("003"))
            return "0002";
        else if (url.equals("004"))
            return "0003";
        else if (url.equals("005")) {
            return "";
        } else if (url.equals("006")) {
            return "0005";
        } else if (url.equals("007")) {
            return "";
        } else if (url.equals("008")) {
            return "0004";
        } else if (url.equals("009")) {
            return "0006";
        } else if (url.equals("010")) {
            return "0009";
        } else if (url.equals("011")) {
            return "0010";
        } else if (url.equals("012")) {
            return "0011";
        } else if (url.equals("013")) {
            return "0012";
        } else if (url.equals("014")) {
            return "0013";
        } else if (url.equals("015")) {
            return "0014";
        } else if (url.equals("016")) {
            return "0119";
        } else {
            return "0014";
        }
    }

    /**
     * Builds a "customize" button with no base id. When logged in it opens the menu editor, for
     * REQUSET_SAVE_MENU_CODE when the Context is an Activity; otherwise it sends the user to
     * login.
     */
    private MainMenuBean getCustomizeBtn() {
        return new MainMenuBean.Buidler().setImageResId(R.drawable.t_customize_icon).setNameStr("自定义").setLitener(new MainMenuBean.OnClickListener() {
            @Override
            public void onClick() {
                if (UserManger.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(cx, MainMenuItemEditActivity.class);
                    if (cx instanceof Activity) {
                        ((Activity) cx).startActivityForResult(intent, TradeConstance.REQUSET_SAVE_MENU_CODE);
                    } else
                        cx.startActivity(intent);
                } else {
                    Intent intent = new Intent(cx, LoginActivity.class);
                    if (cx instanceof Activity)
                        ((Activity) cx).startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                    else cx.startActivity(intent);
                }
            }
        }).builder();
    }

    /**
     * Builds a button for the LNG station registration screen, named from a string resource.
     * Unlike the other launches here, the station screen is started without a request code even
     * when the Context is an Activity. Only the login fallback waits for a result.
     */
    private MainMenuBean getLngMenu() {
        return new MainMenuBean.Buidler().setImageResId(R.mipmap.t_lng_main_fill_gas_img).setNameStr(cx.getResources().getString(R.string.t_lng_station_register)).setLitener(new MainMenuBean.OnClickListener() {
            @Override
            public void onClick() {
                if (UserManger.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(cx, QureyCarActivity.class);
                    cx.startActivity(intent);
                } else {
                    Intent intent = new Intent(cx, LoginActivity.class);
                    if (cx instanceof Activity)
                        ((Activity) cx).startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                    else cx.startActivity(intent);
                }
            }
        }).builder();
    }
}
