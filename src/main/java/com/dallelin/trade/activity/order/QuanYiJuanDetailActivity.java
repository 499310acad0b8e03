/*
 * Shows the 权益券 entries of one order in a vertical list. init reads the order number from the
 * "orderNum" extra, requests the detail through OrderServerApi and hands a non-empty result list
 * to the adapter.
 */
package com.dallelin.trade.activity.order;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.QuanyijuanDetailAdapter;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.QuanYiJuanListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class QuanYiJuanDetailActivity extends MyAbsBaseActivity {

    private RecyclerView recyclerView;
    private QuanyijuanDetailAdapter adapter;

    @Override
    public int setContentLayout() {
        return R.layout.activity_quanyijuan_detail;
    }

    @Override
    public void getDataFormBundler() {
    }

    @Override
    public void init() {
        recyclerView = (RecyclerView) findViewById(R.id.ry_quanyijuan_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuanyijuanDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        String orderCode = getIntent().getStringExtra("orderNum");
        OrderServerApi orderServerApi = new OrderServerApi();
        // The request starts only after the adapter is attached, so the callback has an adapter to
        // fill.
        MyRequestDispatch.excute(orderServerApi.getQuanYiJuanDetail(orderCode), new TradeSubscriber<QuanYiJuanListBean>() {
            @Override
            public void call(QuanYiJuanListBean quanYiJuanListBean) {
                if (quanYiJuanListBean != null) {
                    // A null bean, a null list or an empty list leaves the adapter untouched, so
                    // the screen keeps whatever it showed before.
                    if (quanYiJuanListBean.getList() != null && !quanYiJuanListBean.getList().isEmpty()) {
                        adapter.setData(quanYiJuanListBean.getList());
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                // A failed request only writes a log line; the user sees no message.
                Log.i("asd", "");
            }
        });
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public void torefush() {

    }


    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("权益券明细");
        return tbfn;
    }
}
