/*
 * Drives the company qualification screen. It loads the user's existing certificate records,
 * uploads new certificate images, and validates and submits the application form through
 * UserServerApi. Eight slots, one per certificate kind, hold the current record and are shared by
 * all three paths. getCertificatesList fetches auth info, fills the slots from the check list or
 * the licence list, and pushes company data and images to the view. submitPhoto uploads a file,
 * commits it and writes the result back into its slot, while submit checks fields and required
 * slots before sending one request. Results arrive in asynchronous callbacks that write shared
 * fields such as isAudit, the slots and companyRole.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.auth.CertificatesEntity;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.common.LicenseCommitBean;
import com.dallelin.trade.network.entity.TaskIdBean;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.bean.user.AuthInfoBean;
import com.dallelin.trade.net.bean.user.CustomerExtBean;
import com.dallelin.trade.net.bean.user.LicenseBean;
import com.dallelin.trade.net.bean.user.SuppLicenseCheckAssignBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.QualificationPresenter;
import com.dallelin.trade.viewapi.QualityViewApi;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one CheckCertificatesEntity slot per certificate kind. Network callbacks refill or replace
 * these slots, so code that needs a slot should fetch it again rather than keep an old reference.
 */
public class QualificationPresenterImp implements QualificationPresenter {
    private QualityViewApi viewApi;
    private Context cx;
    /**
     * Server-side certificate type codes. Each is compared as a string against
     * LicenseBean.getLicenseType() + "" and written into CertificatesEntity.certificateType, so
     * they must match the server's values textually.
     */
    private static final String Licenses = "20";
    private static final String Licenses3To1 = "100";
    private static final String Code = "10";
    private static final String Tax = "30";
    private static final String TRUST = "80";
    private static final String LEGAL = "81";
    private static final String Dangerous = "70";
    private static final String SAFE = "60";
    /**
     * Local keys the view passes to submitPhoto. getCheckModel maps each one back to its slot, and
     * the trust and legal keys also decide which extra refresh runs after an upload.
     */
    private final String urlStyleLicense = "license";
    private final String urlStyleLicense3to1 = "license3To1";
    private final String urlStyleCode = "code";
    private final String urlStyleTax = "tax";
    private final String urlStyleTrust = "trust";
    private final String urlStyleLegal = "legal";
    private final String urlStyleDangerous = "dangerous";
    private final String urlStyleSafe = "safe";
    /**
     * One slot per certificate kind. getLisenceList reassigns the trust and legal slots with fresh
     * empty instances, so callbacks look them up again through getCheckModel instead of holding a
     * reference.
     */
    private CheckCertificatesEntity checkForLicenses;
    private CheckCertificatesEntity checkForCode;
    private CheckCertificatesEntity checkForTax;
    private CheckCertificatesEntity checkForTrust;
    private CheckCertificatesEntity checkForLegal;
    private CheckCertificatesEntity checkForDangerous;
    private CheckCertificatesEntity checkFor3to1;

    private CheckCertificatesEntity checkForSafe;

    private List<CertificatesEntity> certificatesEntityList;

    private UserServerApi userServerApi;
    /**
     * Starts true, so a photo refresh that happens before getLisenceList returns treats the view
     * as audited. After that it mirrors AuthInfoBean.isAudit, which also picks which server list
     * is primary.
     */
    private boolean isAudit = true;

    /**
     * Pairs a server type code with a local key and holds the current certificate record for that
     * kind. isUpload and isAuthing derive their answers from the record itself, not from the
     * stored boolean fields.
     */
    private class CheckCertificatesEntity {
        private CertificatesEntity entity;
        private String serverType;
        private String localType;
        private boolean isUpload;
        private boolean isAuthing;

        public CheckCertificatesEntity(String serverType, String localType) {
            this.serverType = serverType;
            this.localType = localType;
        }

        public String getServerType() {
            return serverType;
        }

        public String getLocalType() {
            return localType;
        }

        /**
         * Lazily creates an empty record tagged with the server type, so this never returns null.
         * A caller that only wants to read still leaves a record behind, with no id and no image
         * source.
         */
        public CertificatesEntity getEntity() {
            if (entity == null) {
                entity = new CertificatesEntity();
                entity.setCertificateType(serverType);
            }
            return entity;
        }

        public void setEntity(CertificatesEntity entity) {
            this.entity = entity;
        }

        /**
         * Reads the field directly instead of calling getEntity. A slot counts as uploaded only
         * when its record has a non-empty image source, and submit relies on this through isOk.
         */
        public boolean isUpload() {
            return entity != null && !StringUtil.isEmpty(entity.getCertificateSrc());
        }

        public void setUpload(boolean upload) {
            isUpload = upload;
        }

        /**
         * True only when a record exists and its certificate status equals 2.
         */
        public boolean isAuthing() {
            return entity == null ? false : entity.getCertificateStatus() == 2;
        }

        public void setAuthing(boolean authing) {
            isAuthing = authing;
        }
    }

    private static final String STATUSING = "2";
    private static final String STATUSUC = "1";
    private static final String STATUSInv = "4";
    private static final String STATUSPASS = "3";
    private static final String STATUSUPAS = "5";

    /**
     * Builds every slot with its fixed server code and local key. getLisenceList uses the same
     * pairs when it recreates the trust and legal slots.
     */
    public QualificationPresenterImp(Context cx, QualityViewApi viewApi) {
        this.viewApi = viewApi;
        this.cx = cx;
        this.checkForLicenses = new CheckCertificatesEntity(Licenses, urlStyleLicense);
        this.checkForCode = new CheckCertificatesEntity(Code, urlStyleCode);
        this.checkForTrust = new CheckCertificatesEntity(TRUST, urlStyleTrust);
        this.checkForLegal = new CheckCertificatesEntity(LEGAL, urlStyleLegal);
        this.checkForTax = new CheckCertificatesEntity(Tax, urlStyleTax);
        this.checkFor3to1 = new CheckCertificatesEntity(Licenses3To1, urlStyleLicense3to1);
        this.checkForDangerous = new CheckCertificatesEntity(Dangerous, urlStyleDangerous);
        this.checkForSafe = new CheckCertificatesEntity(SAFE, urlStyleSafe);

        userServerApi = new UserServerApi();
    }

    @Override
    public String getCompanyName() {
        return UserManger.getInstance().getBuyerFirmName();
    }

    @Override
    public String getCompanyType() {
        // Translates the type value stored in UserManger into its display name via companyStyle.
        // Yields null when no configured style matches.
        return companyStyle(UserManger.getInstance().getCompanyType());
    }

    @Override
    public void getCertificatesList() {
        getLisenceList();
    }

    /**
     * Role string chosen in submit and read again inside the success callback. A second submit
     * before the response arrives therefore changes the value that gets stored.
     */
    private String companyRole = "";

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast. It then
     * checks that every certificate the chosen options require has an uploaded image, and finally
     * sends one assign request. No request is made unless every check passes.
     */
    @Override
    public void submit() {
        if (StringUtil.isEmpty(viewApi.getUserName())) {
            viewApi.showToast("请输入用户名称");
            return;
        }
        // The length check runs before the pattern so a short name gets its own message. The
        // pattern then demands 4 to 60 ASCII letters or digits, so "ab12" passes and "ab_12"
        // fails.
        if (viewApi.getUserName().length() < 4) {
            viewApi.showToast("用户名称长度不够");
            return;
        }
        if (!viewApi.getUserName().matches("^[a-zA-Z0-9]{4,60}$")) {
            viewApi.showToast("请输入正确的用户名");
            return;
        }
        if (StringUtil.isEmpty(viewApi.getCompanyName())) {
            viewApi.showToast("请输入企业名称");
            return;
        }
        // Minimum length is checked here while the pattern below allows 1 to 60 characters, so
        // together they accept names of 4 to 60 characters.
        if (viewApi.getCompanyName().length() < 4) {
            viewApi.showToast("企业名称长度不够");
            return;
        }
        // The licence number is required before the company name pattern runs, so an empty number
        // is reported even when the name is also malformed.
        if (StringUtil.isEmpty(viewApi.getLicenseNo())) {
            viewApi.showToast("请输入企业税号");
            return;
        }
        // Accepts CJK ideographs in the basic range, ASCII and full-width parentheses, and ASCII
        // letters and digits. Spaces or any other punctuation fail.
        if (!viewApi.getCompanyName().matches("^[\\u4e00-\\u9fa5()（）a-zA-Z0-9]{1,60}$")) {
            viewApi.showToast("请输入正确的企业名称");
            return;
        }
        // Relies on the view's own flag for whether the name is already taken; no lookup happens
        // here.
        if (viewApi.getIsExist()) {
            viewApi.showToast("所选公司名称已被使用 请更换其他公司");
            return;
        }

        if (StringUtil.isEmpty(viewApi.getTelNo())) {
            viewApi.showToast("请输入公司电话号码");
            return;
        }
        if (!StringUtil.isTel(viewApi.getTelNo())) {
            viewApi.showToast("请输入正确的公司电话号码");
            return;
        }
        if (StringUtil.isEmpty(viewApi.getProvinceCode())) {
            viewApi.showToast("请选择公司所在区域");
            return;
        }
        if (StringUtil.isEmpty(viewApi.getAddress())) {
            viewApi.showToast("请输入公司详细地址");
            return;
        }
        if (viewApi.getAddress().length() > 150) {
            viewApi.showToast("公司详细地址过长");
            return;
        }

        // Authorized type "01" selects trustee wording, and any other value, including empty,
        // selects legal-person wording. The certificate checks below differ: they require the
        // trust certificate for "01", the legal one only for "02", and neither for other values.
        if (StringUtil.isEmpty(viewApi.getAuthorizedName())) {
            viewApi.showToast(StringUtil.isQualsStr(viewApi.getAuthorizedType(), "01") ? "请输入受托人姓名" : "请输入法人姓名");
            return;
        }
        if (StringUtil.isEmpty(viewApi.getAuthorizedId())) {
            if (StringUtil.isQualsStr(viewApi.getAuthorizedType(), "01"))
                viewApi.showToast("请输入正确的受托人身份证号码");
            else
                viewApi.showToast("请输入正确的法人身份证号码");
            return;
        }
        // Checks an 18-character ID shape. That is six digits, a year starting 18, 19 or 20 plus
        // two digits, a month 01-12, a day 01-31, three digits, and a final digit or X/x.
        if (!viewApi.getAuthorizedId().matches("^[\\d]{6}(18|19|20)[\\d]{2}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])[\\d]{3}[\\dXx]$")) {
            if (StringUtil.isQualsStr(viewApi.getAuthorizedType(), "01"))
                viewApi.showToast("请输入正确的受托人身份证号码");
            else
                viewApi.showToast("请输入正确的法人身份证号码");
            return;
        }
        // Passes when either the form or the stored user profile has a company type. The request
        // bean later carries only the form's value.
        if (StringUtil.isEmpty(viewApi.getCompanyStyle()) &&
                StringUtil.isEmpty(UserManger.getInstance().getCompanyType())) {
            viewApi.showToast("请选择企业类型");
            return;
        }
        // At least one role must be ticked. Buyer maps to "10", seller to "20", and both to
        // "10,20".
        if (!viewApi.isApplayBuyer() && !viewApi.isApplaySeller()) {
            viewApi.showToast("请选择认证类型");
            return;
        }
        // The joined form "10,20" still satisfies the contains("20") test below, which adds the
        // dangerous-goods permit.
        if (viewApi.isApplayBuyer() && viewApi.isApplaySeller()) {
            companyRole = "10,20";
        } else if (viewApi.isApplayBuyer() && !viewApi.isApplaySeller()) {
            companyRole = "10";
        } else if (!viewApi.isApplayBuyer() && viewApi.isApplaySeller()) {
            companyRole = "20";
        } else {
            companyRole = "";
        }
        // Collects the required certificates in order. This order becomes the order of the
        // comma-joined id, type and status lists sent to the server.
        List<CertificatesEntity> entityAll = new ArrayList<>();
        // The combined licence replaces the three separate ones. With is3To1 only that slot is
        // required; otherwise the licence, code and tax slots all are.
        if (viewApi.is3To1()) {
            if (!isOk(checkFor3to1, "营业证书")) return;
            entityAll.add(checkFor3to1.getEntity());
        } else {
            if (!isOk(checkForLicenses, "营业证书")) return;
            if (!isOk(checkForCode, "组织机构代码证")) return;
            if (!isOk(checkForTax, "税务登记证")) return;
            entityAll.add(checkForLicenses.getEntity());
            entityAll.add(checkForCode.getEntity());
            entityAll.add(checkForTax.getEntity());
        }

        // "01" requires the trust certificate, "02" the legal one, and any other value neither.
        if (StringUtil.isQualsStr(viewApi.getAuthorizedType(), "01")) {
            if (!isOk(checkForTrust, "授权委托书")) return;
            entityAll.add(checkForTrust.getEntity());
        } else if (StringUtil.isQualsStr(viewApi.getAuthorizedType(), "02")) {
            if (!isOk(checkForLegal, "法人证明书")) return;
            entityAll.add(checkForLegal.getEntity());
        }
        // Any seller role needs the dangerous-goods permit; a buyer-only role skips it.
        if (companyRole.contains("20")) {
            if (!isOk(checkForDangerous, "燃气（危险品）经营许可证")) return;
            entityAll.add(checkForDangerous.getEntity());
        }

        // Only company style "10" taken from the form needs the safety permit.
        if (StringUtil.isQualsStr(viewApi.getCompanyStyle(), "10")){
           if (!isOk(checkForSafe, "安全生产许可证")) return;
            entityAll.add(checkForSafe.getEntity());
        }

        //参数封装
        if (entityAll.size() > 0) {
            // Copies form values directly. The duty paragraph comes from getDutyParagraph and the
            // licence number from getLicenseNo, two separate view fields.
            SuppLicenseCheckAssignBean bean = new SuppLicenseCheckAssignBean();
            bean.setCustomerName(viewApi.getUserName());    //名称
            bean.setCompanyName(viewApi.getCompanyName());  //企业名称
            bean.setCompanyTel(viewApi.getTelNo());         //电话
            bean.setProvinceCode(viewApi.getProvinceCode());
            bean.setCityCode(viewApi.getCityCode());
            bean.setCountyCode(viewApi.getCountyCode());
            bean.setCompanyAddr(viewApi.getAddress());      //地址
            bean.setAuthorizedType(viewApi.getAuthorizedType());      //法人/委托人
            bean.setAuthorizedName(viewApi.getAuthorizedName());      //姓名
            bean.setAuthorizedId(viewApi.getAuthorizedId());          //证件号
            bean.setDutyParagraph(viewApi.getDutyParagraph());                        //税号
            bean.setCompanyType(viewApi.getCompanyStyle());  //企业类型
            bean.setLicenseNo(viewApi.getLicenseNo());  //社会统一信用代码
            bean.setRole(companyRole);                      //公司角色
            // addParams appends each certificate's id, type and status to three parallel comma
            // lists. For example, licence, code and tax records give licenseType "20,10,30".
            for (CertificatesEntity certificates : entityAll) {
                bean = addParams(bean, certificates);
            }

            // On success the applied role is stored in UserManger together with "00" before the
            // view is told. A failure only shows the server message and leaves the slots
            // untouched.
            MyRequestDispatch.excute(userServerApi.qualificationAssign(bean), new TradeSubscriber<TaskIdBean>() {
                @Override
                public void call(TaskIdBean data) {
                    UserManger.getInstance().setCompanyAppyRole(companyRole, "00");
                    viewApi.success();
                }

                @Override
                public void fail(FailResponse data) {
                    viewApi.showToast(data.getFailMsg());
                }
            });
        }
    }

    /**
     * Shared guard for submit. Returns true when the slot has an uploaded image; otherwise it
     * shows a prompt naming the certificate and returns false, so submit aborts.
     */
    private boolean isOk(CheckCertificatesEntity checkCertificatesEntity, String typeText) {
        if (checkCertificatesEntity.isUpload()) return true;
        else {
            viewApi.showToast("请上传" + typeText + "资质文件");
            return false;
        }
    }

    /**
     * Last auth info received, kept so refushDangerousView can search its check list later. Null
     * until getLisenceList succeeds.
     */
    private AuthInfoBean mAuthInfoBean;

    /**
     * Loads the current auth state, fills the slots from it, and pushes company data and every
     * certificate image to the view. The view is shown even when data is null, in which case
     * nothing else is refreshed.
     */
    private void getLisenceList() {
        MyRequestDispatch.excute(userServerApi.getAuthInfo(), new TradeSubscriber<AuthInfoBean>() {
            @Override
            public void call(AuthInfoBean data) {
                viewApi.toShowView();
                if (data != null) {
                    mAuthInfoBean = data;
                    isAudit = data.isAudit();
                    boolean isAuditFail = data.isAuditFail();

                    // When audited, the check list is primary and the licence list only fills
                    // kinds the check list lacked. When not audited, the two lists swap roles.
                    if (isAudit && data.getCheckList() != null) {//被审核
                        setLicenseBeanFromList(data.getCheckList(), data.getLicenseList());
                    }
                    if (!isAudit && data.getLicenseList() != null) {//未审核
                        setLicenseBeanFromList(data.getLicenseList(), data.getCheckList());
                    }
                    boolean hasRole = data.getRoleNames() != null && data.getRoleNames().size() > 0;
                    // Company data comes from the customer extension, with its licence number
                    // patched from the slots, only when neither audited nor failed; otherwise it
                    // is rebuilt from the check assignment. The displayed name follows the audit
                    // flag, so getCheckAssign must be non-null when audited.
                    viewApi.refushCompany(isAudit, hasRole, !isAudit && !isAuditFail ? modifylicenseNo(data.getcCustomerExt(),data) : modifyCustomerInfo(data.getCheckAssign()), isAudit ? data.getCheckAssign().getCustomerName() : UserManger.getInstance().getCustomerName());
                    // A failed audit also passes the whole response to refushCompanyInfo.
                    if (data.isAuditFail()) {
                        viewApi.refushCompanyInfo(data);
                    }

                    viewApi.show3to1(false, true);
                    // getEntity creates an empty record when none exists, so the view receives a
                    // record for every slot here, possibly without an id or image.
                    if (checkForLicenses.getEntity() != null) {
                        viewApi.refushSelectPhotoForLisence(isAudit, false, checkForLicenses.getEntity());
                    }
                    //一证多码 营业证书
                    if (checkFor3to1.getEntity() != null) {
                        viewApi.refushSelectPhotoForLisence(isAudit, true, checkFor3to1.getEntity());
                    }
                    if (checkForCode.getEntity() != null) {
                        viewApi.refushSelectPhotoForCode(isAudit, checkForCode.getEntity());
                    }

                    if (checkForTax.getEntity() != null) {
                        viewApi.refushSelectPhotoForTax(isAudit, checkForTax.getEntity());
                    }

                    // Audited or failed responses take the authorized type from the check
                    // assignment. The slot for the kind not chosen is replaced by an empty one, so
                    // a certificate of the other kind is not carried over.
                    if (isAudit || data.isAuditFail()) {
                        // For "01" the trust image is shown and the legal slot reset; "02" does
                        // the reverse. Any other value resets the legal slot and shows the trust
                        // slot or null. Both kinds share refushSelectPhotoForTrust in the view.
                        if (StringUtil.isQualsStr(data.getCheckAssign().getAuthorizedType(), "01")) {
                            if (checkForTrust.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForTrust.getEntity());
                                checkForLegal = new CheckCertificatesEntity(LEGAL, urlStyleLegal);
                            }
                        } else if (StringUtil.isQualsStr(data.getCheckAssign().getAuthorizedType(), "02")) {
                            if (checkForLegal.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForLegal.getEntity());
                                checkForTrust = new CheckCertificatesEntity(TRUST, urlStyleTrust);
                            }
                        } else {
                            checkForLegal = new CheckCertificatesEntity(LEGAL, urlStyleLegal);
                            if (checkForTrust.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForTrust.getEntity());
                            } else viewApi.refushSelectPhotoForTrust(isAudit, null);
                        }
                    }
                    // The unaudited, non-failed state reads the authorized type from the customer
                    // extension but applies the same reset rules as above.
                    if (!isAudit && !data.isAuditFail()) {
                        if (StringUtil.isQualsStr(data.getcCustomerExt().getAuthorizedType(), "01")) {
                            if (checkForTrust.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForTrust.getEntity());
                                checkForLegal = new CheckCertificatesEntity(LEGAL, urlStyleLegal);
                            }
                        } else if (StringUtil.isQualsStr(data.getcCustomerExt().getAuthorizedType(), "02")) {
                            if (checkForLegal.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForLegal.getEntity());
                                checkForTrust = new CheckCertificatesEntity(TRUST, urlStyleTrust);
                            }
                        } else {
                            checkForLegal = new CheckCertificatesEntity(LEGAL, urlStyleLegal);
                            if (checkForTrust.getEntity() != null) {
                                viewApi.refushSelectPhotoForTrust(isAudit, checkForTrust.getEntity());
                            } else viewApi.refushSelectPhotoForTrust(isAudit, null);
                        }
                    }
                    if (checkForDangerous.getEntity() != null) {
                        viewApi.refushSelectPhotoForDangrous(isAudit, checkForDangerous.getEntity());
                    }
                    if (checkForSafe.getEntity() != null) {
                        viewApi.refushSelectPhotoForSafe(isAudit, checkForSafe.getEntity());
                    }
                }
            }

            @Override
            public void fail(FailResponse data) {
                // A failed fetch leaves the slots as they were and only shows a toast.
                viewApi.showToast("资质认证图片信息获取失败!");
            }
        });
    }

    /**
     * Fills the dangerous-goods slot from the cached check list when it has no image yet, using
     * the first entry of type "70", then refreshes that view. Does nothing until getLisenceList
     * has cached a response, and it does not copy the licence number.
     */
    public void refushDangerousView() {
        if (checkForDangerous.getEntity() == null || StringUtil.isEmpty(checkForDangerous.getEntity().getCertificateSrc())) {
            if (mAuthInfoBean != null && mAuthInfoBean.getCheckList() != null && mAuthInfoBean.getCheckList().size() > 0) {
                for (LicenseBean license : mAuthInfoBean.getCheckList()) {
                    if (StringUtil.isQualsStr(license.getLicenseType() + "", "70")) {
                        CertificatesEntity certificatesEntity = new CertificatesEntity();
                        certificatesEntity.setCertificateId(license.getLicenseId());
                        certificatesEntity.setCertificateSrc(license.getLicenseFrontAddressWatermark());
                        certificatesEntity.setCertificateStatus(license.getLicenseStatus());
                        certificatesEntity.setCertificateType(license.getLicenseType() + "");
                        checkForDangerous.setEntity(certificatesEntity);
                        if (checkForDangerous.getEntity() != null) {
                            viewApi.refushSelectPhotoForDangrous(isAudit, checkForDangerous.getEntity());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * First writes every entry of the primary list into its slot, so a later entry of a kind
     * overwrites an earlier one. Then, for each slot still without a certificate id, it takes the
     * first matching entry from the secondary list. Lazily created empty records have no id, so
     * they are filled too when a match exists.
     */
    private void setLicenseBeanFromList(List<LicenseBean> data, List<LicenseBean> checkList) {
        if (data != null) {
            for (LicenseBean license : data) {
                setLicensesData(license);
            }
        }

        if (checkList != null && checkList.size() > 0) {
            if (checkFor3to1.getEntity() == null || StringUtil.isEmpty(checkFor3to1.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkFor3to1, checkList, Licenses3To1);
            }
            if (checkForLicenses.getEntity() == null || StringUtil.isEmpty(checkForLicenses.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForLicenses, checkList, Licenses);
            }
            if (checkForCode.getEntity() == null || StringUtil.isEmpty(checkForCode.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForCode, checkList, Code);
            }
            if (checkForTax.getEntity() == null || StringUtil.isEmpty(checkForTax.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForTax, checkList, Tax);
            }
            if (checkForTrust.getEntity() == null || StringUtil.isEmpty(checkForTrust.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForTrust, checkList, TRUST);
            }
            if (checkForLegal.getEntity() == null || StringUtil.isEmpty(checkForLegal.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForLegal, checkList, LEGAL);
            }
            if (checkForDangerous.getEntity() == null || StringUtil.isEmpty(checkForDangerous.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForDangerous, checkList, Dangerous);
            }

            if (checkForSafe.getEntity() == null || StringUtil.isEmpty(checkForSafe.getEntity().getCertificateId())) {
                getLicenseBeanDataByType(checkForSafe, checkList, SAFE);
            }
        }
    }

    /**
     * Searches for the first entry whose type string equals the given code and replaces the slot's
     * record with a copy of it. The copy carries id, watermarked front image, status, type and
     * licence number. Leaves the slot unchanged when nothing matches.
     */
    private void getLicenseBeanDataByType(CheckCertificatesEntity certificatesEntity, List<LicenseBean> checkList, String type) {
        for (LicenseBean license : checkList) {
            if (StringUtil.isQualsStr(type, license.getLicenseType() + "")) {
                CertificatesEntity entity = new CertificatesEntity();
                entity.setCertificateId(license.getLicenseId());
                entity.setCertificateSrc(license.getLicenseFrontAddressWatermark());
                entity.setCertificateStatus(license.getLicenseStatus());
                entity.setCertificateType(license.getLicenseType() + "");
                entity.setLicenseNo(license.getLicenseNo());
                certificatesEntity.setEntity(entity);
                break;
            }
        }
    }

    /**
     * Converts one server entry and routes it to the slot with the same code; entries of any other
     * type are dropped. The type is turned into text before comparing, so 100 becomes "100" and
     * lands in the combined-licence slot.
     */
    private void setLicensesData(LicenseBean licenseBean) {
        CertificatesEntity entity = new CertificatesEntity();
        entity.setCertificateId(licenseBean.getLicenseId());
        entity.setCertificateSrc(licenseBean.getLicenseFrontAddressWatermark());
        entity.setCertificateStatus(licenseBean.getLicenseStatus());
        entity.setCertificateType(licenseBean.getLicenseType() + "");
        entity.setLicenseNo(licenseBean.getLicenseNo());
        if (entity.getCertificateType().equals(Licenses)) {
            checkForLicenses.setEntity(entity);
        } else if (entity.getCertificateType().equals(Code)) {
            checkForCode.setEntity(entity);
        } else if (entity.getCertificateType().equals(Tax)) {
            checkForTax.setEntity(entity);
        } else if (entity.getCertificateType().equals(TRUST)) {
            checkForTrust.setEntity(entity);
        } else if (entity.getCertificateType().equals(LEGAL)) {
            checkForLegal.setEntity(entity);
        } else if (entity.getCertificateType().equals(Licenses3To1)) {
            checkFor3to1.setEntity(entity);
        } else if (entity.getCertificateType().equals(Dangerous)) {
            checkForDangerous.setEntity(entity);
        } else if (entity.getCertificateType().equals(SAFE)) {
            checkForSafe.setEntity(entity);
        }
    }

    @Override
    public void submitPhoto(String watermarkPath, final String licenseType) {
        MyRequestDispatch.excute(new CommonServerApi().uploadFile(watermarkPath), new TradeSubscriber<UploadResBean>() {
            @Override
            public void call(final UploadResBean qualityResBean) {
                // Resolves the slot once the upload finishes; any unrecognised key falls back to
                // the licence slot.
                CheckCertificatesEntity checkCertificatesEntity = getCheckModel(licenseType);

                MyRequestDispatch.excute(userServerApi.lisenceCommit(checkCertificatesEntity.getEntity().getCertificateType(),
                        checkCertificatesEntity.getEntity().getCertificateId(), qualityResBean.getFileIdWatermark(),
                        null, qualityResBean.getFileIdWatermark(), null), new TradeSubscriber<LicenseCommitBean>() {
                    @Override
                    public void call(LicenseCommitBean dataStr) {
                        // Looks the slot up again because getLisenceList may have replaced the
                        // trust or legal slot while the request ran. Status is set to 20 locally,
                        // and the image url makes isUpload true, which lets submit accept the
                        // slot.
                        getCheckModel(licenseType).getEntity().setCertificateSrc(dataStr.getImgUrl());
                        getCheckModel(licenseType).getEntity().setCertificateId(dataStr.getLicenseId());
                        getCheckModel(licenseType).getEntity().setCertificateStatus(20);
                        viewApi.showToast("证书上传成功!");
                        viewApi.submitPhotoSuccess(licenseType, dataStr.getImgUrl());
                        // Trust and legal share one view area, so an upload of either kind also
                        // redraws it from the matching slot.
                        if (licenseType.equals(urlStyleTrust))
                            viewApi.refushSelectPhotoForTrust(isAudit, checkForTrust.getEntity());
                        else if (licenseType.equals(urlStyleLegal))
                            viewApi.refushSelectPhotoForTrust(isAudit, checkForLegal.getEntity());
                    }

                    @Override
                    public void fail(FailResponse data) {
                        // Falls back to a fixed message when the server gives no text; the same
                        // rule applies to the upload failure below.
                        viewApi.showToast(StringUtil.isEmpty(data.getFailMsg()) ? "证书上传失败" : data.getFailMsg());
                    }
                });
            }

            @Override
            public void fail(FailResponse data) {
                viewApi.showToast(StringUtil.isEmpty(data.getFailMsg()) ? "证书上传失败" : data.getFailMsg());
            }
        });
    }

    /**
     * Scans the configured company styles for the first whose value equals the given type. Returns
     * that entry's display name, or null when none matches.
     */
    public String companyStyle(String companyType) {
        for (SelectShowEntity entity : TradeStanderManger.getInstance().getCompanyStyle(cx)) {
            if (entity.getValue().equals(companyType)) {
                return entity.getName();
            }
        }
        return null;
    }

    @Override
    public void setCanSubmit(boolean canSubmit) {

    }

    /**
     * Maps the local key used by the view to its slot. An unrecognised key returns the licence
     * slot as well.
     */
    private CheckCertificatesEntity getCheckModel(String type) {
        if (type.equals(urlStyleLicense3to1)) {
            return checkFor3to1;
        }
        if (type.equals(urlStyleLicense)) {
            return checkForLicenses;
        }
        if (type.equals(urlStyleCode)) {
            return checkForCode;
        }
        if (type.equals(urlStyleTax)) {
            return checkForTax;
        }
        if (type.equals(urlStyleTrust)) {
            return checkForTrust;
        }
        if (type.equals(urlStyleLegal)) {
            return checkForLegal;
        }
        if (type.equals(urlStyleSafe)) {
            return checkForSafe;
        }
        if (type.equals(urlStyleDangerous)) {
            return checkForDangerous;
        }
        return checkForLicenses;
    }

    /**
     * 公司信息自动填充转换
     */
    private CustomerExtBean modifyCustomerInfo(SuppLicenseCheckAssignBean data) {
        // Copies the check assignment into a new CustomerExtBean for the view. Some names differ:
        // role goes to comanyApplyRole and companyTel to telNo.
        CustomerExtBean bean = new CustomerExtBean();
        bean.setComanyApplyRole(data.getRole());
        bean.setCityCode(data.getCityCode());
        bean.setProvinceCode(data.getProvinceCode());
        bean.setCountyCode(data.getCountyCode());
        bean.setCompanyName(data.getCompanyName());
        bean.setCompanyAddr(data.getCompanyAddr());
        bean.setAuthorizedType(data.getAuthorizedType());
        bean.setAuthorizedName(data.getAuthorizedName());
        bean.setAuthorizedId(data.getAuthorizedId());
        bean.setTelNo(data.getCompanyTel());
        bean.setCompanyType(data.getCompanyType());
        bean.setLicenseNo(data.getLicenseNo());
        bean.setDutyParagraph(data.getDutyParagraph());
        return bean;
    }

    /**
     * 更改社会统一信用代码
     */
    private CustomerExtBean modifylicenseNo(CustomerExtBean companyData, AuthInfoBean data) {
        // Mutates and returns the passed extension object. A combined-licence number wins, then
        // the tax slot's number; otherwise the existing value stays. Only non-null numbers are
        // copied, so an empty string still overwrites.
        if (checkFor3to1.getEntity()!= null && checkFor3to1.getEntity().getLicenseNo() != null) {
            companyData.setLicenseNo(checkFor3to1.getEntity().getLicenseNo());
        }else if (checkForTax.getEntity()!=null && checkForTax.getEntity().getLicenseNo() != null)
            companyData.setLicenseNo(checkForTax.getEntity().getLicenseNo());
        return companyData;
    }

    /**
     * Appends to the same bean and returns it. The first certificate sets each list and later ones
     * add "," plus their value. Status is a number turned into text, so three records with status
     * 20 give "20,20,20".
     */
    private SuppLicenseCheckAssignBean addParams(SuppLicenseCheckAssignBean bean, CertificatesEntity certificates) {
        if (StringUtil.isEmpty(bean.getLicenseIds())) {
            bean.setLicenseIds(certificates.getCertificateId());
        } else {
            bean.setLicenseIds(bean.getLicenseIds() + "," + certificates.getCertificateId());
        }

        if (StringUtil.isEmpty(bean.getLicenseType())) {
            bean.setLicenseType(certificates.getCertificateType());
        } else {
            bean.setLicenseType(bean.getLicenseType() + "," + certificates.getCertificateType());
        }

        if (StringUtil.isEmpty(bean.getLicenseStatus())) {
            bean.setLicenseStatus(certificates.getCertificateStatus() + "");
        } else {
            bean.setLicenseStatus(bean.getLicenseStatus() + "," + certificates.getCertificateStatus());
        }
        return bean;
    }
}
