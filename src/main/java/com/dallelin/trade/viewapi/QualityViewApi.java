/*
 * View contract for a qualification certification screen, used by a presenter in both directions.
 * The presenter reads the form through the getters: license number, company, contact, address,
 * tax, authorization and region codes, and the buyer, seller and 3-to-1 flags. It pushes back
 * company data, the result of each certificate photo upload, toasts and final success.
 * getSubmitData returns the certificate entities to submit.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.trade.entity.auth.CertificatesEntity;
import com.dallelin.trade.net.bean.user.AuthInfoBean;
import com.dallelin.trade.net.bean.user.CustomerExtBean;

import java.util.List;

public interface QualityViewApi {


    boolean getIsExist();

    boolean is3To1();

    boolean isApplayBuyer();//申请买方

    boolean isApplaySeller();//申请卖方

    /**
     * Takes the 3-to-1 and buyer flags with the extension data and license type, so one call
     * redraws the company section for either role.
     */
    void refushCompany(boolean is3To1, boolean isBuyer, CustomerExtBean extBean, String licenseType);

    void refushCompanyInfo(AuthInfoBean authInfoBean);



    /**
     * 一窗审核---获取提交的URL值
     */
    List<CertificatesEntity> getSubmitData();



    void showToast(String msg);

    void success();

    String getLicenseNo();

    String getCompanyName();

    String getUserName();

    String getTelNo();

    String getAddress();

    String getDutyParagraph();

    String getCompanyStyle();

    String getAuthorizedType();

    String getAuthorizedId();

    String getAuthorizedName();


    void toShowView();

    void show3to1(boolean isExit, boolean is3to1);

    /**
     * The license photo callback alone carries a buyer flag; each other photo callback takes only
     * the outcome and the certificate.
     */
    void refushSelectPhotoForLisence(boolean isSuccess,boolean isBuyer, CertificatesEntity certificates);

    void refushSelectPhotoForCode(boolean isSuccess, CertificatesEntity certificates);

    void refushSelectPhotoForTax(boolean isSuccess, CertificatesEntity certificates);

    void refushSelectPhotoForTrust(boolean isSuccess, CertificatesEntity certificates);

    void refushSelectPhotoForDangrous(boolean isSuccess, CertificatesEntity certificates);

    void refushSelectPhotoForSafe(boolean isSuccess, CertificatesEntity certificates);


    void setYinye1Url(String url, String photoFront);

    /**
     * Takes the same url and photoFront pair as setYinye1Url.
     */
    void submitPhotoSuccess(String url, String photoFront);

    //当前审核是否是买方
    boolean isCertificateForBuyer();

    //当前审核是否是卖方
    boolean isCertificateForSeller();


    void showQualityView(boolean isShow);

    /**
     * 获取省份code
     */
    String getProvinceCode();

    /**
     * 获取城市code
     */
    String getCityCode();

    /**
     * 获取区县code
     */
    String getCountyCode();
}
