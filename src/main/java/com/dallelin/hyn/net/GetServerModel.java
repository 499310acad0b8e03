/*
 * Fetches account, company, app-module, link and package data through one HynHttpServerApi and
 * reports each outcome to a caller-supplied listener. It is a lazily built singleton. Each request
 * runs asynchronously through MyRequestDispatch, and a TradeSubscriber's call or fail turns the
 * response into listener arguments. The user info cached by getUserInfo is the shared state: later
 * link and package requests read bp, company code and credit code from it, so they depend on a
 * successful getUserInfo having run first. Link and package lookups chain requests, each starting
 * the next one from inside a callback.
 */
package com.dallelin.hyn.net;

import android.text.TextUtils;

import com.renladex.response.FailResponse;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.AuthCompaniesResponse;
import com.dallelin.hyn.bean.AuthCompaniesResponseBean;
import com.dallelin.hyn.bean.BoolListResponse;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.HqwModelsResponse;
import com.dallelin.hyn.bean.HynCompanyListResponse;
import com.dallelin.hyn.bean.LatestProjectReponse;
import com.dallelin.hyn.bean.PackageBean;
import com.dallelin.hyn.bean.PackageListResponse;
import com.dallelin.hyn.bean.ProgressCompanyCodeListBean;
import com.dallelin.hyn.bean.ProjectListReponse;
import com.dallelin.hyn.bean.ServerTime;
import com.dallelin.hyn.bean.UserInfoBean;
import com.dallelin.hyn.bean.UserInfoResponse;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取远程数据
 */
public class GetServerModel {
    /**
     * Static, but assigned in the private constructor. The only instance is built by the holder
     * class, so this assignment happens once, when the holder is first initialized.
     */
    private static HynHttpServerApi api;
    /**
     * Holds the data of the last successful getUserInfo. It is null before that and after
     * cancelInfo.
     */
    private UserInfoBean userInfoBean;

    private GetServerModel() {
        api = new HynHttpServerApi();
    }

    /**
     * The holder idiom builds INSTANCE only when GetServerModelHodel is first touched. JVM class
     * initialization runs that once, even with several threads.
     */
    public static GetServerModel getServerModelBuidler() {
        return GetServerModelHodel.INSTANCE;
    }

    public UserInfoBean getUserInfoBean() {
        // Never returns null. Without cached info a fresh empty bean comes back, so requests that
        // read bp or company code from it get an empty bean's values instead of failing. The fresh
        // bean is not stored, so setting fields on it has no lasting effect.
        return userInfoBean == null ? new UserInfoBean() : userInfoBean;
    }

    /**
     * After this call, isHynAccount and isHynUser4PopUp return false until getUserInfo succeeds
     * again.
     */
    public void cancelInfo() {
        this.userInfoBean = null;
    }

    public boolean isHynAccount() {
        // Needs both a non-empty bp and a review status equal to "1". A cached user with a bp but
        // another status gives false here, while isHynUser4PopUp gives true.
        if (userInfoBean != null && StringUtil.isNotEmpty(userInfoBean.getBp()) && StringUtil.isQualsStr(userInfoBean.getReviewStatus(), "1")) {
            return true;
        }
        return false;
    }

    //判断是否是惠用户弹窗使用
    public boolean isHynUser4PopUp() {
        // A looser test than isHynAccount: only the presence of bp counts, and review status is
        // ignored.
        if (userInfoBean != null && StringUtil.isNotEmpty(userInfoBean.getBp())) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前账号BP值信息
     *
     * @param hynUserInfoListener
     */
    public void getUserInfo(HynUserInfoListener hynUserInfoListener) {
        // The build whose package name is "com.dallelin.trade.develop" never sends the request and
        // always reports that no user info came back.
        if (UserManger.getInstance().getContext() != null
                && UserManger.getInstance().getContext().getPackageName().equals("com.dallelin.trade.develop")) {
            // The listener gets the same text as when the server returns no data, so the two cases
            // look alike to callers.
            if (hynUserInfoListener != null) {
                hynUserInfoListener.getHynUserInfo(false, null, "没有惠用能用户信息返回");
            }
            return;
        }
        // Asynchronous: the method returns before any callback runs, so userInfoBean changes only
        // later, inside call.
        MyRequestDispatch.excute(api.getUserInfo(), new TradeSubscriber<UserInfoResponse>() {
            @Override
            public void call(UserInfoResponse userInfo) {
                // A null response or null data leaves any earlier cached userInfoBean untouched
                // rather than clearing it.
                if (userInfo == null || userInfo.getData() == null) {
                    if (hynUserInfoListener != null) {
                        hynUserInfoListener.getHynUserInfo(false, null, "没有惠用能用户信息返回");
                    }
                } else {
                    // The cache is replaced before the listener is told, so the listener can
                    // already read the new values through getUserInfoBean.
                    userInfoBean = userInfo.getData();
                    if (hynUserInfoListener != null) {
                        hynUserInfoListener.getHynUserInfo(true, userInfoBean, "");
                    }
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (hynUserInfoListener != null) {
                    hynUserInfoListener.getHynUserInfo(false, null, "获取用户信息错误码：" + response.getFailCode() + ";" + response.getFailMsg());
                }
            }
        });
    }

    /**
     * 获取当前BP下用户已绑定公司户号信息
     */
    public void getCompanyList(String bp, String companyCode, HynUserInfoListener hynUserInfoListener) {
        // When not logged in the method returns without calling the listener. A caller waiting for
        // getHynCompanyList gets no callback. getModelList, getPackageList and both company
        // lookups below behave the same way.
        if (!UserManger.getInstance().isLogin()) return;
        MyRequestDispatch.excute(api.getCompanyList(bp, companyCode), new TradeSubscriber<HynCompanyListResponse>() {
            @Override
            public void call(HynCompanyListResponse companyListResponse) {
                if (companyListResponse != null && companyListResponse.getData() != null) {
                    if (hynUserInfoListener != null) {
                        // isPop is true only for more than one company. For example, 2 entries
                        // give true, while 1 or 0 give false.
                        hynUserInfoListener.getHynCompanyList(true, companyListResponse.getData().size() > 1 ? true : false, companyListResponse.getData(), "");
                    }
                } else {
                    if (hynUserInfoListener != null) {
                        // A missing data list is still reported with isSuccess true, an empty list
                        // and the message "无公司".
                        hynUserInfoListener.getHynCompanyList(true, false, new ArrayList(), "无公司");
                    }
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (hynUserInfoListener != null) {
                    // On failure isPop is false and the list is empty. The error text joins the
                    // fail code and fail message.
                    hynUserInfoListener.getHynCompanyList(false, false, new ArrayList(), "获取公司列表错误码：" + response.getFailCode() + ";错误信息：" + response.getFailMsg());
                }
            }
        });
    }

    /**
     * 获取当前用户类型可访问应用链接
     */
    public void getModelList(String bp, String userType, HynUserInfoListener hynUserInfoListener) {
        if (!UserManger.getInstance().isLogin()) return;
        MyRequestDispatch.excute(api.getModelList(bp, userType), new TradeSubscriber<HqwModelsResponse>() {
            @Override
            public void call(HqwModelsResponse models) {
                // Models are taken only from the first element of data, and any later elements are
                // ignored. Null or empty data, or a null first element, give null here.
                List<APPModelBean> modelList = (models.getData() != null && !models.getData().isEmpty() && models.getData().get(0) != null) ? models.getData().get(0).getModels() : null;
                // After this step the list is never null, and the custom entry is appended after
                // the server models. For example, two server models give a three-item list ending
                // with the custom item.
                if (modelList == null) {
                    modelList = new ArrayList<>();
                }
                //添加自定义 更多按钮
                modelList.add(getCustomItem());
                if (hynUserInfoListener != null) {
                    hynUserInfoListener.getHynModelsList(true, userType, modelList, null);
                }
            }

            @Override
            public void fail(FailResponse response) {
                // Failure still reports isSuccess true, with a list holding only the custom item.
                // The request error appears only in errorMsg, which is null on success.
                List<APPModelBean> modelList = new ArrayList();
                modelList.add(getCustomItem());
                if (hynUserInfoListener != null) {
                    hynUserInfoListener.getHynModelsList(true, userType, modelList, "获取应用列表错误码：" + response.getFailCode() + ";错误信息：" + response.getFailMsg());
                }
            }
        });
    }


    /**
     * 跳转链接通知
     */
    public interface HynAPPLinkListener {
        /**
         * type repeats the value given to getLink. When a request fails here, linkURL is null and
         * errorMsg carries the code and message; when a link is resolved, errorMsg is empty.
         */
        void link(int type, String linkURL, String errorMsg);
    }

    /**
     * 获取跳转链接
     * type=1 新客户和老客户调转链接区分;type=2 项目进度查询不同地址调转链接
     */
    public void getLink(int type, String urlOld, HynAPPLinkListener hynAPPLinkListener) {
        // A type other than 1 or 2 sends nothing and never calls the listener. urlOld is used only
        // for type 1.
        if (type == 1) {
            // 获取新老客户信息
            MyRequestDispatch.excute(api.getNewCustomer(getUserInfoBean().getBp()), new TradeSubscriber<BoolListResponse>() {
                @Override
                public void call(BoolListResponse data) {
                    // Only the first Boolean of the list decides between the two report pages. A
                    // null or empty list falls back to the caller's urlOld.
                    if (data.getData() != null && data.getData().size() > 0) {
                        String url = data.getData().get(0) ? "https://app-portal.example/pages/dg-predice-gas/predict-gas-report/predict-gas-report" : "https://app-portal.example/pages/predict-gas/predict-gas-report/predict-gas-report";
                        if (hynAPPLinkListener != null) { //dg-predice-gas新客户；predict-gas老客户；
                            hynAPPLinkListener.link(type, url, "");
                        }
                    } else {
                        if (hynAPPLinkListener != null) { //无返回时使用默认链接
                            hynAPPLinkListener.link(type, urlOld, "");
                        }
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    if (hynAPPLinkListener != null) {
                        hynAPPLinkListener.link(type, null, "错误码：" + failResponse.getFailCode() + ";错误信息：" + failResponse.getFailMsg());
                    }
                }
            });
        } else if (type == 2) {
            // Type 2 ignores urlOld and resolves its link entirely from server data.
            getProgressLinkNews(hynAPPLinkListener);  //查询项目进度，获取公司户号接口判断给页面地址
        }
    }

    /**
     * 获取项目进度链接（按项目数量区分详情页、项目列表页或分期申请列表）
     *
     * @param hynAPPLinkListener
     */
    private void getProgressLink(HynAPPLinkListener hynAPPLinkListener) {
        // The project count picks the page. Exactly one project leads to its detail page, with id,
        // code and name as query values. Two or more lead to the project list page for the cached
        // bp. None, or null data, lead to the installment list page.
        MyRequestDispatch.excute(api.getProjectList(getUserInfoBean().getBp()), new TradeSubscriber<ProjectListReponse>() {
            @Override
            public void call(ProjectListReponse reponse) {
                String url;
                if (reponse.getData() != null && reponse.getData().size() > 0) {
                    if (reponse.getData().size() == 1) { //只有一个项目，直接去详情页
                        ProjectListReponse.ProjectItem item = reponse.getData().get(0);
                        url = "https://app-portal.example/pages/home/index/components/job-schedule/modules/entrance/Details/layout/default?id=" + item.getId() + "&code=" + item.getProjectCode() + "&projectName=" + item.getProjectName();
                    } else {
                        url = "https://app-portal.example/pages/home/index/components/job-schedule/modules/entrance/Details/views/project/index?bp=" + getUserInfoBean().getBp();
                    }
                } else {
                    url = "https://app-portal.example/subPages/installment/list/list";
                }
                if (hynAPPLinkListener != null) {
                    hynAPPLinkListener.link(2, url, "");
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (hynAPPLinkListener != null) {
                    hynAPPLinkListener.link(2, null, "错误码：" + failResponse.getFailCode() + ";错误信息：" + failResponse.getFailMsg());
                }
            }
        });
    }

    /**
     * 获取项目进度链接
     *
     * @param hynAPPLinkListener
     */
    private void getProgressLinkNews(HynAPPLinkListener hynAPPLinkListener) {
        MyRequestDispatch.excute(api.getNewVersionOfProjectProgressCompanyCodeList(), new TradeSubscriber<ProgressCompanyCodeListBean>() {
            @Override
            public void call(ProgressCompanyCodeListBean data) {
                // Both a non-empty code list and a non-empty cached company code are required. If
                // either is missing, the installment list is returned without any further request.
                if (data != null && data.getData() != null && data.getData().size() > 0 && StringUtil.isNotEmpty(getUserInfoBean().getCompanyCode())) {
                    boolean isOldProduction = false;
                    // A linear scan compares each returned company code with the cached one and
                    // stops at the first match.
                    for (ProgressCompanyCodeListBean.CompanyCodeBean bean : data.getData()) { // 判断是不是老户,通过下列接口得到的公司户号判断当前户号是否是老户
                        if (StringUtil.isQualsStr(bean.getCompanyCode(), getUserInfoBean().getCompanyCode())) { //是老用户
                            isOldProduction = true;
                            break;
                        }
                    }
                    if (isOldProduction) { //老用户，按项目数量决定跳转
                        // A nested second request. Its callbacks, or getLatestProject, make the
                        // single listener call for this path.
                        MyRequestDispatch.excute(api.getProjectList(getUserInfoBean().getBp()), new TradeSubscriber<ProjectListReponse>() {
                            @Override
                            public void call(ProjectListReponse reponse) {
                                // Zero or one project, or null data, hands off to a third request
                                // in getLatestProject. For example, 3 projects go straight to the
                                // project list page with the cached bp.
                                if (reponse.getData() == null || reponse.getData().size() <= 1) { //给最新一条默认跳转
                                    getLatestProject(hynAPPLinkListener);
                                } else {
                                    String url = "https://app-portal.example/pages/home/index/components/job-schedule/modules/entrance/Details/views/project/index?bp=" + getUserInfoBean().getBp();
                                    if (hynAPPLinkListener != null) {
                                        hynAPPLinkListener.link(2, url, "");
                                    }
                                }
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                if (hynAPPLinkListener != null) {
                                    hynAPPLinkListener.link(2, null, "错误码：" + failResponse.getFailCode() + ";错误信息：" + failResponse.getFailMsg());
                                }
                            }
                        });
                    } else {
                        if (hynAPPLinkListener != null) { //新用户
                            hynAPPLinkListener.link(2, "https://app-portal.example/subPages/installment/list/list", "");
                        }
                    }
                } else { //未绑定公司，不管是不是老户，都给 “INSTALMENT”分期申请列表，
                    if (hynAPPLinkListener != null) {
                        hynAPPLinkListener.link(2, "https://app-portal.example/subPages/installment/list/list", "");
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (hynAPPLinkListener != null) {
                    hynAPPLinkListener.link(2, null, "错误码：" + failResponse.getFailCode() + ";错误信息：" + failResponse.getFailMsg());
                }
            }
        });
    }

    /**
     * 获取最新的跳转链接 （拿户号拿工单号，失败取分期申请列表首页）
     *
     * @param hynAPPLinkListener
     */
    public void getLatestProject(HynAPPLinkListener hynAPPLinkListener) {
        // Every outcome yields a URL. A returned project with a non-null project code goes to its
        // detail page. A missing project, and even a request failure, give the installment list
        // with an empty errorMsg.
        MyRequestDispatch.excute(api.getLatestProject(getUserInfoBean().getBp()), new TradeSubscriber<LatestProjectReponse>() {
            @Override
            public void call(LatestProjectReponse reponse) {
                if (reponse != null && reponse.getData() != null && reponse.getData().getProjectCode() != null) {
                    String url = "https://app-portal.example/pages/home/index/components/job-schedule/modules/entrance/Details/layout/default?id=" + reponse.getData().getId() + "&code=" + reponse.getData().getProjectCode() + "&projectName=" + reponse.getData().getProjectName();
                    if (hynAPPLinkListener != null) { //拿最后一条的信息，直接去详情页
                        hynAPPLinkListener.link(2, url, "");
                    }
                } else {
                    if (hynAPPLinkListener != null) { //失败了直接给列表页
                        hynAPPLinkListener.link(2, "https://app-portal.example/subPages/installment/list/list", "");
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (hynAPPLinkListener != null) {
                    hynAPPLinkListener.link(2, "https://app-portal.example/subPages/installment/list/list", "");
                }
            }
        });
    }


    /**
     * 获取服务器时间
     */
    public void getServerTime(PackageListener packageListener, List<PackageBean> packageList) {
        // Second stage of getPackageList, which passes in the already fetched packages. Every bean
        // gets the same server time string before the listener is told.
        MyRequestDispatch.excute(api.getServerTime(), new TradeSubscriber<ServerTime>() {
            @Override
            public void call(ServerTime time) {
                if (time != null && !TextUtils.isEmpty(time.getSystemTime())) {
                    if (packageListener != null) {
                        // The beans are changed in place, so the listener receives the same list
                        // object that was passed in, now carrying the current time.
                        for (PackageBean packageBean : packageList) {
                            packageBean.setCurrentTime(time.getSystemTime());
                        }
                        packageListener.getPackageList(true, packageList, null);
                    }

                } else {
                    if (packageListener != null) {
                        // A missing or empty time counts as failure. The fetched packages are
                        // dropped, and the listener gets an empty list with "同步时间失败".
                        packageListener.getPackageList(false, new ArrayList<>(), "同步时间失败");
                    }

                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (packageListener != null) {
                    packageListener.getPackageList(false, new ArrayList<>(), failResponse.getFailMsg());
                }
            }
        });
    }

    /**
     * 获取当前套餐信息
     */
    public void getPackageList(PackageListener packageListener) {
        if (!UserManger.getInstance().isLogin()) return;
        // The bp, company code and credit code come from the cached user info. Before getUserInfo
        // succeeds, they come from an empty bean.
        MyRequestDispatch.excute(api.getPackageList(getServerModelBuidler().getUserInfoBean().getBp(), getServerModelBuidler().getUserInfoBean().getCompanyCode(), getServerModelBuidler().getUserInfoBean().getCreditCode()), new TradeSubscriber<PackageListResponse>() {
            @Override
            public void call(PackageListResponse packageListResponse) {
                // A null response or an empty list ends here as success with an empty list, and no
                // time request is sent.
                if (packageListResponse == null || packageListResponse.getList() == null || packageListResponse.getList().size() <= 0) {
                    if (packageListener != null) {
                        packageListener.getPackageList(true, new ArrayList<>(), null);
                    }
                    return;
                }
                if (packageListener != null) {
                    // With packages present, the listener is called only after the time request
                    // finishes, so isSuccess then reflects that second request.
                    getServerTime(packageListener, packageListResponse.getList());
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (packageListener != null) {
                    packageListener.getPackageList(false, new ArrayList<>(), response.getFailMsg());
                }
            }
        });
    }


    /**
     * 套餐列表通知
     */
    public interface PackageListener {
        /**
         * When isSuccess is false the list is always empty. errorMsg is null on every success
         * path.
         */
        void getPackageList(boolean isSuccess, List<PackageBean> packageList, String errorMsg);
    }


    /**
     * 推荐公司列表通知
     */
    public interface AuthCompanyListener {
        /**
         * Matches getAuthCompanies; AuthCompanyAllListener has the same shape but carries the
         * element type of the all-companies response.
         */
        void getCompanies(boolean isSuccess, List<AuthCompaniesResponse.Data> companiesList, String errorMsg);
    }


    /**
     * 所有公司列表通知
     */
    public interface AuthCompanyAllListener {
        void getCompanies(boolean isSuccess, List<AuthCompaniesResponseBean.Data> companiesList, String errorMsg);
    }

    /**
     * 获取推荐公司列表
     */
    public void getAuthCompanies(String bp, String companyCode, AuthCompanyListener hynUserInfoListener) {
        if (!UserManger.getInstance().isLogin()) return;
        MyRequestDispatch.excute(api.getAuthCompanies(bp, companyCode), new TradeSubscriber<AuthCompaniesResponse>() {
            @Override
            public void call(AuthCompaniesResponse companyListResponse) {
                // A null response or null data produces no callback at all. A request failure
                // reports false with an empty list and a null errorMsg, so no failure detail
                // reaches the listener.
                if (companyListResponse != null && companyListResponse.getData() != null) {
                    if (hynUserInfoListener != null) {
                        hynUserInfoListener.getCompanies(true, companyListResponse.getData(), null);
                    }
                }

            }

            @Override
            public void fail(FailResponse response) {
                if (hynUserInfoListener != null) {
                    hynUserInfoListener.getCompanies(false, new ArrayList<>(), null);
                }
            }
        });
    }


    /**
     * 获取所有公司列表
     */
    public void getAuthCompaniesAll(String bp, String companyCode, AuthCompanyAllListener hynUserInfoListener) {
        if (!UserManger.getInstance().isLogin()) return;
        // Same flow and same callback gaps as getAuthCompanies, but it uses the getAddressList
        // request and the AuthCompaniesResponseBean type.
        MyRequestDispatch.excute(api.getAddressList(bp, companyCode), new TradeSubscriber<AuthCompaniesResponseBean>() {
            @Override
            public void call(AuthCompaniesResponseBean companyListResponse) {
                if (companyListResponse != null && companyListResponse.getData() != null) {
                    if (hynUserInfoListener != null) {
                        hynUserInfoListener.getCompanies(true, companyListResponse.getData(), null);
                    }
                }

            }

            @Override
            public void fail(FailResponse response) {
                if (hynUserInfoListener != null) {
                    hynUserInfoListener.getCompanies(false, new ArrayList<>(), null);
                }
            }
        });
    }

    /**
     * 原生自定义添加icon
     */
    public APPModelBean getCustomItem() {
        // A new bean on each call, so each models list gets its own instance. It uses a local icon
        // resource and a fixed application-center link.
        APPModelBean appModelBean = new APPModelBean();
        appModelBean.setModelName("更多功能");
        appModelBean.setIconId(R.mipmap.hyn_add_icon);
        appModelBean.setLinkUrl("https://app-portal.example/subPages/applicationCenter/applicationCenter");
        return appModelBean;
    }

    private static class GetServerModelHodel {
        private static final GetServerModel INSTANCE = new GetServerModel();
    }

    /**
     * 惠用通用个人信息查询接口
     */
    public interface HynUserInfoListener {
        /**
         * One listener type serves three requests. Each request calls only its own method, so
         * implementers must provide all three but get one call per request.
         */
        void getHynUserInfo(boolean isSuccess, UserInfoBean userInfoBean, String errorMsg);

        void getHynCompanyList(boolean isSuccess, boolean isPop, List<CompanyBean> companyList, String errorMsg);

        void getHynModelsList(boolean isSuccess, String userType, List<APPModelBean> modelList, String errorMsg);
    }
}
