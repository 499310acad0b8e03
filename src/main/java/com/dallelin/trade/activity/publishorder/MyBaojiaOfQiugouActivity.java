/*
 * Shows the list of quotes received for one requirement. The id arrives in the launch extras, and
 * init attaches a QiugoubaojiaAdapter to a RecyclerView before requesting the quote list. The
 * response either fills the adapter or switches to the no-data view. The presenter view callbacks
 * (setData, showNOdata, closeDialog, showToast) go through the same adapter and dialog helpers
 * that the direct request uses. When a child started with request_qianyue returns, this screen
 * passes its result code up to its own caller and closes.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.QiugoubaojiaAdapter;
import com.dallelin.trade.entity.baojia.BaojiaEntity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.QuoteListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.MyBaojiaOfQiugouPersenterImpl;
import com.dallelin.trade.utils.ToastUtils;

import java.util.List;

public class MyBaojiaOfQiugouActivity extends MyAbsBaseActivity implements MyBaojiaOfQiugouPersenterImpl.MyBaojiaOfQiugouView{
    private String requirementId;
    protected RecyclerView listView;
    private QiugoubaojiaAdapter adapter;

    /**
     * Builds the launch extras under the same "requirementId" key that getDataFormBundler reads,
     * so callers use this instead of writing the key themselves.
     */
    public static Bundle getMyBunlde(String requirementId){
        Bundle bundle = new Bundle();
        bundle.putString("requirementId", requirementId);
        return bundle;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, requirementId stays null and is still passed to getQuoteList.
        if (bundle != null) {
            requirementId = bundle.getString("requirementId");
        }
    }

    @Override
    public void init() {
        listView = ((RecyclerView) findViewById(R.id.listView_view));
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QiugoubaojiaAdapter(this);
        listView.setAdapter(adapter);
        // Runs only after the adapter is attached, so the response callback always has an adapter
        // to fill.
        getData();
    }

    private void getData() {
        showLoadingDialogNSecLong("");
        MyRequestDispatch.excute(new PublishOrderServerApi().getQuoteList(requirementId), new TradeSubscriber<QuoteListBean>() {
            @Override
            public void call(QuoteListBean bean) {
                closeDialog(0);
                // A null list and an empty list both lead to the no-data view, and the adapter
                // keeps whatever it already held.
                if (bean.getQuoteList() != null && bean.getQuoteList().size() > 0 ){
                    adapter.setData(bean.getQuoteList());
                }else showNOdata();

            }

            @Override
            public void fail(FailResponse response) {
                closeDialog(0);
                showToast(response.getFailMsg());
            }
        });
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String s) {

    }

    @Override
    public void toDone(String s) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("报价商家");
        return tbfn;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_view_refush_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from that request is forwarded, including a cancel, and this screen then
        // finishes, so a signing flow started below it closes the chain back to the caller.
        if (requestCode==TradeConstance.request_qianyue){
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_order_detail_supply_list);
    }

    @Override
    public void setData(List<BaojiaEntity> mList) {
        adapter.setData(mList);
    }

    @Override
    public void showNOdata() {
        toShowNodata();
    }

    @Override
    public void closeDialog() {
        closeDialog(0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showL(this, msg);
    }
}
