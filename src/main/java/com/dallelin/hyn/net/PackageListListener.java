/*
 * Implements both the package listener and the user-info listener from GetServerModel with empty
 * bodies, so an instance can be passed wherever either listener is expected. Every callback (user
 * info, company list, model list, package list) is ignored.
 */
package com.dallelin.hyn.net;

import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.PackageBean;
import com.dallelin.hyn.bean.UserInfoBean;

import java.util.List;

public class PackageListListener implements GetServerModel.PackageListener, GetServerModel.HynUserInfoListener {

    @Override
    public void getHynUserInfo(boolean isSuccess, UserInfoBean userInfoBean, String message) {

    }

    @Override
    public void getHynCompanyList(boolean isSuccess, boolean isMore, List<CompanyBean> companyBeans, String errorMsg) {

    }

    @Override
    public void getHynModelsList(boolean isSuccess, String userType, List<APPModelBean> appModelBeans, String errorMsg) {

    }

    @Override
    public void getPackageList(boolean isSuccsss, List<PackageBean> beans, String errorMsg) {

    }
}
