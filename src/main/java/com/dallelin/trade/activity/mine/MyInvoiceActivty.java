/*
 * Lists the user's invoice records and works either as a picker or as a manager, depending on the
 * userid extra. With a non-empty userid, tapping a row returns its invoice id and company name to
 * the caller and closes the screen. Otherwise rows have no click action, and a long press offers
 * deletion behind a confirm dialog. The list is fetched through InvoiceServerAPi on every onResume
 * and again after each successful delete, and the title bar's right button opens
 * AddInoviceActivity. Like the add screen, it follows login events on the default EventBus between
 * onCreate and onDestroy.
 */
package com.dallelin.trade.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.MyInvoiceAdapter;
import com.dallelin.trade.entity.InvoiceInfoEntity;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.InvoiceServerAPi;
import com.dallelin.trade.net.bean.common.InvoiceBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInvoiceActivty extends MyAbsBaseActivity {
    private RecyclerView recyclerView;
    private MyInvoiceAdapter adapter;
    private InvoiceServerAPi aPi;
    private TitleBarForNew bar;
    private String userid;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_invoice_layout;
    }

    @Override
    public void getDataFormBundler() {
        // userid stays null when the extra is absent. Both init and setTitleLayout branch on it,
        // so it must be set before they run.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public void init() {
        aPi = new InvoiceServerAPi();
        recyclerView = (RecyclerView) findViewById(R.id.t_activity_invoice_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing a null listener leaves rows without a click action; the picker listener is
        // passed only when userid is non-empty.
        adapter = new MyInvoiceAdapter(this, StringUtil.isNotEmpty(userid) ? new MyInvoiceAdapter.OnclickLinsenter() {
            @Override
            public void clickLisenter(int pos, String id, String companyName) {
                LogUtil.d("dianjia", companyName);
                Intent it = new Intent();
                it.putExtra("invoiceId", id);
                it.putExtra("companyName", companyName);
                // RESULT_OK with the invoiceId and companyName extras is the reply to a caller
                // that started this screen for a result.
                setResult(RESULT_OK, it);
                finish();
            }
        } : null);
        // Long-press delete is offered only outside picker mode. An empty-string userid counts as
        // empty here, just as it does in the check above.
        if (StringUtil.isEmpty(userid)) {
            adapter.setLongChickLisenter(new MyInvoiceAdapter.OnLongClickLinserten() {
                @Override
                public void longChickLisenter(InvoiceInfoEntity entity) {
                    AlertDialog dialog = DialogUtils.getConfirmDialog(MyInvoiceActivty.this, "删除", "确认删除" + entity.getCompanyName() + "的发票", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UmengUtils.onCountEvent(MyInvoiceActivty.this, "0087");
                            deleteInvoice(entity);
                        }
                    }, null);
                    LogUtil.d("长按了：", entity.getCompanyName());
                    dialog.show();
                }
            });
        }
        recyclerView.setAdapter(adapter);

    }

    private void deleteInvoice(InvoiceInfoEntity entity) {
        // Shows the loading state for the delete, and both outcomes switch back with toShowData.
        // On success, request reloads the list so the removed row disappears.
        toShowLoading();
        MyRequestDispatch.excute(aPi.deleteInvoice(entity.getInvoiceId()), new TradeSubscriber<Object>() {
            @Override
            public void call(Object object) {
                MyInvoiceActivty.this.toShowData();
                MyInvoiceActivty.this.request();
                ToastUtils.showS(MyInvoiceActivty.this, "删除成功");
            }

            @Override
            public void fail(FailResponse response) {
                MyInvoiceActivty.this.toShowData();
                ToastUtils.showS(MyInvoiceActivty.this, response.getFailMsg());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list when the user returns from
        // AddInoviceActivity.
        request();
        toShowLoading();
    }

    private void request() {
        MyRequestDispatch.excute(aPi.getInvoiceList(), new TradeSubscriber<InvoiceBean>() {
            @Override
            public void call(InvoiceBean invoiceBean) {
                // A null bean, a null list and an empty list all clear the adapter and show the
                // no-data state; only a list with at least one entry is displayed.
                if (invoiceBean != null && invoiceBean.getList() != null && invoiceBean.getList().size() > 0) {
                    MyInvoiceActivty.this.toShowData();
                    adapter.setData(invoiceBean.getList());
                } else {
                    adapter.setData(null);
                    MyInvoiceActivty.this.toShowNodata();
                }
            }

            @Override
            public void fail(FailResponse response) {
                // A failed load clears the old rows instead of leaving stale data, then shows the
                // failure message and the no-data state.
                adapter.setData(null);
                ToastUtils.showS(MyInvoiceActivty.this, response.getFailMsg());
                MyInvoiceActivty.this.toShowNodata();
            }
        });
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_activity_invoice_title));
        bar.getBtnRight().setText(getResources().getString(R.string.t_activity_invoice_add));
        bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent();
                it.setClass(MyInvoiceActivty.this, AddInoviceActivity.class);
                MyInvoiceActivty.this.startActivity(it);

            }
        });

        // The add button is hidden when userid is set and differs from the current customer id.
        // With a null userid the button stays visible.
        if (userid != null && !userid.equals(UserManger.getInstance().getCustomerId(false))) {
            bar.getBtnRight().setVisibility(View.GONE);
        }
        return bar;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_myinvoice_lsit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // bar is assigned only in setTitleLayout, so that method must have run before this line,
        // or it throws a NullPointerException.
        bar.setNavigationStyleWhite(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void handleData(MessageEvent event) {

        // Login handling is the same as on the add screen: the screen closes on logout, or on a
        // login that switches account or is not a buyer.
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
