/*
 * Drives the account login flows (password login, phone-code login, grant-code refresh and captcha
 * fetch) through LoginServerApi, and reports outcomes to an ILogInModelLisenter. Each successful
 * session response is copied into userBeanForNew, authenticationBean and fromeIcome, and the
 * account is recorded in UserManger and MutiAccountManger before the listener hears saveUserInfo
 * and then loginSuccess. The listener field is shared state: every public entry point overwrites
 * it. Callbacks that read the field, rather than a captured parameter, therefore reach whichever
 * listener was set last. getValidateCode must run before a captcha login, because it stores the
 * verifyId that login later sends with the typed code.
 */
package com.dallelin.trade.model.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeHttpStatus;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.api.LoginServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.trade.net.bean.user.UserSessionBean;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.net.subscriber.TradeSubscriberManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class LogInModel{

    /**
     * Starts as an empty bean, so the getter never returns null before a fetch; it is replaced
     * only when the personal-info request returns a non-null body.
     */
    private PersonalInfoBean tradeInfoBean =new PersonalInfoBean();
    private boolean fromeIcome;
    /**
     * Holds an empty session until a login or refresh succeeds and replaces it with the server's
     * session.
     */
    private UserSessionBean userBeanForNew=new UserSessionBean();

    /**
     * Null until a login or refresh succeeds or setEnnInfo seeds it.
     */
    private AuthenticationBean authenticationBean;

    public PersonalInfoBean getTradeInfoBean() {
        return tradeInfoBean;
    }

    /**
     * Overwritten by every public entry point, and read by the loginByTel and personal-info
     * callbacks at the moment they fire.
     */
    private ILogInModelLisenter logInModelLisenter;

    public UserSessionBean getUserBeanForNew() {
        return userBeanForNew;
    }

    public AuthenticationBean getAuthenticationBean() {
        return authenticationBean;
    }

    public boolean isFromeIcome() {
        return fromeIcome;
    }

    /**
     * Seeds the flag and the authentication without a network call, for callers that already hold
     * a session result.
     */
    public void setEnnInfo(boolean fromeIcome,AuthenticationBean authenticationBean){
        this.fromeIcome=fromeIcome;
        this.authenticationBean=authenticationBean;
    }

    /**
     * Stores the listener, then runs the refresh-then-fetch chain in getInfoForTrade; the outcome
     * arrives only as getTradeInfo(true) or getTradeInfo(false).
     */
    public void getPersonalCenterInfo(String customerId,ILogInModelLisenter logInModelLisenter){
        this.logInModelLisenter=logInModelLisenter;
        getInfoForTrade(customerId);
    }

    /**
     * Its callbacks use the listener passed here, because the final parameter shadows the field
     * inside the anonymous subscriber.
     */
    public void login(final String userName, final String passWprd, String verifyCode, String platform, final boolean isMuiti, final ILogInModelLisenter logInModelLisenter,String otherKey,String otherValue){
        this.logInModelLisenter=logInModelLisenter;
        LoginServerApi loginServerApi=new LoginServerApi(userName,passWprd);
        loginServerApi.setOtherParam(otherKey,otherValue);
        TradeSubscriber tradeSubscriber =new TradeSubscriber<UserSessionBeanResultBean>(){

            @Override
            public void call(UserSessionBeanResultBean userSessionBeanResultBean) {

                LogUtil.i("http", userSessionBeanResultBean.toString());
                // Drops the previously stored authentication before the new session's values are
                // recorded below.
                UserManger.getInstance().clearAuthenticationBean();
                userBeanForNew=userSessionBeanResultBean.getUserSession();
                authenticationBean=userSessionBeanResultBean.getAuthentication();
                fromeIcome=userSessionBeanResultBean.isFromIcome();
                // Stores the typed user name and password for this password login.
                UserManger.getInstance().saveUserinfo(UserManger.getInstance().getContext(), userName, passWprd);
                MutiAccountManger.getInstance().saveLastAccount(userBeanForNew.getCustomer().getCustomerId());
                MutiAccountManger.getInstance().saveLoginUserName(UserManger.getInstance().getContext(),userBeanForNew.getCustomer().getCustomerMobile());
                // Writes the full account entry, keyed by customer id and holding the new grant
                // code, into the multi-account store.
                MutiAccountManger.getInstance().saveAccount(UserManger.getInstance().getContext(), userBeanForNew.getCustomer().getCustomerId(), userName, userBeanForNew.getCustomer().getCustomerIconPath(), authenticationBean.getGrantCode(),userBeanForNew.getCustomer().getCustomerMobile());
                if(UserManger.getInstance().getContext()!=null&&userSessionBeanResultBean.getUserSession()!=null&&userSessionBeanResultBean.getUserSession().getCustomer()!=null) {
                    ZhugeModel.identifyUser(UserManger.getInstance().getContext(), userName, true);
                }
                // saveUserInfo always comes before loginSuccess, so the listener can persist data
                // before it reacts to success.
                if(logInModelLisenter!=null) {
                    logInModelLisenter.saveUserInfo();
                    logInModelLisenter.loginSuccess();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if(logInModelLisenter!=null){
                    logInModelLisenter.loginFail(failResponse.getFailCode(), failResponse.getFailMsg());
                }
            }
        };
        tradeSubscriber.setLoginPage(isMuiti);
        // The captcha form is used only when getValidateCode has already set verifyId and the user
        // typed a code. For example, verifyId set and code "ab12" calls login(verifyId, "ab12"). A
        // typed code with no verifyId falls back to the plain login().
        if(StringUtil.isNotEmpty(this.verifyId)&&StringUtil.isNotEmpty(verifyCode)) {
            loginServerApi.login(this.verifyId, verifyCode).subscribe(tradeSubscriber);
        }else{
            loginServerApi.login().subscribe(tradeSubscriber);
        }
    }

    /**
     * Logs in with a phone number and SMS code. Unlike login, its callbacks read the listener
     * field, so a later entry point that replaces the field also redirects these callbacks.
     */
    public void loginByTel(final String phone,final String validateCode,final String platform,final boolean isMuiti, final ILogInModelLisenter logInModelLisenter,String otherKey,String otherValue){
        this.logInModelLisenter=logInModelLisenter;
        LoginServerApi loginServerApi=new LoginServerApi(phone, validateCode);
        loginServerApi.setOtherParam(otherKey,otherValue);
        TradeSubscriber tradeSubscriber =new TradeSubscriber<UserSessionBeanResultBean>(){

            @Override
            public void call(UserSessionBeanResultBean userSessionBeanResultBean) {
                UserManger.getInstance().clearAuthenticationBean();
                userBeanForNew = userSessionBeanResultBean.getUserSession();
                fromeIcome = userSessionBeanResultBean.isFromIcome();
                authenticationBean = userSessionBeanResultBean.getAuthentication();
                // The password is stored as an empty string, because this flow has no password.
                UserManger.getInstance().saveUserinfo(UserManger.getInstance().getContext(),phone,"");
                MutiAccountManger.getInstance().saveLastAccount(userBeanForNew.getCustomer().getCustomerId());
                // Records the login phone here, where the password flow records the login user
                // name.
                MutiAccountManger.getInstance().saveLoginPhone(UserManger.getInstance().getContext(),userBeanForNew.getCustomer().getCustomerMobile());
                MutiAccountManger.getInstance().saveAccount(UserManger.getInstance().getContext(), userBeanForNew.getCustomer().getCustomerId(),phone,userBeanForNew.getCustomer().getCustomerIconPath(),authenticationBean.getGrantCode(),userBeanForNew.getCustomer().getCustomerMobile());
                if(UserManger.getInstance().getContext()!=null&&userSessionBeanResultBean.getUserSession()!=null&&userSessionBeanResultBean.getUserSession().getCustomer()!=null) {
                    // Passes false here, where the password flow passes true to
                    // ZhugeModel.identifyUser.
                    ZhugeModel.identifyUser(UserManger.getInstance().getContext(), phone, false);
                }
                if(LogInModel.this.logInModelLisenter!=null) {
                    LogInModel.this.logInModelLisenter.saveUserInfo();
                    LogInModel.this.logInModelLisenter.loginSuccess();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if(LogInModel.this.logInModelLisenter!=null){
                    LogInModel.this.logInModelLisenter.loginFail(failResponse.getFailCode(),failResponse.getFailMsg());
                }
            }
        };
        tradeSubscriber.setLoginPage(isMuiti);
        loginServerApi.loginByTel().subscribe(tradeSubscriber);
    }

    /**
     * Buyer and seller flags are reset to null before the guard, even when no request is sent. The
     * guard checks that the stored grant code is non-empty, but the request sends the grantCode
     * argument. When the guard fails, the listener gets code "900000" with no network call.
     */
    public void refushAuth(final ILogInModelLisenter logInModelLisenter,String grantCode,final boolean pastOther,boolean showDialog){
        this.logInModelLisenter=logInModelLisenter;
        UserManger.getInstance().setIsBuyer(null);
        UserManger.getInstance().setIsSeller(null);
        if(UserManger.getInstance().getAuthenticationBean()!=null&& StringUtil.isNotEmpty(UserManger.getInstance().getAuthenticationBean().getGrantCode())) {
            new LoginServerApi().refushAuth(grantCode).subscribe(new TradeSubscriber<UserSessionBeanResultBean>(false,showDialog) {
                @Override
                public void call(UserSessionBeanResultBean userSessionBeanResultBean) {
                    // The stored authentication is cleared only when pastOther is true; otherwise
                    // the new values are saved over the old state.
                    if(pastOther) {
                        UserManger.getInstance().clearAuthenticationBean();
                    }
                    userBeanForNew = userSessionBeanResultBean.getUserSession();
                    fromeIcome = userSessionBeanResultBean.isFromIcome();
                    authenticationBean = userSessionBeanResultBean.getAuthentication();
                    // The customer's mobile number is saved as the user name, with an empty
                    // password.
                    UserManger.getInstance().saveUserinfo(UserManger.getInstance().getContext(),userBeanForNew.getCustomer().getCustomerMobile(),"");
                    MutiAccountManger.getInstance().saveLastAccount(userBeanForNew.getCustomer().getCustomerId());
                    // Updates only the grant code of the existing account entry instead of
                    // rewriting the whole entry.
                    MutiAccountManger.getInstance().modifyAccountGrandGode(UserManger.getInstance().getContext(), userBeanForNew.getCustomer().getCustomerId(), authenticationBean.getGrantCode());
                    if(logInModelLisenter!=null) {
                        logInModelLisenter.saveUserInfo();
                        logInModelLisenter.loginSuccess();
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    if(logInModelLisenter!=null){
                        logInModelLisenter.loginFail(failResponse.getFailCode(), failResponse.getFailMsg());
                    }
                }
            }
            );
        }else{
            if(logInModelLisenter!=null){
                logInModelLisenter.loginFail("900000","grantCode走丢了，请重新登录");
            }
        }

    }


    /**
     * With a non-empty stored grant code, the session is refreshed first and the personal info is
     * fetched afterwards; otherwise the info is fetched directly. A failed refresh reports
     * getTradeInfo(false) and then forces a full logout to LoginActivity.
     */
    public void getInfoForTrade(final String customerId){
        if(StringUtil.isNotEmpty(UserManger.getInstance().getAuthenticationBean().getGrantCode())) {
            new LoginServerApi().refushAuth(UserManger.getInstance().getAuthenticationBean().getGrantCode()).subscribe(new TradeSubscriber<UserSessionBeanResultBean>() {
                @Override
                public void call(UserSessionBeanResultBean userSessionBeanResultBean) {
                        userBeanForNew = userSessionBeanResultBean.getUserSession();
                        fromeIcome = userSessionBeanResultBean.isFromIcome();
                        authenticationBean = userSessionBeanResultBean.getAuthentication();
                        UserManger.getInstance().saveUserinfo(UserManger.getInstance().getContext(), userBeanForNew.getCustomer().getCustomerMobile(), "");
                        MutiAccountManger.getInstance().saveLastAccount(userBeanForNew.getCustomer().getCustomerId());
                        MutiAccountManger.getInstance().modifyAccountGrandGode(UserManger.getInstance().getContext(), userBeanForNew.getCustomer().getCustomerId(), authenticationBean.getGrantCode());
                        // Fetches the personal info only after the refreshed credentials have been
                        // stored.
                        LogInModel.this.getPersonalCenterInfo(customerId);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // The listener is told first, before the logout steps below clear the login
                    // state.
                    if (logInModelLisenter != null) {
                        logInModelLisenter.getTradeInfo(false);
                    }
                    String code=failResponse.getFailCode();
                    String msg=failResponse.getFailMsg();
                    // Order: drop pending login callbacks, cancel every tracked subscription, wipe
                    // the stored user data, then broadcast "login_out" to EventBus subscribers.
                    UserManger.getInstance().clearLoginCallBack();
                    TradeSubscriberManger.getInstance().allUnsubscribed();
                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                    EventBus.getDefault().post(new MessageEvent("login_out"));
                    Intent intentLogin = new Intent();
                    Bundle bundleLogin=new Bundle();
                    bundleLogin.putString("from","refresh_login_native");
                    // The server's failure message travels in the "url" extra.
                    bundleLogin.putString("url",msg);
                    intentLogin.setClass(HttpRequest.getInstance().getContext(), LoginActivity.class);
                    // An overdue or weak password hands errCode and errMsg to LoginActivity
                    // instead of showing a toast. When the message is empty, errMsg falls back to
                    // the modify-password string resource.
                    if(StringUtil.isQualsStr(code,TradeHttpStatus.LOGIN_FAIL_PWD_OVERDUE)||StringUtil.isQualsStr(code,TradeHttpStatus.LOGIN_FAIL_PWD_WEAK)){
                        bundleLogin.putString("errCode",code);
                        bundleLogin.putString("errMsg",StringUtil.isNotEmpty(msg)?msg:HttpRequest.getInstance().getContext().getResources().getString(R.string.login_fail_msg_modify_pwd));
                    }else if(StringUtil.isQualsStr(code,TradeHttpStatus.LOGIN_FAIL_TX06)){
                        ToastUtils.showS(HttpRequest.getInstance().getContext(),StringUtil.isNotEmpty(msg)?msg:HttpRequest.getInstance().getContext().getResources().getString(R.string.login_fail_msg_tx06));
                    }else{
                        // Any other code shows the message with its code appended; for example,
                        // message "X" and code "401" show "X（401)". An empty message is replaced
                        // by fixed text that ends with the code.
                        ToastUtils.showS(HttpRequest.getInstance().getContext(), StringUtil.isNotEmpty(msg) ? msg +"（"+code+")" : "未登录或登录状态已失效，请重新登录!（"+code+")");
                    }
                    intentLogin.putExtras(bundleLogin);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity.
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HttpRequest.getInstance().getContext().startActivity(intentLogin);
                }
            });
        }else{
            getPersonalCenterInfo(customerId);
        }

    }

    /**
     * Requests the personal info for customerId and stores a non-null result in tradeInfoBean. A
     * null body or a failure both report getTradeInfo(false) to the listener field.
     */
    private void getPersonalCenterInfo(String customerId){
        MyRequestDispatch.excute((new UserServerApi().getPersonalInfo(customerId)),new TradeSubscriber<PersonalInfoBean>(){

            @Override
            public void call(PersonalInfoBean personalInfoBean) {
                if(personalInfoBean!=null) {
                    LogInModel.this.tradeInfoBean = personalInfoBean;
                    if(personalInfoBean.getHeadPhoto()!=null&&UserManger.getInstance().getContext()!=null) {
                        // Copies the head photo into the account entry that saveLastAccount marked
                        // as the most recent.
                        MutiAccountManger.getInstance().modifyAccountPhotoUrl(UserManger.getInstance().getContext(),MutiAccountManger.getInstance().getLastAccount(),personalInfoBean.getHeadPhoto());
                    }
                    if(LogInModel.this.logInModelLisenter!=null) {
                        logInModelLisenter.getTradeInfo(true);
                    }
                }else{
                    if(LogInModel.this.logInModelLisenter!=null) {
                        logInModelLisenter.getTradeInfo(false);
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if(LogInModel.this.logInModelLisenter!=null) {
                    logInModelLisenter.getTradeInfo(false);
                }
            }


        });
    }

    /**
     * Stores url as verifyId for the next captcha login, then fetches the captcha image. The
     * listener gets the Bitmap, or null when the request fails.
     */
    public void getValidateCode(String url,final ILogInModelLisenter logInModelLisenter){
        this.logInModelLisenter=logInModelLisenter;
        this.verifyId =url;
        (new GetVerifyCodeAPi ()).getVerifyCode(verifyId).subscribe(new TradeSubscriber<Bitmap>(){

            @Override
            public void call(Bitmap bitmap) {
                if(logInModelLisenter!=null){
                    logInModelLisenter.getCode(bitmap);
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if(logInModelLisenter!=null){
                    logInModelLisenter.getCode(null);
                }
            }
        });
    }

    /**
     * Null until getValidateCode runs; login reads it to choose between the captcha and plain
     * requests.
     */
    private String verifyId;


    private static String STATE_LOGIN="login_for_user";
    /**
     * Callbacks for every flow in this model: login outcome, captcha image, personal-info outcome,
     * and a hook that runs before loginSuccess.
     */
    public interface ILogInModelLisenter{
        void loginSuccess();
        void loginFail(String code,String des);
        void getCode(Bitmap code);
        void getTradeInfo(boolean success);
        void saveUserInfo();
    }
}
