/*
 * Keeps one process-wide record of the logged-in user: the session bean, the unified-auth tokens,
 * role flags and the company apply role. These are mirrored in SharedPreferences so they survive a
 * restart. Reads go through loadSession, which restores the in-memory session from storage once
 * while it is null. Writes go through syncLoginInfo and saveSession, which store the whole session
 * again. Password login, phone login, grant-code refresh and account switch all give LogInModel a
 * listener built by getLoginListener: its saveUserInfo stores the new session, and its
 * loginSuccess stamps the login time and notifies IRefushLoginChange listeners before the caller.
 * clearALLInfo resets the fields and stored values, then notifies listeners of logout.
 */
package com.dallelin.trade.manger;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseApplication;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.model.LoginValidModel;
import com.dallelin.trade.model.impl.LogInModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.trade.net.bean.user.CustomerBean;
import com.dallelin.trade.net.bean.user.CustomerExtBean;
import com.dallelin.trade.net.bean.user.FactoryInvoiceBean;
import com.dallelin.trade.net.bean.user.MsgCountBean;
import com.dallelin.trade.net.bean.user.UserSessionBean;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dallelin.jpush.JPushLogin;

/**
 * 登录用户管理：会话（JSESSIONID）、用户与企业信息、角色与功能权限，以及登录、自动登录（grantCode 刷新）、登出。
 * 会话保存在以包名命名的 SharedPreferences 中，重启后仍然有效，直到 clearALLInfo。
 */
public class UserManger {

    /**
     * Created lazily by getInstance, so every field below is shared by all callers in the process.
     */
    private static UserManger instance;

    /**
     * Application context, taken lazily from HttpRequest by getContext. While it is null, the
     * persistence methods return early and role or apply-role getters do not touch storage.
     */
    private Context context;
    /**
     * One model object serves every login and personal-center request. Its getters
     * (getUserBeanForNew, getAuthenticationBean, isFromeIcome) are read inside callbacks, so they
     * give the result of the request it last handled.
     */
    private final LogInModel logInModel = new LogInModel();

    /**
     * Null means either not yet loaded or logged out. loadSession fills it only while it is null;
     * after clearALLInfo the stored value is "", so it stays null.
     */
    private UserSessionBean userSessionBean;
    private AuthenticationBean authenticationBean;
    /**
     * Stored under a key made of the customer id plus a suffix, so each account keeps its own
     * value.
     */
    private boolean fromIcome;
    /**
     * Replaced only by a successful getTradeCenterInfo and reset by clearALLInfo.
     * isBuyer()/isSeller() fall back to it when the explicit flags are null.
     */
    private PersonalInfoBean personalInfoBean = new PersonalInfoBean();

    /**
     * "1" 有买家权限，"0" 没有，null 未知（按个人中心信息判断）
     */
    private String isBuyer;
    /**
     * Same "1"/"0"/null convention as isBuyer.
     */
    private String isSeller;
    /**
     * Cached copy of the value kept in SharedPreferences. The getter reloads it from storage while
     * the field is null.
     */
    private String companyAppyRole;
    private String companyAppyStatus;
    /**
     * Reset by syncLoginInfo when a different customer's session arrives, and by clearALLInfo.
     */
    private boolean appealCountState;
    /**
     * Dropped on every syncLoginInfo and on clearALLInfo, because it belongs to the session that
     * loaded it.
     */
    private List<FactoryInvoiceBean> factoryInvoiceBeans;

    /**
     * The one callback allowed to receive login results. getLoginListener overwrites it, so a
     * listener created for an earlier request drops its results once a newer request starts;
     * clearLoginCallBack silences all of them.
     */
    private ILoginCallBack loginCallBack;
    /**
     * A copy-on-write list lets loginSuccess and clearALLInfo iterate while a listener adds or
     * removes itself during its own callback.
     */
    private final CopyOnWriteArrayList<IRefushLoginChange> loginChangeListeners = new CopyOnWriteArrayList<>();

    private UserManger() {
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized UserManger getInstance() {
        if (instance == null) {
            instance = new UserManger();
        }
        return instance;
    }

    public Context getContext() {
        // Resolves the context only once HttpRequest has one, and keeps the application context so
        // that no Activity is held.
        if (context == null && HttpRequest.getInstance().getContext() != null) {
            context = HttpRequest.getInstance().getContext().getApplicationContext();
        }
        return context;
    }

    /*************************************会话****************************************************/

    private String spName(Context ctx) {
        // Every key in this class lives in one preferences file, named after the package.
        return ctx.getPackageName();
    }

    /**
     * 从本地恢复上次保存的会话
     */
    private void loadSession() {
        // An early return when a session is already in memory means storage is read at most once
        // until the session is cleared.
        if (userSessionBean != null || getContext() == null) {
            return;
        }
        Context ctx = getContext();
        String json = SharePreferecesUtil.getString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_INFO, "");
        if (StringUtil.isNotEmpty(json)) {
            // Unparsable JSON leaves the user logged out instead of throwing.
            try {
                userSessionBean = new Gson().fromJson(json, UserSessionBean.class);
            } catch (Exception e) {
                userSessionBean = null;
            }
        }
        // Tokens are restored even when the session JSON was empty or bad; keys that are missing
        // read as "".
        if (authenticationBean == null) {
            authenticationBean = new AuthenticationBean();
            authenticationBean.setGrantCode(SharePreferecesUtil.getString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_grantCode, ""));
            authenticationBean.setEnnUnifiedAuthorization(SharePreferecesUtil.getString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_AUTHORIZATION, ""));
            authenticationBean.setEnnUnifiedCsrfToken(SharePreferecesUtil.getString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_TOKEN, ""));
            authenticationBean.setTenantId(SharePreferecesUtil.getString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_tenantId, ""));
        }
        // Example: for customer "C1" the flag is read from the key "C1" + SP_IS_FROME_ICOME, with
        // false as the default.
        if (userSessionBean != null && userSessionBean.getCustomer() != null) {
            fromIcome = SharePreferecesUtil.getBoolean(ctx, spName(ctx), userSessionBean.getCustomer().getCustomerId() + TradeConstance.SP_IS_FROME_ICOME, false);
        }
    }

    private void saveSession() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // A null session is written as "", which loadSession reads back as "no session".
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_INFO, userSessionBean == null ? "" : new Gson().toJson(userSessionBean));
        // Tokens are stored in their own keys, so they are written on every session save as well.
        saveAuthentication();
        if (userSessionBean != null && userSessionBean.getCustomer() != null) {
            // These per-customer writes are skipped for a null session, such as the one
            // clearALLInfo saves.
            SharePreferecesUtil.putBoolean(ctx, spName(ctx), userSessionBean.getCustomer().getCustomerId() + TradeConstance.SP_IS_FROME_ICOME, fromIcome);
            SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_NAME, userSessionBean.getCustomer().getCustomerName());
        }
    }

    private void saveAuthentication() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // With no bean in memory, the values of a fresh AuthenticationBean are written over the
        // stored tokens.
        AuthenticationBean bean = authenticationBean == null ? new AuthenticationBean() : authenticationBean;
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_grantCode, bean.getGrantCode());
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_AUTHORIZATION, bean.getEnnUnifiedAuthorization());
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_TOKEN, bean.getEnnUnifiedCsrfToken());
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_ENNUNIFIED_tenantId, bean.getTenantId());
    }

    /**
     * 保存登录（或H5、icome同步过来）的会话
     */
    public void syncLoginInfo(UserSessionBean userSession, boolean fromIcome, AuthenticationBean authentication) {
        // The claims pop-up shows once per user: a refresh of the same user keeps its state.
        if (userSession == null || userSession.getCustomer() == null || !StringUtil.isQualsStr(getCustomerId(false), userSession.getCustomer().getCustomerId())) {
            this.appealCountState = false;
        }
        // The comparison above reads the old session through getCustomerId, so it must run before
        // this assignment replaces it.
        this.userSessionBean = userSession;
        this.fromIcome = fromIcome;
        this.authenticationBean = authentication == null ? new AuthenticationBean() : authentication;
        // Cached role flags and the invoice list belong to the previous session. Once cleared,
        // isBuyer()/isSeller() defer to personalInfoBean until setIsBuyer/setIsSeller is called.
        this.isBuyer = null;
        this.isSeller = null;
        this.factoryInvoiceBeans = null;
        // The apply role and audit status change only when the new session carries customer ext
        // data; otherwise the old values stay.
        if (userSession != null && userSession.getCustomer() != null && userSession.getCustomer().getCustomerExt() != null) {
            setCompanyAppyRole(userSession.getCustomer().getCustomerExt().getComanyApplyRole(), userSession.getCustomer().getCustomerExt().getAuditStatus());
        }
        // Persists everything, including a null session, which is stored as "".
        saveSession();
    }

    public boolean isLogin() {
        loadSession();
        // A stored session with a customer but an empty session id counts as logged out.
        return userSessionBean != null && userSessionBean.getCustomer() != null && StringUtil.isNotEmpty(userSessionBean.getSessionId());
    }

    public boolean isLogin(Context context) {
        return isLogin();
    }

    /**
     * 会话id，请求头 JSESSIONID 的值
     */
    public String getToken() {
        loadSession();
        // Gives "" rather than null when there is no session or id, so callers can put the result
        // straight into a header.
        return userSessionBean == null || userSessionBean.getSessionId() == null ? "" : userSessionBean.getSessionId();
    }

    public UserSessionBean getUserMessage() {
        loadSession();
        return userSessionBean;
    }

    /**
     * 统一认证信息，未登录时为空对象
     */
    public AuthenticationBean getAuthenticationBean() {
        loadSession();
        // Never returns null; before any login this is an empty bean.
        if (authenticationBean == null) {
            authenticationBean = new AuthenticationBean();
        }
        return authenticationBean;
    }

    public void clearAuthenticationBean() {
        // Stores an empty bean, so a later autoLogin passes that bean's grant code, and the
        // refresh fails as described on autoLogin.
        authenticationBean = new AuthenticationBean();
        saveAuthentication();
    }

    public void setTenantId(String tenantId) {
        // Goes through getAuthenticationBean so the stored tokens are loaded first and only the
        // tenant id changes.
        getAuthenticationBean().setTenantId(tenantId);
        saveAuthentication();
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    public boolean isFromeIcome(Context context) {
        loadSession();
        return fromIcome;
    }

    /**
     * Keeps the user name only: the password is not stored, and an earlier stored one is cleared;
     * the session is renewed with the saved grant code (autoLogin).
     */
    public void saveUserinfo(Context context, String userName, String pwd) {
        // A null argument falls back to the application context.
        Context ctx = context == null ? getContext() : context;
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_USERNAME_KEY, userName);
        // Writes "" over any stored password, so getPassword returns "" from then on.
        SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.SP_PASSWORD_KEY, "");
    }

    public String getUserName(Context context) {
        return SharePreferecesUtil.getString(context, spName(context), TradeConstance.SP_USERNAME_KEY, "");
    }

    public String getPassword(Context context) {
        return SharePreferecesUtil.getString(context, spName(context), TradeConstance.SP_PASSWORD_KEY, "");
    }

    /**
     * 当前用户会话信息（json），未登录时为 ""
     */
    public String getUserInfoStr(Context context) {
        // isLogin runs loadSession first, so a session restored from storage is serialized too.
        return isLogin() ? new Gson().toJson(userSessionBean) : "";
    }

    /*************************************用户信息****************************************************/

    private CustomerBean getCustomer() {
        UserSessionBean bean = getUserMessage();
        return bean == null ? null : bean.getCustomer();
    }

    private CustomerExtBean getCustomerExt() {
        CustomerBean customer = getCustomer();
        return customer == null ? null : customer.getCustomerExt();
    }

    /**
     * @param isMain false 当前账号id；true 所属主账号（企业）id，主账号为自身
     */
    public String getCustomerId(boolean isMain) {
        CustomerBean customer = getCustomer();
        if (customer == null) {
            return "";
        }
        // Example: a sub-account with id "C5" and parent "P9" gives "P9" for true and "C5" for
        // false; a main account with an empty parent gives its own id both times.
        if (isMain && StringUtil.isNotEmpty(customer.getCustomerParentId())) {
            return customer.getCustomerParentId();
        }
        return customer.getCustomerId();
    }

    public String getParentId() {
        CustomerBean customer = getCustomer();
        // The raw parent id, returned as stored; it may be empty.
        return customer == null ? "" : customer.getCustomerParentId();
    }

    public String getCustomerName() {
        CustomerBean customer = getCustomer();
        return customer == null ? "" : customer.getCustomerName();
    }

    public String getCompanyName() {
        CustomerExtBean ext = getCustomerExt();
        return ext == null ? "" : ext.getCompanyName();
    }

    public String getBuyerFirmName() {
        return getCompanyName();
    }

    public String getCompanyType() {
        CustomerExtBean ext = getCustomerExt();
        return ext == null ? "" : ext.getCompanyType();
    }

    public String getIsEnn() {
        CustomerExtBean ext = getCustomerExt();
        return ext == null ? "" : ext.getIsEnn();
    }

    /**
     * 个人账号（账号类型 80）
     */
    public boolean isIndividualAccount() {
        CustomerBean customer = getCustomer();
        // The account type is turned into text with String.valueOf before it is compared with the
        // constant.
        return customer != null && TradeConstance.IS_INDIVIDUAL_ACCOUNT.equals(String.valueOf(customer.getCustomerAccountType()));
    }

    /**
     * 主账号：没有上级账号
     */
    public boolean isMasterCount() {
        // An empty or null parent id marks the main account; a logged-out user is never one.
        return isLogin() && StringUtil.isEmpty(getParentId());
    }

    /**
     * 消息是否属于当前账号
     */
    public boolean isCurrentUserMsg(String userId) {
        // Matching either id lets a sub-account also accept messages addressed to its main
        // account.
        return StringUtil.isQualsStr(userId, getCustomerId(false)) || StringUtil.isQualsStr(userId, getCustomerId(true));
    }

    /*************************************角色****************************************************/

    public void setIsBuyer(String isBuyer) {
        this.isBuyer = isBuyer;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    public boolean isBuyer() {
        if (!isLogin()) {
            return false;
        }
        // An explicit flag wins: "1" is true and any other non-null value, such as "0", is false.
        // Null defers to the personal-center info.
        return isBuyer == null ? personalInfoBean.isBuyer() : "1".equals(isBuyer);
    }

    public boolean isSeller() {
        if (!isLogin()) {
            return false;
        }
        return isSeller == null ? personalInfoBean.isSaler() : "1".equals(isSeller);
    }

    /**
     * 当前显示的角色 "buyer"/"seller"
     */
    public String getCurrentRole() {
        Context ctx = getContext();
        // Seller only when the stored last role equals SELLER. No context, no stored choice or the
        // buyer value all give MENU_BUYER.
        return ctx != null && TradeConstance.SELLER.equals(lastAuthor(ctx)) ? TradeConstance.MENU_SELLER : TradeConstance.MENU_BUYER;
    }

    /**
     * 服务端认定的单一角色："buyer"、"seller"，两者都有或都没有时为 ""
     */
    public String showRole(Context context) {
        // Decided only from personalInfoBean, so it reflects the last successful
        // getTradeCenterInfo or the bean's defaults.
        if (personalInfoBean.isSelfBuyer() && !personalInfoBean.isSelfSeller()) {
            return TradeConstance.MENU_BUYER;
        }
        if (personalInfoBean.isSelfSeller() && !personalInfoBean.isSelfBuyer()) {
            return TradeConstance.MENU_SELLER;
        }
        return "";
    }

    public boolean isShowRoleChangeBtn(Context context) {
        return personalInfoBean.isShowChangeBtn();
    }

    /**
     * 上次选择的角色 "10" 买家 / "20" 卖家，未选择时为 ""
     */
    public String lastAuthor(Context context) {
        // The key is the last-role prefix plus the current account id, so each account keeps its
        // own choice. With no session the id is "", and the bare prefix is used.
        return SharePreferecesUtil.getString(context, spName(context), TradeConstance.TRADE_CUSTOMERS_LAST_ROLE + getCustomerId(false), "");
    }

    public void saveLastAuthor(Context context, boolean isBuyer) {
        SharePreferecesUtil.putString(context, spName(context), TradeConstance.TRADE_CUSTOMERS_LAST_ROLE + getCustomerId(false), isBuyer ? TradeConstance.BUYER : TradeConstance.SELLER);
    }

    /**
     * Updates both the memory copy and storage. With no context only memory changes, and the
     * getters then return these values.
     */
    public void setCompanyAppyRole(String role, String auditStatus) {
        this.companyAppyRole = role;
        this.companyAppyStatus = auditStatus;
        Context ctx = getContext();
        if (ctx != null) {
            SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_APPLYROLE, role);
            SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_APPLYSTATUS, auditStatus);
        }
    }

    public String getCompanyAppyRole() {
        // Loaded lazily while null. clearALLInfo nulls the field and stores "", so after logout
        // this returns "".
        if (companyAppyRole == null && getContext() != null) {
            companyAppyRole = SharePreferecesUtil.getString(getContext(), spName(getContext()), TradeConstance.TRADE_CUSTOMERS_APPLYROLE, "");
        }
        return companyAppyRole;
    }

    public String getCompanyAppyStatus() {
        if (companyAppyStatus == null && getContext() != null) {
            companyAppyStatus = SharePreferecesUtil.getString(getContext(), spName(getContext()), TradeConstance.TRADE_CUSTOMERS_APPLYSTATUS, "");
        }
        return companyAppyStatus;
    }

    /**
     * 舟山客户（企业扩展信息 isZs 为 "1"）
     */
    public boolean isZhouShanCustomer() {
        CustomerExtBean ext = getCustomerExt();
        return isLogin() && ext != null && "1".equals(ext.getIsZs());
    }

    /**
     * 现货资源大客户（会话带有 xgResourceCustomerType）
     */
    public boolean isBigCunstomer() {
        // isLogin runs first and loads the session, and && stops there when logged out, so
        // userSessionBean is non-null when it is read.
        return isLogin() && StringUtil.isNotEmpty(userSessionBean.getXgResourceCustomerType());
    }

    /**
     * 会员（工厂会员）
     */
    public boolean isVIPCustomer() {
        return isLogin() && userSessionBean.isFactoryMember();
    }

    /**
     * 加气站账号
     */
    public boolean isLngStation() {
        return isLogin() && userSessionBean.isAerated();
    }

    /**
     * 资质校验：资质已失效时提示去更新资质，返回 false
     */
    public boolean isNotLimitForQulication(final Context context) {
        // Not logged in, or no invalid license: the check passes without any UI.
        if (!isLogin() || !personalInfoBean.isHasInvalidLicense()) {
            return true;
        }
        if (context != null) {
            DialogUtils.showAlertDialog(context, "提示", "您的企业资质已失效，请更新资质后再进行操作", new AlertDialogFragment.AlertDialogOnClickListener() {
                @Override
                public void onPositiveClick() {
                    // isBuyer() decides whether the buyer or the seller qualification page opens.
                    AppUtils.enterQualificationPage(context, isBuyer());
                }

                @Override
                public void onNegativeClick() {
                }
            });
        }
        // Returns false as soon as the dialog is shown, whatever the user later taps, and also
        // when there is no context to show it.
        return false;
    }

    /*************************************权限****************************************************/

    /**
     * 功能权限码（如 C00008）是否在会话的 funcCodeList 中
     */
    public boolean isCanAction(String funcCode) {
        // Short-circuits to false when logged out or when the session has no code list.
        return isLogin() && userSessionBean.getFuncCodeList() != null && userSessionBean.getFuncCodeList().contains(funcCode);
    }

    /**
     * 菜单地址是否在会话的 menuSortList 中
     */
    public boolean isCanShowMenu(String uri) {
        return isLogin() && userSessionBean.getMenuSortList() != null && userSessionBean.getMenuSortList().contains(uri);
    }

    /*************************************登录****************************************************/

    private LogInModel.ILogInModelLisenter getLoginListener(final ILoginCallBack callBack) {
        // Recording callBack here makes it the current one; the listener compares against it only
        // when the results arrive.
        this.loginCallBack = callBack;
        return new LogInModel.ILogInModelLisenter() {
            @Override
            public void loginSuccess() {
                // Order on success: the login time is saved, then listeners get "login", then the
                // caller, if it is still current.
                LoginValidModel.saveLoginTime(getContext());
                for (IRefushLoginChange listener : loginChangeListeners) {
                    listener.loginIn("login");
                }
                if (loginCallBack == callBack && callBack != null) {
                    callBack.loginSuccess();
                }
            }

            @Override
            public void loginFail(String code, String des) {
                if (loginCallBack == callBack && callBack != null) {
                    callBack.loginFail(code, des);
                }
            }

            @Override
            public void getCode(Bitmap code) {
            }

            @Override
            public void getTradeInfo(boolean success) {
            }

            @Override
            public void saveUserInfo() {
                // LogInModel calls this to store the session it received, through the same path as
                // H5 or icome sync.
                syncLoginInfo(logInModel.getUserBeanForNew(), logInModel.isFromeIcome(), logInModel.getAuthenticationBean());
            }
        };
    }

    public void loginByUse(String userName, String pwd, String verifyCode, boolean isMuti, ILoginCallBack callBack) {
        loginByUse(userName, pwd, verifyCode, isMuti, callBack, null, null);
    }

    public void loginByUse(String userName, String pwd, String verifyCode, boolean isMuti, ILoginCallBack callBack, String from, String targetUrl) {
        // Marks a normal login as not an account switch; autoLoginForMutiAccout sets this to true.
        MutiAccountManger.getInstance().setAccountChange(false);
        logInModel.login(userName, pwd, verifyCode, "android", isMuti, getLoginListener(callBack), from, targetUrl);
    }

    public void loginByTel(String phone, String code, boolean isMuti, ILoginCallBack callBack, String from, String targetUrl) {
        MutiAccountManger.getInstance().setAccountChange(false);
        logInModel.loginByTel(phone, code, "android", isMuti, getLoginListener(callBack), from, targetUrl);
    }

    public void autoLogin(ILoginCallBack callBack) {
        autoLogin(callBack, false);
    }

    /**
     * 用保存的 grantCode 刷新会话；没有 grantCode 时以 900000 失败
     */
    public void autoLogin(ILoginCallBack callBack, boolean showDialog) {
        // Uses the stored grant code; autoLoginForMutiAccout passes an explicit code and true
        // where this passes false.
        logInModel.refushAuth(getLoginListener(callBack), getAuthenticationBean().getGrantCode(), false, showDialog);
    }

    /**
     * 切换到已保存的账号
     */
    public void autoLoginForMutiAccout(ILoginCallBack callBack, String grantCode) {
        MutiAccountManger.getInstance().setAccountChange(true);
        logInModel.refushAuth(getLoginListener(callBack), grantCode, true, true);
    }

    public boolean isLoginValid(String customerId) {
        // False when there is no context; otherwise LoginValidModel decides for the given customer
        // id.
        return getContext() != null && LoginValidModel.isLoginValid(getContext(), customerId);
    }

    public void clearLoginCallBack() {
        loginCallBack = null;
    }

    /**
     * 刷新个人中心信息（角色、积分、头像）
     */
    public void getTradeCenterInfo(final IPersonalCenterCallBack callBack) {
        // Asks with the current account's own id, not the main account's.
        logInModel.getPersonalCenterInfo(getCustomerId(false), new LogInModel.ILogInModelLisenter() {
            @Override
            public void loginSuccess() {
            }

            @Override
            public void loginFail(String code, String des) {
            }

            @Override
            public void getCode(Bitmap code) {
            }

            @Override
            public void getTradeInfo(boolean success) {
                // getPersonalCenterInfo refreshes the session with the grant code first: keep the new one
                UserSessionBean fresh = logInModel.getUserBeanForNew();
                // Syncs only when the response carries a usable session whose id differs from the
                // current token. A refresh that returns the same session therefore keeps the role
                // flags and invoice list that syncLoginInfo would clear.
                if (fresh != null && fresh.getCustomer() != null && StringUtil.isNotEmpty(fresh.getSessionId())
                        && !fresh.getSessionId().equals(getToken())) {
                    syncLoginInfo(fresh, logInModel.isFromeIcome(), logInModel.getAuthenticationBean());
                }
                if (success) {
                    // On failure the previous personalInfoBean is kept, and the callback still
                    // receives it.
                    personalInfoBean = logInModel.getTradeInfoBean();
                }
                if (callBack != null) {
                    callBack.getPersonalCenterInfo(success, personalInfoBean);
                }
            }

            @Override
            public void saveUserInfo() {
                syncLoginInfo(logInModel.getUserBeanForNew(), logInModel.isFromeIcome(), logInModel.getAuthenticationBean());
            }
        });
    }

    /**
     * 未读消息数，通过 MODIFY_MSG_COUNT 事件通知
     */
    public void getUnReadMsgCount() {
        // Sends no request while logged out, so no event is posted either.
        if (!isLogin()) {
            return;
        }
        MyRequestDispatch.excute(new UserServerApi().getUnreadCount(), new TradeSubscriber<MsgCountBean>() {
            @Override
            public void call(MsgCountBean msgCountBean) {
                // The count travels in the event as a string, e.g. 3 becomes "3".
                EventBus.getDefault().post(new MessageEvent(TradeConstance.MODIFY_MSG_COUNT, String.valueOf(msgCountBean.getCount())));
            }

            @Override
            public void fail(FailResponse failResponse) {
            }
        });
    }

    public void setAppealCountState(boolean appealCountState) {
        this.appealCountState = appealCountState;
    }

    public boolean getAppealCountState() {
        return appealCountState;
    }

    public List<FactoryInvoiceBean> getFactoryInvoiceBeans() {
        return factoryInvoiceBeans;
    }

    public void setFactoryInvoiceBeans(List<FactoryInvoiceBean> factoryInvoiceBeans) {
        this.factoryInvoiceBeans = factoryInvoiceBeans;
    }

    /*************************************推送别名****************************************************/

    public void setAlias(Context context, String customerId) {
        // An empty customer id registers nothing.
        if (StringUtil.isNotEmpty(customerId)) {
            JPushLogin.getInstance().login(context, customerId);
        }
    }

    public void exitAias(Context context, String customerId) {
        // Logs out the push alias whatever customerId is passed; clearALLInfo passes null.
        JPushLogin.getInstance().logout(context);
    }

    /*************************************登出****************************************************/

    /**
     * 清除当前登录用户的全部信息（保存的多账号列表保留）
     */
    public void clearALLInfo(Context context) {
        // Falls back to the application context; with neither, only memory is cleared and the
        // storage writes below are skipped.
        Context ctx = context == null ? getContext() : context;
        if (ctx != null) {
            LoginValidModel.cancelLoginTime(ctx);
            exitAias(ctx, null);
        }
        userSessionBean = null;
        authenticationBean = new AuthenticationBean();
        fromIcome = false;
        personalInfoBean = new PersonalInfoBean();
        isBuyer = null;
        isSeller = null;
        companyAppyRole = null;
        companyAppyStatus = null;
        appealCountState = false;
        MutiAccountManger.getInstance().setAccountChange(false);
        factoryInvoiceBeans = null;
        // The static auto-login flag is also reset, so a later auto-login is not treated as
        // already done.
        LoginBussiness.isSuccessAutoLogin = false;
        // The session is now null, so this stores "" and the empty token values, and skips the
        // customer-keyed writes.
        saveSession();
        if (ctx != null) {
            // Cleared in storage as well, so the lazy apply-role getters return "" instead of
            // reloading old values.
            SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_APPLYROLE, "");
            SharePreferecesUtil.putString(ctx, spName(ctx), TradeConstance.TRADE_CUSTOMERS_APPLYSTATUS, "");
        }
        // Listeners run last, after memory and storage are already cleared.
        for (IRefushLoginChange listener : loginChangeListeners) {
            listener.loginOut("logout");
        }
    }

    /**
     * 清除缓存文件
     */
    public void clearCache(Context context) {
        deleteFiles(context.getCacheDir());
        // getExternalCacheDir can return null, and deleteFiles returns early on null.
        deleteFiles(context.getExternalCacheDir());
    }

    private void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a path that cannot be listed, which ends the walk there.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first, because File.delete fails on a non-empty directory. The top
                // cache directories themselves are kept.
                deleteFiles(file);
            }
            file.delete();
        }
    }

    public void exitApp(Context context) {
        BaseApplication.exitApp(context);
    }

    public void addLoginChangeListener(IRefushLoginChange listener) {
        // A listener that is null or already present (by equals) is ignored, so each one is
        // notified once per event.
        if (listener != null && !loginChangeListeners.contains(listener)) {
            loginChangeListeners.add(listener);
        }
    }

    public void removeLoginChangeListener(IRefushLoginChange listener) {
        loginChangeListeners.remove(listener);
    }

    public interface ILoginCallBack {
        void loginSuccess();

        void loginFail(String code, String msg);
    }

    public interface IPersonalCenterCallBack {
        void getPersonalCenterInfo(boolean isSuccess, PersonalInfoBean personalInfoBean);
    }

    /**
     * loginIn receives "login" after a successful login; loginOut receives "logout" from
     * clearALLInfo.
     */
    public interface IRefushLoginChange {
        void loginIn(String reason);

        void loginOut(String reason);
    }
}
