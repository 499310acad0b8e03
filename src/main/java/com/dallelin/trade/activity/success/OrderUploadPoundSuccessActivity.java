/*
 * Success screen shown after an upload for an order. It labels orderNum one of two ways, depending
 * on identity. Every exit finishes with result code 11, and only the right button also hands the
 * launching intent back as result data.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;

public class OrderUploadPoundSuccessActivity extends SuccessActivity {


    private String orderNum;
    private String identity;

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null.
        if (bundle != null) {
            orderNum = bundle.getString("orderNum");
            identity = bundle.getString("identity");
        }
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.t_upload_pound_activity_index);
    }


    @Override
    public String getDetail() {
        // An identity of "02" gives the 收货单 label and any other value gives the 出货单 label. For
        // example, identity "01" with orderNum "X9" shows 出货单 followed by X9.
        return StringUtil.isQualsStr("02",identity)?"收货单："+orderNum : "出货单："+orderNum;
    }

    @Override
    public String getIndex() {
        return "提交成功";
    }

    @Override
    public String getLeftBtnStr() {
        return "返回";
    }

    @Override
    public String getRigthBtnStr() {
        return "查看详情";
    }

    @Override
    public void OnClickOnLeftBtn(Activity activity) {
        setResult(11);
        finish();
    }

    @Override
    public void OnClickOnRightBtn(Activity activity) {
        Intent data = getIntent();
        // Returning the original intent carries orderNum and identity back. Since every exit uses
        // 11, this data is the only way the caller can tell the details button from the others.
        setResult(11, data);
        finish();
    }

    @Override
    public void OnClickOnBack(Activity activity) {
        setResult(11);
        finish();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_order_item_upload_pound_success);
    }
}
