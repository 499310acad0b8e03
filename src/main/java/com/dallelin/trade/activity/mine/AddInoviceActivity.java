/*
 * Collects six pieces of company invoice data, checks them, and submits them as a new invoice.
 * Tapping the save view first runs isRight on each field in order and stops at the first empty one
 * with a toast naming it. Only when all six are filled does isCorrectName apply the length,
 * character, tax-number and phone rules, and only if that passes does addInvoice send an
 * InvoiceInfoEntity through MyRequestDispatch. From onCreate to onDestroy the screen also listens
 * on the default EventBus, and it closes itself on logout or on a login that changes account or is
 * not a buyer.
 */
package com.dallelin.trade.activity.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.InvoiceInfoEntity;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.InvoiceServerAPi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInoviceActivity extends MyAbsBaseActivity {
    private SetInfoSubView companyView;
    private SetInfoSubView taxpayerView;
    private SetInfoSubView bankCodeview;
    private SetInfoSubView bankView;
    private SetInfoSubView addressView;
    private SetInfoSubView telView;
    private TextView saveTv;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_invoice_add_layout;
    }

    @Override
    public void init() {
        companyView = (SetInfoSubView) findViewById(R.id.t_invoice_add_invoice_company_view);
        taxpayerView = (SetInfoSubView) findViewById(R.id.t_invoice_add_invoice_taxpayer_view);
        bankView = (SetInfoSubView) findViewById(R.id.t_invoice_add_invoice_bank_view);
        bankCodeview = (SetInfoSubView) findViewById(R.id.t_invoice_add_invoice_bank_code_view);
        addressView = (SetInfoSubView) findViewById(R.id.t_invoice_add_invoice_regit_address_view);
        telView = (SetInfoSubView) findViewById(R.id.t_invoice_item_invoice_tel_view);
        saveTv = (TextView) findViewById(R.id.t_invoice_item_add_view);
        companyView.initDataForEdit(getResources().getString(R.string.t_invoice_item_company), false);
        taxpayerView.initDataForEdit(getResources().getString(R.string.t_invoice_item_taxpayer), false);
        bankView.initDataForEdit(getResources().getString(R.string.t_invoice_item_bank), false);
        bankCodeview.initDataForEdit(getResources().getString(R.string.t_invoice_item_bank_code), true);
        addressView.initDataForEdit(getResources().getString(R.string.t_invoice_item_address), false);
        telView.initDataForEdit(getResources().getString(R.string.t_invoice_item_tel), false);
        // The phone input type only changes the keyboard; the value is actually checked later by
        // StringUtil.isTel in isCorrectName.
        telView.getInfoView().setInputType(InputType.TYPE_CLASS_PHONE);
        // These length filters cap typing at the same maxima that isCorrectName checks for company
        // (60), bank (50) and address (150). The tax-number cap of 20 equals its longest accepted
        // length.
        companyView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        taxpayerView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        bankView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        bankCodeview.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        addressView.getInfoView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nested checks short-circuit. For example, with the company filled and the
                // tax number empty, a single toast built from t_activity_invoice_is_not_empty with
                // the tax-number label is shown, and nothing further is checked or sent.
                if (isRight(companyView.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "公司名称"))) {
                    if (isRight(taxpayerView.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "税号"))) {
                        if (isRight(bankView.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "开户银行"))) {
                            if (isRight(bankCodeview.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "银行账号"))) {
                                if (isRight(addressView.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "注册地址"))) {
                                    if (isRight(telView.getValue(), getResources().getString(R.string.t_activity_invoice_is_not_empty, "联系电话"))) {
                                        if (isCorrectName()) {
                                            addInvoice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 输入值是否不为空，为空时提示
     */
    private boolean isRight(String value, String err) {
        // A value that StringUtil.isEmpty reports as empty shows err as a short toast. The return
        // value is the inverse, so true means the value may go on to the next check.
        boolean isEnpty = StringUtil.isEmpty(value);
        if (isEnpty) {
            ToastUtils.showS(AddInoviceActivity.this, err);
        }
        return !isEnpty;
    }

    /**
     * 校验各项发票信息是否合法
     */
    private boolean isCorrectName() {
        // isCommit starts true and is only ever cleared; the method returns it once all steps have
        // run.
        boolean isCommit = true;
        // The company name must pass ToolUtils' length check of 4 to 60 and its symbol check.
        // Because of the ||, the symbol check is skipped when the length check has already failed.
        if (!ToolUtils.isCorrectLength(AddInoviceActivity.this, companyView.getValue(), 4, 60, "公司名称")
                || !ToolUtils.isCorrectForNameWithNoAllSyboml(AddInoviceActivity.this, companyView.getValue(), "公司名称")) {
            isCommit = false;
        }
        // The tax number must be exactly 15, 18 or 20 characters, each a CJK ideograph in U+4E00
        // to U+9FA5, an ASCII letter, a digit or an underscore. For example, a 16-character value
        // matches none of the three patterns and triggers the toast, while any 18 such characters
        // pass.
        boolean isXue15 = taxpayerView.getValue().matches("^([\\u4E00-\\u9FA5A-Za-z0-9_]){15}$");
        boolean isXue18 = taxpayerView.getValue().matches("^([\\u4E00-\\u9FA5A-Za-z0-9_]){18}$");
        boolean isXue20 = taxpayerView.getValue().matches("^([\\u4E00-\\u9FA5A-Za-z0-9_]){20}$");

        if (!isXue15 && !isXue18 && !isXue20) {
            isCommit = false;
            ToastUtils.showS(AddInoviceActivity.this, "税号支持15、18、20位数字、字母");
        }
        // Because !isCommit is tested first, once any earlier rule has failed the address helpers
        // are not called at all. The same gating applies to the bank name and bank account checks
        // below.
        if (!isCommit
                || !ToolUtils.isCorrectLength(AddInoviceActivity.this, addressView.getValue(), 4, 150, "注册地址")
                || !ToolUtils.isCorrectForNameWithNoAllSyboml(AddInoviceActivity.this, addressView.getValue(), "注册地址")) {
            isCommit = false;
        }

        // The phone check is not gated on isCommit, so it runs, and can show its toast, even after
        // an earlier rule has failed.
        if (!StringUtil.isTel(telView.getValue())) {
            isCommit = false;
            ToastUtils.showS(AddInoviceActivity.this, "请输入正确的联系电话");
        }

        if (!isCommit
                || !ToolUtils.isCorrectLength(AddInoviceActivity.this, bankView.getValue(), 4, 50, "开户银行")
                || !ToolUtils.isCorrectForNameWithNoAllSyboml(AddInoviceActivity.this, bankView.getValue(), "开户银行")) {
            isCommit = false;
        }
        // The bank account length must be 8 to 30 according to ToolUtils. Like the bank name, it
        // is checked only if every rule before it passed.
        if (!isCommit || !ToolUtils.isCorrectLength(AddInoviceActivity.this, bankCodeview.getValue(), 8, 30, "银行账号")
        ) {
            isCommit = false;
        }
        return isCommit;
    }

    /**
     * Copies the already validated field values into a new entity and submits it. On success a
     * toast is shown and the screen closes. On failure the response's message is toasted and the
     * screen stays open with the input intact, so the user can retry.
     */
    private void addInvoice() {
        InvoiceInfoEntity entity = new InvoiceInfoEntity();
        entity.setTaxpayerCode(taxpayerView.getValue());
        entity.setCompanyName(companyView.getValue());
        entity.setBankName(bankView.getValue());
        entity.setBankAccount(bankCodeview.getValue());
        entity.setRegAddress(addressView.getValue());
        entity.setRegTelephone(telView.getValue());
        MyRequestDispatch.excute(new InvoiceServerAPi().addInvoice(entity),
                new TradeSubscriber<Object>() {
                    @Override
                    public void call(Object object) {
                        ToastUtils.showS(AddInoviceActivity.this, "新增成功");
                        AddInoviceActivity.this.finish();
                    }

                    @Override
                    public void fail(FailResponse response) {
                        ToastUtils.showS(AddInoviceActivity.this, response.getFailMsg());
                    }
                });

    }


    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_activity_invoice_add_title));
        return bar;
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_myinvoice_lsit_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Without it handleData receives
        // no events; without the unregister the bus would keep a reference to the finished
        // activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void handleData(MessageEvent event) {

        // login_out always closes the screen. login_in closes it only when MutiAccountManger
        // reports an account change or the user is no longer a buyer, so logging back in to the
        // same buyer account keeps the form open.
        if (event.getTYPE().equals("login_out")) {
            finish();
        }
        if (event.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange() || !UserManger.getInstance().isBuyer()) {
                finish();
            }
        }

    }


    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String l) {

    }

    @Override
    public void toDone(String l) {

    }

    @Override
    public void torefush() {

    }


}
