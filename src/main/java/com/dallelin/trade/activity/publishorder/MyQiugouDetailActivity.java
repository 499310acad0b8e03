/*
 * Shows one of the user's requirements and the actions on it. The id comes in through extras built
 * by creatBundle, and init embeds a QiugouDetailFragment with that id while a loading state shows.
 * toShowContentView receives the loaded item, switches to content and sets up the buttons. The
 * view-quotes button opens MyBaojiaOfQiugouActivity, whose result is forwarded up. The cancel
 * button runs a pending-quote check, a confirm dialog and a cancel request that ends with result
 * 51. The button listeners read the stored entity field, so each toShowContentView call changes
 * what they act on.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.QiugouDetailFragment;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.viewapi.QiugouDetialView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

public class MyQiugouDetailActivity extends MyAbsBaseActivity implements QiugouDetialView {
    private String requirementId;
    private QiugouDetailFragment fragment;
    private Button scanBtn, cancelBtn;
    private MyPublishOrderItemBean entity;

    /**
     * Writes the same key that getDataFormBundler reads back.
     */
    public static Bundle creatBundle(String requirementId) {
        Bundle bundle = new Bundle();
        bundle.putString("requirementId", requirementId);
        return bundle;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requirementId = bundle.getString("requirementId");
        }
    }

    @Override
    public void init() {
        scanBtn = findViewById(R.id.qiugou_detail_submit);
        cancelBtn = findViewById(R.id.qiugou_detail_cancel_btn);
        fragment = new QiugouDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("requirementId", requirementId);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftr = fm.beginTransaction();
        ftr.replace(R.id.qiugou_detail_framen, fragment);
        ftr.commit();
        // Loading stays visible until toShowContentView calls toShowData.
        toShowLoading();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugoudetailac;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String s) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String s) {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("招采详情");
        return tbfn;
    }


    private void showCancelDialog(final String requirementId, String waitQuoteNum) {
        // A waiting quote count above zero blocks the cancel with a toast and no dialog.
        if (StringUtil.toInt(waitQuoteNum) > 0) {
            ToastUtils.showS(MyQiugouDetailActivity.this, "您的招采单有报价未处理，请先查看报价进行处理");
            return;
        }
        DialogUtils.showAlertDialog(this, "取消招采", "确定取消招采", new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                // The analytics event fires on confirmation, before the request result is known.
                UmengUtils.onCountEvent(MyQiugouDetailActivity.this, "0065");
                MyRequestDispatch.excute(new PublishOrderServerApi().cancelPublishOrder(requirementId), new TradeSubscriber<Object>() {
                    @Override
                    public void call(Object entity) {
                        // Uses the application context, so the toast is not tied to this activity,
                        // which finishes two lines later.
                        ToastUtils.showL(MyQiugouDetailActivity.this.getApplication(), "取消成功");
                        // 51 is the code MyQiugouActivity treats like a completed signing,
                        // reloading all its pages.
                        setResult(51);
                        finish();
                    }

                    @Override
                    public void fail(FailResponse response) {
                        ToastUtils.showL(MyQiugouDetailActivity.this, response.getFailMsg());
                    }
                });
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TradeConstance.request_qianyue) {
            // Results from the quote list screen, and from anything it forwards, pass through
            // unchanged, and this screen closes.
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toShowContentView(final MyPublishOrderItemBean entity) {
        this.entity = entity;
        toShowData();
        // The count is read with the same safe parser as the waiting count; null is guarded against here.
        if (entity.getQuoteNum() != null && StringUtil.toInt(entity.getQuoteNum()) > 0) {
            scanBtn.setText("查看报价(" + entity.getQuoteNum() + ")");
            scanBtn.setVisibility(View.VISIBLE);
            // Status "01" gets the bule_text background with white text; every other status uses a
            // white background with userleft text.
            if (entity.getStatus().equals("01")) {
                scanBtn.setBackgroundColor(getResources().getColor(R.color.bule_text));
                scanBtn.setTextColor(getResources().getColor(R.color.white));
            } else {
                scanBtn.setBackgroundColor(getResources().getColor(R.color.white));
                scanBtn.setTextColor(getResources().getColor(R.color.userleft));
            }
        } else {
            scanBtn.setVisibility(View.GONE);
        }

       // Cancel is offered only for statuses "00", "01" and "05".
       if (StringUtil.isQualsStr(entity.getStatus(),"00")
               || StringUtil.isQualsStr(entity.getStatus(),"01")
               || StringUtil.isQualsStr(entity.getStatus(),"05")){
           cancelBtn.setVisibility(View.VISIBLE);
       }else
           cancelBtn.setVisibility(View.GONE);

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyQiugouDetailActivity.this, MyBaojiaOfQiugouActivity.class);
                // Starts with request_qianyue, so a signing that ends deeper in the chain comes
                // back here and is forwarded up.
                intent.putExtras(MyBaojiaOfQiugouActivity.getMyBunlde(MyQiugouDetailActivity.this.entity.getRequirementId()));
                startActivityForResult(intent, TradeConstance.request_qianyue);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(MyQiugouDetailActivity.this.entity.getRequirementId(), MyQiugouDetailActivity.this.entity.getWaitQuoteNum());
            }
        });

        // Statuses "04" and "12" hide the whole action area, overriding the button visibility set
        // above.
        if (StringUtil.isQualsStr(entity.getStatus(), "04") || StringUtil.isQualsStr(entity.getStatus(), "12")) {
            findViewById(R.id.qiugou_detail_action_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.qiugou_detail_action_layout).setVisibility(View.VISIBLE);

        }
    }
}
