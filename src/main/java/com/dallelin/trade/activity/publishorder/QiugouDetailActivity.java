/*
 * Shows one request's detail in a QiugouDetailFragment, keyed by the requirementId passed in the
 * launch extras, with a bottom bar holding a quote button. toShowContentView stores the loaded
 * item, fills the count text and decides from its status and end date whether the bar is shown;
 * onResume repeats that decision. Pressing the button checks login, seller rights, ownership and
 * qualification, then asks the server whether the user already quoted before opening
 * BaojiaAddActivity. Results from the quote flow are passed back to this activity's caller.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.fragment.QiugouDetailFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.common.IsExistBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

public class QiugouDetailActivity extends MyAbsBaseActivity implements View.OnClickListener {

    private TextView count;
    private Button btn_baojia;
    private QiugouDetailFragment fragment;
    private String requirementId;
    private LinearLayout bottom;
    private MyPublishOrderItemBean entitydetail;
    private boolean isCanQuote;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugoudetaillay;
    }

    /**
     * Builds the extras that getDataFormBundler reads back under the same "requirementId" key.
     */
    public static Bundle creatBundle(String requirementId) {
        Bundle info = new Bundle();
        info.putString("requirementId", requirementId);
        return info;
    }

    @Override
    public void getDataFormBundler() {
        Bundle dataBundler = getIntent().getExtras();

        if (null != dataBundler) {
            requirementId = dataBundler.getString("requirementId");
        }
    }

    @Override
    public void init() {
        count = findViewById(R.id.baojia_detail_price);
        btn_baojia = findViewById(R.id.baojia_detail_submit);
        bottom = findViewById(R.id.baojia_detail_action_layout);

        btn_baojia.setOnClickListener(this);

        // The fragment gets the same requirementId; the loading view stays until toShowContentView
        // is called.
        fragment = new QiugouDetailFragment();
        Bundle info = new Bundle();
        info.putString("requirementId", requirementId);
        fragment.setArguments(info);
        FragmentTransaction fra = getSupportFragmentManager().beginTransaction();
        fra.replace(R.id.qiugou_detail_framen, fragment);
        fra.commit();
        toShowLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the bar on each resume, e.g. after returning from the login screen, once an
        // item is loaded.
        refushSubView();
    }

    @Override
    public void torefush() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_qiugoubaojia_detail);//报价求购详情页
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("招采详情");
        return tbfn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baojia_detail_submit:
                // Each failed check ends with a message or the login screen; only a logged-in
                // seller quoting someone else's request, and passing isNotLimitForQulication,
                // reaches the server check.
                if(UserManger.getInstance().isLogin()) {
                    if(UserManger.getInstance().isSeller()) {
                        if (entitydetail != null && ifSelfAuct(entitydetail.getBuyerId())){
                            if(UserManger.getInstance().isNotLimitForQulication(this)) {
                                // A reply saying the quote exists only shows a toast; a false
                                // reply or a failed request both open the quote form with "souce"
                                // set to 2 and the loaded item.
                                MyRequestDispatch.excute(new PublishOrderServerApi().isQuoted(entitydetail.getRequirementId()), new TradeSubscriber<IsExistBean>() {
                                    @Override
                                    public void call(IsExistBean data) {
                                        if(data.isExist()) {
                                            ToastUtils.showL(QiugouDetailActivity.this, "不能对已报价的招采再次报价");
                                        } else {
                                            UmengUtils.onCountEvent(QiugouDetailActivity.this, "0037");
                                            Intent it = new Intent(QiugouDetailActivity.this, BaojiaAddActivity.class);
                                            it.putExtra("souce", 2);
                                            it.putExtra("qiugou", entitydetail);
                                            startActivityForResult(it, TradeConstance.request_baojia);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void fail(FailResponse errorInfo) {
                                        UmengUtils.onCountEvent(QiugouDetailActivity.this, "0037");
                                        Intent it = new Intent(QiugouDetailActivity.this, BaojiaAddActivity.class);
                                        it.putExtra("souce", 2);
                                        it.putExtra("qiugou", entitydetail);
                                        startActivityForResult(it, TradeConstance.request_baojia);
                                        finish();
                                    }
                                });

                            }

                        } else {
                            ToastUtils.showL(this, "不能对自己发布的招采进行报价");
                        }
                    } else {
                        ToastUtils.showL(this, "您还没有卖家权限，不能报价");
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
        }
    }

    /**
     * Returns true when the given buyer id belongs to neither the user's parent id, if one is set,
     * nor the user's own customer id; e.g. buyer "A" with parent "A" gives false.
     */
    private boolean ifSelfAuct(String selfstoreid) {
        if(StringUtil.isNotEmpty(UserManger.getInstance().getParentId())) {
            return !UserManger.getInstance().getParentId().equals(selfstoreid) && !UserManger.getInstance().getCustomerId(false).equals(selfstoreid);
        } else {
            return !UserManger.getInstance().getCustomerId(false).equals(selfstoreid);
        }
    }

    public void toShowContentView(MyPublishOrderItemBean entitydata) {
        this.entitydetail = entitydata;
        count.setText(entitydata.getRequirementNum());
        refushSubView();
        toShowData();
    }

    /**
     * Quoting is allowed for status "00", "01", "11" or "02" with an end date parsed to a number
     * above zero; e.g. status "01" and end date "3" show the bar to a logged-in user, end date "0"
     * hides it.
     */
    private void refushSubView() {
        if (null != entitydetail) {
            isCanQuote =  (StringUtil.isQualsStr(entitydetail.getStatus(), "00")
                    ||StringUtil.isQualsStr(entitydetail.getStatus(), "01")
                    ||StringUtil.isQualsStr(entitydetail.getStatus(), "11")
                    ||StringUtil.isQualsStr(entitydetail.getStatus(), "02"))
                    && StringUtil.toInt(entitydetail.getEndDate()) > 0;
            findViewById(R.id.baojia_detail_action_layout).setVisibility(UserManger.getInstance().isLogin() && isCanQuote ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Both quote results are forwarded unchanged to this activity's caller, which decides
        // whether to reload or close.
        if (requestCode == TradeConstance.request_baojia) {
            if (resultCode == TradeConstance.result_baojia_gono || resultCode == TradeConstance.result_baojia_gohome) {
                setResult(resultCode);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toDone(String info) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String info) {

    }
}
