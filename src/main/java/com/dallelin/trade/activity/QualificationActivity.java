/*
 * Drives a screen where a company applies for buyer and/or seller qualification. It collects
 * company details, an authorizer and certificate photos, and hands them to
 * QualificationPresenterImp through the QualityViewApi getters. The presenter is built in init
 * with this activity and calls back into the refush* and show* methods to fill fields and photos.
 * A photo pick goes from a slot click through photoCode, the per-slot File fields and
 * onActivityResult to presenter.submitPhoto, and returns through submitPhotoSuccess. The
 * isCanSubmit field is the shared editable flag that every refresh method reads, and
 * initBarEidtBtn needs the bar that setTitleLayout creates.
 */
package com.dallelin.trade.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.bean.AuthCompaniesAddressCodeBean;
import com.dallelin.hyn.bean.AuthCompaniesResponseBean;
import com.dallelin.hyn.net.HynHttpServerApi;
import com.dallelin.hyn.widget.SwitchView;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.common.LocationSelectActivity;
import com.dallelin.trade.activity.success.QualitySucessAcitivty;
import com.dallelin.trade.entity.AuthCompaniesAuthorizerEntity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.auth.CertificatesEntity;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.user.AuthInfoBean;
import com.dallelin.trade.net.bean.user.CustomerExtBean;
import com.dallelin.trade.net.bean.user.SuppLicenseCheckAssignBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.QualificationPresenterImp;
import com.dallelin.trade.subview.QualificationAuthView;
import com.dallelin.trade.subview.SelectPhotoView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.CompanyNameAllPopWindow;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.viewapi.QualityViewApi;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QualificationActivity extends MyAbsBaseActivity implements QualityViewApi {

    /**
     * One instance shared by every instance of this screen; in the shown code it is used only for
     * the address lookup after a company is chosen from the suggestion popup.
     */
    private static HynHttpServerApi api = new HynHttpServerApi();

    private boolean isFromeBuyer;

    private QualificationPresenterImp presenter;

    private QualificationAuthView buyerView;

    private QualificationAuthView sellerView;

    private SelectValueView companyStyleView;

    private SwitchView isTo1View;

    private TextView okBtn;
    private ImageView codeLineView;

    private ImageView taxLineView;
    private SelectPhotoView businessCodeView;
    private SelectPhotoView businessLicenseView;
    private SelectPhotoView businessTaxView;
    private SelectPhotoView businessTrustView;
    private SelectPhotoView businessLicense3to1View;
    /**
     * Set only by setYinye1Url, which stores its first argument as threeto1URl and its second as
     * noramlUrl, unchanged.
     */
    private String threeto1URl, noramlUrl;

    /**
     * Key of the photo slot whose pick is pending. Each slot click sets it, and onActivityResult
     * reads it to find the target file and the upload type. A second click before the first result
     * returns overwrites it, so only one pick can be pending at a time.
     */
    private String photoCode;
    /**
     * Target file for each photo slot. initFile creates a new one on every click of that slot, and
     * getFile looks it up by key.
     */
    private File licenseFile, codeFile, taxFile, trustFile, legalFile, safeFile, dangrousFile, licenseFile3to1;

    /**
     * Slot keys: passed to presenter.submitPhoto as the upload type, echoed back in
     * submitPhotoSuccess, and mapped to files by getFile and to views by getSelectPhotoView. The
     * trust and legal keys share one view.
     */
    private final String urlStyleLicense = "license";
    private final String urlStyleLicense3to1 = "license3To1";
    private final String urlStyleCode = "code";
    private final String urlStyleTax = "tax";
    private final String urlStyleTrust = "trust";
    private final String urlStyleLegal = "legal";
    private final String urlStyleDangerous = "dangerous";
    private final String urlStyleSafe = "safe";

    private TextView downLoadBtn;

    private SelectValueView authorizerTypeView;

    private TextView styleView;
    private LinearLayout styleLayout;

    private SetInfoSubView userNameView;
    private SetInfoSubView telNoView;
    private SetInfoSubView addressView;
    private SetInfoSubView taxNumView;
    private SetInfoSubView companyNameView;
    private SetInfoSubView authorizerNameView;
    private SetInfoSubView authorizerIdView;
    private SelectPhotoView dangerousView;
    private SelectPhotoView safeView;
    private TextView photoIndexView;
    private TextView contentView;
    private String applyStatus;
    private LinearLayout to1Layout;
    private TextView applyRefuseView;
    private boolean isFromeRegist;
    /**
     * Editable flag for the whole form. It starts true, init clears it when the account already
     * holds a buyer or seller role, and initBarEidtBtn then narrows it or toggles it.
     */
    private boolean isCanSubmit=true;
    /**
     * A single watcher instance, so the popup callback can remove it and re-add it around text it
     * writes itself.
     */
    private CompanyTextWatcher companyTextWatcher = new CompanyTextWatcher();
    private CompanyNameAllPopWindow popWindow;
    /**
     * Authorizer type code: "01" is the entrusted person and "02" the legal representative, per
     * the list built in refushCompany. The default is "01".
     */
    private String authorizedType = "01";

    private SetInfoSubView selectCityView;
    /**
     * Region codes come from the saved bean, from the company address lookup, or from the
     * LocationSelectActivity result. The getters hand them out unchanged.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Result of the company address lookup: true when the chosen company name is already in use.
     * It is exposed through getIsExist.
     */
    private boolean isExist;
    /**
     * Company type code picked in the type selector or loaded from the bean. Code "10" makes the
     * safeView slot visible.
     */
    private String companyStyleCode;
    private String authTypeCheck;
    private String authorizedId;
    private String authorizedName;
    private String applyRole;
    private String dutyParagraph;

    @Override
    public List<CertificatesEntity> getSubmitData() {
        return null;
    }

    @Override
    public void getDataFormBundler() {
        // With no extras, the booleans stay false and the string fields stay null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isFromeBuyer = bundle.getBoolean("isfromeBuyer");
            // The "" defaults keep applyRole and applyStatus non-null when the bundle exists but
            // lacks those keys.
            applyRole = bundle.getString("applyRole", "");
            applyStatus = bundle.getString("applyStatu", "");
            isFromeRegist = bundle.getBoolean("isFromeRegist", false);
        }
    }

    @Override
    public void toShowView() {
        toShowData();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qualifications_auth_layout;
    }

    @Override
    public void init() {
        presenter = new QualificationPresenterImp(this, this);
        buyerView = (QualificationAuthView) findViewById(R.id.activity_qualification_auth_buyer);
        sellerView = (QualificationAuthView) findViewById(R.id.activity_qualification_auth_seller);
        companyStyleView = (SelectValueView) findViewById(R.id.t_activity_qualification_auth_company_style_view);
        isTo1View = (SwitchView) findViewById(R.id.t_activity_qualification_auth_is_3to1_view);
        businessCodeView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_code_view);
        businessLicenseView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_license_view);
        businessTaxView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_tax_view);
        businessTrustView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_entrust_view);
        dangerousView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_dangerous_view);
        safeView = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_safe_view);
        businessLicense3to1View = (SelectPhotoView) findViewById(R.id.t_activity_qualification_auth_business_license3to1_view);
        codeLineView = (ImageView) findViewById(R.id.t_activity_qualification_auth_business_code_line_view);
        taxLineView = (ImageView) findViewById(R.id.t_activity_qualification_auth_business_tax_line_view);
        to1Layout = (LinearLayout) findViewById(R.id.t_activity_qualification_auth_is_3to1_layout);
        okBtn = (TextView) findViewById(R.id.activity_quality_auth_oK);
        downLoadBtn = (TextView) findViewById(R.id.t_activity_qualification_auth_business_entrust_template_download);
        styleView = (TextView) findViewById(R.id.t_activity_qualification_style_view);
        styleLayout = (LinearLayout) findViewById(R.id.t_activity_qualification_style_layout);
        userNameView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_user_name_view);
        telNoView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_tel_no_view);
        selectCityView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_select_city_view);
        addressView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_address_view);
        companyNameView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_company_name_view);
        taxNumView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_tax_num_view);
        applyRefuseView = (TextView) findViewById(R.id.t_activity_qualification_apply_refuse_view);
        authorizerTypeView = (SelectValueView) findViewById(R.id.t_activity_qualification_auth_select_authorizer_view);
        authorizerNameView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_select_authorizer_name_view);
        authorizerIdView = (SetInfoSubView) findViewById(R.id.t_activity_qualification_auth_select_authorizer_id_view);
        photoIndexView = (TextView) findViewById(R.id.t_activity_qualification_photo_index_view);
        contentView = (TextView) findViewById(R.id.t_activity_qualification_content_view);
        // Links in contentView respond to taps only with LinkMovementMethod set; the tappable span
        // comes from getClickableSpan. The view starts hidden.
        contentView.setLinksClickable(true);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setVisibility(View.GONE);
        buyerView.setStr(getResources().getString(R.string.t_activity_qualification_auth_style_buyer_ex), getResources().getString(R.string.t_activity_qualification_auth_style_buyer));
        buyerView.setColor(R.color.t_color_Typeface_A, R.color.t_color_main_lng_price_up);
        buyerView.setDrawable(R.drawable.t_buyer_status, R.drawable.t_buyer_status_on);
        sellerView.setStr(getResources().getString(R.string.t_activity_qualification_auth_style_seller_ex), getResources().getString(R.string.t_activity_qualification_auth_style_seller));
        sellerView.setColor(R.color.t_color_Typeface_A, R.color.t_color_main_lng_price_up);
        sellerView.setDrawable(R.drawable.t_seller_status, R.drawable.t_seller_status_on);

        // The title and download address are chosen from authorizedType at click time. "01" picks
        // the authorization-letter title and the qualification/download path; any other value
        // picks the legal-person certificate title and the downloadLetterOfCertification path,
        // both under NetApiConfig.SERVERADDRS.
        downLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(QualificationActivity.this, AttorneyPowerActivity.class);
                intent.putExtra("authorizedType",authorizedType);
                intent.putExtras(AttorneyPowerActivity.getMyBundle(authorizedType.equals("01")?"授权委托书":"法人身份证明书",
                        authorizedType.equals("01") ?  NetApiConfig.SERVERADDRS + "customer/qualification/download" :
                                NetApiConfig.SERVERADDRS + "customer/qualification/downloadLetterOfCertification"));
                startActivity(intent);
            }
        });
        companyNameView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_company),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_company_hint));
        taxNumView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_tax),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_tax_hint));
        // The tax number is not typed by hand. It is filled from the saved bean, or from the
        // credit number of a company chosen in the popup.
        taxNumView.getInfoView().setEnabled(false);
        telNoView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_tel),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_tel_hint));
        telNoView.getInfoView().setInputType(InputType.TYPE_CLASS_PHONE);
        // The city row is a tap target, not an edit field; initViewForSubmit attaches the click
        // that opens LocationSelectActivity.
        selectCityView.init(getResources().getString(R.string.t_activity_qualification_auth_basic_info_select_address_code),
                null, null, -1, null);
        selectCityView.getTitleView().setTextColor(this.getResources().getColor(R.color.t_color_Typeface_P));
        selectCityView.getInfoView().setHint(getResources().getString(R.string.t_activity_qualification_auth_basic_info_select_address_code_hint));
        addressView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_address),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_address_hint));
        authorizerNameView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_principal),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_hint));
        authorizerIdView.initDataForEdit(getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_principal),
                getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_hint));
        // Turning the combined three-in-one license on shows the single combined slot and hides
        // the separate license, code and tax slots and their divider lines; turning it off
        // restores them. show3to1 applies the same layout from server data.
        isTo1View.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                businessLicenseView.setVisibility(View.GONE);
                businessLicense3to1View.setVisibility(View.VISIBLE);
                businessCodeView.setVisibility(View.GONE);
                businessTaxView.setVisibility(View.GONE);
                codeLineView.setVisibility(View.GONE);
                taxLineView.setVisibility(View.GONE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                businessLicenseView.setVisibility(View.VISIBLE);
                businessLicense3to1View.setVisibility(View.GONE);
                businessCodeView.setVisibility(View.VISIBLE);
                businessTaxView.setVisibility(View.VISIBLE);
                codeLineView.setVisibility(View.VISIBLE);
                taxLineView.setVisibility(View.VISIBLE);
            }
        });
        isTo1View.setOpened(true);
        businessLicenseView.setVisibility(View.VISIBLE);
        businessLicense3to1View.setVisibility(View.GONE);
        businessLicenseView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_license), true);
        businessLicense3to1View.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_license), true);
        businessCodeView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_code), true);
        businessTaxView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_tax), true);
        businessTrustView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_entrust), true);
        dangerousView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_dangerous), true);
        safeView.setTitle(getResources().getString(R.string.t_activity_qualification_auth_business_safe), true);
        // Html.fromHtml renders the red font tags built in getIndexStr.
        photoIndexView.setText(Html.fromHtml(getIndexStr()));
        contentView.setText(getClickableSpan());
        // Reset before the role checks. If the account already is a seller or a buyer, that role
        // selector is locked and justShowQualityView makes the form read-only.
        isCanSubmit=true;
        if (UserManger.getInstance().isSeller()) {
            sellerView.canNotChangeStatus("卖家");
            isCanSubmit=false;
        }
        if (UserManger.getInstance().isBuyer()) {
            buyerView.canNotChangeStatus("买家");
            isCanSubmit=false;
        }
        if (!isCanSubmit){
            justShowQualityView();
        }
        // Choosing or dropping the seller role shows or hides the dangerous-goods certificate
        // slot.
        sellerView.setOnClickListenerNew(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDangerView(sellerView.getIsChoose());
            }
        });
        // Coming from registration, the form is filled at once from the cached user data, with
        // isAudit and isRefush both false. Otherwise the presenter loads the existing certificates
        // while the loading view shows.
        if (isFromeRegist){  //注册进来
          refushCompany(false,false,UserManger.getInstance().getUserMessage().getCustomer().getCustomerExt(),UserManger.getInstance().getCustomerName());
        }else {
            presenter.getCertificatesList();
            toShowLoading();
        }
        // Camera and storage access are needed for photo picks; denials are reported in
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Sets the switch and the slot layout from server data. is3to1 chooses the combined slot or
     * the separate slots and dividers, and isDown decides whether the switch can be toggled.
     */
    @Override
    public void show3to1(boolean isDown, boolean is3to1) {
        isTo1View.setOpened(is3to1);
        isTo1View.setEnabled(isDown);
        businessLicense3to1View.setVisibility(is3to1 == true ? View.VISIBLE : View.GONE);
        businessLicenseView.setVisibility(is3to1 == false ? View.VISIBLE : View.GONE);
        businessCodeView.setVisibility(is3to1 == false ? View.VISIBLE : View.GONE);
        businessTaxView.setVisibility(is3to1 == false ? View.VISIBLE : View.GONE);
        codeLineView.setVisibility(is3to1 == false ? View.VISIBLE : View.GONE);
        taxLineView.setVisibility(is3to1 == true ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setYinye1Url(String ylicense, String yylicense) {
        this.threeto1URl = ylicense;
        this.noramlUrl = yylicense;
    }

    /**
     * The parameter hides the field of the same name; refushCompany passes its audit state here.
     * When it is true, initBarEidtBtn(false) turns editing off and hides the edit button, and
     * okBtn becomes an inert grey button labelled as under review, with no listener. When it is
     * false, initBarEidtBtn(true) leaves the field as it was and initViewForSubmit sets the button
     * up.
     */
    @Override
    public void showQualityView(boolean isCanSubmit) {
        initBarEidtBtn(isCanSubmit == false);
        if (isCanSubmit){
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setOnClickListener(null);
            okBtn.setText("审核中");
            okBtn.setBackgroundColor(getResources().getColor(R.color.t_color_line));
            okBtn.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        }
    }

    /**
     * Shows the refusal banner only when the audit failed and the check assignment has a role.
     * Role codes map to labels: "12" buyer and seller, "10" buyer, "20" seller, "33" carrier. A
     * non-empty check remark goes on a second line. Example: role "10" with remark "X" gives the
     * buyer label, the failed text, a newline, then the remark prefix and "X".
     */
    @Override
    public void refushCompanyInfo(AuthInfoBean authInfoBean) {
           if (authInfoBean.isAuditFail()){
              applyRefuseView.setVisibility(View.VISIBLE);
           SuppLicenseCheckAssignBean bean=authInfoBean.getCheckAssign();
            String role=null;
            if (StringUtil.isNotEmpty(bean.getRole())) {
                if (StringUtil.isQualsStr(bean.getRole(), "12")){
                    role = "买卖家";
                }else if (StringUtil.isQualsStr(bean.getRole(), "10")){
                    role="买家";
                }else if (StringUtil.isQualsStr(bean.getRole(), "20")){
                    role="卖家";
                }else if (StringUtil.isQualsStr(bean.getRole(), "33")){
                    role="承运商";
                }
                StringBuffer  text=new StringBuffer();
                text.append("您的【");
                text.append(role);
                text.append("】权限认证：");
                text.append("申请失败");
                if (authInfoBean.getCheckAssign() != null
                        && StringUtil.isNotEmpty(authInfoBean.getCheckAssign().getCheckRemark())) {
                    text.append("\n");
                    text.append("备注：");
                    text.append(authInfoBean.getCheckAssign().getCheckRemark());
                }
                applyRefuseView.setText(text.toString());
            }else {
                applyRefuseView.setVisibility(View.GONE);
            }
        }else {
            applyRefuseView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the form from a CustomerExtBean. With isAudit, the selectors for the applied role are
     * locked and a pending-application banner appears. Roles "12" and "20" include selling, so
     * isSeller is forced true and the dangerous-goods slot shows even before the account is a
     * seller. Either isRefush or isAudit makes the user name read-only.
     */
    @Override
    public void refushCompany(boolean isAudit, boolean isRefush, CustomerExtBean bean, String userName) {
        boolean isSeller = UserManger.getInstance().isSeller();
        if (isAudit) {
            String role = null;
            if (StringUtil.isQualsStr(bean.getComanyApplyRole(), "12")) {
                buyerView.canNotChangeStatus("买家");
                sellerView.canNotChangeStatus("卖家");
                role = "买卖家";
                isSeller = true;
            } else if (StringUtil.isQualsStr(bean.getComanyApplyRole(), "10")) {
                buyerView.canNotChangeStatus("买家");
                role = "买家";
            } else if (StringUtil.isQualsStr(bean.getComanyApplyRole(), "20")) {
                sellerView.canNotChangeStatus("卖家");
                role = "卖家";
                isSeller = true;
            } else if (StringUtil.isQualsStr(bean.getComanyApplyRole(), "33")) {  //承运商
                role = "承运商";
            }
            // Only a recognised role code yields a label and a banner. "33" gets a banner without
            // locking either selector; unknown codes show nothing.
            if (StringUtil.isNotEmpty(role)) {
                StringBuffer text = new StringBuffer().append("您的【").append(role).append("】权限认证申请：申请中");
                applyRefuseView.setVisibility(View.VISIBLE);
                applyRefuseView.setText(text.toString());
            }
        }else {
            applyRefuseView.setVisibility(View.GONE);
        }
        showDangerView(isSeller);
        // Must come before the company watcher is attached. Through initBarEidtBtn it reaches
        // initViewForSubmit, which builds popWindow when the form is editable.
        showQualityView(isAudit);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.t_g_pencil);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        userNameView.initDataForEdit1(this.getResources().getString(R.string.t_activity_qualification_auth_basic_info_username),
                userName, !isRefush && !isAudit, !isRefush && !isAudit);
        userNameView.getInfoView().setCompoundDrawables(null, null, null, null);
        userNameView.getInfoView().setGravity(Gravity.LEFT);

        taxNumView.setData((bean != null ? bean.getDutyParagraph() : null), null);
        // The name is written before the watcher is added on the next line, so loading saved data
        // does not start a company search.
        companyNameView.setData((bean != null ? bean.getCompanyName() : null), null);
        companyNameView.getInfoView().addTextChangedListener(companyTextWatcher);
        telNoView.setData((bean != null ? bean.getTelNo() : null), null);
        // Region names are looked up by code and joined with no separator, e.g. "P", "C" and "D"
        // give "PCD". The codes are kept so the getters return what the names show.
        if (bean != null && bean.getProvinceCode() != null) {
           LocationModelImp locationModelImp = new LocationModelImp(false);
            String area = locationModelImp.getCityNameByCode(bean.getProvinceCode(), this)
                    + locationModelImp.getCityNameByCode(bean.getCityCode(), this) +
                    locationModelImp.getCityNameByCode(bean.getCountyCode(), this);
            provinceCode = bean.getProvinceCode();
            cityCode = bean.getCityCode();
            countyCode = bean.getCountyCode();
            selectCityView.getInfoView().setText(area);
        }
        addressView.setData((bean != null ? bean.getCompanyAddr() : null), null);


        // Options come from TradeStanderManger, and the presenter resolves the preset label from
        // the bean's type code. Picking an option stores its code and shows the safe slot only for
        // "10".
        companyStyleView.initValue(getResources().getString(R.string.t_activity_qualification_auth_basic_info_company_style),
                TradeStanderManger.getInstance().getCompanyStyle(this),
                (bean != null ? presenter.companyStyle(bean.getCompanyType()) : null),
                new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> datas) {
                        companyStyleCode = (String) datas.get(0).getValue();
                        showSafeView(companyStyleCode.equals("10"));
                    }
                });
        companyStyleCode = bean.getCompanyType();
        showSafeView(bean == null ? false :
                StringUtil.isQualsStr(bean.getCompanyType(), "10") ? true : false);
        // Two authorizer types, code "01" and code "02". authStyle turns the bean's code into the
        // matching label; with no code the entrusted label is the default.
        List<SelectShowEntity> authorizerType = new ArrayList<>();
        authorizerType.add(new AuthCompaniesAuthorizerEntity("受托人", "01"));
        authorizerType.add(new AuthCompaniesAuthorizerEntity("法定代表人", "02"));
        authorizerTypeView.initValue(getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_type),
                authorizerType,
                (bean.getAuthorizedType() != null ? authStyle(bean.getAuthorizedType(), authorizerType) : "受托人"),
                new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> datas) {
                        // Switching type restores the certificate cached for that type in the
                        // shared trust slot, or clears the slot if none is cached, then retitles
                        // the name and id fields. isAudit is the refushCompany argument captured
                        // when this listener was built.
                        authorizedType = (String) datas.get(0).getValue();
                        if (StringUtil.isQualsStr(authorizedType, "02") && fileDataForLegal != null) {
                            refushSelectPhotoForTrust(isAudit, fileDataForLegal);
                        } else if (StringUtil.isQualsStr(authorizedType, "01") && fileDataForTrust != null) {
                            refushSelectPhotoForTrust(isAudit, fileDataForTrust);
                        } else {
                            refushSelectPhotoForTrust(isAudit, null);
                        }

                        authorizerNameView.getTitleView().setText(
                                StringUtil.isQualsStr(authorizedType, "01") ?
                                        getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_principal)
                                        : getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_legal)
                        );
                        authorizerIdView.getTitleView().setText(
                                StringUtil.isQualsStr(authorizedType, "01") ? getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_principal)
                                        : getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_legal)
                        );
                    }
                });
        authorizerTypeView.setTitleStyle("#ff1c1c1e");
        // A bean with no type falls back to "01", matching the default label above. The titles use
        // legal-representative wording only for "02".
        authorizedType = bean.getAuthorizedType() != null ? bean.getAuthorizedType() : "01";
        authorizerNameView.getTitleView().setText(
                StringUtil.isQualsStr(bean.getAuthorizedType(), "02") ? getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_legal)
                        : getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_name_principal)
        );
        authorizerIdView.getTitleView().setText(
                StringUtil.isQualsStr(bean.getAuthorizedType(), "02") ? getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_legal)
                        : getResources().getString(R.string.t_activity_qualification_auth_basic_info_authorizer_id_principal)
        );
        authorizerNameView.setData((bean != null ? bean.getAuthorizedName() : null), null);
        authorizerIdView.setData((bean != null ? bean.getAuthorizedId() : null), null);

    }

    /**
     * Switches every field and slot between editable and read-only. initBarEidtBtn calls it, and
     * so does each tap on the edit/cancel button. The parameter hides the field, and the click
     * handlers below capture the parameter's value, not the field.
     */
    private void initViewForSubmit( boolean isCanSubmit) {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.t_g_pencil);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        // initEidtView sets whether each edit field is enabled, clears its drawables and
        // left-aligns it.
        initEidtView(companyNameView.getInfoView(), isCanSubmit, rightDrawable);

        initEidtView(telNoView.getInfoView(), isCanSubmit, rightDrawable);
        // The popup is built once, on the first editable pass, and reused on later toggles.
        if (isCanSubmit&&popWindow == null) {
             popWindow = new CompanyNameAllPopWindow(this,companyNameView, new CompanyNameAllPopWindow.OnCompanyClickListener() {
                @Override
                public void OnCompanyClick(AuthCompaniesResponseBean.Data data) {
                    // The watcher is removed while the chosen name is written, so this change does
                    // not start another search, then added back.
                    companyNameView.getInfoView().removeTextChangedListener(companyTextWatcher);
                    companyNameView.getInfoView().setText(data.getRegistName());
                    taxNumView.getInfoView().setText(data.getCreditNo());
                    companyNameView.getInfoView().addTextChangedListener(companyTextWatcher);
                    final ProgressDialog progressDialog = new ProgressDialog(QualificationActivity.this);
                    progressDialog.setMessage("正在加载");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The window ignores touches while the address lookup runs. Both the call and
                    // fail paths dismiss the dialog and clear the flag.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    MyRequestDispatch.excute(api.getAddressCode(data.getRegistNo(), data.getRegistName()), new TradeSubscriber<AuthCompaniesAddressCodeBean>() {
                                @Override
                                public void call(AuthCompaniesAddressCodeBean authCompaniesAddressCodeBean) {
                                    progressDialog.dismiss();
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    // The address is filled only when data came back and the
                                    // company is not already in use. A company in use only records
                                    // isExist and shows a toast. Missing codes become "", not
                                    // null.
                                    if (authCompaniesAddressCodeBean != null && authCompaniesAddressCodeBean.getData() != null && !authCompaniesAddressCodeBean.getIsExist()) {
                                        AuthCompaniesAddressCodeBean.Data registAddressEntity = authCompaniesAddressCodeBean.getData();
                                        isExist = authCompaniesAddressCodeBean.getIsExist();
                                        provinceCode = StringUtil.isNotEmpty(registAddressEntity.getProvinceCode()) ? registAddressEntity.getProvinceCode() : "";
                                        cityCode = StringUtil.isNotEmpty(registAddressEntity.getCityCode()) ? registAddressEntity.getCityCode() : "";
                                        countyCode = StringUtil.isNotEmpty(registAddressEntity.getCountyCode()) ? registAddressEntity.getCountyCode() : "";
                                        // With no combined region name, the region field is
                                        // cleared and the address gets the plain registered
                                        // address, or no data. With a region name, the address is
                                        // the region followed by the registered address: "R" and
                                        // "A" give "RA", and just "R" when there is no registered
                                        // address.
                                        if (registAddressEntity.getProvinceCityCountyName() == null || StringUtil.isQualsStr(registAddressEntity.getProvinceCityCountyName(), "")) {
                                            selectCityView.getInfoView().setText("");
                                            if (registAddressEntity.getRegistAddress() == null || StringUtil.isQualsStr(registAddressEntity.getRegistAddress(), "")) {
                                                addressView.setNoData();
                                            } else {
                                                addressView.setData(registAddressEntity.getRegistAddress(), null);
                                            }
                                        } else {
                                            selectCityView.setData(registAddressEntity.getProvinceCityCountyName(), null);
                                            if (registAddressEntity.getRegistAddress() == null || StringUtil.isQualsStr(registAddressEntity.getRegistAddress(), "")) {
                                                addressView.setData(registAddressEntity.getProvinceCityCountyName(), null);
                                            } else {
                                                addressView.setData(registAddressEntity.getProvinceCityCountyName() + registAddressEntity.getRegistAddress(), null);
                                            }
                                        }
                                    } else if (authCompaniesAddressCodeBean != null && authCompaniesAddressCodeBean.getIsExist() == true) {
                                        isExist = authCompaniesAddressCodeBean.getIsExist();
                                        ToastUtils.showL(QualificationActivity.this.getBaseContext(), "该公司名称已被使用 请更换其他公司");
                                    }
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    progressDialog.dismiss();
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    ToastUtils.showL(QualificationActivity.this.getBaseContext(), "获取详情地址失败");
                                }
                            }
                    );
                }
            });
        }
        // The city row responds only while editable; null removes its click.
        selectCityView.setClick(isCanSubmit ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(QualificationActivity.this, LocationSelectActivity.class);
                startActivityForResult(intent, TradeConstance.response_qualication_select_address_code);
            }
        } : null);
        selectCityView.getInfoView().setGravity(Gravity.LEFT);
        initEidtView(addressView.getInfoView(), isCanSubmit, rightDrawable);
        initEidtView(authorizerNameView.getInfoView(), isCanSubmit, rightDrawable);
        initEidtView(authorizerIdView.getInfoView(), isCanSubmit, rightDrawable);

        companyStyleView.setViewEnabled(isCanSubmit);

        authorizerTypeView.setViewEnabled(isCanSubmit);

        // The three-in-one toggle row is hidden in read-only mode.
        to1Layout.setVisibility(isCanSubmit == true ? View.VISIBLE : View.GONE);

        if (isCanSubmit == false) {
            justShowQualityView();
        } else {
            sellerView.setEnable(isCanSubmit);
            buyerView.setEnable(isCanSubmit);
            businessLicense3to1View.getSelectView().setVisibility(View.VISIBLE);
            businessLicenseView.getSelectView().setVisibility(View.VISIBLE);
            businessCodeView.getSelectView().setVisibility(View.VISIBLE);
            businessTaxView.getSelectView().setVisibility(View.VISIBLE);
            businessTrustView.getSelectView().setVisibility(View.VISIBLE);
            safeView.getSelectView().setVisibility(View.VISIBLE);
            // The dangerous-goods select icon follows the current seller choice.
            if (sellerView.getIsChoose()) {
                dangerousView.getSelectView().setVisibility(View.VISIBLE);
            } else {
                dangerousView.getSelectView().setVisibility(View.GONE);
            }
            // Each slot click stores its key in photoCode, creates a new target file, and passes
            // that file's Uri to DeviceUtils.getPhonePhoto. The result returns through
            // onActivityResult.
            businessLicenseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        photoCode = urlStyleLicense;
                        licenseFile = initFile(urlStyleLicense);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(licenseFile));
                    }
                }
            });
            businessLicense3to1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        photoCode = urlStyleLicense3to1;
                        licenseFile3to1 = initFile(urlStyleLicense3to1);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(licenseFile3to1));
                    }
                }
            });
            businessCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        photoCode = urlStyleCode;
                        codeFile = initFile(urlStyleCode);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(codeFile));
                    }
                }
            });
            businessTaxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        photoCode = urlStyleTax;
                        taxFile = initFile(urlStyleTax);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(taxFile));
                    }
                }
            });
            // One slot serves both authorizer types. "01" targets trustFile under the key "trust",
            // "02" targets legalFile under "legal", and any other value does nothing.
            businessTrustView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        if (StringUtil.isQualsStr(authorizedType, "01")) {
                            photoCode = urlStyleTrust;
                            trustFile = initFile(urlStyleTrust);
                            DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(trustFile));

                        } else if (StringUtil.isQualsStr(authorizedType, "02")) {
                            photoCode = urlStyleLegal;
                            legalFile = initFile(urlStyleLegal);
                            DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(legalFile));
                        }
                    }
                }
            });
            dangerousView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit) {
                        photoCode = urlStyleDangerous;
                        dangrousFile = initFile(urlStyleDangerous);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(dangrousFile));
                    }
                }
            });
            safeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanSubmit){
                        photoCode = urlStyleSafe;
                        safeFile = initFile(urlStyleSafe);
                        DeviceUtils.getPhonePhoto(QualificationActivity.this, getUri(safeFile));
                    }
                }
            });
            // Set again in the editable branch, with the same target and request code as the
            // conditional click above.
            selectCityView.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(QualificationActivity.this, LocationSelectActivity.class);
                    startActivityForResult(intent, TradeConstance.response_qualication_select_address_code);
                }
            });
            // okBtn becomes the active submit button. A tap shows a long loading dialog, logs an
            // analytics event and asks the presenter to submit; the outcome comes back through
            // success or showToast.
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText("请提交");
            okBtn.setBackgroundColor(getResources().getColor(R.color.t_color_main_index_on));
            okBtn.setTextColor(getResources().getColor(R.color.white));
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingDialogNSecLong("正在提交中，请稍后");
                    UmengUtils.onCountEvent(QualificationActivity.this,"0064");
                    presenter.submit();
                }
            });
        }
    }

    /**
     * Fills the combined or the separate license slot with the photo and the status text from
     * getStatus. The select icon follows the isCanSubmit field at call time.
     */
    @Override
    public void refushSelectPhotoForLisence(boolean isAudit, boolean is3to1, CertificatesEntity bean) {
        if (is3to1) {
            businessLicense3to1View.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_license),
                    true, getStatus(isAudit, bean.getCertificateStatus()));
            businessLicense3to1View.showPhoto(bean.getCertificateSrc());
            businessLicense3to1View.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
        } else {
            businessLicenseView.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_license),
                    true, getStatus(isAudit, bean.getCertificateStatus()));
            businessLicenseView.showPhoto(bean.getCertificateSrc());
            businessLicenseView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refushSelectPhotoForCode(boolean isAudit, CertificatesEntity bean) {
        businessCodeView.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_code),
                true, getStatus(isAudit, bean.getCertificateStatus()));
        businessCodeView.showPhoto(bean.getCertificateSrc());
        businessCodeView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);

    }

    @Override
    public void refushSelectPhotoForTax(boolean isAudit, CertificatesEntity bean) {
        businessTaxView.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_tax),
                true, getStatus(isAudit, bean.getCertificateStatus()));
        businessTaxView.showPhoto(bean.getCertificateSrc());
        businessTaxView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
    }

    /**
     * Last certificate loaded for each authorizer type, so switching type in the selector can
     * restore the matching photo in the shared trust slot.
     */
    private CertificatesEntity fileDataForTrust, fileDataForLegal;

    /**
     * A non-null bean is cached under the current authorizedType and then shown. A null bean
     * clears the photo and sets status 0, which getStatus turns into the not-submitted text unless
     * isAudit is true.
     */
    @Override
    public void refushSelectPhotoForTrust(boolean isAudit, CertificatesEntity bean) {
        if (bean != null) {
            if (StringUtil.isQualsStr(authorizedType, "02")) {
                fileDataForLegal = bean;
            } else {
                fileDataForTrust = bean;
            }
            businessTrustView.updataTitle(authorizedType.equals("01")?
                    this.getResources().getString(R.string.t_activity_qualification_auth_business_entrust):
                    this.getResources().getString(R.string.t_activity_qualification_auth_business_legal),
                    true, getStatus(isAudit, bean.getCertificateStatus()));
            businessTrustView.showPhoto(bean.getCertificateSrc());
            businessTrustView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
        } else {

            businessTrustView.updataTitle(authorizedType.equals("01") ?
                    this.getResources().getString(R.string.t_activity_qualification_auth_business_entrust) :
                    this.getResources().getString(R.string.t_activity_qualification_auth_business_legal),
                    true, getStatus(isAudit, 0));
            businessTrustView.showPhoto(null);
        }

    }

    @Override
    public void refushSelectPhotoForDangrous(boolean isAudit, CertificatesEntity bean) {
        dangerousView.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_dangerous),
                true, getStatus(isAudit, bean.getCertificateStatus()));
        dangerousView.showPhoto(bean.getCertificateSrc());
        dangerousView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refushSelectPhotoForSafe(boolean isAudit, CertificatesEntity bean) {
        safeView.updataTitle(this.getResources().getString(R.string.t_activity_qualification_auth_business_safe),
                true, getStatus(isAudit, bean.getCertificateStatus()));
        safeView.showPhoto(bean.getCertificateSrc());
        safeView.getSelectView().setVisibility(isCanSubmit == false ? View.GONE : View.VISIBLE);
    }

    /**
     * Called after an upload. src is the slot key from photoCode and is mapped back to its view,
     * e.g. "legal" lands in businessTrustView.
     */
    @Override
    public void submitPhotoSuccess(String src, String url) {
        closeDialog(0);
        getSelectPhotoView(src).showPhoto(url);
    }

    /**
     * Returns the same value as isApplayBuyer; both read the buyer selector.
     */
    @Override
    public boolean isCertificateForBuyer() {
        return buyerView.getIsChoose();
    }

    @Override
    public boolean isCertificateForSeller() {
        return sellerView.getIsChoose();
    }

    @Override
    public boolean is3To1() {
        return isTo1View.isOpened();
    }

    /**
     * Returns the stored code, not the label the selector shows.
     */
    @Override
    public String getCompanyStyle() {
        return companyStyleCode;
    }

    @Override
    public String getCompanyName() {
        return companyNameView.getValue();
    }

    @Override
    public boolean isApplayBuyer() {
        return buyerView.getIsChoose();
    }

    @Override
    public boolean isApplaySeller() {
        return sellerView.getIsChoose();
    }

    @Override
    public String getUserName() {
        return userNameView.getValue();
    }

    @Override
    public String getTelNo() {
        return telNoView.getValue();
    }


    @Override
    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Same source as getDutyParagraph: both return the tax number field.
     */
    @Override
    public String getLicenseNo() {
        return taxNumView.getValue();
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String getCountyCode() {
        return countyCode;
    }

    @Override
    public String getAddress() {
        return addressView.getValue();
    }

    @Override
    public String getAuthorizedType() {
        return authorizedType;
    }

    @Override
    public String getAuthorizedName() {
        return authorizerNameView.getValue();
    }

    @Override
    public String getAuthorizedId() {
        return authorizerIdView.getValue();
    }

    @Override
    public String getDutyParagraph() {
        return taxNumView.getValue();
    }

    @Override
    public boolean getIsExist() {
        return isExist;
    }

    /**
     * Closes the loading dialog opened for a submit or an upload, then shows the message.
     */
    @Override
    public void showToast(String msg) {
        closeDialog(0);
        ToastUtils.showS(this, msg);
    }

    @Override
    public void toDone(String msg) {

    }

    /**
     * Opens the success screen for a result; when it returns, onActivityResult finishes this
     * screen with response_qualication_code.
     */
    @Override
    public void success() {
        closeDialog(0);
        Intent intent = new Intent(this, QualitySucessAcitivty.class);
        startActivityForResult(intent, TradeConstance.response_qualication_success_code);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void torefush() {

    }

    private TitleBarForNew bar;

    /**
     * The bar is kept in a field because initBarEidtBtn later sets up its right button.
     */
    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        String tilte = getResources().getString(R.string.t_activity_qualification_auth_title);
        bar.setTitle(tilte);
        return bar;
    }

    /**
     * isSub false forces the field false; isSub true keeps the value init left. The right button
     * shows only for an account that already holds a role and only when isSub is true. Each tap
     * switches tag and text between edit and cancel, sets the field to match, and rebuilds the
     * form. Example: a seller not under audit opens read-only, taps edit to unlock everything, and
     * taps cancel to lock it again.
     */
    private void initBarEidtBtn(boolean isSub) {
        isCanSubmit=isCanSubmit&&isSub;
        bar.getBtnRight().setVisibility((UserManger.getInstance().isBuyer() || UserManger.getInstance().isSeller()) && isSub ? View.VISIBLE : View.GONE);
        bar.getBtnRight().setText("编辑");
        bar.getBtnRight().setTag("编辑");
        bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, not the displayed text, holds the state being checked.
                if (view.getTag() != null && view.getTag().equals("编辑")) {
                    isCanSubmit = true;
                    bar.getBtnRight().setText("取消");
                    bar.getBtnRight().setTag("取消");
                } else {
                    isCanSubmit = false;
                    bar.getBtnRight().setText("编辑");
                    bar.getBtnRight().setTag("编辑");
                }
                initViewForSubmit(isCanSubmit);

            }
        });
        initViewForSubmit(isCanSubmit);
    }


    /**
     * Handles three kinds of return. A picked or captured photo is handled only with RESULT_OK.
     * The success screen is handled whatever its result. The region picker counts only when it
     * returns its own request code as the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DeviceUtils.REQUEST_CODE_ALBUM) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // An album result is turned into a file path through the MediaStore DATA
                        // column.
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(columnIndex);
                        File file = new File(path);
                        // 10 * 1024 * 1024 = 10,485,760 bytes. A larger file stops here with a
                        // toast, matching the 10M limit in getIndexStr.
                        if (file.length() > 10 * 1024 * 1024) {
                            ToastUtils.showS(this, "文件过大，请上传小于10M的图片");
                            return;
                        }
                        // The picked image is copied into the slot's own file, and that file is
                        // uploaded. getFile returns null for an empty or unknown key, which skips
                        // the upload.
                        DeviceUtils.copyFile(file, getFile(photoCode));
                        if (getFile(photoCode) != null) {
                            presenter.submitPhoto(getFile(photoCode).getPath(), photoCode);
                            showLoadingDialogNSecLong("正在提交中");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == DeviceUtils.REQUEST_CODE_CAMERA) {
                // The camera branch reads nothing from data. It uploads the slot file whose Uri
                // was passed to DeviceUtils.getPhonePhoto on click.
                if (getFile(photoCode) != null) {
                    presenter.submitPhoto(getFile(photoCode).getPath(), photoCode);
                    showLoadingDialogNSecLong("正在提交中");
                }
            }
        }
        // Outside the RESULT_OK check: the success screen's return finishes this screen whatever
        // its result code.
        if (requestCode == TradeConstance.response_qualication_success_code) {
            setResult(TradeConstance.response_qualication_code);
            finish();
        }
        // The extras "province", "city" and "country" each hold an AreaBean. Their codes go to the
        // fields and their names are joined for display.
        if (requestCode == TradeConstance.response_qualication_select_address_code && resultCode == TradeConstance.response_qualication_select_address_code) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                AreaBean provinceData = (AreaBean) bundle.getSerializable("province");
                AreaBean cityData = (AreaBean) bundle.getSerializable("city");
                AreaBean countryData = (AreaBean) bundle.getSerializable("country");
                provinceCode = provinceData.getArea_code();
                cityCode = cityData.getArea_code();
                countyCode = countryData.getArea_code();
                String area = provinceData.getArea_name() + cityData.getArea_name() +
                        countryData.getArea_name();
                selectCityView.setData(area, null);
            }
        }
    }

    /**
     * Only request code 0 is checked. Each denied camera or storage permission gets its own toast,
     * and then the base class handles the result too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            int len = permissions.length;
            for (int i = 0; i < len; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showS(QualificationActivity.this, "申请失败，请在应用管理中打开“相机”访问权限！");
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showS(QualificationActivity.this, "申请失败，应用将不能选择文件上传，请在应用管理中打开“文件”访问权限！");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Builds "<photo dir>/<key><current time>.png", deletes any file already at that path and
     * creates an empty one. If creation fails, the error is shown in a toast and the File is still
     * returned.
     */
    private File initFile(String src) {
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(this));
        String filepath = AppConfig.getAppPhotoPath(this) + "/" + src + DateUtil.getLongTimeForCurrent() + ".png";
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (Exception e) {
            ToastUtils.showS(this, "创建文件失败" + e.getMessage());
            e.printStackTrace();
        }
        return file;
    }

    private Uri getUri(File file) {
        String path = "file://" + file.getAbsolutePath();
        return Uri.parse(path);
    }


    /**
     * Maps a slot key to the file last created for it. Empty or unknown keys give null, and a slot
     * never clicked gives its still-null field.
     */
    private File getFile(String src) {
        if (StringUtil.isEmpty(src)) {
            return null;
        } else {
            if (src.equals(urlStyleLicense)) {
                return licenseFile;
            } else if (src.equals(urlStyleLicense3to1)) {
                return licenseFile3to1;
            } else if (src.equals(urlStyleCode)) {
                return codeFile;
            } else if (src.equals(urlStyleTax)) {
                return taxFile;
            } else if (src.equals(urlStyleTrust)) {
                return trustFile;
            } else if (src.equals(urlStyleLegal)) {
                return legalFile;
            } else if (src.equals(urlStyleDangerous)) {
                return dangrousFile;
            } else if (src.equals(urlStyleSafe)) {
                return safeFile;
            } else {
                return null;
            }
        }
    }

    /**
     * Maps a slot key to its view; "trust" and "legal" both return businessTrustView.
     */
    private SelectPhotoView getSelectPhotoView(String src) {
        if (StringUtil.isEmpty(src)) {
            return null;
        } else {
            if (src.equals(urlStyleLicense)) {
                return businessLicenseView;
            } else if (src.equals(urlStyleCode)) {
                return businessCodeView;
            } else if (src.equals(urlStyleTax)) {
                return businessTaxView;
            } else if (src.equals(urlStyleTrust)) {
                return businessTrustView;
            } else if (src.equals(urlStyleLegal)) {
                return businessTrustView;
            } else if (src.equals(urlStyleDangerous)) {
                return dangerousView;
            } else if (src.equals(urlStyleSafe)) {
                return safeView;
            } else if (src.equals(urlStyleLicense3to1)) {
                return businessLicense3to1View;
            } else {
                return null;
            }
        }
    }

    /**
     * Hands the photo directory, where initFile puts every slot file, to FileUtils.delFile once
     * the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delTempFile();
    }

    //清理缓存文件
    private void delTempFile() {
        FileUtils.delFile(AppConfig.getAppPhotoPath(this));
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_qualification);
    }

    /**
     * Shows the slot and its divider according to isShow. The select icon needs both isShow and
     * the isCanSubmit field.
     */
    private void showSafeView(boolean isShow) {
        findViewById(R.id.t_activity_qualification_auth_business_safe_view_line).setVisibility(isShow == true ? View.VISIBLE : View.GONE);
        safeView.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
        safeView.getSelectView().setVisibility(isShow == false || isCanSubmit == false ? View.GONE : View.VISIBLE);
    }

    /**
     * Same visibility rule as showSafeView; a shown slot also asks the presenter to refresh its
     * contents.
     */
    private void showDangerView(boolean isShow) {
        dangerousView.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
        findViewById(R.id.t_activity_qualification_auth_business_dangerous_line_view).setVisibility(isShow == true ? View.VISIBLE : View.GONE);
        dangerousView.getSelectView().setVisibility(isShow == false || isCanSubmit == false ? View.GONE : View.VISIBLE);
        if (isShow) {
            presenter.refushDangerousView();
        }
    }

    /**
     * Sets whether the field is enabled, clears all of its compound drawables and left-aligns it.
     */
    private void initEidtView(EditText infoView, boolean type, Drawable rightDrawable) {
        infoView.setEnabled(type);
        infoView.setCompoundDrawables(null, null, null, null);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Read-only mode: shows the style row, hides the submit button and the three-in-one row, and
     * removes every slot click and select icon. It also removes the role selector clicks and the
     * city row click.
     */
    private void justShowQualityView() {
        styleView.setVisibility(View.VISIBLE);
        styleLayout.setVisibility(View.VISIBLE);
        sellerView.setOnClickListener(null);
        buyerView.setOnClickListener(null);
        okBtn.setVisibility(View.GONE);
        to1Layout.setVisibility(View.GONE);
        businessLicenseView.setOnClickListener(null);
        businessLicense3to1View.setOnClickListener(null);
        businessCodeView.setOnClickListener(null);
        businessTaxView.setOnClickListener(null);
        businessTrustView.setOnClickListener(null);
        safeView.setOnClickListener(null);
        dangerousView.setOnClickListener(null);

        businessLicense3to1View.getSelectView().setVisibility(View.GONE);
        businessLicenseView.getSelectView().setVisibility(View.GONE);
        businessCodeView.getSelectView().setVisibility(View.GONE);
        businessTaxView.getSelectView().setVisibility(View.GONE);
        businessTrustView.getSelectView().setVisibility(View.GONE);
        dangerousView.getSelectView().setVisibility(View.GONE);
        safeView.getSelectView().setVisibility(View.GONE);
        selectCityView.setClick(null);
    }

    /**
     * HTML with two red font segments; init renders it with Html.fromHtml.
     */
    private String getIndexStr() {
        StringBuffer html = new StringBuffer();
        html.append("资质文件上传要求：<br/>");
        html.append("请上传盖有");
        html.append("<font color=\"red\"> 公司公章或者财务章 </font>");
        html.append("的证件扫描件或证件复印件（如上传复印件请加盖");
        html.append("<font color=\"red\"> 红章 </font>");
        html.append("）。支持jpg、bmp、png格式，最大不超过10M。");
        return html.toString();
    }

    /**
     * Colours the last 6 characters of the resource string and makes them tappable. For a
     * 20-character string the span covers indices 14 to 20. A tap opens a web page through
     * enterH5Page.
     */
    private SpannableString getClickableSpan() {
        String tips = getResources().getString(R.string.t_activity_qualification_auth_business_index);
        SpannableString spanableInfo = new SpannableString(tips);
        //设置字体颜色
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#3286FE")), spanableInfo.length() - 6, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                enterH5Page("https://portal.example/pages/transaction-process/text");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, spanableInfo.length() - 6, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Opens the web view activity with the URL after HynUtils.modfiyUrl; the other bundle
     * arguments are fixed.
     */
    private void enterH5Page(String url) {
        Intent intent2 = new Intent(this, TradeX5WebView4BuisActivity.class);
        intent2.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(url), true, 0, "", false, false, true));
        startActivity(intent2);
    }

    /**
     * Passes each change to the company name field to the popup, so it can update its suggestion
     * list.
     */
    class  CompanyTextWatcher  implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            popWindow.updateCompanyList(editable.toString());
        }
    }
    /**
     * Returns the label of the first option whose value equals the code, or null. For example,
     * "02" gives the legal-representative label. Values are cast to String, so every option must
     * hold a String value.
     */
    public String authStyle(String authStyle, List<SelectShowEntity> list) {
        for (SelectShowEntity select : list) {
            if (((String) select.getValue()).equals(authStyle)) {
                return select.getName();
            }
        }
        return null;
    }

    /**
     * isDown true always gives the under-review text. Otherwise 1 is unreviewed, 2 under review, 3
     * approved and 5 refused. Any other value, including 0 and 4, gives not submitted.
     */
    private String getStatus(boolean isDown,int certifcateStatus) {
        if (!isDown) {
            switch (certifcateStatus) {
                case 1:
                    return "未审核";
                case 2:
                    return "审核中";
                case 3:
                    return "已审核";
                case 5:
                    return "已拒绝";
                default:
                    return "未提交";
            }
        }
        return "审核中";
    }

}
