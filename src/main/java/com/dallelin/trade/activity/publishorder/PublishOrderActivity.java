/*
 * Drives the requirement-order publishing screen as the view half of an MVP pair. It builds the
 * station list, payment view and remark box, hands user actions to a PublishOrderPresenterImpl,
 * and reflects the presenter's callbacks back into the UI. The submit button stays disabled until
 * a positive requirement count is reported through refushTotalNum. Submitting shows a loading
 * dialog that the success and failure callbacks close. On success a success screen is opened, and
 * its result is passed back to this activity's caller before this activity finishes.
 */
package com.dallelin.trade.activity.publishorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MvpBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.success.PublishSuccessActivity;
import com.dallelin.trade.adapter.GasReqirementAdapter;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.presenter.impl.PublishOrderPresenterImpl;
import com.dallelin.trade.subview.PublishOrderPaymentMethodView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.trade.viewapi.PublishOrderView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发布需求单界面
 *
 */

public class PublishOrderActivity extends MvpBaseActivity<PublishOrderPresenterImpl> implements PublishOrderView {
    private RecyclerView listView;
    private PublishOrderPaymentMethodView paymentView;
    private EditText otherRequirementView;
    private TextView submitBtn;
    private GasReqirementAdapter adapter;
    private TextView requirementNumView;
    private RelativeLayout rootView;

    @Override
    public PublishOrderPresenterImpl getPresenterImp() {
        return new PublishOrderPresenterImpl(this);
    }

    @Override
    public void init() {
        // Assigns the presenter here, before the adapter is built, so the adapter and both click
        // listeners below share this one instance.
        presenterImp = new PublishOrderPresenterImpl(this);
        listView = (RecyclerView) findViewById(R.id.t_activity_push_gas_station_list);
        paymentView = (PublishOrderPaymentMethodView) findViewById(R.id.t_activity_push_gas_station_paymethod_view);
        otherRequirementView = (EditText) findViewById(R.id.t_publish_order_other_requirement_detail_view);
        submitBtn = (TextView) findViewById(R.id.t_activity_publish_order_submit_btn);
        requirementNumView = (TextView) findViewById(R.id.t_activity_publish_order_num_view);
        rootView = (RelativeLayout) findViewById(R.id.t_root_view);
        adapter = new GasReqirementAdapter(this, presenterImp, true);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.setAdapter(adapter);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(PublishOrderActivity.this, "0031");
                presenterImp.submit();
                showLoadingDialogNSecLong("正在提交...");
            }
        });
        // Starts in the same state that refushTotalNum(0) produces: count 0 and the button
        // disabled and greyed, so nothing can be submitted before a requirement is counted.
        submitBtn.setEnabled(false);
        requirementNumView.setText("0");
        submitBtn.setBackgroundColor(getResources().getColor(R.color.t_color_order_list_item_cancel));
        paymentView.getInvoiceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the invoice picker for the current customer; the chosen invoice comes back
                // through onActivityResult under RESULT_PUBLISH_INVOICE.
                Intent data = new Intent(PublishOrderActivity.this, MyInvoiceActivty.class);
                data.putExtra("userid", UserManger.getInstance().getCustomerId(false));
                PublishOrderActivity.this.startActivityForResult(data, TradeConstance.RESULT_PUBLISH_INVOICE);
            }
        });
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBar = new TitleBarForNew(this);
        titleBar.setTitle(getResources().getString(R.string.t_activity_publish_order_title));
        return titleBar;
    }

    @Override
    public void toDone(String tag) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String msg) {
        closeDialog(0);
    }

    @Override
    public void torefush() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 20 with result 21 carries a picked gas source: the list stored under
        // select_gas_resouce is handed to the presenter together with the row position it belongs
        // to.
        if (resultCode == 21 && requestCode == 20) {// 选择气源的回调
            if (data != null) {
                Bundle b = data.getExtras();
                int groupP = b.getInt("position");
                ArrayList gasResouce = (ArrayList) b.getSerializable("select_gas_resouce");
                presenterImp.addChooseGasResouce(groupP, gasResouce);
            }
        }
        // The success screen was started with this code, so its result code is copied onto this
        // activity and the activity finishes, returning before super; the caller therefore sees
        // the same outcome.
        if (requestCode == TradeConstance.REQUSET_PUBLISH_CODE) {
            setResult(resultCode);
            finish();
            return;
        } else if (requestCode == TradeConstance.RESULT_PUBLISH_INVOICE && resultCode == Activity.RESULT_OK) {
            //发票
            String id = data.getStringExtra("invoiceId");
            // Only an OK result is applied, so cancelling the picker leaves the payment view's
            // current invoice in place.
            String companyName = data.getStringExtra("companyName");
            paymentView.setInvoiceEntity(id, companyName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PublishPaymendFatcorEntity getPaymethod() {
        // Exposes the payment choices through PublishOrderView without copying them out of the
        // payment view.
        return paymentView.getEntity();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_push_order;
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void refushPaymentView() {

    }

    @Override
    public void refushStationListView(List<PublishOrderItemBean> s) {
        adapter.setData(s);
    }

    @Override
    public void refushTotalNum(int n) {
        // Shows the count and gates submission on it: n = 3 displays 3 with the button enabled and
        // highlighted, while n = 0 or a negative value disables and greys it.
        requirementNumView.setText("" + n);
        if (n > 0) {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundColor(getResources().getColor(R.color.t_color_main_index_on));
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundColor(getResources().getColor(R.color.t_color_order_list_item_cancel));
        }
    }

    @Override
    public void publishSuccess() {
        closeDialog(0);
        Intent i = new Intent();
        i.setClass(this, PublishSuccessActivity.class);
        // Started with REQUSET_PUBLISH_CODE so its return is caught by onActivityResult, which
        // then closes this screen as well.
        startActivityForResult(i, TradeConstance.REQUSET_PUBLISH_CODE);
    }

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_publish_order_detail);
    }

    @Override
    public String getRemark() {
        // Trimmed, so a remark of only spaces is returned as an empty string.
        return otherRequirementView.getText().toString().trim();
    }

    @Override
    public void publishFail(String msg) {
        // An empty message shows no toast, but the dialog is still closed.
        if (StringUtil.isNotEmpty(msg)) {
            ToastUtils.showS(this, msg);
        }
        closeDialog(0);
    }
}
